/*
 * Maps a response carrying a count and an error code, both as strings, so the count must be parsed
 * before any arithmetic.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class NotificationCountModel extends BaseModel {
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("error_code")
    @Expose
    private String errorCode;

    public String getCount() {
        return count;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
