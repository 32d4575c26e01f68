/*
 * Wraps a list of ECProvider under "data" with a string error_code; data is null rather than empty
 * when the key is absent.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ECProviderResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<ECProvider> data;
    @SerializedName("error_code")
    @Expose
    private String errorCode;

    public ArrayList<ECProvider> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
