/*
 * Carries a session and a SIM serial for a SIM info request, written by Gson under session and
 * sim_sn.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SIMInfoPostModel extends BaseModel {

    @Expose
    @SerializedName("session")
    private String session;

    /**
     * Kept as text, so a long run of digits is sent digit for digit, with no numeric rounding or
     * loss of leading zeros.
     */
    @Expose
    @SerializedName("sim_sn")
    private String simSn;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSimSn() {
        return simSn;
    }

    public void setSimSn(String simSn) {
        this.simSn = simSn;
    }
}
