/*
 * Maps a response holding a list of frequent-error items, each with a category code, code,
 * description and product line read from the matching JSON keys.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class HelpFrequentlyErrorModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<HelpFrequentlyErrorItem> result;

    /**
     * Returns the parsed list by reference; a response without a result key leaves it null, so
     * callers should check before iterating.
     */
    public ArrayList<HelpFrequentlyErrorItem> getResult() {
        return result;
    }

    /**
     * Every field is a string, so numeric-looking codes arrive unconverted.
     */
    public static class HelpFrequentlyErrorItem extends BaseModel {
        @SerializedName("category_code")
        @Expose
        private String categoryCode;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("product_line")
        @Expose
        private String productLine;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getProductLine() {
            return productLine;
        }
    }
}
