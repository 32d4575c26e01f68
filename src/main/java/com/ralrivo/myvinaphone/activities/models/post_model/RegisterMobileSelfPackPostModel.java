/*
 * Gathers eleven string fields into one Gson request body: cycle, data, msisdn, name, renew,
 * send_msisdn, session, sms_in, sms_out, voice_in and voice_out. Every value is a String, so none
 * is parsed or range-checked here; an empty string is sent as "", while a field that was never set
 * stays null and is omitted by default.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterMobileSelfPackPostModel extends BaseModel {
    @SerializedName("cycle")
    @Expose
    private String cycle;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("renew")
    @Expose
    private String renew;
    /**
     * msisdn and send_msisdn are separate keys; setting one does not fill the other.
     */
    @SerializedName("send_msisdn")
    @Expose
    private String sendMsisdn;
    /**
     * sessionId serializes under the key session.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("sms_in")
    @Expose
    private String smsIn;
    @SerializedName("sms_out")
    @Expose
    private String smsOut;
    @SerializedName("voice_in")
    @Expose
    private String voiceIn;
    @SerializedName("voice_out")
    @Expose
    private String voiceOut;

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRenew(String renew) {
        this.renew = renew;
    }

    public void setSendMsisdn(String sendMsisdn) {
        this.sendMsisdn = sendMsisdn;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmsIn(String smsIn) {
        this.smsIn = smsIn;
    }

    public void setSmsOut(String smsOut) {
        this.smsOut = smsOut;
    }

    public void setVoiceIn(String voiceIn) {
        this.voiceIn = voiceIn;
    }

    public void setVoiceOut(String voiceOut) {
        this.voiceOut = voiceOut;
    }
}
