/*
 * Holds the parameters of a partner inquiry: action and version, the partner, service and service
 * provider ids, the payment code, channel, bill month, transaction request id, timestamp and
 * secure code. Every value is a String. All eleven are set together by the only constructor, and
 * the setters can replace any of them afterwards. The field names are snake_case, and the
 * accessors repeat them after get or set with the first letter capitalised.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

public class InquirePartnerRequest implements Serializable {


    private String action;
    private String version;
    private String partner_id;
    private String service_id;
    private String service_provider_id;
    private String payment_code;
    private String channel_id;
    private String bill_month;
    private String trans_request_id;
    private String trans_date_time;
    /**
     * This class neither computes nor checks this value; whatever the caller passes is stored as
     * given.
     */
    private String secure_code;


    /**
     * All eleven parameters are Strings taken in the order shown, with service_provider_id fifth
     * and payment_code sixth. Swapping adjacent arguments therefore compiles and silently stores
     * values in the wrong fields; for example, passing the payment code fifth puts it into
     * service_provider_id.
     */
    public InquirePartnerRequest(String action, String version, String partner_id, String service_id, String service_provider_id, String payment_code, String channel_id, String bill_month, String trans_request_id, String trans_date_time, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.service_provider_id=service_provider_id;
        this.payment_code = payment_code;
        this.channel_id = channel_id;
        this.bill_month = bill_month;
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

    public void setAction(String action) {
        this.action = action;
    }

    public void setBill_month(String bill_month) {
        this.bill_month = bill_month;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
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
