/*
 * Describes one gift belonging to a game, decoded by Gson from the uppercase JSON keys named in
 * the annotations. Instances arrive nested inside the GAME_GIFT list of Game. Every field is a
 * String, so callers must parse any numeric-looking value such as ID or GAME_ID themselves.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.SerializedName;

public class GameGift {

    @SerializedName("ID")
    private String id;
    @SerializedName("GAME_GIFT_CODE")
    private String gameGiftCode;
    @SerializedName("GAME_GIFT_NAME")
    private String gameGiftName;
    @SerializedName("GAME_GIFT_DESC")
    private String gameGiftDesc;
    @SerializedName("GAME_GIFT_STATUS")
    private String gameGiftStatus;
    /**
     * Links the gift to its owning game, alongside GAME_CODE below.
     */
    @SerializedName("GAME_ID")
    private String gameId;
    @SerializedName("GAME_CODE")
    private String gameCode;
    @SerializedName("STT")
    private String stt;

    public String getId() {
        return id;
    }

    public String getGameGiftCode() {
        return gameGiftCode;
    }

    public String getGameGiftName() {
        return gameGiftName;
    }

    public String getGameGiftDesc() {
        return gameGiftDesc;
    }

    public String getGameGiftStatus() {
        return gameGiftStatus;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getStt() {
        return stt;
    }
}
