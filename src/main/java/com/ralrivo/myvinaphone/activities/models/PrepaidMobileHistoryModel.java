/*
 * Decoded response for a prepaid call history: an error code, a message and a list of rows. Each
 * row is a static nested class with read-only strings for call date, call type, charge, duration,
 * service provider id and b_subs. Every value stays a string, so any arithmetic on charge or
 * duration needs parsing by the caller.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class PrepaidMobileHistoryModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null rather than an empty list when the result key is absent, so check before iterating.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<PrepaidMobileHistoryListModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PrepaidMobileHistoryListModel> getResult() {
        return result;
    }

    /**
     * Static, so it can be built without an outer instance. Its fields are private with no
     * setters, so only deserialization fills them.
     */
    public static class PrepaidMobileHistoryListModel extends BaseModel {
        @SerializedName("call_date")
        @Expose
        private String callDate;
        @SerializedName("call_type")
        @Expose
        private String callType;
        @SerializedName("charge")
        @Expose
        private String charge;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("service_provider_id")
        @Expose
        private String serviceProviderId;
        @SerializedName("b_subs")
        @Expose
        private String bSubs;

        public String getCallDate() {
            return callDate;
        }

        public String getCallType() {
            return callType;
        }

        public String getCharge() {
            return charge;
        }

        public String getDuration() {
            return duration;
        }

        public String getServiceProviderId() {
            return serviceProviderId;
        }

        /**
         * The getter name keeps the lowercase b from the field name bSubs.
         */
        public String getbSubs() {
            return bSubs;
        }
    }
}
