/*
 * Carries msisdn, otp, package_id and session strings for a Gson request body. The otp is stored
 * as given, with no length or format check, and an unset otp stays null, which default Gson leaves
 * out of the JSON.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterServiceDataXPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
