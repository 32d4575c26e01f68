/*
 * Gson target for the result object inside GameLixiResponse: an int id plus three strings for a
 * gift code, name and description.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameLixiResult {
    /**
     * Primitive int, so when the id key is missing the field keeps its default 0, which cannot be
     * told apart from a real id of 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("game_gift_code")
    private String gameGiftCode;
    @Expose
    @SerializedName("game_gift_name")
    private String gameGiftName;
    @Expose
    @SerializedName("game_gift_desc")
    private String gameGiftDesc;

    public String getGameGiftDesc() {
        return gameGiftDesc;
    }

    public void setGameGiftDesc(String gameGiftDesc) {
        this.gameGiftDesc = gameGiftDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGameGiftCode() {
        return gameGiftCode;
    }

    public void setGameGiftCode(String gameGiftCode) {
        this.gameGiftCode = gameGiftCode;
    }

    public String getGameGiftName() {
        return gameGiftName;
    }

    public void setGameGiftName(String gameGiftName) {
        this.gameGiftName = gameGiftName;
    }
}
