/*
 * Serializable request to start a local card payment, carrying order, amount, currency, payment
 * method and type, customer and card details, plus a creation date and secure code. One
 * constructor sets sixteen of the eighteen fields; bank and cardName are reachable only through
 * their setters. Every getter and setter just copies its field, and nothing here validates or
 * derives a value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

public class InitLocalWithCardRequest implements Serializable {
    private String action;
    private String version;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long   merchant_service_id;
    private String merchant_order_id;
    /**
     * amount is a String, so its format, such as decimal places, is whatever the caller supplies;
     * no arithmetic is done here.
     */
    private String amount;
    private String transaction_id;
    private String currency_code;
    private String payment_method;
    private String payment_type;
    private String description;
    private String customer_code;
    private String account_number;
    /**
     * bank and cardName are not constructor parameters, so they stay null unless setBank or
     * setCardName is called after construction.
     */
    private String bank;
    private String cardName;
    private String cardDate;
    private String cardId;
    /**
     * create_date and secure_code are stored as given; this class does not compute secure_code
     * from the other fields.
     */
    private String create_date;
    private String secure_code;

    /**
     * After customer_code the parameters run cardId, account_number, cardDate, create_date,
     * secure_code, which differs from field order. For example, a call ending (id, acct, date,
     * created, code) stores id in cardId and acct in account_number; swapping the first two would
     * compile and silently mix card and account values.
     */
    public InitLocalWithCardRequest(String action, String version, long merchant_service_id, String merchant_order_id, String amount, String transaction_id,
                                    String currency_code, String payment_method, String payment_type, String description, String customer_code,
                                    String cardId, String account_number, String cardDate, String create_date, String secure_code) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.amount = amount;
        this.transaction_id = transaction_id;
        this.currency_code = currency_code;
        this.payment_method = payment_method;
        this.payment_type = payment_type;
        this.description = description;
        this.customer_code = customer_code;
        // Assignments follow the parameter list rather than declaration order, which has no effect
        // on the result because each line writes a distinct field.
        this.cardId = cardId;
        this.account_number = account_number;
        this.cardDate = cardDate;
        this.create_date = create_date;
        this.secure_code = secure_code;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns null unless setBank was called, since the constructor leaves bank unset.
     */
    public String getBank() {
        return bank;
    }

    public String getCardDate() {
        return cardDate;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getCustomer_code() {
        return customer_code;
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

    public String getPayment_method() {
        return payment_method;
    }

    public String getPayment_type() {
        return payment_type;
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

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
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

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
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

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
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
