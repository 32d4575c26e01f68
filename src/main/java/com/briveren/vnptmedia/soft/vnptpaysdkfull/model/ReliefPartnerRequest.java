/*
 * Serializable request holding fourteen string fields, set all at once by the constructor and
 * changed one by one through setters. Amounts, months and timestamps are kept as text, so no
 * parsing or range check happens here. The snake_case field names carry over into the accessor
 * names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

public class ReliefPartnerRequest implements Serializable {

    /**
     * Every field is a String, so a missing value is null rather than zero or empty.
     */
    private String action;
    private String version;
    private String partner_id;
    private String service_id;
    private String service_provider_id;
    private String payment_code;
    private String options;
    /**
     * Stored as text exactly as given; no format is checked or enforced here.
     */
    private String bill_month;
    /**
     * Stored as text rather than a number, so no rounding, overflow or parse error can occur in
     * this class.
     */
    private String bill_amount;
    private String channel_id;
    private String trans_request_id;
    private String additional_info;
    private String trans_date_time;
    private String secure_code;

    /**
     * All fourteen parameters are Strings, so passing two of them in swapped order still compiles;
     * they are assigned in the order declared here.
     */
    public ReliefPartnerRequest(String action,
                                String version,
                                String partner_id,
                                String service_id,
                                String service_provider_id,
                                String payment_code,
                                String options,
                                String bill_month,
                                String bill_amount,
                                String channel_id,
                                String trans_request_id,
                                String additional_info,
                                String trans_date_time,
                                String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.service_provider_id = service_provider_id;
        this.payment_code = payment_code;
        this.options = options;
        this.bill_month = bill_month;
        this.bill_amount = bill_amount;
        this.channel_id = channel_id;
        this.trans_request_id = trans_request_id;
        this.additional_info = additional_info;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }


    /**
     * Accessor names keep the field's underscores, so bean tools that derive property names from
     * getters see names such as bill_amount and trans_request_id.
     */
    public String getAction() {
        return action;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public String getBill_amount() {
        return bill_amount;
    }

    public String getBill_month() {
        return bill_month;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getOptions() {
        return options;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getService_id() {
        return service_id;
    }

    public String getService_provider_id() {
        return service_provider_id;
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

    /**
     * Setters replace single fields after construction without any validation, so a null or empty
     * value is stored as given.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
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
