/*
 * Parsed upload reply with the same keys and nested SimInfo as AuthenResponse, but read-only: it
 * has getters and no setters.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class VinUploadResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("message")
    private String message;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("result")
    private SimInfo result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public SimInfo getResult() {
        return result;
    }

    /**
     * The nested result is printed through SimInfo.toString, so a null result shows as the text
     * null.
     */
    @Override
    public String toString() {
        return "VinUploadResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", requestId='" + requestId + '\'' +
                ", result=" + result +
                '}';
    }
}
