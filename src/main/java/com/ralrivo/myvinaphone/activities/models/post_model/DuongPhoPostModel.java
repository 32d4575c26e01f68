/*
 * Gson-mapped set of three strings: a session, a precinct id and a province id, each set through
 * its setter.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class DuongPhoPostModel extends BaseModel {
    /**
     * Named sessionId in Java but written under the key session, the same key the sibling models
     * use for a field named session.
     */
    @Expose
    @SerializedName("session")
    private String sessionId;
    /**
     * precInctId, with its odd capital I, is written under precinct_id; the annotation keeps the
     * key correct regardless of the field's spelling.
     */
    @Expose
    @SerializedName("precinct_id")
    private String precInctId;
    @Expose
    @SerializedName("province_id")
    private String provinceId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPrecInctId() {
        return precInctId;
    }

    public void setPrecInctId(String precInctId) {
        this.precInctId = precInctId;
    }
}
