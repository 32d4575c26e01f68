/*
 * Holds the fourteen string values of an order-status notification, and SerializedName maps each
 * one to a JSON key of the same spelling. Every field is marked Expose, so all of them take part
 * even when Gson is set to skip unannotated fields. Unlike the two response classes beside it,
 * this class does not implement Serializable, so Java object serialization rejects it, and it
 * moves only through mappers that use reflection, such as Gson. Values are stored and returned
 * unchanged, with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VnTripNotifyOrderStatusRequest {

    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("partnerId")
    private String partnerId;
    @Expose
    @SerializedName("serviceCode")
    private String serviceCode;
    @Expose
    @SerializedName("transId")
    private String transId;
    /**
     * Fees and amounts are kept as String, so a value such as 10000 arrives and leaves as text.
     * Any arithmetic needs the caller to parse it, and a form such as 10,000 is accepted here
     * without complaint.
     */
    @Expose
    @SerializedName("paymentFee")
    private String paymentFee;
    @Expose
    @SerializedName("paymentType")
    private String paymentType;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("opAmount")
    private String opAmount;
    /**
     * vpTransId is a separate key from transId. VnTripNotifyOrderStatusResponse declares a field
     * under the same vpTransId key, so a request and its reply can be matched on that value.
     */
    @Expose
    @SerializedName("vpTransId")
    private String vpTransId;
    @Expose
    @SerializedName("orderNumber")
    private String orderNumber;
    /**
     * secureCode is only stored; this class neither computes it from the other fields nor verifies
     * it.
     */
    @Expose
    @SerializedName("secureCode")
    private String secureCode;

    public VnTripNotifyOrderStatusRequest() {
    }

    /**
     * Takes fourteen String parameters in declaration order. Because they all share one type, a
     * swapped pair such as amount and opAmount compiles and ends up under the wrong JSON keys.
     */
    public VnTripNotifyOrderStatusRequest(String action, String version, String partnerId, String serviceCode, String transId, String paymentFee, String paymentType, String status, String description, String amount, String opAmount, String vpTransId, String orderNumber, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.transId = transId;
        this.paymentFee = paymentFee;
        this.paymentType = paymentType;
        this.status = status;
        this.description = description;
        this.amount = amount;
        this.opAmount = opAmount;
        this.vpTransId = vpTransId;
        this.orderNumber = orderNumber;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getOpAmount() {
        return opAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaymentFee() {
        return paymentFee;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransId() {
        return transId;
    }

    public String getVersion() {
        return version;
    }

    public String getVpTransId() {
        return vpTransId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOpAmount(String opAmount) {
        this.opAmount = opAmount;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaymentFee(String paymentFee) {
        this.paymentFee = paymentFee;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Any string is accepted here, null included; no set of allowed status values is enforced in
     * this class.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVpTransId(String vpTransId) {
        this.vpTransId = vpTransId;
    }
}
