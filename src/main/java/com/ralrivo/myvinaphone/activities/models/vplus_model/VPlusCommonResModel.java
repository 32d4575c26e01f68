/*
 * Response read by Gson: ErrorCode and ErrorDesc are filled from the JSON and exposed through
 * getters only.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPlusCommonResModel {
    /**
     * Integer, so a reply without ErrorCode leaves null, and unboxing it then throws.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("ErrorDesc")
    @Expose
    private String errorDesc;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
