/*
 * Serializable request for a promotion code, holding merchant, customer, client and signing data
 * in snake_case fields. Values enter through one all-argument constructor and can be replaced with
 * setters. Nothing is validated or derived, so each field holds exactly what the caller passed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

public class GetPromotionCodeRequest implements Serializable {
    /**
     * A primitive long, so it defaults to 0 rather than null and can never be absent.
     */
    private long   merchant_service_id;
    private String merchant_order_id;
    private String customer_name;
    private String customer_address;
    private String phone_number;
    private String customer_id;
    private String id_issue_date;
    private String description;
    /**
     * client_ip and create_date are plain strings; no format is parsed or checked here.
     */
    private String client_ip;
    private String action;
    private String create_date;
    /**
     * secure_code is stored as given; this class does not compute it from the other fields.
     */
    private String secure_code;

    /**
     * Argument order differs from field order: create_date, secure_code and action come last, in
     * that order, after client_ip. For example, a call ending (ip, date, code, act) stores act in
     * action and code in secure_code, so positional calls must follow this signature, not the
     * field list.
     */
    public GetPromotionCodeRequest(long merchant_service_id, String merchant_order_id,
                                   String customer_name, String customer_address,
                                   String phone_number, String customer_id,
                                   String id_issue_date, String description,
                                   String client_ip, String create_date, String secure_code, String action) {
        this.merchant_service_id = merchant_service_id;
        this.merchant_order_id = merchant_order_id;
        this.customer_name = customer_name;
        this.customer_address = customer_address;
        this.phone_number = phone_number;
        this.customer_id = customer_id;
        this.id_issue_date = id_issue_date;
        this.description = description;
        this.client_ip = client_ip;
        this.create_date = create_date;
        this.secure_code = secure_code;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDescription() {
        return description;
    }

    public String getId_issue_date() {
        return id_issue_date;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    /**
     * Returns the primitive, so an unset value reads as 0.
     */
    public long getMerchant_service_id() {
        return merchant_service_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId_issue_date(String id_issue_date) {
        this.id_issue_date = id_issue_date;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setMerchant_service_id(long merchant_service_id) {
        this.merchant_service_id = merchant_service_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }
}
