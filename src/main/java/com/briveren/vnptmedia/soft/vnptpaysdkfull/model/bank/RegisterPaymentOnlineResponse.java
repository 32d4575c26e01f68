/*
 * Holds a response that pairs error code, description, request id and refresh token strings with a
 * nested Data object, built through a no-arg constructor and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class RegisterPaymentOnlineResponse implements Serializable {
    /**
     * The error code and description are plain strings; nothing here maps them to outcomes.
     */
    private String errorDescription;
    private String errorCode;
    private  String requestId;
    /**
     * This stays null when absent, so callers must check getData before they read its fields; when
     * it is present, its unset long fields read as 0.
     */
    private Data data;
    private  String tokenRefresh;
    public RegisterPaymentOnlineResponse() {
    }

    /********************************* GETTER *********************************/
    public Data getData() {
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

    /********************************* SETTER *********************************/
    public void setData(Data data) {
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
