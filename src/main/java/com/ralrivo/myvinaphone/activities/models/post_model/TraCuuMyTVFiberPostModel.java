/*
 * Request body of two strings, bill_code and province_id, written by Gson under those keys; unlike
 * most request bodies here, it carries no session key.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class TraCuuMyTVFiberPostModel extends BaseModel {
    @SerializedName("bill_code")
    @Expose
    private String billCode;
    @SerializedName("province_id")
    @Expose
    private String provinceId;

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
