/*
 * Request body of three strings set through setters and serialized by Gson under their annotated
 * keys; a field never set stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class UnRegisterSelfPackPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("pack_id")
    @Expose
    private String packId;
    /**
     * Field sessionId is written under the key session, and packId under pack_id.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
