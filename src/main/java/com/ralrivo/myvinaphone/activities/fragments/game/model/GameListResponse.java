/*
 * Wraps the game list reply. Unlike GameCodeResponse and RouletteResponse, error_code is decoded
 * here as an int, and result holds a single GameList.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.SerializedName;

public class GameListResponse {

    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("result")
    private GameList result;

    public int getErrorCode() {
        return errorCode;
    }

    public GameList getResult() {
        return result;
    }
}
