package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One gift of the lucky-money history: the number that won it and when
 * (GameLixiHistoryAdapter parses date_create as "yyyy-MM-dd HH:mm:ss.S").
 */
public class GameLixiHistoryModel {
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @Expose
    @SerializedName("date_create")
    private String dateCreate;

    public String getMsisdn() {
        return msisdn;
    }

    public String getDateCreate() {
        return dateCreate;
    }
}
