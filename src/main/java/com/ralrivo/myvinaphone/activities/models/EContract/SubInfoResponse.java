/*
 * Gson-mapped reply for subscriber info, carrying an integer error_code plus two payload slots,
 * message and result, both read as SubInfoData.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubInfoResponse {
    /**
     * Typed as an object, so the message key must hold a JSON object here, not plain text, for
     * Gson to fill it.
     */
    @SerializedName("message")
    @Expose
    private SubInfoData message;

    public SubInfoData getMessage() {
        return message;
    }

    public void setMessage(SubInfoData message) {
        this.message = message;
    }

    /**
     * Stays 0 when the reply omits error_code, since Gson leaves absent primitive fields at their
     * default.
     */
    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("result")
    @Expose
    private SubInfoData result;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public SubInfoData getResult() {
        return result;
    }

    public void setResult(SubInfoData result) {
        this.result = result;
    }

}
