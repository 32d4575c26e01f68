/*
 * Request body of three strings set through setters and written by Gson under their annotated
 * keys; an unset field stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SpeedTinhPostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    /**
     * action is a free string; the value the caller sets is sent unchanged.
     */
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("session")
    @Expose
    private String session;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
