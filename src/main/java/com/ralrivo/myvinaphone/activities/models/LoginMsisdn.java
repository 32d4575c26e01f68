/*
 * Maps a login response with error code, message, msisdn and session, and can also be built
 * directly from a session and an msisdn.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class LoginMsisdn extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;

    /**
     * Leaves errorCode at 0 and message null, so a model built here carries no status.
     */
    public LoginMsisdn(String session, String msisdn) {
        this.session = session;
        this.msisdn = msisdn;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getSession() {
        return session;
    }
}
