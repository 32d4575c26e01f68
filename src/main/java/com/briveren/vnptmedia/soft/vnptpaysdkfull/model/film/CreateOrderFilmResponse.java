/*
 * Models the reply to a film-order call as Gson reads it. errorCode and errorDescription report
 * the outcome, secureCode comes back alongside them, and createOrderResponse carries the order
 * payload as a CreateFilmResponse. transactionId is also mapped from JSON, but the constructor
 * does not take it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderFilmResponse implements Serializable {

    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    /**
     * errorCode is a String, so callers compare text codes rather than numbers.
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
     * This field stays null when the reply has no createOrderResponse key, so callers should check
     * it before reading the payload.
     */
    @SerializedName("createOrderResponse")
    @Expose
    private CreateFilmResponse createOrderResponse;

    public CreateOrderFilmResponse() {
    }

    /**
     * Leaves transactionId null. When building a response by hand, set it through
     * setTransactionId.
     */
    public CreateOrderFilmResponse(String errorCode, String errorDescription, String secureCode, CreateFilmResponse createOrderResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.createOrderResponse = createOrderResponse;
    }

    public CreateFilmResponse getCreateOrderResponse() {
        return createOrderResponse;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setCreateOrderResponse(CreateFilmResponse createOrderResponse) {
        this.createOrderResponse = createOrderResponse;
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

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
