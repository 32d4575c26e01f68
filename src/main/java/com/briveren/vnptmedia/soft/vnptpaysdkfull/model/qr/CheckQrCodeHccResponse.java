/*
 * Gson-mapped result of a QR code check, holding merchant, service and provider codes, an inquiry
 * id, customer name and address, amounts, an error code and description, a terminal id and a
 * refresh token. Every field is a private String. Each is bound to a JSON key by @SerializedName
 * and marked @Expose, so it is still read by a Gson instance that skips unannotated fields. The
 * getters and setters only copy values: nothing here parses an amount or interprets the error
 * code. The class implements Serializable, so a parsed instance can be passed on whole.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckQrCodeHccResponse implements Serializable {
    /**
     * For this field and every field below, the JSON key is the annotation string, not the field
     * name. Renaming a field keeps parsing working, but editing the annotation text changes which
     * key is read.
     */
    @Expose
    @SerializedName("merchantCode")
    private String merchantCode;

    @Expose
    @SerializedName("serviceCode")
    private String serviceCode;

    @Expose
    @SerializedName("collectionServiceCode")
    private String collectionServiceCode;

    @Expose
    @SerializedName("providerCode")
    private String providerCode;

    @Expose
    @SerializedName("collectionProviderCode")
    private String collectionProviderCode;

    @Expose
    @SerializedName("inquireId")
    private String inquireId;

    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("customerAddress")
    private String customerAddress;

    /**
     * The error code is kept as text. Callers must compare it themselves, because this class
     * attaches no meaning to any value.
     */
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * Amounts arrive as strings rather than numbers, so a caller must parse them and must handle
     * null when the key is absent.
     */
    @Expose
    @SerializedName("totalAmount")
    private String totalAmount;

    @Expose
    @SerializedName("promotionValue")
    private String promotionValue;

    /**
     * Gson looks for the exact key spelling in the annotation, addtionalData. Changing that
     * spelling would leave this field null for the same JSON.
     */
    @Expose
    @SerializedName("addtionalData")
    private String addtionalData;

    @Expose
    @SerializedName("terminalId")
    private String terminalId;

    @Expose
    @SerializedName("tokenRefresh")
    private String tokenRefresh;

    /**
     * The accessors below are bare reads and writes with no defaults, so any key missing from the
     * JSON reads back as null.
     */
    public String getAddtionalData() {
        return addtionalData;
    }

    public String getCollectionProviderCode() {
        return collectionProviderCode;
    }

    public String getCollectionServiceCode() {
        return collectionServiceCode;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAddtionalData(String addtionalData) {
        this.addtionalData = addtionalData;
    }

    public void setCollectionProviderCode(String collectionProviderCode) {
        this.collectionProviderCode = collectionProviderCode;
    }

    public void setCollectionServiceCode(String collectionServiceCode) {
        this.collectionServiceCode = collectionServiceCode;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
