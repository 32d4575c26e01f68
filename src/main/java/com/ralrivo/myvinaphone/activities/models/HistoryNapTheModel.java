/*
 * Maps a history response made of an error code and a list of entries, each holding amount,
 * comments and date-time as strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class HistoryNapTheModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("result")
    @Expose
    private ArrayList<HistoryNapTheDetailModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the list reference itself; it is null when the response has no result key and empty
     * when the response sends an empty array.
     */
    public ArrayList<HistoryNapTheDetailModel> getResult() {
        return result;
    }

    public static class HistoryNapTheDetailModel extends BaseModel {
        /**
         * The amount is a string, so any arithmetic needs the caller to parse it explicitly.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("comments")
        @Expose
        private String comments;
        @SerializedName("date_time")
        @Expose
        private String dateTime;

        public String getAmount() {
            return amount;
        }

        public String getComments() {
            return comments;
        }

        public String getDateTime() {
            return dateTime;
        }
    }
}
