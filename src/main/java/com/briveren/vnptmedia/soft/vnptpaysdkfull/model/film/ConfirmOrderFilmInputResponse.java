/*
 * Top level of the confirm-order reply. It holds two error code and description pairs, one plain
 * and one with the suffix Partner, plus transactionId, secureCode and a nested
 * ConfirmOrderFilmResponse whose result is a ConfirmOrderFilmResult. Gson fills each field from
 * the key of the same name and leaves missing ones null. Getting to the ticket data takes
 * getConfirmOrderResponse and then getResult, and either may return null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmOrderFilmInputResponse implements Serializable {

    /**
     * The Partner pair is kept apart from errorCode and errorDescription. A reply may fill one
     * pair, both or neither, and nothing here merges them.
     */
    @Expose
    @SerializedName("errorCodePartner")
    private String errorCodePartner;

    @Expose
    @SerializedName("errorDescriptionPartner")
    private String errorDescriptionPartner;

    /**
     * Comes only from JSON or setTransactionId, because neither constructor sets it.
     */
    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;

    @Expose
    @SerializedName("secureCode")
    private String secureCode;

    @Expose
    @SerializedName("confirmOrderResponse")
    private ConfirmOrderFilmResponse confirmOrderResponse;

    public ConfirmOrderFilmInputResponse() {
    }

    /**
     * Sets only four fields; errorCodePartner, errorDescriptionPartner and transactionId stay null
     * unless their setters are called.
     */
    public ConfirmOrderFilmInputResponse(String errorCode, String errorDescription, String secureCode, ConfirmOrderFilmResponse confirmOrderResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.confirmOrderResponse = confirmOrderResponse;
    }

    public ConfirmOrderFilmResponse getConfirmOrderResponse() {
        return confirmOrderResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodePartner() {
        return errorCodePartner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionPartner() {
        return errorDescriptionPartner;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setConfirmOrderResponse(ConfirmOrderFilmResponse confirmOrderResponse) {
        this.confirmOrderResponse = confirmOrderResponse;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodePartner(String errorCodePartner) {
        this.errorCodePartner = errorCodePartner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionPartner(String errorDescriptionPartner) {
        this.errorDescriptionPartner = errorDescriptionPartner;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
