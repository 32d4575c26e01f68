/*
 * Gson target for four string values read from the keys error_code, message, msisdn_merge and
 * is_sync. Only the implicit no-argument constructor exists, so Gson fills fields reflectively and
 * any key missing from the JSON leaves its field null.
 */
package com.ralrivo.myvinaphone.activities.models.popup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ResponseShowPopupAfterLogin extends BaseModel {
    /**
     * Kept as a String, so checks against it compare text; a code sent as the JSON number 0
     * arrives here as the string "0".
     */
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("msisdn_merge")
    private String msisdnMerge;
    @Expose
    @SerializedName("is_sync")
    private String isSync;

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

    public String getMsisdnMerge() {
        return msisdnMerge;
    }

    public void setMsisdnMerge(String msisdnMerge) {
        this.msisdnMerge = msisdnMerge;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }
}
