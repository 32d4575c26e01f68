/*
 * Holds a reply whose result is a list of advertisement entries: text, image, title, language and
 * link. Gson decodes each one from the JSON key named in its @SerializedName.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class AdvertisementModel extends BaseModel {
    /**
     * Null when the reply has no result key; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<AdvertiseMentResultModel> result;

    public ArrayList<AdvertiseMentResultModel> getResult() {
        return result;
    }

    /**
     * Every field is a String, so a missing key leaves null rather than a default value.
     */
    public static class AdvertiseMentResultModel extends BaseModel {
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("lang")
        @Expose
        private String lang;
        @SerializedName("link")
        @Expose
        private String link;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getLang() {
            return lang;
        }

        public String getLink() {
            return link;
        }
    }
}
