/*
 * Holds a product-list result: an int result value, a list of ProductData entries and a message,
 * each mapped by Gson to the JSON key named in its annotation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListProductResponse implements Serializable {

    /**
     * A missing result key leaves the int at 0, and a missing data key leaves the list null rather
     * than empty, so a null check is needed before iterating.
     */
    @SerializedName("result")
    private int result;

    @SerializedName("data")
    private List<ProductData> data;

    @SerializedName("message")
    private String message;

    public ListProductResponse() {
    }

    public ListProductResponse(int result, List<ProductData> data, String message) {
        this.result = result;
        this.data = data;
        this.message = message;
    }

    public List<ProductData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setData(List<ProductData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
