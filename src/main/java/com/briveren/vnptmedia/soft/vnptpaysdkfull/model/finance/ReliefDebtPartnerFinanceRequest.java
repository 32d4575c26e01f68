/*
 * Holds the parameters of one request as strings and maps each one to an upper-case JSON key
 * through Gson's SerializedName, so Gson can turn an instance into a JSON body or rebuild one from
 * JSON. A caller can start from the no-argument constructor and fill fields through the setters,
 * or pass all sixteen values at once to the full constructor. No value is checked, parsed or
 * derived here, so amounts, months and date-times stay text exactly as given. Every field is a
 * String, so Java serialization can write the whole object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReliefDebtPartnerFinanceRequest implements Serializable {
    /**
     * Each field carries Expose as well as SerializedName, so it is still written and read when
     * Gson is built to skip fields that lack Expose.
     */
    @SerializedName("ACTION")
    @Expose
    private String action;
    @SerializedName("VERSION")
    @Expose
    private String version;
    @SerializedName("PARTNER_ID")
    @Expose
    private String partnerId;
    @SerializedName("SERVICE_ID")
    @Expose
    private String serviceId;
    @SerializedName("SERVICE_PROVIDER_ID")
    @Expose
    private String serviceProviderId;
    @SerializedName("PAYMENT_CODE")
    @Expose
    private String paymentCode;
    @SerializedName("OPTIONS")
    @Expose
    private String options;
    @SerializedName("BILL_MONTH")
    @Expose
    private String billMonth;

    /**
     * Kept as text like every other field here, so the caller must produce whatever number format
     * the receiver expects; nothing in this class checks or converts it.
     */
    @SerializedName("BILL_AMOUNT")
    @Expose
    private String billAmount;

    @SerializedName("CHANNEL_ID")
    @Expose
    private String channelId;
    @SerializedName("TRANS_REQUEST_ID")
    @Expose
    private String transRequestId;
    @SerializedName("ADDITIONAL_INFO")
    @Expose
    private String additionalInfo;
    @SerializedName("TRANS_DATE_TIME")
    @Expose
    private String transDateTime;
    @SerializedName("SECURE_CODE")
    @Expose
    private String secureCode;
    /**
     * The Java name financeCode differs from the key FINANCIAL_CODE, and JSON uses only the key,
     * so renaming the field does not change the wire format.
     */
    @SerializedName("FINANCIAL_CODE")
    @Expose
    private String financeCode;

    /**
     * Leaves every field null, and Gson by default omits null fields when serializing, so a field
     * that is never set produces no key at all.
     */
    public ReliefDebtPartnerFinanceRequest() {

    }

    /**
     * Argument order is not field order: financeCode comes before contractNo, and secureCode is
     * last, so a positional call must follow this signature rather than the order of the field
     * list.
     */
    public ReliefDebtPartnerFinanceRequest(String action, String version, String partnerId, String serviceId, String serviceProviderId, String paymentCode, String options, String billMonth, String billAmount, String channelId, String transRequestId, String additionalInfo, String transDateTime, String financeCode, String contractNo, String secureCode) {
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
        this.financeCode = financeCode;
        this.contractNo = contractNo;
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

    public String getContractNo() {
        return contractNo;
    }

    public String getFinanceCode() {
        return financeCode;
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

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setFinanceCode(String financeCode) {
        this.financeCode = financeCode;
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

    /**
     * Declared after the accessors but still mapped to CONTRACT_NO; where a field sits in the
     * class has no effect on the key Gson uses.
     */
    @SerializedName("CONTRACT_NO")
    @Expose
    private String contractNo;

}
