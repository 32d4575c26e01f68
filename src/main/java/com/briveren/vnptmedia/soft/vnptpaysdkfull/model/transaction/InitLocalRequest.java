/*
 * Carries the values of an init request under underscore-style field names, filled once through an
 * eleven-argument constructor and then readable or replaceable through getters and setters. No
 * value is checked, formatted or derived. The secure code and create date are stored exactly as
 * passed in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Declaring a constructor removes Java's implicit no-argument one, so every instance must be built
 * with all eleven values. Any of them may be null except merchant_service_id, which is a
 * primitive.
 */
public class InitLocalRequest implements Serializable {
    private String action;
    private String version;

    /**
     * As a primitive long it cannot be null and holds whatever number the constructor or setter
     * was given, 0 included.
     */
    private long merchant_service_id;
    private String merchant_order_id;

    private String amount;
    private String transaction_id;

    private String currency_code;

    private String description;
    private String bank;

    private String create_date;
    private String secure_code;

    /**
     * Parameter order differs from field order: bank is the last argument, after secure_code, even
     * though it is stored right after description. A call that passed description, bank, date and
     * code in field order would store the bank in create_date, the date in secure_code and the
     * code in bank. Positional callers must therefore put the bank value at the very end.
     */
    public InitLocalRequest(String action, String version, long merchant_service_id, String merchant_order_id, String amount, String transaction_id, String currency_code, String description, String create_date, String secure_code, String bank) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.amount = amount;
        this.transaction_id = transaction_id;
        this.currency_code = currency_code;
        this.description = description;
        this.bank = bank;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getDescription() {
        return description;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public long getMerchant_service_id() {
        return merchant_service_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setMerchant_service_id(long merchant_service_id) {
        this.merchant_service_id = merchant_service_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
