/*
 * Maps a banner list response whose result key holds an array of objects. Gson reads each object
 * into a ListBannerReponseResult with image, type, code and hyperlink strings.
 */
package com.ralrivo.myvinaphone.activities.models.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ListBannerReponse extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<ListBannerReponseResult> result;

    /**
     * Returns null rather than an empty list when result is missing from the JSON, so iterating it
     * needs a null check.
     */
    public ArrayList<ListBannerReponseResult> getResult() {
        return result;
    }

    public static class ListBannerReponseResult extends BaseModel {
        @SerializedName("banner_image")
        @Expose
        private String bannerImage;
        @SerializedName("banner_type")
        @Expose
        private String bannerType;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("hyperlink")
        @Expose
        private String hyperlink;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getCode() {
            return code;
        }

        public String getHyperlink() {
            return hyperlink;
        }
    }
}
