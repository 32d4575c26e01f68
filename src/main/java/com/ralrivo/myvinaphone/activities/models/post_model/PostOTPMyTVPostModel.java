/*
 * Carries a contact string and an OTP service name, which Gson writes as contact and otp_service.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostOTPMyTVPostModel extends BaseModel {
    /**
     * Unlike the msisdn-based OTP models, the target here goes under the key contact.
     */
    @Expose
    @SerializedName("contact")
    private String contact;

    @Expose
    @SerializedName("otp_service")
    private String otpService;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getOtpService() {
        return otpService;
    }

    public void setOtpService(String otpService) {
        this.otpService = otpService;
    }
}
