/*
 * Stores six string values for one request and returns them unchanged; Gson writes each one under
 * the key in its @SerializedName, and the class does no validation or conversion.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class TestRoamingValuePostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    /**
     * Serialized as "plmncode", so the name vendorCode exists only on the Java side and the server
     * sees a different name for the same value.
     */
    @Expose
    @SerializedName("plmncode")
    private String vendorCode;
    @Expose
    @SerializedName("b_subs")
    private String bSubs;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @Expose
    @SerializedName("calltype")
    private String callType;
    /**
     * Kept as text, so its unit and format are whatever the caller sets; nothing here enforces
     * either.
     */
    @Expose
    @SerializedName("duration")
    private String duration;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getbSubs() {
        return bSubs;
    }

    public void setbSubs(String bSubs) {
        this.bSubs = bSubs;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
