/*
 * Builds a request body of msisdn and session, both fixed at construction since the class has no
 * setters or getters.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CateGameReqModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;

    public CateGameReqModel(String msisdn, String session) {
        this.msisdn = msisdn;
        this.session = session;
    }
}
