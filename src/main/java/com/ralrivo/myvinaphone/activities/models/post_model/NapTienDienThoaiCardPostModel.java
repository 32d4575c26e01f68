/*
 * Collects card_id, phone_number, fcm_token, fcm_otp and session strings for a Gson request body.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NapTienDienThoaiCardPostModel extends BaseModel {
    @SerializedName("card_id")
    @Expose
    private String cardId;
    /**
     * fcm_otp and fcm_token are separate keys with separate setters, so setting one leaves the
     * other null unless its own setter is also called.
     */
    @SerializedName("fcm_otp")
    @Expose
    private String fcmOtp;
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * The Java field sessionId is serialized under the key session.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setFcmOtp(String fcmOtp) {
        this.fcmOtp = fcmOtp;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
