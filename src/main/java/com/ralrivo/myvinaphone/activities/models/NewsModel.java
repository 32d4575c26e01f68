/*
 * Maps a news list response: an error code, a message and a list of items, each carrying
 * date-time, group id, image, news id and title strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class NewsModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private ArrayList<NewsItemModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list by reference, so sorting or filtering it in place changes this model; it is
     * null when the result key is missing.
     */
    public ArrayList<NewsItemModel> getResult() {
        return result;
    }

    public static class NewsItemModel extends BaseModel {
        /**
         * The date-time is unparsed text in the server's format.
         */
        @SerializedName("date_time")
        @Expose
        private String dateTime;
        @SerializedName("group_id")
        @Expose
        private String groupId;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Identifiers stay strings, so comparisons need equals rather than == or numeric order.
         */
        @SerializedName("news_id")
        @Expose
        private String newsId;
        @SerializedName("title")
        @Expose
        private String title;

        public String getDateTime() {
            return dateTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getImage() {
            return image;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }
    }
}
