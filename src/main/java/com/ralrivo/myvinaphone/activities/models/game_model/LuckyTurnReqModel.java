/*
 * Holds a request body of customer_id, msisdn and session. Each value is set by its own setter
 * after the no-argument constructor.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mirrors LuckyRunReqModel key for key, yet the two are separate classes, so changing one request
 * shape does not change the other.
 */
public class LuckyTurnReqModel {
    @SerializedName("customer_id")
    @Expose
    private String customer_id;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
