/*
 * Carries a session and two settings sent under the upper-case keys RECEIVE_NOTIFY and
 * LUU_THANH_TOAN. Gson writes these keys exactly as spelled in @SerializedName.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NotificationConfigPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;

    /**
     * Stored as a string and not a boolean, so the caller's text is sent unchanged: a value of
     * "true" goes out as the string "true", not as a JSON boolean.
     */
    @Expose
    @SerializedName("RECEIVE_NOTIFY")
    private String receiveNotify;

    @Expose
    @SerializedName("LUU_THANH_TOAN")
    private String luuThanhToan;

    public String getLuuThanhToan() {
        return luuThanhToan;
    }

    public void setLuuThanhToan(String luuThanhToan) {
        this.luuThanhToan = luuThanhToan;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getReceiveNotify() {
        return receiveNotify;
    }

    public void setReceiveNotify(String receiveNotify) {
        this.receiveNotify = receiveNotify;
    }
}
