/*
 * Serializable holder for fourteen String request values, set through one constructor or through
 * individual setters and read back unchanged, with no validation, formatting or signing done here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

/**
 * Getter and setter names copy the field names, underscores included (getPartner_id), so
 * bean-style tools see properties such as partner_id; renaming a field or an accessor changes that
 * property name.
 */
public class TopUpRequest implements Serializable {
    private String action;
    private String version;
    /**
     * Field names mix snake_case and camelCase; each spelling is part of the class shape, and
     * without a declared serialVersionUID a rename also changes the computed serial version.
     */
    private String partner_id;
    private String service_id;
    private String service_provider_id;
    private String payment_code;
    private String options;
    private String billMonth;
    /**
     * Month and amount are Strings, so no rounding, range or format is applied; each is stored
     * exactly as passed.
     */
    private String billAmount;
    private String channelId;
    private String transRequestid;
    private String additionalInfo;
    /**
     * Also plain text, in whatever format the caller supplies; nothing in this class reads the
     * clock.
     */
    private String transDateTime;
    /**
     * Only stored here; computing secure_code from the other fields is left to the caller, and
     * changing a field afterwards does not refresh it.
     */
    private String secure_code;

    /**
     * Takes fourteen positional Strings in field order; because all share one type, swapping two
     * of them, say billMonth and billAmount (the eighth and ninth), compiles without error.
     */
    public TopUpRequest(String action, String version, String partner_id, String service_id, String service_provider_id, String payment_code, String options, String billMonth, String billAmount, String channelId, String transRequestid, String additionalInfo, String transDateTime, String secure_code) {
        this.action = action;
        this.version = version;
        this.partner_id = partner_id;
        this.service_id = service_id;
        this.service_provider_id = service_provider_id;
        this.payment_code = payment_code;
        this.options = options;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.channelId = channelId;
        this.transRequestid = transRequestid;
        this.additionalInfo = additionalInfo;
        this.transDateTime = transDateTime;
        this.secure_code = secure_code;
    }

    /**
     * Leaves every field null for filling through the setters.
     */
    public TopUpRequest() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTransRequestid() {
        return transRequestid;
    }

    public void setTransRequestid(String transRequestid) {
        this.transRequestid = transRequestid;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public String getSecure_code() {
        return secure_code;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }

}
