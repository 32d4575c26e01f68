/*
 * Holds a single result string read from the result key, null when the key is missing; it has no
 * error code or message.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class TestRoamingValueModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
