/*
 * Request body with start_date, end_date, month, msisdn, otp and session strings; nothing at this
 * level enforces which of them are set. It uses the same keys as HistoryNapThePostModel plus otp.
 * Values are stored unchanged, and null fields are skipped by default Gson serialization, so only
 * the values that were set reach the JSON.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MobileHistoryPostModel extends BaseModel {
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
