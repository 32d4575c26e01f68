/*
 * Builds a request body holding only msisdn, fixed by the constructor. Since there is no setter,
 * each number needs a new instance.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CheckPhoneViDienTuPostModel extends BaseModel {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    public CheckPhoneViDienTuPostModel(String msisdn) {
        this.msisdn = msisdn;
    }
}
