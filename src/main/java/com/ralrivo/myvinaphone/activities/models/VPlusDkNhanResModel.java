/*
 * Reads one response field into errorDesc from the JSON key ErrorDesc, written with capitals. The
 * field stays null when that key is absent.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class VPlusDkNhanResModel extends BaseModel {
    @SerializedName("ErrorDesc")
    @Expose
    private String errorDesc;

    public String getErrorDesc() {
        return errorDesc;
    }
}
