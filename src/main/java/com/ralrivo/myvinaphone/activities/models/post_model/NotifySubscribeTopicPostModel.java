/*
 * Names a topic code, an action and the session for a topic subscription request, and Gson writes
 * each under its @SerializedName key.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NotifySubscribeTopicPostModel extends BaseModel {
    @Expose
    @SerializedName("topic_code")
    private String topicCode;

    /**
     * A free string: nothing here limits it to particular actions, so the caller must choose a
     * value the server accepts.
     */
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("session")
    private String session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
