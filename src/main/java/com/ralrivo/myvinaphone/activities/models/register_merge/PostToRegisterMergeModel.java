/*
 * Builds a request body from constructor arguments. The three constructors set session and
 * msisdnMerge, then add authId, authMethod and otp, then add is_from_reg. Any field not passed
 * stays null until its setter is called. Gson writes each field under its @SerializedName key.
 */
package com.ralrivo.myvinaphone.activities.models.register_merge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostToRegisterMergeModel extends BaseModel{
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("msisdn_merge")
    private String msisdnMerge;
    @Expose
    @SerializedName("auth_id")
    private String authId;
    @Expose
    @SerializedName("auth_method")
    private String authMethod;
    @Expose
    @SerializedName("otp")
    private String otp;
    @Expose
    @SerializedName("is_from_reg")
    private String is_from_reg;

    /**
     * Only session and msisdnMerge are set here; authId, authMethod, otp and is_from_reg stay
     * null, so with Gson's default settings they are left out of the JSON.
     */
    public PostToRegisterMergeModel(String session, String msisdnMerge) {
        this.session = session;
        this.msisdnMerge = msisdnMerge;
    }
    /**
     * Sets every field except is_from_reg, which stays null unless setIs_from_reg is called later.
     */
    public PostToRegisterMergeModel(String session, String msisdnMerge, String authId, String authMethod, String otp) {
        this.session = session;
        this.msisdnMerge = msisdnMerge;
        this.authId = authId;
        this.authMethod = authMethod;
        this.otp = otp;
    }
    /**
     * The only constructor that sets is_from_reg. The value is a String, so the caller picks its
     * text form, and nothing here checks it.
     */
    public PostToRegisterMergeModel(String session, String msisdnMerge, String authId, String authMethod, String otp, String is_from_reg) {
        this.session = session;
        this.msisdnMerge = msisdnMerge;
        this.authId = authId;
        this.authMethod = authMethod;
        this.otp = otp;
        this.is_from_reg = is_from_reg;
    }

    public String getIs_from_reg() {
        return is_from_reg;
    }

    public void setIs_from_reg(String is_from_reg) {
        this.is_from_reg = is_from_reg;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMsisdnMerge() {
        return msisdnMerge;
    }

    public void setMsisdnMerge(String msisdnMerge) {
        this.msisdnMerge = msisdnMerge;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
