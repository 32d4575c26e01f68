/*
 * Holds a response bound by Jackson 1.x to upper-case keys such as RESPONSE_CODE, REDIRECT_URL and
 * RESPONSE_HTML, which is read back through plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The class declares no constructor, so Java supplies the public no-arg constructor that a mapper
 * needs.
 */
public class InitWithOtpResponse implements Serializable {
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;
    @JsonProperty("PARTNER_TRANS_ID")
    private String partnerTransId;
    /**
     * The field and its accessors are spelled sercureCode while the JSON key is SECURE_CODE, so
     * callers must use getSercureCode to read it.
     */
    @JsonProperty("SECURE_CODE")
    private String sercureCode;
    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("PAYMENT_TYPE")
    private String paymentType;
    @JsonProperty("REDIRECT_URL")
    private String redirectUrl;
    /**
     * This is a primitive boolean, so an absent IS_3D_SECURE reads as false and cannot be told
     * apart from an explicit false. Its getter is named is3DSecure and its setter setIs3DSecure.
     */
    @JsonProperty("IS_3D_SECURE")
    private boolean is3DSecure;
    /**
     * The HTML is kept as a raw string, exactly as received.
     */
    @JsonProperty("RESPONSE_HTML")
    private String responseHtml;

    public String getDescription() {
        return description;
    }

    public String getPartnerTransId() {
        return partnerTransId;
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

    public String getResponseHtml() {
        return responseHtml;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public boolean is3DSecure() {
        return is3DSecure;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs3DSecure(boolean is3DSecure) {
        this.is3DSecure = is3DSecure;
    }

    public void setPartnerTransId(String partnerTransId) {
        this.partnerTransId = partnerTransId;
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

    public void setResponseHtml(String responseHtml) {
        this.responseHtml = responseHtml;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }


}
