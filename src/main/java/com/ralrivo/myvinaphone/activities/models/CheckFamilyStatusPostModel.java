/*
 * A body with an account and a session, serialized by Gson under those keys. It has setters and no
 * getters, so it is filled from Java and only read as JSON.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CheckFamilyStatusPostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("session")
    @Expose
    private String session;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
