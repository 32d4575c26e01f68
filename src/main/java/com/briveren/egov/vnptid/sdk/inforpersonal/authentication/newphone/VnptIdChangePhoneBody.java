package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import com.squareup.moshi.Json;

/**
 * Body of the phone change: the OTP sent to the new number and the number itself.
 */
public class VnptIdChangePhoneBody {
    @Json(name = "otp")
    private String otp;

    @Json(name = "phone")
    private String phone;

    public VnptIdChangePhoneBody(String otp, String phone) {
        this.otp = otp;
        this.phone = phone;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
