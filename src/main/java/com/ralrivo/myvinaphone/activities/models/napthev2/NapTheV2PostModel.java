/*
 * Holds a request body of card_id, for_msisdn, msisdn, otp and session. Each value is set through
 * its own setter before Gson serializes it.
 */
package com.ralrivo.myvinaphone.activities.models.napthev2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NapTheV2PostModel extends BaseModel {
    @SerializedName("card_id")
    @Expose
    private String cardId;
    /**
     * for_msisdn is a separate key from msisdn, so the two numbers are sent side by side and may
     * differ.
     */
    @SerializedName("for_msisdn")
    @Expose
    private String forMsisdn;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("session")
    @Expose
    private String session;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setForMsisdn(String forMsisdn) {
        this.forMsisdn = forMsisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
