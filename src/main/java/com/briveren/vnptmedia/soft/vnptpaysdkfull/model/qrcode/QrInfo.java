/*
 * Groups twelve string values of a QR payload, each with a plain getter and setter and no other
 * logic. Every field defaults to an empty string, so a getter returns "" until it is set. Unlike
 * QrContent in the same package it does not implement Serializable, so passing it through Java
 * serialization throws NotSerializableException.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode;

public class QrInfo {

    String billNumber = "";
    String consumerId = "";
    String terminalId = "";
    String purpose = "";
    String productId = "";
    String productType = "";
    String memberId = "";
    String dayOfUse = "";
    /**
     * price, dayOfUse and expiredDate are kept as raw text with no format enforced. Callers must
     * parse them and treat "" as unset.
     */
    String price = "";
    /**
     * Package access lets classes in the qrcode package read this field directly, not only through
     * getMemberKey.
     */
    String memberKey = "";
    String expiredDate = "";
    String packageName = "";

    public String getBillNumber() {
        return billNumber;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getDayOfUse() {
        return dayOfUse;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setDayOfUse(String dayOfUse) {
        this.dayOfUse = dayOfUse;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
