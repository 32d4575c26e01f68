/*
 * Sends bill_code and province_id as a Gson request body; unlike most of these models it has no
 * session field, and its Java field and setter names keep the underscored wire keys.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class GetFiberByPayCodeServicePostModel extends BaseModel {
    @SerializedName("bill_code")
    @Expose
    private String bill_code;
    @SerializedName("province_id")
    @Expose
    private String province_id;

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
}
