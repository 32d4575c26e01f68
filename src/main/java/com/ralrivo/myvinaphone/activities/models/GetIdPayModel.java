/*
 * Maps a JSON reply with an error code, a message and one GetIdPayResult object. The result is a
 * single object, not a list. It holds two text values taken from the "SO_GT" and "TEN_TB" keys.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class GetIdPayModel extends BaseModel {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private GetIdPayResult result;

    public GetIdPayResult getResult() {
        return result;
    }

    public void setResult(GetIdPayResult result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing GetIdPayModel.
     */
    public class GetIdPayResult extends BaseModel {

        @SerializedName("SO_GT")
        @Expose
        private String soGt;
        @SerializedName("TEN_TB")
        @Expose
        private String tenTb;

        public String getTenTb() {
            return tenTb;
        }

        public void setTenTb(String tenTb) {
            this.tenTb = tenTb;
        }

        public String getSoGt() {
            return soGt;
        }

        public void setSoGt(String soGt) {
            this.soGt = soGt;
        }

    }

}
