/*
 * Carries a response envelope for a bus request: a response code and description, the partner's
 * own error code and text, a transaction timestamp and a secure code, plus one DataResponse
 * payload. It has only the implicit no-argument constructor, so it is filled through setters, and
 * any field never set stays null, including data on a reply without a payload. Fields are plain
 * strings with no parsing, so checking responseCode for success is left to the caller.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class BusResponseData implements Serializable {
    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    private String description;
    private String responseCode;
    private String tranDateTime;
    private String secureCode;
    private DataResponse data;

    public DataResponse getData() {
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

    public void setData(DataResponse data) {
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
