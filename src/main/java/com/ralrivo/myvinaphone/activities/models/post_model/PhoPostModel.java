/*
 * Carries precinct_id, province_id and session strings for a Gson request, with sessionId written
 * under the key session. The setters store values unchanged, and nothing here ties the precinct
 * value to the province value.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PhoPostModel extends BaseModel {
    @SerializedName("precinct_id")
    @Expose
    private String precinctId;
    @SerializedName("province_id")
    @Expose
    private String provinceId;
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setPrecinctId(String precinctId) {
        this.precinctId = precinctId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
