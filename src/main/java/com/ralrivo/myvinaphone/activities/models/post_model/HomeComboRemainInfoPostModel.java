/*
 * Holds home, msisdn and session strings that Gson writes as a request body, the same three keys
 * FamilyMasterPackDetailPostModel sends; the setters only store the values.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class HomeComboRemainInfoPostModel extends BaseModel {
    @SerializedName("home")
    @Expose
    private String home;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;

    public void setHome(String home) {
        this.home = home;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
