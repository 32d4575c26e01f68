/*
 * Holds one game entry decoded by Gson from the JSON keys named in the annotations, and lets it be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor are
 * a matched pair that must stay in step. CREATOR is what Android uses to rebuild instances, and
 * the getters only return the decoded values.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Game implements Parcelable {

    @SerializedName("ID")
    private String id;
    @SerializedName("GAME_CODE")
    private String gameCode;
    @SerializedName("GAME_NAME")
    private String gameName;
    @SerializedName("GAME_AVATAR")
    private String gameAvatar;
    @SerializedName("GAME_RULE")
    private String gameRule;
    /**
     * List of gifts for this game, filled from the GAME_GIFT array; it starts null.
     */
    @SerializedName("GAME_GIFT")
    private List<GameGift> gameGifts = null;
    @SerializedName("IS_START")
    private String isStart;
    @SerializedName("MSG")
    public String msg;

    /**
     * Reads the strings back in exactly the order writeToParcel writes them (id, gameCode,
     * gameName, gameAvatar, gameRule, isStart, msg). Parcel values are positional, so changing one
     * side without the other shifts every later field.
     */
    protected Game(Parcel in) {
        id = in.readString();
        gameCode = in.readString();
        gameName = in.readString();
        gameAvatar = in.readString();
        gameRule = in.readString();
        isStart = in.readString();
        msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(gameCode);
        dest.writeString(gameName);
        dest.writeString(gameAvatar);
        dest.writeString(gameRule);
        dest.writeString(isStart);
        dest.writeString(msg);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Game objects from a Parcel.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameAvatar() {
        return gameAvatar;
    }

    public String getGameRule() {
        return gameRule;
    }

    public List<GameGift> getGameGifts() {
        return gameGifts;
    }

    public String getIsStart() {
        return isStart;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
