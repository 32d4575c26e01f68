/*
 * Adds five string fields for a game rules reply: game link, short description, banner link,
 * regulations and note. The JSON keys differ from the field names (link_banner fills bannerGame,
 * short_desc fills shortDescripton), and any key missing from the reply leaves its getter
 * returning null.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

public class GameRuleResponse extends GameResponse {
    @SerializedName("link_game")
    private String linkGame;

    @SerializedName("short_desc")
    private String shortDescripton;

    @SerializedName("link_banner")
    private String bannerGame;

    @SerializedName("regulations")
    private String regulations;

    @SerializedName("note")
    private String note;

    public String getRegulations() {
        return regulations;
    }

    public String getNote() {
        return note;
    }

    public String getLinkGame() {
        return linkGame;
    }

    public String getBannerGame() {
        return bannerGame;
    }

    public String getShortDescripton() {
        return shortDescripton;
    }
}
