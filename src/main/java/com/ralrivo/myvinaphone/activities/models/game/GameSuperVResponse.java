/*
 * Adds a list of GameSuperV records under result and a high_score string to GameResponse; result
 * is null, not empty, when the key is absent.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameSuperVResponse extends GameResponse {
    @SerializedName("result")
    public List<GameSuperV> result = null;
    @SerializedName("high_score")
    public String highScore;

    public List<GameSuperV> getResult() {
        return result;
    }

    public String getHighScore() {
        return highScore;
    }
}
