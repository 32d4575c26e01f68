/*
 * Gson-mapped pair of strings written under the JSON keys session and msisdn.
 */
package com.ralrivo.myvinaphone.activities.models.popup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostCheckMsisdnModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * The only constructor takes session first and msisdn second; swapping the arguments would
     * send each value under the other's key, since both are plain strings and the compiler cannot
     * catch it.
     */
    public PostCheckMsisdnModel(String session, String msisdn) {
        this.session = session;
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
