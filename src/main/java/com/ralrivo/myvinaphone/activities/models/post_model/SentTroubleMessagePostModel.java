/*
 * Request body of two strings written by Gson under their annotated keys; it has setters only, and
 * a field never set stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SentTroubleMessagePostModel extends BaseModel {
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("session")
    @Expose
    private String session;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
