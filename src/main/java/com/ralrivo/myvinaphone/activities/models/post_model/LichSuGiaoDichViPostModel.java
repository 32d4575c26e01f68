/*
 * Holds a token, a phone number and a time range for a LichSuGiaoDichVi request, serialized by
 * Gson under the keys token, phoneNumber, fromTime and toTime.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class LichSuGiaoDichViPostModel extends BaseModel {

    /**
     * The field is named tokenVi in Java but goes out as token, so its getter and setter names do
     * not match the JSON key.
     */
    @Expose
    @SerializedName("token")
    private String tokenVi;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber ;

    /**
     * Both bounds are free strings, and nothing here checks their format or their order, so
     * callers must supply them already formatted.
     */
    @Expose
    @SerializedName("fromTime")
    private String fromTime;

    @Expose
    @SerializedName("toTime")
    private String toTime;

    public String getTokenVi() {
        return tokenVi;
    }

    public void setTokenVi(String tokenVi) {
        this.tokenVi = tokenVi;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
