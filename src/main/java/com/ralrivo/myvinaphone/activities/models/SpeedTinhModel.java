/*
 * Holds one name string read from the name key, with a getter and no setter.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SpeedTinhModel extends BaseModel {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
