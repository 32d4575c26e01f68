/*
 * Holds four string values that Gson writes as a JSON request body under the keys msisdn,
 * msisdn_key, otp and session; callers fill it only through setters, since there are no getters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class FamilyChangeMasterPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    /**
     * The Java name differs from the wire key msisdn_key, so renaming this field leaves the JSON
     * unchanged.
     */
    @SerializedName("msisdn_key")
    @Expose
    private String msisdnKey;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("session")
    @Expose
    private String session;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setMsisdnKey(String msisdnKey) {
        this.msisdnKey = msisdnKey;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
