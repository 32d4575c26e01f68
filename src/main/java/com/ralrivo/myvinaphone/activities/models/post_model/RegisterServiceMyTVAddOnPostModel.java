/*
 * Holds account, contact, otp, package_id, package_type and session strings for a Gson request.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterServiceMyTVAddOnPostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * The otp passes through unchanged; a null value leaves the key out under default Gson
     * settings.
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * package_id and package_type are independent strings; nothing here checks that they match
     * each other.
     */
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("package_type")
    @Expose
    private String packageType;
    /**
     * The Java field sessionId maps to the wire key session, as in the other request models here.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
