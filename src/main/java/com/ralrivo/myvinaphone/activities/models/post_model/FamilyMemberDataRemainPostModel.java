/*
 * Gson-mapped set of four strings: session, msisdn, family id and package name, each filled
 * through its setter after default construction.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class FamilyMemberDataRemainPostModel extends BaseModel {

    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    /**
     * familyId is written under the snake-case key family_id.
     */
    @Expose
    @SerializedName("family_id")
    private String familyId;
    /**
     * This key is packageName in camel case, unlike family_id in the same object, so it must stay
     * exactly as written for the two styles to coexist.
     */
    @Expose
    @SerializedName("packageName")
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
