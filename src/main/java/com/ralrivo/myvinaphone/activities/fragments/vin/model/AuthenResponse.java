/*
 * Holds a parsed reply with an error code, a message, a request id and a nested SimInfo result.
 * Gson fills the fields from the snake_case keys, and the setters allow one to be built by hand.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class AuthenResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("message")
    private String message;

    /**
     * The nested object is parsed with SimInfo's own field mappings. When the key is absent or
     * null the field stays null, so callers of getResult must check for it.
     */
    @SerializedName("result")
    private SimInfo result;
    @SerializedName("request_id")
    private String requestId;

    public AuthenResponse() {
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }


    public void setResult(SimInfo simInfo) {
        this.result = simInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public SimInfo getResult() {
        return result;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "AuthenResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
