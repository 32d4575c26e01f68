/*
 * Request body asking the server to send an OTP. It carries the subscriber number, the OTP service
 * list and an optional for_test value, each written by Gson under its @SerializedName key.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SendOTPModel extends BaseModel {

    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @Expose
    @SerializedName("otp_service")
    private String otp_service;

    /**
     * Stays null unless setFor_test is called. With Gson's default settings a null field is left
     * out of the JSON, so this key is sent only once it has been set.
     */
    @Expose
    @SerializedName("for_test")
    private String for_test;

    public String getFor_test() {
        return for_test;
    }

    public void setFor_test(String for_test) {
        this.for_test = for_test;
    }

    /**
     * The one-argument form fills otp_service with a fixed comma-separated list of two service
     * names. Callers that need any other value must use the two-argument form.
     */
    public SendOTPModel(String msisdn) {
        this.msisdn = msisdn;
        this.otp_service = "authen_register,payment_wallet_register";
    }

    public SendOTPModel(String msisdn, String otp_service) {
        this.msisdn = msisdn;
        this.otp_service = otp_service;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * There is no setter, so otp_service cannot change after the constructor returns.
     */
    public String getOtp_service() {
        return otp_service;
    }
}
