/*
 * Collects nine string fields for a Gson request: action, allow_post, channel, msisdn, otp,
 * package_code, package_id, transaction_id and session. Each setter is a single assignment, so the
 * object can be filled in any order and reused; a later call overwrites the earlier value.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterServicePostModel extends BaseModel {
    @SerializedName("action")
    @Expose
    private String action;
    /**
     * allow_post is a String, not a boolean, so the caller's exact text is written.
     */
    @SerializedName("allow_post")
    @Expose
    private String allowPost;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * package_code and package_id are separate keys; setting one does not derive or clear the
     * other.
     */
    @SerializedName("package_code")
    @Expose
    private String packageCode;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    public void setAction(String action) {
        this.action = action;
    }

    public void setAllowPost(String allowPost) {
        this.allowPost = allowPost;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
