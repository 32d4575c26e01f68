/*
 * Holds a booking lookup response: a status envelope of response code, description, partner error
 * code and text, timestamp and secure code, with a list of Datum records as payload. It is built
 * either empty and filled by setters, or in one call with the full constructor. Its toString
 * renders every field, the list included.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarBookingGetBookingResponse implements Serializable {

    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    private String description;
    private String responseCode;
    private String tranDateTime;
    private String secureCode;
    /**
     * Starts as an empty ArrayList, so a response built with the no-argument constructor yields an
     * empty list instead of null; the full constructor and setData can still replace it with null.
     */
    private List<Datum> data = new ArrayList<>();

    public CarBookingGetBookingResponse() {
    }

    public CarBookingGetBookingResponse(String errorCodeFromPartner, String errorDescFromPartner, String description,
                                        String responseCode, String tranDateTime, String secureCode, List<Datum> data) {
        this.errorCodeFromPartner = errorCodeFromPartner;
        this.errorDescFromPartner = errorDescFromPartner;
        this.description = description;
        this.responseCode = responseCode;
        this.tranDateTime = tranDateTime;
        this.secureCode = secureCode;
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up in this response.
        this.data = data;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing elements through it changes this
     * object.
     */
    public List<Datum> getData() {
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


    public void setData(List<Datum> data) {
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

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, and data is rendered by the
        // list's own toString, which wraps the elements in brackets and calls each Datum's
        // toString.
        return "CarBookingGetBookingResponse{" +
                "errorCodeFromPartner='" + errorCodeFromPartner + '\'' +
                ", errorDescFromPartner='" + errorDescFromPartner + '\'' +
                ", description='" + description + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", tranDateTime='" + tranDateTime + '\'' +
                ", secureCode='" + secureCode + '\'' +
                ", data=" + data +
                '}';
    }
}
