/*
 * Holds a request body of game_code, msisdn and session strings, filled through setters before
 * Gson serializes it.
 */
package com.ralrivo.myvinaphone.activities.models.napthev2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class BasePostModel extends BaseModel {
    @SerializedName("game_code")
    @Expose
    private String gameCode;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("session")
    @Expose
    private String session;

    /**
     * gameCode is sent under the snake-case key game_code, which the camel-case field name alone
     * would not produce.
     */
    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
