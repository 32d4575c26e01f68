/*
 * Request body with one field serialized under the capitalized key Token, set only through the
 * constructor; it does not extend BaseModel.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPlusCommonReqModel {
    @SerializedName("Token")
    @Expose
    private String token;

    public VPlusCommonReqModel(String token) {
        this.token = token;
    }
}
