/*
 * Carries a msisdn and an OTP service name, which Gson writes under msisdn and otp_service.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostOTPVoiceModel extends BaseModel {

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    /**
     * Uses the same otp_service key as the other OTP request models in this package.
     */
    @Expose
    @SerializedName("otp_service")
    private String otpService;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getOtpService() {
        return otpService;
    }

    public void setOtpService(String otpService) {
        this.otpService = otpService;
    }
}
