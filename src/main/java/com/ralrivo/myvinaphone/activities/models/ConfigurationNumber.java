/*
 * Pairs an old area value with a new one, under the JSON keys old_area and new_area.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ConfigurationNumber extends BaseModel {
    @SerializedName("new_area")
    @Expose
    private String newArea;
    @SerializedName("old_area")
    @Expose
    private String oldArea;

    /**
     * Takes the old area first and the new area second, the reverse of the field order, so mind
     * the order when you call it.
     */
    public ConfigurationNumber(String oldArea, String newArea) {
        this.oldArea = oldArea;
        this.newArea = newArea;
    }

    public String getNewArea() {
        return newArea;
    }

    public String getOldArea() {
        return oldArea;
    }
}
