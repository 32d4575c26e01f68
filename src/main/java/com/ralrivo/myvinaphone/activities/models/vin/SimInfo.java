/*
 * Title and content pair fixed at construction: the constructor sets both fields, the class has
 * getters but no setters, and Gson maps the fields to the keys title and content.
 */
package com.ralrivo.myvinaphone.activities.models.vin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SimInfo extends BaseModel {
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("title")
    @Expose
    private String title;

    public SimInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
