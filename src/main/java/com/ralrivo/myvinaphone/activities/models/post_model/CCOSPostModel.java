/*
 * Gson-mapped pair of strings, session and ccos_code, with no constructor, so both stay null until
 * set.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CCOSPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    /**
     * Written as ccos_code although the Java name is ccosCode; the annotation fixes the key.
     */
    @Expose
    @SerializedName("ccos_code")
    private String ccosCode;

    public String getCcosCode() {
        return ccosCode;
    }

    public void setCcosCode(String ccosCode) {
        this.ccosCode = ccosCode;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
