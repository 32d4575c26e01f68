/*
 * Response read by Gson, with ErrorCode and ErrorDesc exposed through getters.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPlusRegResModel {
    /**
     * A primitive int, so a reply without ErrorCode reads as 0.
     */
    @SerializedName("ErrorCode")
    @Expose
    private int errorCode;
    @SerializedName("ErrorDesc")
    @Expose
    private String errorDesc;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
