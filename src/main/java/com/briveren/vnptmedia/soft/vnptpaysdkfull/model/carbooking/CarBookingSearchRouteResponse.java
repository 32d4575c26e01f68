/*
 * Holds the result of a route search: status strings (error code and message, response code,
 * description, transaction timestamp, partner error code and description, secure code) plus a list
 * of Datum entries, each pairing a route with its company. It has no behaviour beyond accessors,
 * so any meaning of the status codes is decided by the calling code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarBookingSearchRouteResponse implements Serializable {

    private String errorCode;
    private String errorMessage;
    private String secureCode;
    private String responseCode;
    private String description;
    private String tranDateTime;
    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    /**
     * Starts as an empty ArrayList, so when nothing replaces it, getData returns a list callers
     * can iterate without a null check; setData can still replace it with null.
     */
    private List<Datum> data = new ArrayList<>();

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
