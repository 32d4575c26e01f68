/*
 * Carries the outcome of a bill payment: an error code and description, the wallet and transaction
 * ids, separate response codes, descriptions and transaction ids for the partner and the merchant,
 * free-form details and an OTP id. It is built with the no-argument constructor and then filled
 * field by field through the setters. Every field starts as an empty string, so a value that is
 * never set reads as "" rather than null; a field becomes null only if a setter is passed null.
 * Unlike the request classes here, it implements neither Serializable nor Parcelable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

public class PaymentBillResult {
    /**
     * The fields are package-private, so classes in this package can also set them without going
     * through the setters.
     */
    String errorCode = "";
    String errorDescription = "";
    String walletId = "";
    String transactionId = "";
    String partnerTransactionId = "";
    String partnerResponseCode = "";
    String partnerDescription = "";
    String merchantResponseCode = "";
    String merchantDescription = "";
    String merchantTransactionId = "";
    /**
     * Free-form text that nothing in this class parses.
     */
    String details = "";
    String otpId = "";

    public PaymentBillResult() {
    }

    public String getDetails() {
        return details;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMerchantDescription() {
        return merchantDescription;
    }

    public String getMerchantResponseCode() {
        return merchantResponseCode;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setMerchantDescription(String merchantDescription) {
        this.merchantDescription = merchantDescription;
    }

    public void setMerchantResponseCode(String merchantResponseCode) {
        this.merchantResponseCode = merchantResponseCode;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
