/*
 * Request body for a password change: session, login number, old and new passwords and an OTP.
 * Gson writes them under the keys "session", "login_msisdn", "pass_old", "pass_new" and "otp".
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ChangePasswordPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;

    @Expose
    @SerializedName("login_msisdn")
    private String login_msisdn;

    /**
     * The Java name newPass maps to the key "pass_new"; oldPass likewise maps to "pass_old".
     */
    @Expose
    @SerializedName("pass_new")
    private String newPass;

    @Expose
    @SerializedName("pass_old")
    private String oldPass;

    /**
     * Sent under the key "otp".
     */
    @Expose
    @SerializedName("otp")
    private String otp;//mã otp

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
