/*
 * Builds the JSON body of a search post with five string keys (msisdn, session, tinh_id,
 * magioithieu and search_type), set through setters before Gson serializes them. Keys left null
 * are dropped under Gson's default settings.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanToaSearchPostModel {

    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("tinh_id")
    @Expose
    private String tinh_id;

    @SerializedName("magioithieu")
    @Expose
    private String magioithieu;
    /**
     * Free text here: this class checks no allowed values, so callers decide what goes in it.
     */
    @SerializedName("search_type")
    @Expose
    private String search_type;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTinh_id() {
        return tinh_id;
    }

    public void setTinh_id(String tinh_id) {
        this.tinh_id = tinh_id;
    }

    public String getMagioithieu() {
        return magioithieu;
    }

    public void setMagioithieu(String magioithieu) {
        this.magioithieu = magioithieu;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }
}
