/*
 * Holds the result of a code check: an error code and description, request and transaction
 * identifiers, a token string, and an optional nested CheckCodeResponseData. No constructor is
 * declared, so the default one leaves every field null. Callers fill the fields through the
 * setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class CheckCodeResponse implements Serializable {
    /**
     * Stays null unless setData is called. Serialization includes it because CheckCodeResponseData
     * also implements Serializable.
     */
    private CheckCodeResponseData data;
    /**
     * Kept separate from the errorCode field inside CheckCodeResponseData. The two values can
     * differ, and nothing here keeps them in step.
     */
    private String errorCode;
    private String errorDescription;
    private String requestId;
    private String tokenRefresh;
    private String transactionId;

    public CheckCodeResponseData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setData(CheckCodeResponseData data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
