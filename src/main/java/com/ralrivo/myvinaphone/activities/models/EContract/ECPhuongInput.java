/*
 * Gson-mapped request body carrying three string values under the JSON keys shown; it differs from
 * ECQuanInput only by the extra quan_id key.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ECPhuongInput {
    @SerializedName("agent_short_name")
    @Expose
    private String agentShortName;
    /**
     * A quanId left null is dropped from the JSON under Gson's default settings rather than sent
     * as null.
     */
    @SerializedName("quan_id")
    @Expose
    private String quanId;
    @SerializedName("session")
    @Expose
    private String session;

    public String getAgentShortName() {
        return agentShortName;
    }

    public void setAgentShortName(String agentShortName) {
        this.agentShortName = agentShortName;
    }

    public String getQuanId() {
        return quanId;
    }

    public void setQuanId(String quanId) {
        this.quanId = quanId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
