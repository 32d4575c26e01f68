/*
 * Receives a JSON reply whose keys are upper case with underscores and maps them onto camel-case
 * fields through Jackson 1.x annotations, so an org.codehaus.jackson ObjectMapper can fill it from
 * the reply text. Each field has a plain getter and setter, and the bill lines arrive as a list of
 * BillDetail objects under BILL_DETAILS. None of the fields has a default value, so any key
 * missing from the JSON leaves its field null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class QrResponse implements Serializable {
    /**
     * The annotation on each field sets its JSON key. Jackson pairs the field with its getter and
     * setter by the field name, so the annotated key applies to the accessors as well.
     */
    @JsonProperty(value = "RESPONSE_CODE")
    private String responseCode;
    @JsonProperty(value = "CUSTOMER_NAME")
    private String customerName;
    /**
     * The JSON key SECURE_CODE comes only from this annotation, not from the field or accessor
     * spelling. As a result, getSercureCode and setSercureCode read and fill the value sent as
     * SECURE_CODE.
     */
    @JsonProperty(value = "SECURE_CODE")
    private String sercureCode;
    @JsonProperty(value = "CUSTOMER_ID")
    private String customerId;
    @JsonProperty(value = "PROVINCE_ID")
    private String provinceId;
    @JsonProperty(value = "PROVINCE_NAME")
    private String provinceName;

    @JsonProperty(value = "SERVICE_ID")
    private String serviceId;
    @JsonProperty(value = "SERVICE_NAME")
    private String serviceName;
    @JsonProperty(value = "RELIEF_ALL")
    private String reliefAll;
    @JsonProperty(value = "TRANS_RESPONSE_ID")
    private String transResponseId;
    @JsonProperty(value = "TRANS_REQUEST_ID")
    private String transRequestId;
    @JsonProperty(value = "CHANNEL_ID")
    private String channelId;
    @JsonProperty(value = "DESCRIPTION")
    private String description;
    /**
     * Null when the reply has no BILL_DETAILS key, and an empty list when it sends []. The getter
     * returns the stored list itself, so changes a caller makes to that list are seen by this
     * object.
     */
    @JsonProperty(value = "BILL_DETAILS")
    private List<BillDetail> billDetailList;


    public List<BillDetail> getBillDetailList() {
        return billDetailList;
    }

    public String getChannelId() {
        return channelId;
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

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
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

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setBillDetailList(List<BillDetail> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
