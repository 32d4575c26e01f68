/*
 * Carries msisdn, package_old, package_new and session strings for a Gson request. The old and new
 * package values are independent fields, so nothing here stops them from being equal or requires
 * both; each is written only if set, since default Gson drops nulls.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterFamilyPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("package_new")
    @Expose
    private String packageNew;
    @SerializedName("package_old")
    @Expose
    private String packageOld;
    @SerializedName("session")
    @Expose
    private String session;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPackageNew(String packageNew) {
        this.packageNew = packageNew;
    }

    public void setPackageOld(String packageOld) {
        this.packageOld = packageOld;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
