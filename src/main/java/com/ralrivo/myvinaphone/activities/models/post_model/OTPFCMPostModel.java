/*
 * Pairs a session with an FCM token and an OTP service name, serialized by Gson under session,
 * fcm_token and otp_service.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class OTPFCMPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;

    /**
     * Stores whatever token the caller sets and never refreshes it, so a stale value would be sent
     * unchanged.
     */
    @Expose
    @SerializedName("fcm_token")
    private String fcmToken;

    @Expose
    @SerializedName("otp_service")
    private String otpService;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getOtpService() {
        return otpService;
    }

    public void setOtpService(String otpService) {
        this.otpService = otpService;
    }
}
