/*
 * Carries fourteen String fields that Gson writes as a JSON object under the upper-case keys named
 * in the SerializedName annotations. Values such as BILL_AMOUNT, BILL_MONTH and TRANS_DATE_TIME
 * are plain text, so their format is set by whoever fills them and is not checked here. An
 * instance is either built in one call through the fourteen-argument constructor or created empty
 * and filled through setters before it is serialized. It is marked Serializable for Java
 * serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReliefDebtPartnerWaterRequest implements Serializable {
    /**
     * Expose only matters when Gson excludes unannotated fields; every field here has it, so each
     * one is written out either way.
     */
    @Expose
    @SerializedName("ACTION")
    private String action;
    @Expose
    @SerializedName("VERSION")
    private String version;
    @Expose
    @SerializedName("PARTNER_ID")
    private String partnerId;
    @Expose
    @SerializedName("SERVICE_ID")
    private String serviceId;
    @Expose
    @SerializedName("SERVICE_PROVIDER_ID")
    private String serviceProviderId;
    @Expose
    @SerializedName("PAYMENT_CODE")
    private String paymentCode;
    @Expose
    @SerializedName("OPTIONS")
    private String options;
    /**
     * BILL_MONTH and the following BILL_AMOUNT get no parsing or range check here, so a malformed
     * value reaches the JSON unchanged.
     */
    @Expose
    @SerializedName("BILL_MONTH")
    private String billMonth;
    @Expose
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    @Expose
    @SerializedName("CHANNEL_ID")
    private String channelId;
    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    private String transRequestId;
    @Expose
    @SerializedName("ADDITIONAL_INFO")
    private String additionalInfo;
    /**
     * No date or time format is enforced for TRANS_DATE_TIME; the String is sent as the caller set
     * it.
     */
    @Expose
    @SerializedName("TRANS_DATE_TIME")
    private String transDateTime;
    @Expose
    @SerializedName("SECURE_CODE")
    private String secureCode;

    /**
     * Leaves every field null; unless the Gson instance is built with serializeNulls, a field
     * never set is left out of the JSON rather than sent as null.
     */
    public ReliefDebtPartnerWaterRequest() {
    }

    /**
     * All fourteen parameters are Strings, so the compiler cannot catch arguments passed out of
     * order; the order follows the field order, action first and secureCode last.
     */
    public ReliefDebtPartnerWaterRequest(String action, String version, String partnerId, String serviceId, String serviceProviderId, String paymentCode, String options, String billMonth, String billAmount, String channelId, String transRequestId, String additionalInfo, String transDateTime, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.paymentCode = paymentCode;
        this.options = options;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.channelId = channelId;
        this.transRequestId = transRequestId;
        this.additionalInfo = additionalInfo;
        this.transDateTime = transDateTime;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOptions() {
        return options;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
