/*
 * Plain holder of the decoded QR values: the scanner fills it through the setters, it is
 * serialized into the screen arguments, and the receiving screen reads back the values that have
 * getters. Setters store whatever they get, with no parsing or checks, so every text field is null
 * until set and both flags are false until set. No method reads one field to compute another.
 */
package com.ralrivo.myvinaphone.activities.application;

import java.io.Serializable;

/**
 * Fields of a scanned payment QR code (EMVCo-style tag/length/value, parsed by QRCodeFragment),
 * passed to the payment confirmation screen under "QRCONTENT".
 */
public class QrVnPayContent implements Serializable {
    /**
     * Every field is a String or a boolean, and both serialize without help, so Java serialization
     * can write the whole object into the screen arguments without custom code.
     */
    private String qrInfo;
    private String qrCode;
    private String version;
    private String method;
    private String guid;
    private String guidMerchant;
    private String vnpayMerchantId;
    private String merchantValue;
    private String currency;
    /**
     * Kept as the text read from the code rather than as a number; getAmount returns it unchanged,
     * so any conversion or formatting happens in the caller.
     */
    private String amount;
    private String country;
    private String merchantName;
    private String province;
    private String postalCode;
    private String type;
    private String crc;
    private String term;
    private String additionInfor;
    private String vnptQrType;
    private String qrTerm;
    private String paymentTerm;
    private String startEndDate;
    private String paymentDate;
    private String moreInfor;
    private String billNumber;
    private String phone;
    private String storeLabel;
    private String loyaltyNumber;
    private String preference;
    private String customerId;
    private String terminalLabel;
    private String purpose;
    private String additionData;
    private String productId;
    /**
     * Both flags are primitives, so a copy that was never flagged reads false after
     * deserialization rather than null.
     */
    private boolean isMyTV;
    private boolean isForHCC;

    public String getQrInfo() {
        return qrInfo;
    }

    public void setQrInfo(String qrInfo) {
        this.qrInfo = qrInfo;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuidMerchant() {
        return guidMerchant;
    }

    public void setGuidMerchant(String guidMerchant) {
        this.guidMerchant = guidMerchant;
    }

    public void setVnpayMerchantId(String vnpayMerchantId) {
        this.vnpayMerchantId = vnpayMerchantId;
    }

    public void setMerchantValue(String merchantValue) {
        this.merchantValue = merchantValue;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * No trimming or validation: an empty string stays empty and is distinct from null, and a
     * caller checking getAmount has to handle the two separately.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setAdditionInfor(String additionInfor) {
        this.additionInfor = additionInfor;
    }

    public void setVnptQrType(String vnptQrType) {
        this.vnptQrType = vnptQrType;
    }

    public void setQrTerm(String qrTerm) {
        this.qrTerm = qrTerm;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public void setStartEndDate(String startEndDate) {
        this.startEndDate = startEndDate;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getMoreInfor() {
        return moreInfor;
    }

    public void setMoreInfor(String moreInfor) {
        this.moreInfor = moreInfor;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStoreLabel(String storeLabel) {
        this.storeLabel = storeLabel;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTerminalLabel(String terminalLabel) {
        this.terminalLabel = terminalLabel;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setAdditionData(String additionData) {
        this.additionData = additionData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Reads false both when setMyTV(false) was called and when it was never called; the two cases
     * cannot be told apart.
     */
    public boolean isMyTV() {
        return isMyTV;
    }

    /**
     * The setter drops the is prefix while the getter keeps it, which is the JavaBeans pattern for
     * a boolean property named myTV.
     */
    public void setMyTV(boolean myTV) {
        isMyTV = myTV;
    }

    public void setForHCC(boolean forHCC) {
        isForHCC = forHCC;
    }
}
