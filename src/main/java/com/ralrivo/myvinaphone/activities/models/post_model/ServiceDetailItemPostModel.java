/*
 * Request body with a single string, package_id, set through its one setter and written by Gson
 * under that key; left unset it stays null.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ServiceDetailItemPostModel extends BaseModel {
    @SerializedName("package_id")
    @Expose
    private String packageId;

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
