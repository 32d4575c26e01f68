/*
 * Gson request body with account, agent and session strings; each setter only stores its value,
 * and unset fields stay null and are left out under default Gson settings.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class GetFiberByAccountServicePostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("agent")
    @Expose
    private String agent;
    @SerializedName("session")
    @Expose
    private String session;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
