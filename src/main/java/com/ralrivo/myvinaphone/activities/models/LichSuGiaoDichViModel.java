/*
 * Maps a response nested two levels deep: data holds list_data, an array of transaction entries,
 * next to an error description string. Reading an entry means calling getData and then
 * getListData, and either step can return null when its key is absent, so both need a check before
 * iterating.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class LichSuGiaoDichViModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private LichSuGiaoDichViData data;
    /**
     * Sits at the top level beside data, not inside it.
     */
    @SerializedName("error_description")
    @Expose
    private String errorDescription;

    public LichSuGiaoDichViData getData() {
        return data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public static class LichSuGiaoDichViData extends BaseModel {
        @SerializedName("list_data")
        @Expose
        private ArrayList<LichSuGiaoDichViList> listData;

        public ArrayList<LichSuGiaoDichViList> getListData() {
            return listData;
        }

        /**
         * Nested inside the data type because each entry sits under data.list_data in the JSON.
         */
        public static class LichSuGiaoDichViList extends BaseModel {
            @SerializedName("amount")
            @Expose
            private String amount;
            @SerializedName("create_date")
            @Expose
            private String createDate;
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("receive_wallet_user")
            @Expose
            private String receiveWalletUser;
            /**
             * The status is kept as the raw string; nothing here maps it to a fixed set of values.
             */
            @SerializedName("transaction_status")
            @Expose
            private String transactionStatus;

            public String getAmount() {
                return amount;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getReceiveWalletUser() {
                return receiveWalletUser;
            }

            public String getTransactionStatus() {
                return transactionStatus;
            }
        }
    }
}
