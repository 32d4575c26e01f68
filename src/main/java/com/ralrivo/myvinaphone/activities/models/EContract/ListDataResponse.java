package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the e-contract list lookups. The element type of "data" comes from the type argument
 * in the Retrofit signature. error_code is an int, so it reads as 0 when the key is absent.
 */
public class ListDataResponse<T> {
    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("data")
    @Expose
    private List<T> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<T> getData() {
        return data;
    }
}
