/*
 * Read-side model: Gson fills the private errorCode from the JSON key error_code, and getErrorCode
 * returns null when that key was absent.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MarkReadNotificationModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
