/*
 * Carries the request fields for a keep-phone-number call, which Gson writes under the key given
 * in each @SerializedName. Every value is a string, so a field such as p_stock_id or p_time is
 * sent as a JSON string and not as a number. For example, a stock id of 12 goes out as "12".
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class KeepPhoneNumberPostModel extends BaseModel {

    @Expose
    @SerializedName("session")
    private String session;

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    /**
     * The wire keys use a p_ prefix with underscores while the Java fields use camel case; for
     * example, pStockId maps to p_stock_id.
     */
    @Expose
    @SerializedName("p_status")
    private String pStatus;

    @Expose
    @SerializedName("p_isdn")
    private String pIsdn;

    @Expose
    @SerializedName("p_stock_id")
    private String pStockId;

    @Expose
    @SerializedName("p_time")
    private String pTime;

    @Expose
    @SerializedName("p_comment")
    private String pComment;

    /**
     * The Java name otp differs from its wire key p_otp, so anything that reads the JSON by key
     * must use p_otp.
     */
    @Expose
    @SerializedName("p_otp")
    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getpStatus() {
        return pStatus;
    }

    public void setpStatus(String pStatus) {
        this.pStatus = pStatus;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getpIsdn() {
        return pIsdn;
    }

    public void setpIsdn(String pIsdn) {
        this.pIsdn = pIsdn;
    }

    public String getpStockId() {
        return pStockId;
    }

    public void setpStockId(String pStockId) {
        this.pStockId = pStockId;
    }

    public String getpTime() {
        return pTime;
    }

    public void setpTime(String pTime) {
        this.pTime = pTime;
    }

    public String getpComment() {
        return pComment;
    }

    public void setpComment(String pComment) {
        this.pComment = pComment;
    }
}
