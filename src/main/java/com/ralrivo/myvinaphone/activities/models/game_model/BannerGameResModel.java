/*
 * Maps a game banner response made of an error_code string and a result array. Each entry of the
 * array is read into a Banner with image and type strings.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Like the other game_model classes, it extends no base class, unlike the models outside that
 * package.
 */
public class BannerGameResModel {
    @SerializedName("error_code")
    @Expose
    private String error_code;
    @SerializedName("result")
    @Expose
    private ArrayList<Banner> result;

    public String getError_code() {
        return error_code;
    }

    public ArrayList<Banner> getResult() {
        return result;
    }

    public static class Banner {
        @SerializedName("banner_image")
        @Expose
        private String banner_image;
        @SerializedName("banner_type")
        @Expose
        private String banner_type;

        public String getBanner_image() {
            return banner_image;
        }

        public String getBanner_type() {
            return banner_type;
        }
    }
}
