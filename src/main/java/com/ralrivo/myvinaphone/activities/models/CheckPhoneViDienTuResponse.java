/*
 * Holds a reply with an error code and a refresh token, both strings that Gson reads from
 * error_code and token_refresh; either is null when its key is absent.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CheckPhoneViDienTuResponse extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("token_refresh")
    @Expose
    private String tokenRefresh;

    public String getErrorCode() {
        return errorCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }
}
