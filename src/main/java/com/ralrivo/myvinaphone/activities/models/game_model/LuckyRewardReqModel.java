/*
 * Request body with msisdn, customer_id, session, reward_status and history_id, each a string
 * written by Gson under a key of the same name.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckyRewardReqModel {
    @Expose @SerializedName("msisdn")
    private String msisdn;
    @Expose @SerializedName("customer_id")
    private String customer_id;
    @Expose @SerializedName("session")
    private String session;
    /**
     * This field is written under its own reward_status key, unlike LuckyHistoryReqModel, where a
     * field of that name goes out as page.
     */
    @Expose @SerializedName("reward_status")
    private String reward_status;
    /**
     * history_id uses the same JSON key as the history_id returned in
     * LuckyRunResModel.LuckyRunWheel, so that string can be passed through unchanged.
     */
    @Expose @SerializedName("history_id")
    private String history_id;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getReward_status() {
        return reward_status;
    }

    public void setReward_status(String reward_status) {
        this.reward_status = reward_status;
    }

    public String getHistory_id() {
        return history_id;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }
}
