/*
 * Moshi-mapped entry of the place lists, holding an id, a display name, a parentId and a numeric
 * type, each bound by its @Json key.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.squareup.moshi.Json;

/**
 * A state, district or ward. Spinners show it through toString, which is its name.
 */
public class VnptIdProvince {
    /**
     * Moshi leaves the int fields at 0 when their keys are absent from the JSON.
     */
    @Json(name = "id")
    private int id;

    @Json(name = "name")
    private String name;

    @Json(name = "parentId")
    private int parentId;

    @Json(name = "type")
    private int type;

    /**
     * This returns null when the JSON carried no name.
     */
    @Override
    public String toString() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
