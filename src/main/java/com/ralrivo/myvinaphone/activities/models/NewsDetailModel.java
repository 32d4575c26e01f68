/*
 * Maps a response with an error code, a message and a list of entries, each holding content, image
 * and title strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class NewsDetailModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private ArrayList<NewsDetailItem> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list reference itself; callers taking a single entry need to check for null and
     * for an empty list before indexing.
     */
    public ArrayList<NewsDetailItem> getResult() {
        return result;
    }

    public static class NewsDetailItem extends BaseModel {
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * Holds the image as a string; nothing here loads or checks it.
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("title")
        @Expose
        private String title;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
