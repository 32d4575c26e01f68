/*
 * Maps the answer to a MyTV Net member update: only a numeric result and a message, bound to their
 * JSON keys for Gson.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UpdateMemberResponse implements Serializable {
    @SerializedName("result")
    private int result;
    @SerializedName("message")
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
