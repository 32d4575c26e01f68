/*
 * Gson-mapped set of five strings: session, family id, master, amount and member. Three Java names
 * differ from their JSON keys, so the annotations, not the field names, decide what goes on the
 * wire.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class AddMoreDataFamilyMemberPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("family_id")
    private String familyId;
    /**
     * The Java field masterNumber is written under the key master.
     */
    @Expose
    @SerializedName("master")
    private String masterNumber;
    /**
     * Spelled amout in the field and its accessors but written under the key amount; renaming the
     * field or accessors leaves the key unchanged while the annotation stays.
     */
    @Expose
    @SerializedName("amount")
    private String amout;
    @Expose
    @SerializedName("member")
    private String member;

    public String getMasterNumber() {
        return masterNumber;
    }

    public void setMasterNumber(String masterNumber) {
        this.masterNumber = masterNumber;
    }

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
