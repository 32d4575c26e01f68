/*
 * Maps a game list response made of an error_code string plus a result array. Each GameDetail in
 * the array carries a description, id, image, name and url, all kept as strings.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameListResModel {
    @SerializedName("error_code")
    @Expose
    private String error_code;
    @SerializedName("result")
    @Expose
    private ArrayList<GameDetail> result;

    public String getError_code() {
        return error_code;
    }

    public ArrayList<GameDetail> getResult() {
        return result;
    }

    /**
     * Each SerializedName pins the JSON key, so a Java field can be renamed freely as long as the
     * annotation value still matches the response.
     */
    public static class GameDetail {
        @SerializedName("game_desc")
        @Expose
        private String game_desc;
        @SerializedName("game_id")
        @Expose
        private String game_id;
        @SerializedName("game_img")
        @Expose
        private String game_img;
        @SerializedName("game_name")
        @Expose
        private String game_name;
        @SerializedName("game_url")
        @Expose
        private String game_url;

        public String getGame_desc() {
            return game_desc;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_img() {
            return game_img;
        }

        public String getGame_name() {
            return game_name;
        }

        /**
         * game_url is returned as sent, with no check in this class that it is a well-formed URL.
         */
        public String getGame_url() {
            return game_url;
        }
    }
}
