/*
 * Maps a response with a message and a list of entries, each carrying id, name, status, created
 * date and price, all as strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ListSelfPackModel extends BaseModel {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private ArrayList<ListSelfPackDetailModel> result;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list itself, not a copy; it is null when the result key is missing.
     */
    public ArrayList<ListSelfPackDetailModel> getResult() {
        return result;
    }

    public static class ListSelfPackDetailModel extends BaseModel {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The date stays in whatever string format the server sends; nothing here parses it.
         */
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        /**
         * The price is kept as text, so sorting or summing requires the caller to parse it first
         * and handle null or malformed values.
         */
        @SerializedName("price")
        @Expose
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getPrice() {
            return price;
        }
    }
}
