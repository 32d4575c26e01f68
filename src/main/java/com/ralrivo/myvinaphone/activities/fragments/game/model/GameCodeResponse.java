/*
 * Gson target for a gift-code reply: a message, an error code kept as a string, and the GameCode
 * records found under result.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameCodeResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("result")
    private List<GameCode> result = null;

    public String getErrorCode() {
        return errorCode;
    }

    public List<GameCode> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
