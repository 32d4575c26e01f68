/*
 * Carries the reply to a pay request: response code and description, the partner's error code and
 * text, a transaction timestamp and secure code, and one PayObject payload. It has only the
 * implicit no-argument constructor, so it is filled through setters, and each field stays null
 * until it is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CarBookingPayResponse implements Serializable {
    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    private String description;
    private String responseCode;
    private String tranDateTime;
    private String secureCode;
    /**
     * data is a single PayObject rather than a list, and nothing here initializes it, so callers
     * should expect null when the reply carries no payload.
     */
    private PayObject data;

    public PayObject getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setData(PayObject data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }
}
