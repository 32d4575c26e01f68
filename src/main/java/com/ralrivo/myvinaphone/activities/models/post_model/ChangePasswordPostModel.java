/*
 * Gson-mapped set of five strings: session, new password, old password, otp and login msisdn. Only
 * the implicit constructor exists, so each value must be set explicitly before serialization.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ChangePasswordPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    /**
     * newPass is written under pass_new; setNewPass feeds that key, so mixing it up with
     * setOldPass sends the values under each other's keys.
     */
    @Expose
    @SerializedName("pass_new")
    private String newPass;
    /**
     * oldPass is written under pass_old.
     */
    @Expose
    @SerializedName("pass_old")
    private String oldPass;
    @Expose
    @SerializedName("otp")
    private String otp;
    /**
     * login_msisdn keeps the same text as Java name and JSON key, unlike the two password fields
     * above.
     */
    @Expose
    @SerializedName("login_msisdn")
    private String login_msisdn;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getLogin_msisdn() {
        return login_msisdn;
    }

    public void setLogin_msisdn(String login_msisdn) {
        this.login_msisdn = login_msisdn;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public String getOldPass() {
        return oldPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }
}
