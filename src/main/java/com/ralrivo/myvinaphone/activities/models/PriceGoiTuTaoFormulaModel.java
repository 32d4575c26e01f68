/*
 * Decoded response carrying a list of pricing entries, each with call_type, price, type and value
 * strings. The classes have only getters, so values come solely from deserialization and are
 * read-only afterward.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class PriceGoiTuTaoFormulaModel extends BaseModel {
    /**
     * Null rather than empty if the response lacks a result key, so iterate only after a null
     * check.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<PriceGoiTuTaoFormulaDetailModel> result;

    public ArrayList<PriceGoiTuTaoFormulaDetailModel> getResult() {
        return result;
    }

    /**
     * All four fields stay strings; price and value need parsing before any arithmetic.
     */
    public static class PriceGoiTuTaoFormulaDetailModel extends BaseModel {
        @SerializedName("call_type")
        @Expose
        private String callType;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("value")
        @Expose
        private String value;

        public String getCallType() {
            return callType;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
