/*
 * Top level of the add-ticket reply as Gson reads it: errorCode and errorDescription strings, a
 * secureCode, and a nested AddTicketResponse whose result holds an AddTicketResult. Getting to the
 * seat data takes three calls in order: getAddTicketResponse, getResult, getSeatdata.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddTicketFilmResponse implements Serializable {

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;

    @Expose
    @SerializedName("secureCode")
    private String secureCode;

    /**
     * Null when the JSON has no addTicketResponse key, so a caller walking that chain must check
     * each level before the next call.
     */
    @Expose
    @SerializedName("addTicketResponse")
    private AddTicketResponse addTicketResponse;

    public AddTicketFilmResponse() {
    }

    /**
     * Takes the four fields in declaration order; error codes stay Strings, so a value with
     * leading zeros keeps them exactly as sent.
     */
    public AddTicketFilmResponse(String errorCode, String errorDescription, String secureCode, AddTicketResponse addTicketResponse) {

        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.addTicketResponse = addTicketResponse;
    }

    public AddTicketResponse getAddTicketResponse() {
        return addTicketResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setAddTicketResponse(AddTicketResponse addTicketResponse) {
        this.addTicketResponse = addTicketResponse;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
