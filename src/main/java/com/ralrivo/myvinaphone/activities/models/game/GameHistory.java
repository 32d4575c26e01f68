/*
 * One game-history record mapped by Gson from upper-case keys; every value, scores and play time
 * included, stays a raw string, so callers parse numbers or times themselves.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

public class GameHistory {
    @SerializedName("ID")
    public String id;
    @SerializedName("MSISDN")
    public String msisdn;
    @SerializedName("SCORES")
    public String scores;
    @SerializedName("PLAY_TIME")
    public String playTime;
    @SerializedName("DEVICE_TYPE")
    public String deviceType;

    public String getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getScores() {
        return scores;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
