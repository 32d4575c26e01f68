/*
 * Maps a game category response made of an error_code string and a result array. Each entry is a
 * CateModel holding a cate_id and cate_name pair.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CateGameResModel {
    @SerializedName("error_code")
    @Expose
    private String error_code;
    @SerializedName("result")
    @Expose
    private ArrayList<CateModel> result;

    public String getError_code() {
        return error_code;
    }

    public ArrayList<CateModel> getResult() {
        return result;
    }

    public static class CateModel {
        @SerializedName("cate_id")
        @Expose
        private String cate_id;
        @SerializedName("cate_name")
        @Expose
        private String cate_name;

        /**
         * This constructor lets code build categories by hand. Gson can still parse instances of a
         * class without a no-argument constructor by allocating them without calling any
         * constructor.
         */
        public CateModel(String cate_id, String cate_name) {
            this.cate_id = cate_id;
            this.cate_name = cate_name;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
