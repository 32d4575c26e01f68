/*
 * Gson model of one record with auth_mode, encrypt, password, ssid and type strings plus an enable
 * flag. Unlike the other models here, password and enable have setters, so an instance can be
 * changed after parsing and then serialized with the new values.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class GNMSThongTinWifiModel extends BaseModel {
    @SerializedName("auth_mode")
    @Expose
    private String authMode;
    @SerializedName("encrypt")
    @Expose
    private String encrypt;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("ssid")
    @Expose
    private String ssid;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This is a boolean, so a missing enable key reads as false, the same as a sent false.
     */
    @SerializedName("enable")
    @Expose
    private boolean enable;

    public String getAuthMode() {
        return authMode;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSsid() {
        return ssid;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
