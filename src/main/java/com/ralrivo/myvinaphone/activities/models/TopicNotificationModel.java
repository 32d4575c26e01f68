/*
 * Gson-mapped response that pairs an error_code with a "result" array of
 * TopicNotificationItemModel entries, each holding a CODE and TOPIC_NAME string.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class TopicNotificationModel extends BaseModel {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("result")
    @Expose
    private ArrayList<TopicNotificationItemModel> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<TopicNotificationItemModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<TopicNotificationItemModel> result) {
        this.result = result;
    }

    /**
     * Non-static inner class. Creating one outside TopicNotificationModel requires outer.new
     * TopicNotificationItemModel().
     */
    public class TopicNotificationItemModel extends BaseModel{

        @SerializedName("CODE")
        @Expose
        private String code;
        @SerializedName("TOPIC_NAME")
        @Expose
        private String topicName;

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
    }
}
