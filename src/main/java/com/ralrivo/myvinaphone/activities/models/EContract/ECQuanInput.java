/*
 * Gson-mapped request body with two string keys, agent_short_name and session, filled through
 * plain setters after the default constructor.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ECQuanInput {
    @SerializedName("agent_short_name")
    @Expose
    private String agentShortName;
    /**
     * Stays null until setSession is called; Gson by default then omits the key.
     */
    @SerializedName("session")
    @Expose
    private String session;

    public String getAgentShortName() {
        return agentShortName;
    }

    public void setAgentShortName(String agentShortName) {
        this.agentShortName = agentShortName;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
