/*
 * Request body of six string fields, each set through its own setter and written by Gson under its
 * annotated key; the class has no getters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ShareDataMemberHomeBundlePostModel extends BaseModel {
    /**
     * amount is a String, so the quantity goes out as the text given: setAmount("500") yields
     * "amount":"500", not a JSON number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * master and member are keys separate from msisdn; each setter fills only its own field.
     */
    @SerializedName("master")
    @Expose
    private String master;
    @SerializedName("member")
    @Expose
    private String member;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("type")
    @Expose
    private String type;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setType(String type) {
        this.type = type;
    }
}
