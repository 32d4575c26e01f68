/*
 * Request body with five strings (msisdn, game_id, customer_id, application and session), each
 * exposed to Gson under a key of the same name and filled through setters.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so unset fields stay null, and Gson leaves null fields out of the
 * JSON by default unless serializeNulls is enabled.
 */
public class GameRecordReqModel {
    @Expose @SerializedName("msisdn")
    private String msisdn;
    /**
     * game_id is a String even when the id is numeric, so it is written as a JSON string, e.g.
     * "12" rather than 12.
     */
    @Expose @SerializedName("game_id")
    private String game_id;
    @Expose @SerializedName("customer_id")
    private String customer_id;
    @Expose @SerializedName("application")
    private String application;
    @Expose @SerializedName("session")
    private String session;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
