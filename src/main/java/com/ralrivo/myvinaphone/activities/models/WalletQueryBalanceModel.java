/*
 * Maps a balance query response made of a nested data object plus error_code and error_description
 * strings. The error fields are read at the top level, beside the data object rather than inside
 * it.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class WalletQueryBalanceModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private WalletQueryBalanceData data;
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("error_description")
    @Expose
    private String errorDescription;

    public WalletQueryBalanceData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public static class WalletQueryBalanceData extends BaseModel {
        /**
         * balance is kept as a String exactly as sent, so it has to be parsed before any
         * arithmetic.
         */
        @SerializedName("balance")
        @Expose
        private String balance;
        @SerializedName("id_number")
        @Expose
        private String idNumber;
        @SerializedName("phone_number")
        @Expose
        private String phoneNumber;

        public String getBalance() {
            return balance;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
