/*
 * Request body for a lucky history call holding five strings (msisdn, customer_id, session, a page
 * value and item_per_page), each written by Gson under its serialized name.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so every field starts null until it is set.
 */
public class LuckyHistoryReqModel {
    @Expose @SerializedName("msisdn")
    private String msisdn;

    @Expose @SerializedName("customer_id")
    private String customer_id;

    @Expose @SerializedName("session")
    private String session;

    // Sent as the "page" parameter of the request
    @Expose @SerializedName("page")
    private String reward_status;

    /**
     * item_per_page is a string, so a count such as 20 goes out as "20".
     */
    @Expose @SerializedName("item_per_page")
    private String item_per_page;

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

    /**
     * The getter and setter keep the Java field name, so the value they read and write is the one
     * sent under page.
     */
    public String getReward_status() {
        return reward_status;
    }

    public void setReward_status(String reward_status) {
        this.reward_status = reward_status;
    }

    public String getItem_per_page() {
        return item_per_page;
    }

    public void setItem_per_page(String item_per_page) {
        this.item_per_page = item_per_page;
    }
}
