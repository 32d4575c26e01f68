/*
 * Request body with one string, country, set through its setter and serialized by Gson under that
 * key.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class VendorPostModel extends BaseModel {
    @SerializedName("country")
    @Expose
    private String country;

    public void setCountry(String country) {
        this.country = country;
    }
}
