/*
 * Holds a single session string for a notification configuration request, which Gson writes under
 * the key session when the object is serialized.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NotificationConfigurationPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;

    @SerializedName("")
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
