/*
 * Decoded response listing submitted trouble messages, each a static nested item. An item holds
 * account, contact number, content, created and resolved times, resolved message, status, product
 * line, a list of codes and rates. Values arrive only through deserialization, except rates, the
 * one field with a setter, which callers can overwrite after decoding. Times and status stay
 * strings, so any parsing or status mapping is left to callers.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class SentTroubleMessageModel extends BaseModel {
    /**
     * Null when the result key is absent, so check before iterating.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<SentTroubleMessageItem> result;

    public ArrayList<SentTroubleMessageItem> getResult() {
        return result;
    }

    public static class SentTroubleMessageItem extends BaseModel {
        @SerializedName("account")
        @Expose
        private String account;
        /**
         * Read from a JSON array of strings. It is null when codes is absent and may be empty, so
         * guard both cases before indexing.
         */
        @SerializedName("codes")
        @Expose
        private ArrayList<String> codes;
        @SerializedName("contact_number")
        @Expose
        private String contactNumber;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("created_time")
        @Expose
        private String createdTime;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("product_line")
        @Expose
        private String productLine;
        @SerializedName("rates")
        @Expose
        private String rates;
        /**
         * Filled independently of status; nothing here ties a resolved message or time to a
         * particular status value.
         */
        @SerializedName("resolved_message")
        @Expose
        private String resolvedMessage;
        @SerializedName("resolved_time")
        @Expose
        private String resolvedTime;
        @SerializedName("status")
        @Expose
        private String status;

        public String getAccount() {
            return account;
        }

        public ArrayList<String> getCodes() {
            return codes;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getId() {
            return id;
        }

        public String getProductLine() {
            return productLine;
        }

        public String getRates() {
            return rates;
        }

        /**
         * The only mutator in the item; it changes this object alone.
         */
        public void setRates(String rates) {
            this.rates = rates;
        }

        public String getResolvedMessage() {
            return resolvedMessage;
        }

        public String getResolvedTime() {
            return resolvedTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
