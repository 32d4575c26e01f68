/*
 * Holds a parsed response listing recent notifications: a status code, a pointer string and a list
 * of notification entries, each mapped from JSON keys through Gson annotations. Callers read the
 * list through getResult and can change an entry's read flag in place with setIsRead.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class GetRecentNotificationModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * Kept as the raw string from the response; nothing in this class parses or advances it.
     */
    @SerializedName("pointer")
    @Expose
    private String pointer;
    @SerializedName("result")
    @Expose
    private ArrayList<NotificationResult> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getPointer() {
        return pointer;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by callers change this model; it is
     * null when the result key is absent.
     */
    public ArrayList<NotificationResult> getResult() {
        return result;
    }

    public static class NotificationResult extends BaseModel {
        @SerializedName("body")
        @Expose
        private String body;
        @SerializedName("category_id")
        @Expose
        private String categoryId;
        @SerializedName("draft_id")
        @Expose
        private String draftId;
        @SerializedName("is_read")
        @Expose
        private String isRead;
        @SerializedName("ref_object_id")
        @Expose
        private String refObjectId;
        @SerializedName("title")
        @Expose
        private String title;

        public String getBody() {
            return body;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getDraftId() {
            return draftId;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * The only setter in the entry type, so an entry's read flag can be changed locally
         * without parsing again; the value stays a string.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getRefObjectId() {
            return refObjectId;
        }

        public String getTitle() {
            return title;
        }
    }
}
