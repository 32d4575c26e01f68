/*
 * One roulette result entry decoded by Gson, pairing a gift code string with an integer count that
 * stays 0 when the key is absent.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.SerializedName;

public class Roulette {

    @SerializedName("count")
    private int count;
    @SerializedName("game_gift_code")
    private String gameGiftCode;

    public String getGameGiftCode() {
        return gameGiftCode;
    }

    public int getCount() {
        return count;
    }
}
