/*
 * Request body of seven string fields serialized by Gson under their annotated keys; the class has
 * setters only, so callers fill what they need, and an unset field stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ServiceDetailListPostModel extends BaseModel {
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("channel")
    @Expose
    private String channel;
    /**
     * filter and home are strings too, so any number or flag the caller passes goes out as the
     * exact text given.
     */
    @SerializedName("filter")
    @Expose
    private String filter;
    @SerializedName("home")
    @Expose
    private String home;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("province_id")
    @Expose
    private String provinceId;
    @SerializedName("session")
    @Expose
    private String session;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
