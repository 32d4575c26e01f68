/*
 * Holds a name and a description, filled either by the constructor or from the matching JSON keys,
 * with only getters afterward.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MasterDichVuModel extends BaseModel {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The arguments come in the order name then description, the reverse of the field
     * declarations.
     */
    public MasterDichVuModel(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
