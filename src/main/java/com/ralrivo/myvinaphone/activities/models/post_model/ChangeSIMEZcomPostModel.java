/*
 * Holds a request body of msisdn, otp and session strings, each set through its own setter.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

/**
 * Its three keys match DKTTSendOTPPostModel exactly, so both classes produce JSON of the same
 * shape.
 */
public class ChangeSIMEZcomPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("session")
    @Expose
    private String session;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
