/*
 * Holds a seat-map result: response code, description, partner-side error code and text, secure
 * code, transaction date-time and a Data payload. There is only a no-argument constructor, so
 * every value is filled through setters or by a mapper.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class GetSeatMapResponse implements Serializable {

    /**
     * Starts as a new Data object rather than null, so getData on a fresh response returns an
     * object. setData(null), or a mapper writing a null data value, removes that guarantee.
     */
    private Data data = new Data();
    private String description;
    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    private String responseCode;
    private String secureCode;
    private String tranDateTime;

    public GetSeatMapResponse() {
    }

    public Data getData() {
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

    public void setData(Data data) {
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
