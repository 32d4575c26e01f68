/*
 * Reads only error_code from a response, and Gson skips any other JSON keys it receives.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckyRewardResModel {
    @SerializedName("error_code")
    @Expose
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
