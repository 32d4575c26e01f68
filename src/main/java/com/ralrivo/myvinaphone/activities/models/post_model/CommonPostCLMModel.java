/*
 * Holds a request body of parent and session strings.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CommonPostCLMModel extends BaseModel {
    @SerializedName("parent")
    @Expose
    private String parent;
    /**
     * The field is named sessionId but its JSON key is session, so the Java name never appears in
     * the serialized body.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
