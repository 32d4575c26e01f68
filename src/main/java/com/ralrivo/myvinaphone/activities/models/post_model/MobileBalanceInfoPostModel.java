/*
 * Carries msisdn, subs_type and session strings for a Gson request, with the field sessionId
 * written under the key session. Each setter stores its argument as is, and null values are left
 * out under default Gson settings.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MobileBalanceInfoPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("subs_type")
    @Expose
    private String subsType;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubsType(String subsType) {
        this.subsType = subsType;
    }
}
