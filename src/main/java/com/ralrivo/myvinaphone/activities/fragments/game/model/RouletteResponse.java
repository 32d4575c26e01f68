/*
 * Gson target for a roulette reply: a list of Roulette entries under result and an error code kept
 * as a string.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouletteResponse {

    @SerializedName("result")
    private List<Roulette> result = null;
    @SerializedName("error_code")
    private String errorCode;

    public List<Roulette> getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
