/*
 * Request body for a game list call, made of four strings: category id, order, msisdn and session.
 * Gson maps each one to its snake_case JSON key, and each stays null until its setter runs.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has only the implicit no-arg constructor, so all four fields start null and must be
 * filled through setters before the request is sent.
 */
public class GameListReqModel {
    @Expose @SerializedName("cate_id")
    private String cate_id;

    @Expose @SerializedName("order")
    private String order;

    @Expose @SerializedName("msisdn")
    private String msisdn;

    @Expose @SerializedName("session")
    private String session;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
