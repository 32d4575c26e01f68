/*
 * Request body of four string fields serialized by Gson under their annotated keys; the class
 * offers only setters, and any field left unset stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RemoveAccountSocialPostModel extends BaseModel {
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The field is named sessionId but the JSON key is session; renaming the field keeps the key
     * unchanged.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("social")
    @Expose
    private String social;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSocial(String social) {
        this.social = social;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
