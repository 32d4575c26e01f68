/*
 * Adds a list of GameHistory records under result to GameResponse; the list is null, not empty,
 * when the reply has no result key.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameHistoryResponse extends GameResponse {
    @SerializedName("result")
    private List<GameHistory> result = null;

    public List<GameHistory> getResult() {
        return result;
    }
}
