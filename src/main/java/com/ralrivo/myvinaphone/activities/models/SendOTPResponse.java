/*
 * Models the reply to an OTP send request. error_code and message report the outcome, and
 * sms_msisdn and sms_service carry two more values from the server, all kept as Strings that Gson
 * fills through their @SerializedName keys.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SendOTPResponse extends BaseModel {

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("sms_msisdn")
    private String sms_msisdn;

    @Expose
    @SerializedName("sms_service")
    private String sms_service;

    /**
     * The class has no no-argument constructor, so Gson creates instances without running this
     * one. Any key missing from the JSON therefore leaves its field null instead of taking a
     * constructor argument.
     */
    public SendOTPResponse(String errorCode, String message, String sms_msisdn, String sms_service) {
        this.errorCode = errorCode;
        this.message = message;
        this.sms_msisdn = sms_msisdn;
        this.sms_service = sms_service;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSms_msisdn() {
        return sms_msisdn;
    }

    public void setSms_msisdn(String sms_msisdn) {
        this.sms_msisdn = sms_msisdn;
    }

    public String getSms_service() {
        return sms_service;
    }

    public void setSms_service(String sms_service) {
        this.sms_service = sms_service;
    }
}
