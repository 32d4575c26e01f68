/*
 * Parsed status reply with an error code, a message, a nested SimStatus result and a numeric
 * request id, each with a getter.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class SimStatusResponse {
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private SimStatus result;
    /**
     * A primitive long, unlike the string request ids in AuthenResponse and VinUploadResponse, so
     * a missing key reads as 0.
     */
    @SerializedName("request_id")
    private long requestId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public SimStatus getResult() {
        return result;
    }

    public long getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "SimStatusResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", requestId=" + requestId +
                '}';
    }
}
