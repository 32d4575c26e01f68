/*
 * Reply holding a string error_code and the string under gt_img4; both are read-only and null when
 * the reply omits the key.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageResponse {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("gt_img4")
    @Expose
    private String gtImg4;

    public String getErrorCode() {
        return errorCode;
    }

    public String getGtImg4() {
        return gtImg4;
    }
}
