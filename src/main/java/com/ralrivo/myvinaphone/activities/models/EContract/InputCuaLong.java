/*
 * Gson-mapped request body built through one of three constructors, which fill agent_short_name
 * and channel plus, optionally, session and msisdn. The authen field can be set afterwards but has
 * no getter.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.SerializedName;

public class InputCuaLong {

    @SerializedName("agent_short_name")
    private String agentShortName;

    @SerializedName("session")
    private String session;

    @SerializedName("channel")
    private String channel;

    private String authen;

    @SerializedName("msisdn")
    private String msisdn;

    public String getAgentShortName() {
        return agentShortName;
    }

    public void setAgentShortName(String agentShortName) {
        this.agentShortName = agentShortName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * Leaves session, msisdn and authen null; Gson by default omits them from the JSON.
     */
    public InputCuaLong(String agentShortName, String channel) {
        this.agentShortName = agentShortName;
        this.channel = channel;
    }

    public InputCuaLong(String agentShortName, String session, String channel, String msisdn) {
        this.agentShortName = agentShortName;
        this.session = session;
        this.channel = channel;
        this.msisdn = msisdn;
    }

    public InputCuaLong(String agentShortName, String session, String channel) {
        this.agentShortName = agentShortName;
        this.session = session;
        this.channel = channel;
    }

    public void setAuthen(String authen) {
        this.authen = authen;
    }
}
