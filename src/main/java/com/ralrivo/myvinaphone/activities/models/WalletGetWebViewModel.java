/*
 * Reads a response whose single data key is a string, exposed through getData and null if absent.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class WalletGetWebViewModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
