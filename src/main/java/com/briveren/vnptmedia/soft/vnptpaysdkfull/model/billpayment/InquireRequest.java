/*
 * Holds the parameters of a customer inquiry as Strings: action, version, partner id, province id,
 * customer id, an optional service id, bill month, channel, transaction request id, timestamp and
 * secure code. The two constructors differ only in whether service_id is given; the ten-argument
 * one leaves it null, and setters can fill or replace any field later. Unlike
 * InquirePartnerRequest, it identifies the bill by province and customer id rather than by service
 * provider id and payment code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class InquireRequest implements Serializable {

    private String action;
    private String version;
    private String partner_id;
    private String province_id;
    private String customer_id;
    private String bill_month;
    private String channel_id;
    private String trans_request_id;
    private String trans_date_time;
    private String secure_code;
    /**
     * Declared last but taken sixth by the eleven-argument constructor; it stays null when the
     * ten-argument constructor is used.
     */
    private String service_id;

    /**
     * Ten Strings in order, with bill_month directly after customer_id; service_id is not set
     * here.
     */
    public InquireRequest(String action, String version, String partner_id, String province_id, String customer_id, String bill_month, String channel_id, String trans_request_id, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.channel_id = channel_id;
        this.trans_request_id = trans_request_id;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    /**
     * Takes service_id sixth, between customer_id and bill_month, though it assigns it later.
     * Because every parameter is a String, a call written in the ten-argument order with the
     * service id added at the end still compiles. That call stores the month in service_id, shifts
     * each later value one field over, and puts the service id into secure_code.
     */
    public InquireRequest(String action, String version, String partner_id, String province_id, String customer_id, String service_id, String bill_month, String channel_id, String trans_request_id, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.channel_id = channel_id;
        this.service_id=service_id;
        this.trans_request_id = trans_request_id;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }


    public String getAction() {
        return action;
    }

    public String getBill_month() {
        return bill_month;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getService_id() {
        return service_id;
    }

    public String getTrans_date_time() {
        return trans_date_time;
    }

    public String getTrans_request_id() {
        return trans_request_id;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setTrans_date_time(String trans_date_time) {
        this.trans_date_time = trans_date_time;
    }

    public void setTrans_request_id(String trans_request_id) {
        this.trans_request_id = trans_request_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }


}
