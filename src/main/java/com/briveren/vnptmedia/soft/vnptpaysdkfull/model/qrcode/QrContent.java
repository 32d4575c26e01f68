/*
 * Carries the values of one QR code as a flat set of strings, in two groups of fields, each with a
 * plain getter and setter. Every field starts as an empty string, so a getter returns "" rather
 * than null until a setter stores something else, null included. The fields have package access,
 * so other classes in the qrcode package can read or write them directly without the setters. It
 * implements Serializable, so an instance can be passed whole through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode;

import java.io.Serializable;

public class QrContent  implements Serializable {
    /**
     * Java serialization records fields by name, so renaming one, such as contry, stops objects
     * stored before the rename from reading back into it.
     */
    String version = "";
    String method = "";
    String merchant = "";
    String merchantValue = "";
    String currency = "";
    String contry = "";
    String merchantName = "";
    String merchantPlace = "";
    String province = "";
    String postalCode = "";
    String moreInfo = "";
    String crc = "";

    /**
     * A second group of fields, from type to terminalId, sits alongside the first. Nothing in this
     * class links the two groups or checks that they agree.
     */
    String type = "";
    String merchantCode = "";
    String customerId = "";
    String productName = "";
    /**
     * Held as text, not a number, so any arithmetic or comparison needs the caller to parse it. An
     * unset amount is "", which fails a numeric parse.
     */
    String amount = "";
    String qrCode = "";
    String terminalId = "";

    public String getAmount() {
        return amount;
    }

    public String getContry() {
        return contry;
    }

    public String getCrc() {
        return crc;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPlace() {
        return merchantPlace;
    }

    public String getMerchantValue() {
        return merchantValue;
    }

    public String getMethod() {
        return method;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProvince() {
        return province;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantPlace(String merchantPlace) {
        this.merchantPlace = merchantPlace;
    }

    public void setMerchantValue(String merchantValue) {
        this.merchantValue = merchantValue;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
