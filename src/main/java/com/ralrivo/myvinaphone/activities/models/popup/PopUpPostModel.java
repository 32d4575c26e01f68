/*
 * Holds a request body of seven strings: check_type, device_id, msisdn, os, session, sub_type and
 * version. Each is set through its own setter, and with no getters the values are read back only
 * by Gson when it serializes.
 */
package com.ralrivo.myvinaphone.activities.models.popup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PopUpPostModel extends BaseModel {
    @SerializedName("check_type")
    @Expose
    private String checkType;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("sub_type")
    @Expose
    private String subType;
    @SerializedName("version")
    @Expose
    private String version;

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * os and version are plain strings, so whatever format the caller passes is sent unchanged.
     */
    public void setOs(String os) {
        this.os = os;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
