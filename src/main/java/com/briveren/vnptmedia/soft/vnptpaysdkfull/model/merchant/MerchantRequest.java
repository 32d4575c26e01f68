/*
 * A serializable value object carrying the fields of a merchant request: order and service
 * identifiers, amount and its detail, currency, payment method, locale, device, description,
 * creation date, a secure code and a client IP. The only constructor takes all fifteen values at
 * once. Each value has a matching getter and setter named after its snake_case field. Nothing is
 * validated or derived, and values pass through exactly as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.merchant;

import java.io.Serializable;

public class MerchantRequest implements Serializable {

    private String action;
    private String version;
    /**
     * merchant_service_id is a long while service_id is a String. They are separate fields, and
     * nothing in the class links them.
     */
    private long merchant_service_id;
    private String merchant_order_id;
    /**
     * amount is held as text, not a number, so no parsing, rounding or range check happens here. A
     * value such as "10000" is kept character for character.
     */
    private String amount;
    private String amount_detail;
    private String service_id ;
    /**
     * device is a primitive int and cannot be null, unlike the surrounding String fields.
     */
    private int device ;
    private String locale;

    private String currency_code;
    private String payment_method;
    private String description;

    private String create_date;
    /**
     * secure_code is an ordinary string here. The class neither computes it nor checks it against
     * the other fields.
     */
    private String secure_code;
    private String client_ip;

    /**
     * There is no no-argument constructor, so every instance starts with all fifteen values
     * supplied by the caller, and null strings are stored as null. The arguments are positional,
     * and several adjacent ones share the String type (amount, amount_detail, service_id).
     * Swapping two of them therefore compiles without error.
     */
    public MerchantRequest(String action, String version, long merchant_service_id, String merchant_order_id, String amount, String amount_detail, String service_id, int device, String locale, String currency_code, String payment_method, String description, String create_date, String secure_code, String client_ip) {
        this.action = action;
        this.version = version;
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.amount = amount;
        this.amount_detail = amount_detail;
        this.service_id = service_id;
        this.device = device;
        this.locale = locale;

        this.currency_code = currency_code;
        this.payment_method = payment_method;
        this.description = description;

        this.create_date = create_date;
        this.secure_code = secure_code;
        this.client_ip = client_ip;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_detail() {
        return amount_detail;
    }

    public String getClient_ip() {
        return client_ip;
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

    public int getDevice() {
        return device;
    }

    public String getLocale() {
        return locale;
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

    public String getSecure_code() {
        return secure_code;
    }

    public String getService_id() {
        return service_id;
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

    public void setAmount_detail(String amount_detail) {
        this.amount_detail = amount_detail;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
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

    public void setDevice(int device) {
        this.device = device;
    }

    public void setLocale(String locale) {
        this.locale = locale;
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

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
