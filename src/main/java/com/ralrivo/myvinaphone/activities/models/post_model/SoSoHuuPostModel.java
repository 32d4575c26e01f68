/*
 * Request body of two strings, msisdn and session, that callers set and Gson writes under those
 * same keys; the class has no getters, and unset fields stay null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SoSoHuuPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
