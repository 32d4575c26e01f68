/*
 * Gathers access_token, social, user_id and session strings into a Gson request body. The setters
 * only assign, so the token passes through unchanged; a null value is stored as null and, under
 * default Gson settings, dropped from the JSON.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class LinkSocialNetworkPostModel extends BaseModel {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("social")
    @Expose
    private String social;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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
