/*
 * Bundles a debit reply: an error code and description, a DebitObject holding the returned data, a
 * request id and a refresh token. Unlike the request classes, it implements neither Serializable
 * nor Parcelable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

public class DebitResult {
    String errorCode = "";
    String errorDescription = "";
    DebitObject data = null;
    String requestId = "";
    String tokenRefresh = "";

    /**
     * Keeps the defaults: every string is empty and data is null, so callers must null-check
     * getData.
     */
    public DebitResult() {
    }

    /**
     * Takes no refresh token, so tokenRefresh stays the empty string until setTokenRefresh is
     * called.
     */
    public DebitResult(String errorCode, String errorDescription, DebitObject data, String requestId) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
        this.requestId = requestId;
    }

    public DebitObject getData() {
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

    public void setData(DebitObject data) {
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
}
