/*
 * Holds a reply whose result is a list of entries, each carrying only a payment code, decoded by
 * Gson from the payment_code key.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class CheckAccountInfoHelpModel extends BaseModel {
    /**
     * Null when the reply has no result key, so check it before reading an entry.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<CheckAccountInfoHelpResult> result;

    public ArrayList<CheckAccountInfoHelpResult> getResult() {
        return result;
    }

    public static class CheckAccountInfoHelpResult extends BaseModel {
        @SerializedName("payment_code")
        @Expose
        private String paymentCode;

        public String getPaymentCode() {
            return paymentCode;
        }
    }
}
