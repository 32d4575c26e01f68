/*
 * Holds one voucher configuration as plain mutable fields, reached only through paired getters and
 * setters with no checks or conversions. The only constructor is the implicit empty one, so every
 * instance starts with numbers at 0 and Strings null and is filled field by field. Limits, amounts
 * and percentages are split between int and String types, so callers mixing them must parse or
 * format. Lists of these objects are grouped for display by SectionDataModel.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the set or types of fields breaks deserialization
 * of copies written earlier.
 */
public class VoucherConfigDetail implements Serializable {

    private long id;
    private String accountType;
    /**
     * An int that stays 0 when unset, so an unset value and a real zero look the same.
     */
    private int amountCashinMin;
    private String bankCode;
    private String bankId;
    private String createDate;
    private String description;
    /**
     * Like createDate and startDate, a raw string with no parsing; any date comparison must parse
     * all of them first.
     */
    private String expiredDate;
    private String image;
    private String promotionCode;
    private String promotionType;
    /**
     * Stored and returned as given; nothing here reads it.
     */
    private String recomment;
    private String serviceCode;
    private String startDate;
    private String status;
    private String title;
    private String voucherAction;
    private String voucherActionTitle;
    private String voucherGroup;
    private String voucherName;
    /**
     * An int while voucherNumberMax is a String, so comparing them means parsing first:
     * Integer.parseInt("100") gives 100 to set against this count, while null or non-numeric text
     * throws NumberFormatException.
     */
    private int voucherNumberIssued;
    private String voucherNumberMax;
    private String voucherType;
    /**
     * The only voucher value here typed as int; voucherValueMax and voucherValuePercent are
     * Strings, unlike the int and float fields of the same names in MyVoucherDetail.
     */
    private int voucherValueFixed;
    private String voucherValueMax;
    /**
     * An int limit that sits beside the String voucherValueMax; no code here relates the two.
     */
    private int voucherValueMax4User;
    /**
     * Held as text, so arithmetic needs Float.parseFloat or similar, which throws on null or
     * non-numeric input.
     */
    private String voucherValuePercent;

    public String getAccountType() {
        return accountType;
    }

    public int getAmountCashinMin() {
        return amountCashinMin;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankId() {
        return bankId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getRecomment() {
        return recomment;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVoucherAction() {
        return voucherAction;
    }

    public String getVoucherActionTitle() {
        return voucherActionTitle;
    }

    public String getVoucherGroup() {
        return voucherGroup;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public int getVoucherNumberIssued() {
        return voucherNumberIssued;
    }

    public String getVoucherNumberMax() {
        return voucherNumberMax;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public int getVoucherValueFixed() {
        return voucherValueFixed;
    }

    public String getVoucherValueMax() {
        return voucherValueMax;
    }

    public int getVoucherValueMax4User() {
        return voucherValueMax4User;
    }

    public String getVoucherValuePercent() {
        return voucherValuePercent;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAmountCashinMin(int amountCashinMin) {
        this.amountCashinMin = amountCashinMin;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setRecomment(String recomment) {
        this.recomment = recomment;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoucherAction(String voucherAction) {
        this.voucherAction = voucherAction;
    }

    public void setVoucherActionTitle(String voucherActionTitle) {
        this.voucherActionTitle = voucherActionTitle;
    }

    public void setVoucherGroup(String voucherGroup) {
        this.voucherGroup = voucherGroup;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public void setVoucherNumberIssued(int voucherNumberIssued) {
        this.voucherNumberIssued = voucherNumberIssued;
    }

    /**
     * Takes any String; nothing checks that it is numeric.
     */
    public void setVoucherNumberMax(String voucherNumberMax) {
        this.voucherNumberMax = voucherNumberMax;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setVoucherValueFixed(int voucherValueFixed) {
        this.voucherValueFixed = voucherValueFixed;
    }

    /**
     * Stores the text unchanged, so a value copied into MyVoucherDetail's int voucherValueMax must
     * be parsed first.
     */
    public void setVoucherValueMax(String voucherValueMax) {
        this.voucherValueMax = voucherValueMax;
    }

    public void setVoucherValueMax4User(int voucherValueMax4User) {
        this.voucherValueMax4User = voucherValueMax4User;
    }

    /**
     * Stores the text unchanged, so a value copied into MyVoucherDetail's float
     * voucherValuePercent must be parsed first.
     */
    public void setVoucherValuePercent(String voucherValuePercent) {
        this.voucherValuePercent = voucherValuePercent;
    }

}
