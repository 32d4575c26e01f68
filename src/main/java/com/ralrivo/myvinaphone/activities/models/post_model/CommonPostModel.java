/*
 * Holds a general request body of thirteen optional strings, from amount through token, each set
 * through its own setter. Fields never set stay null and default Gson serialization omits them, so
 * one class can carry different subsets of keys.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CommonPostModel extends BaseModel {
    /**
     * amount is a String, so any number formatting is up to the caller and the value is sent as
     * given.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("area_id")
    @Expose
    private String areaId;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    /**
     * msisdn and phone_number are separate keys, so both can be sent and may hold different
     * numbers.
     */
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("pack_id")
    @Expose
    private String packId;
    /**
     * people_id keeps a snake-case field name and setter, unlike the camel-case fields around it.
     * Its JSON key is people_id either way.
     */
    @SerializedName("people_id")
    @Expose
    private String people_id;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("qr_info")
    @Expose
    private String qrInfo;
    @SerializedName("rx_id")
    @Expose
    private String rxId;
    /**
     * sessionId is sent under the key session, the same key the other request models use.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("token")
    @Expose
    private String token;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQrInfo(String qrInfo) {
        this.qrInfo = qrInfo;
    }

    public void setRxId(String rxId) {
        this.rxId = rxId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
