/*
 * Bundles nine string fields of a validation request. The single constructor sets all nine, and
 * plain getters and setters then read or replace them. Nothing is computed, checked or formatted
 * here: amount and createDate stay as the text given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class ValidateRequest implements Serializable {

    private String action;
    private String amount;
    private String createDate;
    private String currencyCode;
    private String merchantOrderId;
    private String merchantServiceId;
    private String secure_code;
    private String transactionId;
    private String version;

    /**
     * With no no-argument constructor, every instance starts with all nine values from the caller.
     * All nine are String, so a swapped pair compiles unnoticed, and null is accepted for any of
     * them.
     */
    public ValidateRequest(String action, String version, String merchantServiceId, String merchantOrderId, String transactionId, String amount, String createDate, String currencyCode, String secure_code) {
        this.action = action;
        this.version = version;
        this.merchantServiceId = merchantServiceId;
        this.merchantOrderId = merchantOrderId;
        this.transactionId = transactionId;
        this.amount = amount;
        this.createDate = createDate;
        this.currencyCode = currencyCode;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return this.action;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getMerchantOrderId() {
        return this.merchantOrderId;
    }

    public String getMerchantServiceId() {
        return this.merchantServiceId;
    }

    /**
     * The accessor names keep the field's underscore, so JavaBeans-style introspection sees the
     * property as secure_code.
     */
    public String getSecure_code() {
        return this.secure_code;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setMerchantServiceId(String merchantServiceId) {
        this.merchantServiceId = merchantServiceId;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    /**
     * transactionId and merchantOrderId are separate fields; setting one leaves the other
     * unchanged.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
