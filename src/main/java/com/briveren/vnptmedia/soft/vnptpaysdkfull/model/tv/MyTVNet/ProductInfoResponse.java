/*
 * Maps a MyTV Net product lookup decoded by Gson: a numeric result, a message and a
 * ProductInfoData payload, each bound to its JSON key by @SerializedName.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProductInfoResponse implements Serializable {
    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private ProductInfoData data;
    @SerializedName("message")
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ProductInfoData getData() {
        return data;
    }

    public void setData(ProductInfoData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
