/*
 * Maps a response whose result key is a list of product entries, each a product id and product
 * name string.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class LoaiDichVuDangKy extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<LoaiDichVuDangKyItem> result;

    /**
     * Returns the list by reference; it is null when the key is absent, so callers need a check
     * before iterating or binding it.
     */
    public ArrayList<LoaiDichVuDangKyItem> getResult() {
        return result;
    }

    public static class LoaiDichVuDangKyItem extends BaseModel {
        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("product_name")
        @Expose
        private String productName;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }
    }
}
