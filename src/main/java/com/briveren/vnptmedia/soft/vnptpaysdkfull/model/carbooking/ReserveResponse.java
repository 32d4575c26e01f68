/*
 * Holds the result of a reservation call. It carries a status in responseCode and description, the
 * partner's own error code and text, the merchant, partner and transaction ids, a secureCode, a
 * transaction time string and a ReserveResponseData payload. Every field except data is a String,
 * and all are filled only through setters. A deserializer must therefore map keys by these
 * accessor names, for example responseCode.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class ReserveResponse implements Serializable{

    /**
     * Stays null if the source had no data value, so read it only after a null check.
     */
    private ReserveResponseData data;

    private String description;

    private String errorCodeFromPartner;

    private String errorDescFromPartner;

    private String merchantTransactionId;

    private String partnerTransactionId;

    /**
     * Kept as a String, so comparisons against expected codes must use equals, not ==; a missing
     * code leaves it null.
     */
    private String responseCode;

    private String secureCode;

    /**
     * A raw string with no parsing here; its format is whatever the sender supplied.
     */
    private String tranDateTime;

    private String transactionId;

    public ReserveResponseData getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setData(ReserveResponseData data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
