/*
 * Holds an inquiry reply read with Jackson 1.x, whose @JsonProperty annotations bind upper-case
 * keys such as RESPONSE_CODE and BILL_AMOUNT to String fields. It can be built empty for Jackson
 * and setters, from nine positional Strings, or from an Android Parcel read in field order.
 * toString rebuilds a JSON-style string from eight of the nine fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import android.os.Parcel;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class InquirePartnerResponse implements Serializable {


    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("SECURE_CODE")
    private String sercureCode;
    @JsonProperty("TRANS_RESPONSE_ID")
    private String transResponseId;
    @JsonProperty("TRANS_REQUEST_ID")
    private String transRequestId;
    /**
     * Stored as a String, so Jackson maps OPTIONS only when its value is a JSON string; any
     * structure inside that string must be parsed by the caller.
     */
    @JsonProperty("OPTIONS")
    private String options;
    @JsonProperty("SERVICE_ID")
    private String serviceId;
    @JsonProperty("PAYMENT_CODE")
    private String paymentCode;
    @JsonProperty("BILL_AMOUNT")
    private String billAmount;


    /**
     * Empty constructor for Jackson and for code that fills fields through setters.
     */
    public InquirePartnerResponse() {
    }

    /**
     * Reads nine strings in declared field order, so the Parcel must have been written with the
     * same nine strings in exactly this order. If one string before options were missing, each
     * later field would take its neighbour's value, for example serviceId's value landing in
     * options.
     */
    public InquirePartnerResponse(Parcel in) {
        responseCode = in.readString();
        description = in.readString();
        sercureCode = in.readString();
        transResponseId = in.readString();
        transRequestId = in.readString();
        options = in.readString();
        serviceId = in.readString();
        paymentCode = in.readString();
        billAmount = in.readString();
    }

    /**
     * Positional constructor taking all nine Strings; sercureCode is third, between description
     * and transResponseId, so adjacent String arguments can be swapped without a compile error.
     */
    public InquirePartnerResponse(String responseCode, String description, String sercureCode, String transResponseId, String transRequestId, String options, String serviceId, String paymentCode, String billAmount) {
        this.responseCode = responseCode;
        this.description = description;
        this.sercureCode = sercureCode;
        this.transResponseId = transResponseId;
        this.transRequestId = transRequestId;
        this.options = options;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getOptions() {
        return options;
    }


    public String getPaymentCode() {
        return paymentCode;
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

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(String options) {
        this.options = options;
    }


    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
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

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }


    @Override
    public String toString() {
        // Concatenates eight fields in a fixed order that differs from the declaration order and
        // leaves out SECURE_CODE. Each value is placed between quotes as it is, so a null field
        // appears as the quoted text null.
        return "{\"TRANS_RESPONSE_ID\":\"" + transResponseId + "\""
                + ",\"RESPONSE_CODE\":\"" + responseCode + "\""
                + ",\"OPTIONS\":\"" + options + "\""
                + ",\"BILL_AMOUNT\":\"" + billAmount + "\""
                + ",\"PAYMENT_CODE\":\"" + paymentCode + "\""
                + ",\"TRANS_REQUEST_ID\":\"" + transRequestId + "\""
                + ",\"SERVICE_ID\":\"" + serviceId + "\""
                + ",\"DESCRIPTION\":\"" + description + "\""
                + "}";
    }
}
