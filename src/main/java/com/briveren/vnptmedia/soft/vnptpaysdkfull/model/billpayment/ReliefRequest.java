/*
 * Holds the parameters of a relief request for a customer's bill: partner, province, customer,
 * bill month and amount, settlement amount, transaction request id, channel, extra info, timestamp
 * and secure code. There are two constructors, and only the longer one also sets region_id and
 * options. The field names use snake case, and every value is a String stored as given, with no
 * checks on amounts or dates. The setters let any field, including the two optional ones, be
 * changed after construction.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class ReliefRequest implements Serializable {

    private String action;
    private String version;
    private String partner_id;
    private String province_id;
    private String customer_id;
    private String bill_month;
    private String bill_amount;
    /**
     * Kept separate from bill_amount; this class neither compares the two nor derives one from the
     * other.
     */
    private String settlement_amount;
    private String trans_request_id;
    private String channel_id;
    private String additional_info;
    private String trans_date_time;
    private String secure_code;

    /**
     * Only the fifteen-argument constructor or the setters fill region_id and options; after the
     * thirteen-argument constructor both are null.
     */
    private String region_id;
    private String options;

    /**
     * The thirteen-argument form is for callers with no region or options. Its parameter order
     * follows the field declarations with region_id and options left out.
     */
    public ReliefRequest(String action, String version, String partner_id, String province_id, String customer_id, String bill_month, String bill_amount, String settlement_amount, String trans_request_id, String channel_id, String additional_info, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.bill_amount = bill_amount;
        this.settlement_amount = settlement_amount;
        this.trans_request_id = trans_request_id;
        this.channel_id = channel_id;
        this.additional_info = additional_info;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
    }

    /**
     * In the fifteen-argument form, region_id comes right after province_id and options right
     * after customer_id, which differs from the field order. Because both overloads take only
     * Strings, the argument count alone (13 or 15) picks the constructor.
     */
    public ReliefRequest(String action, String version, String partner_id, String province_id, String region_id, String customer_id, String options, String bill_month, String bill_amount, String settlement_amount, String trans_request_id, String channel_id, String additional_info, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.province_id = province_id;
        this.region_id = region_id;
        this.customer_id = customer_id;
        this.bill_month = bill_month;
        this.bill_amount = bill_amount;
        this.settlement_amount = settlement_amount;
        this.trans_request_id = trans_request_id;
        this.channel_id = channel_id;
        this.additional_info = additional_info;
        this.trans_date_time = trans_date_time;
        this.secure_code = secure_code;
        this.options = options;
    }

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

    public String getCustomer_id() {
        return customer_id;
    }

    public String getOptions() {
        return options;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public String getSettlement_amount() {
        return settlement_amount;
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

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

    public void setSettlement_amount(String settlement_amount) {
        this.settlement_amount = settlement_amount;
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
