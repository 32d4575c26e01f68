/*
 * Holds one voucher record as plain mutable state: ids, account and service codes, a status, date
 * strings, value figures and display text. Values come in either all at once through the long
 * constructor or one at a time through setters, and go out only through getters. No method checks,
 * converts or derives anything, so whatever a caller stores is returned unchanged. Being
 * Serializable, an instance can be passed whole through Java serialization, which writes every
 * field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field makes earlier serialized copies fail to deserialize.
 */
public class MyVoucherDetail  implements Serializable {
    /**
     * Defaults to 0 until set, so 0 cannot be told apart from an id that was never filled in.
     */
    private long id;
    private String voucherCode;
    private String voucherConfigId;
    private String serviceCode;
    private String accountId;
    private String accountType;
    private String status;
    /**
     * Dates are kept as raw strings with no parsing or format check; any ordering or expiry test
     * must parse them first.
     */
    private String expiredDate;
    /**
     * The only field the long constructor does not take; it stays null unless setImageDetail is
     * called.
     */
    private String imageDetail;
    private String createDate;
    private String voucherShareId;
    /**
     * An int here, while SendVoucherRequest holds the same-named id as a String, so passing it
     * across needs String.valueOf.
     */
    private int voucherConfigDetailId;
    /**
     * Text, kept apart from the numeric voucherValueFixed, voucherValuePercent and
     * voucherValueMax; nothing here keeps the four consistent.
     */
    private String voucherValue;
    private int voucherValueFixed;
    /**
     * A float, so a value such as 0.1f is held as the nearest float, about 0.100000001, not
     * exactly.
     */
    private float voucherValuePercent;
    private int voucherValueMax;
    private String description;
    private String image;
    private String title;

    /**
     * Leaves every field at its default: 0 for the numbers, 0.0f for the percent and null for each
     * String, ready to be filled through setters.
     */
    public MyVoucherDetail() {
    }

    /**
     * Parameter order differs from field order: accountId and accountType come before voucherCode,
     * and createDate before expiredDate and status, so positional callers must follow this list,
     * not the declarations.
     */
    public MyVoucherDetail(long id, String accountId, String accountType, String voucherCode, String voucherConfigId, String serviceCode, String createDate, String expiredDate, String status, String voucherValue, String voucherShareId, int voucherConfigDetailId, int voucherValueFixed, float voucherValuePercent, int voucherValueMax, String description, String image, String title) {
        this.id = id;
        this.accountId = accountId;
        this.accountType = accountType;
        this.voucherCode = voucherCode;
        this.voucherConfigId = voucherConfigId;
        this.serviceCode = serviceCode;
        this.createDate = createDate;
        this.expiredDate = expiredDate;
        this.status = status;
        this.voucherValue = voucherValue;
        this.voucherShareId = voucherShareId;
        this.voucherConfigDetailId = voucherConfigDetailId;
        this.voucherValueFixed = voucherValueFixed;
        this.voucherValuePercent = voucherValuePercent;
        this.voucherValueMax = voucherValueMax;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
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

    /**
     * Returns null for any instance built only through the long constructor.
     */
    public String getImageDetail() {
        return imageDetail;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public int getVoucherConfigDetailId() {
        return voucherConfigDetailId;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public String getVoucherShareId() {
        return voucherShareId;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public int getVoucherValueFixed() {
        return voucherValueFixed;
    }

    public int getVoucherValueMax() {
        return voucherValueMax;
    }

    public float getVoucherValuePercent() {
        return voucherValuePercent;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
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

    /**
     * The only way to give imageDetail a value.
     */
    public void setImageDetail(String imageDetail) {
        this.imageDetail = imageDetail;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherConfigDetailId(int voucherConfigDetailId) {
        this.voucherConfigDetailId = voucherConfigDetailId;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }

    public void setVoucherShareId(String voucherShareId) {
        this.voucherShareId = voucherShareId;
    }

    public void setVoucherValue(String voucherValue) {
        this.voucherValue = voucherValue;
    }

    public void setVoucherValueFixed(int voucherValueFixed) {
        this.voucherValueFixed = voucherValueFixed;
    }

    public void setVoucherValueMax(int voucherValueMax) {
        this.voucherValueMax = voucherValueMax;
    }

    /**
     * Takes any float, including negative values or NaN, with no range check.
     */
    public void setVoucherValuePercent(float voucherValuePercent) {
        this.voucherValuePercent = voucherValuePercent;
    }


}
