/*
 * Bundles a session, a new account value and an OTP for an add-account request, and Gson writes
 * each under its own JSON key.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MobileAddAccountPostModel extends BaseModel {

    @Expose
    @SerializedName("session")
    private String session;

    @Expose
    @SerializedName("new_account")
    private String newAccount;

    /**
     * Sent as a string under otp, so leading zeros in a code such as 012345 are kept, which a
     * numeric field would drop.
     */
    @Expose
    @SerializedName("otp")
    private String otp;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(String newAccount) {
        this.newAccount = newAccount;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
