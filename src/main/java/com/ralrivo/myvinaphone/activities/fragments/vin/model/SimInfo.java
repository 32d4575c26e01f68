/*
 * Holds SIM and device identifiers returned inside the results of AuthenResponse and
 * VinUploadResponse: error code, message, imsi, imei, msisdn, expiry time and a retryable flag.
 * All are kept as strings and have getters only.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class SimInfo {
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("message")
    private String message;

    @SerializedName("imsi")
    private String imsi;
    @SerializedName("imei")
    private String imei;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("expiry_at")
    private String expiryAt;
    /**
     * Kept as a string, not a boolean, so whatever text the server sends is passed through as is.
     */
    @SerializedName("retryable")
    private String retryable;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getImsi() {
        return imsi;
    }

    public String getImei() {
        return imei;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getExpiryAt() {
        return expiryAt;
    }

    public String getRetryable() {
        return retryable;
    }

    /**
     * The output stops at expiryAt, so retryable never appears in this text even when it is set.
     */
    @Override
    public String toString() {
        return "SimInfo{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", imsi='" + imsi + '\'' +
                ", imei='" + imei + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", expiryAt='" + expiryAt + '\'' +
                '}';
    }
}
