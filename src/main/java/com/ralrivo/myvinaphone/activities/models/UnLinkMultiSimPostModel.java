/*
 * Gson maps three strings, session, msisdn and slot, each to a JSON key identical to its field
 * name. slot is a String, so a numeric slot must be converted to text before setSlot, and the
 * value is sent quoted.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class UnLinkMultiSimPostModel extends BaseModel {
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("slot")
    @Expose
    private String slot;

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

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }
}
