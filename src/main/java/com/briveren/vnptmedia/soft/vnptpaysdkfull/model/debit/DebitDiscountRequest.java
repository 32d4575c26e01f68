/*
 * Holds one discount-debit request as sixteen strings: action, version, wallet id, amount,
 * reference transaction id, reference system, detail, description, OTP id, OTP value, service
 * code, service provider code, processing side, discount amount, fee amount and request date. The
 * single constructor takes all sixteen in that order, and each field has a getter and setter.
 * Amounts and the date are text, so nothing here parses, rounds or validates them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

import java.io.Serializable;

/**
 * Implements Serializable and holds only String fields, so an instance can be written whole with
 * Java object serialization.
 */
public class DebitDiscountRequest implements Serializable
{
    /**
     * Fields have package access, so code in the same package can read or change them without the
     * setters. The empty-string initializers run before the constructor body, which then
     * overwrites every one of them.
     */
    String action = "";
    String version = "";
    String walletId = "";
    /**
     * The amount, discount and fee are separate strings, and this class never checks how they
     * relate to each other.
     */
    String amount = "";
    String referenceTransactionId = "";
    String referenceSystem = "";
    String detail = "";
    String description = "";
    String otpId = "";
    String otpValue = "";
    String serviceCode = "";
    String serviceProviderCode = "";
    String processingSide = "";
    String discountAmount = "";
    String feeAmount = "";
    String requestDate = "";

    /**
     * All sixteen parameters are Strings in one row, so swapping two of them still compiles. For
     * example, passing the fee before the discount amount would store each in the other's field. A
     * null argument is stored as null, replacing the empty-string default.
     */
    public DebitDiscountRequest(String action, String version, String walletId, String amount, String referenceTransactionId, String referenceSystem, String detail, String description, String otpId, String otpValue, String serviceCode, String serviceProviderCode, String processingSide, String discountAmount, String feeAmount, String requestDate) {
        this.action = action;
        this.version = version;
        this.walletId = walletId;
        this.amount = amount;
        this.referenceTransactionId = referenceTransactionId;
        this.referenceSystem = referenceSystem;
        this.detail = detail;
        this.description = description;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.processingSide = processingSide;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
        this.requestDate = requestDate;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getProcessingSide() {
        return processingSide;
    }

    public String getReferenceSystem() {
        return referenceSystem;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setProcessingSide(String processingSide) {
        this.processingSide = processingSide;
    }

    public void setReferenceSystem(String referenceSystem) {
        this.referenceSystem = referenceSystem;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
