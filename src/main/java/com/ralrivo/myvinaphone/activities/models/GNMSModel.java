/*
 * Reply holding two strings, optical and result, read through getters; either is null when the
 * reply omits its key.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class GNMSModel extends BaseModel {
    @SerializedName("optical")
    @Expose
    private String optical;
    @SerializedName("result")
    @Expose
    private String result;

    public String getOptical() {
        return optical;
    }

    public String getResult() {
        return result;
    }
}
