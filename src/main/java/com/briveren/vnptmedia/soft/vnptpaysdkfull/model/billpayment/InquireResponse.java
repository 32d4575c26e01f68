/*
 * Holds the result of a bill inquiry as Jackson 1.x decodes it from a message whose keys are
 * upper-case names such as RESPONSE_CODE and BILL_DETAILS. Every scalar, amounts included, is kept
 * as a String, and the itemised lines arrive as a list of BillDetail. Apart from the decoded
 * fields, it can carry an InquireResponseV2 attached through its setter, so a caller can keep both
 * reply shapes on one object. Instances are plain mutable holders with no checks, and any key
 * absent from the message leaves its field null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class InquireResponse implements Serializable {

    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("SECURE_CODE")
    private String sercureCode;
    @JsonProperty("RELIEF_ALL")
    private String reliefAll;
    @JsonProperty("TRANS_REQUEST_ID")
    private String transRequestId;
    @JsonProperty("TRANS_RESPONSE_ID")
    private String transResponseId;
    @JsonProperty("OPTIONS")
    private String options;
    @JsonProperty("REGION_ID")
    private String regionId;
    @JsonProperty("CUSTOMER_ID")
    private String customerId;
    @JsonProperty("CUSTOMER_NAME")
    private String customerName;
    @JsonProperty("CUSTOMER_ADDRESS")
    private String customerAddress;
    @JsonProperty("BILL_AMOUNT")
    private String billAmount;
    /**
     * Null rather than an empty list when the BILL_DETAILS key is missing from the message.
     */
    @JsonProperty("BILL_DETAILS")
    private List<BillDetail> billDetailList;

    private InquireResponseV2 inquireResponseV2;

    /**
     * Jackson uses this constructor to create the object before it fills the annotated fields.
     */
    public InquireResponse(){}

    /**
     * The argument order differs from the field order: transResponseId comes fifth and
     * transRequestId sixth. Swapping them at a call site stores each id in the other field without
     * any error. The list is stored by reference, not copied.
     */
    public InquireResponse(String responseCode, String description, String sercureCode, String reliefAll, String transResponseId, String transRequestId, String options, String regionId, String customerId, String customerName, String customerAddress, String billAmount, List<BillDetail> billDetailList) {
        this.responseCode = responseCode;
        this.description = description;
        this.sercureCode = sercureCode;
        this.reliefAll = reliefAll;
        this.transResponseId = transResponseId;
        this.transRequestId = transRequestId;
        this.options = options;
        this.regionId = regionId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.billAmount = billAmount;
        this.billDetailList = billDetailList;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this
     * object.
     */
    public List<BillDetail> getBillDetailList() {
        return billDetailList;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public InquireResponseV2 getInquireResponseV2() {
        return inquireResponseV2;
    }

    public String getOptions() {
        return options;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getReliefAll() {
        return reliefAll;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDetailList(List<BillDetail> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquireResponseV2(InquireResponseV2 inquireResponseV2) {
        this.inquireResponseV2 = inquireResponseV2;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setReliefAll(String reliefAll) {
        this.reliefAll = reliefAll;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
