/*
 * Payload of the game list reply: a list message, a banner value and the Game entries found under
 * the data key, each decoded by Gson.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameList {

    @SerializedName("MSG_LIST")
    public String msgList;
    @SerializedName("BANNER_GAME")
    private String bannerGame;
    @SerializedName("data")
    private List<Game> data = null;

    public String getBannerGame() {
        return bannerGame;
    }

    public List<Game> getData() {
        return data;
    }

    public String getMsgList() {
        return msgList;
    }
}
