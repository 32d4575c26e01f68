/*
 * Holds the values that describe one QR payment, such as merchant, amount, bill, promotion and
 * terms, as a Serializable bean so an instance can travel through Java serialization, for example
 * as an Android Bundle or Intent extra. Callers fill it through setters, and other code reads it
 * back through getters. Most values are Strings, plus two boolean flags for HCC and MyTV handling.
 * Fields have no access modifier, so classes in the same package can read them directly where no
 * getter exists, and nothing is validated or derived here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import java.io.Serializable;

public class QrVnPayContent implements Serializable {
    String additionData, additionInfor, customerId,
            productId,
            loyaltyNumber,
            preference,
            phone, qrTerm;
    String paymentTerm;
    String paymentDate;
    String startendDate;
    String moreInfor;
    String  filterType;

    /**
     * Defaults to false. The accessors follow the boolean bean pattern: the setter drops the "is"
     * prefix (setForHCC) and the getter keeps it.
     */
    boolean isForHCC;

    public boolean isForHCC() {
        return isForHCC;
    }

    public void setForHCC(boolean forHCC) {
        isForHCC = forHCC;
    }
    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getMoreInfor() {
        return moreInfor;
    }

    public void setMoreInfor(String moreInfor) {
        this.moreInfor = moreInfor;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    String  billIds;

    boolean isMyTV;



    /**
     * The setter spells End with a capital letter while the field is startendDate, so package code
     * that reads the field directly must use the lower-case spelling.
     */
    public void setStartEndDate(String startendDate) {
        this.startendDate = startendDate;
    }

    public void setBillIds(String billIds) {
        this.billIds = billIds;
    }

    public String getVnptQrType() {
        return vnptQrType;
    }

    public void setVnptQrType(String vnptQrType) {
        this.vnptQrType = vnptQrType;
    }

    String vnptQrType;

    public void setQrTerm(String qrTerm) {
        this.qrTerm = qrTerm;
    }

    public boolean isMyTV() {
        return isMyTV;
    }

    public void setMyTV(boolean myTV) {
        isMyTV = myTV;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * customerId is null by default and is a separate field from consumerId, which is empty by
     * default, so the two getters are not interchangeable.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * term is declared in the empty-string block below, so this returns "" rather than null when
     * setTerm was never called.
     */
    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * Every field in this block starts as "", so its getter returns an empty string on a fresh
     * instance unless a setter has stored something else, including null. For example, new
     * QrVnPayContent().getAmount() yields "".
     */
    String version = "";
    String method = "";
    String merchantValue = "";
    String currency = "";
    String amount = "";
    String country = "";
    String merchantName = "";
    String province = "";
    String terminalLabel = "";
    String billNumber = "";
    String storeLabel = "";
    String consumerId = "";
    String guidMerchant = "";
    String vnpayMerchantId = "";
    String qrCode = "";
    String postalCode = "";
    String purpose = "";
    String crc = "";
    String type = "";
    String term = "";
    String promotionValue = "";
    String note = "";
    String promotionCode = "";

    /**
     * guid has no default and is distinct from guidMerchant, which starts as "".
     */
    String guid;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMerchantValue(String merchantValue) {
        this.merchantValue = merchantValue;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * amount is kept as text, with no parsing or range check here, so callers convert and validate
     * it themselves.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTerminalLabel(String terminalLabel) {
        this.terminalLabel = terminalLabel;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setStoreLabel(String storeLabel) {
        this.storeLabel = storeLabel;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setGuidMerchant(String guidMerchant) {
        this.guidMerchant = guidMerchant;
    }

    public void setVnpayMerchantId(String vnpayMerchantId) {
        this.vnpayMerchantId = vnpayMerchantId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * crc is stored exactly as given, and this class neither computes it nor checks it against the
     * other fields.
     */
    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setAdditionData(String additionData) {

        this.additionData = additionData;
    }

    public void setAdditionInfor(String additionInfor) {
        this.additionInfor = additionInfor;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPurpose() {

        return purpose;
    }

    public String getMethod() {
        return method;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTerminalLabel() {
        return terminalLabel;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getStoreLabel() {
        return storeLabel;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getGuidMerchant() {
        return guidMerchant;
    }

    public String getQrCode() {
        return qrCode;
    }

    /**
     * type is "" when unset, and it is a different field from vnptQrType, which is null when
     * unset.
     */
    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getPromotionValue() {

        return promotionValue;
    }
}
