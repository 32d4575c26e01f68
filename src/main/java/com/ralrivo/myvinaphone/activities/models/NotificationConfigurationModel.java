/*
 * Models a response with an error_code and a single result object holding two strings read from
 * the keys RECEIVE_NOTIFY and LUU_THANH_TOAN. There is no message field, so Gson ignores any
 * message key in the response.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NotificationConfigurationModel extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("result")
    private NotifyConfigurationResult result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public NotifyConfigurationResult getResult() {
        return result;
    }

    public void setResult(NotifyConfigurationResult result) {
        this.result = result;
    }

    /**
     * Both values stay as raw strings; nothing here turns them into booleans, so callers compare
     * the text themselves and must handle null when a key is absent.
     */
    public class NotifyConfigurationResult extends BaseModel {
        @Expose
        @SerializedName("RECEIVE_NOTIFY")
        private String receiveNotify;

        @Expose
        @SerializedName("LUU_THANH_TOAN")
        private String luuThanhToan;

        public String getLuuThanhToan() {
            return luuThanhToan;
        }

        public void setLuuThanhToan(String luuThanhToan) {
            this.luuThanhToan = luuThanhToan;
        }

        public String getReceiveNotify() {
            return receiveNotify;
        }

        public void setReceiveNotify(String receiveNotify) {
            this.receiveNotify = receiveNotify;
        }
    }
}
