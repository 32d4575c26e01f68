/*
 * Models the outer envelope of a seat reply: error code, error description, secure code, and the
 * nested GetSeatDataResponse whose result holds a SeatResult. Its layout matches the other full
 * responses in this package.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSeatFilmResponse implements Serializable {

    /**
     * A String, so compare it as text against expected codes.
     */
    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;

    @SerializedName("secureCode")
    @Expose
    private String secureCode;

    /**
     * Reaching the seat data takes getGetSeatDataResponse().getResult(), and either step can
     * return null when the reply lacks the key.
     */
    @SerializedName("getSeatDataResponse")
    @Expose
    private GetSeatDataResponse getSeatDataResponse;

    public GetSeatFilmResponse() {
    }

    public GetSeatFilmResponse(String errorCode, String errorDescription, String secureCode, GetSeatDataResponse getSeatDataResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getSeatDataResponse = getSeatDataResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public GetSeatDataResponse getGetSeatDataResponse() {
        return getSeatDataResponse;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setGetSeatDataResponse(GetSeatDataResponse getSeatDataResponse) {
        this.getSeatDataResponse = getSeatDataResponse;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
