/*
 * Models a response with an error_code and a result array, each element describing one topic by
 * the keys CODE, TOPIC_NAME and SUBSCRIBED. There is no message field; Gson drops any key that has
 * no matching field.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class NotificationSettingModel extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("result")
    private ArrayList<NotificationSettingDetailModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<NotificationSettingDetailModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<NotificationSettingDetailModel> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so outside code builds one through an enclosing
     * NotificationSettingModel.
     */
    public class NotificationSettingDetailModel extends BaseModel {
        @Expose
        @SerializedName("CODE")
        private String code;

        @Expose
        @SerializedName("TOPIC_NAME")
        private String topicName;

        /**
         * Kept as the raw string from SUBSCRIBED rather than a boolean, so callers decide what
         * text counts as subscribed and must allow for null.
         */
        @Expose
        @SerializedName("SUBSCRIBED")
        private String subscribed;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(String subscribed) {
            this.subscribed = subscribed;
        }
    }
}
