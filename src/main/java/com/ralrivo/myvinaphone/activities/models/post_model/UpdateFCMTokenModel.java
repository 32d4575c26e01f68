/*
 * Request body of three strings that Gson writes under the annotated keys; callers fill them
 * through the setters, and an unset field stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class UpdateFCMTokenModel extends BaseModel {
    @SerializedName("device_info")
    @Expose
    private String deviceInfo;
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;
    /**
     * sessionId goes out under the key session; renaming the field leaves the key unchanged.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
