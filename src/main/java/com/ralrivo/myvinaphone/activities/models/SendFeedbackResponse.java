/*
 * Decoded response with a single error code. The field and getter keep the snake_case name
 * error_code, not the errorCode form the neighbouring models use.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SendFeedbackResponse extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
