/*
 * Maps a response whose result key is a list of transaction entries, each with amount, created-at
 * and transaction-type strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class LichSuGiaoDichVNPTModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<LishSuGiaoDichVNPTResult> result;

    /**
     * Returns the list by reference, or null when the key is missing.
     */
    public ArrayList<LishSuGiaoDichVNPTResult> getResult() {
        return result;
    }

    /**
     * The nested type name is spelled differently from the outer class, so references must use it
     * exactly as declared.
     */
    public static class LishSuGiaoDichVNPTResult extends BaseModel {
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("trans_type")
        @Expose
        private String transType;

        public String getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getTransType() {
            return transType;
        }
    }
}
