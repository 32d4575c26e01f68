/*
 * One game record read by Gson from upper-case keys, with every value, score, point and times
 * included, kept as a raw string. Fields are public and also exposed through getters, so callers
 * may use either. Callers must convert numbers and times themselves.
 */
package com.ralrivo.myvinaphone.activities.models.game;

import com.google.gson.annotations.SerializedName;

public class GameSuperV {
    public String getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getScore() {
        return score;
    }

    public String getDevice() {
        return device;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getReceived() {
        return received;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getNameCTKM() {
        return nameCTKM;
    }

    public String getTitle() {
        return title;
    }

    public String getPoint() {
        return point;
    }

    public String getImageLink() {
        return imageLink;
    }

    @SerializedName("ID")
    public String id;
    @SerializedName("MSISDN")
    public String msisdn;
    /**
     * The key is SCORE here but SCORES in GameHistory, so the two record classes cannot share one
     * mapping.
     */
    @SerializedName("SCORE")
    public String score;
    @SerializedName("DEVICE")
    public String device;
    @SerializedName("PRIZE_ID")
    public String prizeId;
    @SerializedName("PLAY_TIME")
    public String playTime;
    /**
     * Gson matches on the annotation strings, not the field names, so these values must stay
     * exactly RECIEVED and RECIEVED_TIME to match the reply, while the Java names can change
     * freely.
     */
    @SerializedName("RECIEVED")
    public String received;
    @SerializedName("RECIEVED_TIME")
    public String receiveTime;
    @SerializedName("NAME_CTKM")
    public String nameCTKM;
    @SerializedName("TITLE")
    public String title;
    @SerializedName("POINT")
    public String point;
    @SerializedName("IMAGE_LINK")
    public String imageLink;
}
