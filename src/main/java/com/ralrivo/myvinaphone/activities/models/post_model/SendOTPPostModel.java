/*
 * Holds the fields for an OTP request: session and msisdn, optional wallet details, a code and a
 * vertical app value, each written by Gson under its @SerializedName key. A caller sets only the
 * fields a given call needs. The rest stay null and, under Gson's default, are left out of the
 * JSON.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SendOTPPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @Expose
    @SerializedName("otp_service")
    private String otpService;
    @Expose
    @SerializedName("wallet_phone_number")
    private String walletPhoneNumber;
    @Expose
    @SerializedName("wallet_fullname")
    private String walletFullname;
    @SerializedName("for_test")
    private String forTest;

    @Expose
    @SerializedName("otp")
    private String otp;
    /**
     * The underscore in the Java name carries into the accessors getVertical_app and
     * setVertical_app.
     */
    @Expose
    @SerializedName("vertical_app")
    private String vertical_app;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getWalletPhoneNumber() {
        return walletPhoneNumber;
    }

    public void setWalletPhoneNumber(String walletPhoneNumber) {
        this.walletPhoneNumber = walletPhoneNumber;
    }

    public String getWalletFullname() {
        return walletFullname;
    }

    public void setWalletFullname(String walletFullname) {
        this.walletFullname = walletFullname;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getVertical_app() {
        return vertical_app;
    }

    public void setVertical_app(String vertical_app) {
        this.vertical_app = vertical_app;
    }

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

    public void setForTest(String forTest) {
        this.forTest = forTest;
    }
}
