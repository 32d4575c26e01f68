/*
 * Request body of three strings, msisdn, search and session, set through setters and written by
 * Gson under the same keys; the search text goes out exactly as the caller passes it.
 */
package com.ralrivo.myvinaphone.activities.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SeachCommonModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("search")
    @Expose
    private String search;
    @SerializedName("session")
    @Expose
    private String session;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
