/*
 * Serializable reply from a payment init call, annotated for both Gson (@SerializedName) and
 * codehaus Jackson (@JsonProperty) with the same uppercase keys. Either library therefore maps
 * RESPONSE_CODE, DESCRIPTION, SECURE_CODE, REDIRECT_URL, PAYMENT_TYPE and TABS onto these fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class InitResponse implements Serializable{

    @JsonProperty("RESPONSE_CODE")
    @SerializedName("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("DESCRIPTION")
    @SerializedName("DESCRIPTION")
    private String description;
    /**
     * SECURE_CODE binds to sercureCode, read through getSercureCode. Both annotations must keep
     * the same key, or the two libraries will map it differently.
     */
    @JsonProperty("SECURE_CODE")
    @SerializedName("SECURE_CODE")
    private String sercureCode;
    @JsonProperty("REDIRECT_URL")
    @SerializedName("REDIRECT_URL")
    private String redirectUrl;
    @JsonProperty("PAYMENT_TYPE")
    @SerializedName("PAYMENT_TYPE")
    private String paymentType;
    /**
     * TABS is a JSON array whose elements become Tabs objects, each carrying a label, a payment
     * type and a list of Input.
     */
    @JsonProperty("TABS")
    @SerializedName("TABS")
    private List<Tabs> tabs;

    public String getDescription() {
        return description;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setTabs(List<Tabs> tabs) {
        this.tabs = tabs;
    }
}
