/*
 * Response model for a lucky-gift list, where the result key holds a JSON array that Gson turns
 * into an ArrayList of LuckyGiftItem. Each item carries ids, values, a price, monthly and daily
 * counters and a prob_from/prob_to pair. Every item field is a String, so callers must parse any
 * numeric value themselves. The class extends GameCommonResModel and adds only the result list.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuckyGiftResModel extends GameCommonResModel {
    /**
     * This stays null if the response has no result key, while an empty JSON array gives an empty
     * list, so callers need to tell the two apart.
     */
    @Expose @SerializedName("result")
    private ArrayList<LuckyGiftItem> result;

    public ArrayList<LuckyGiftItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<LuckyGiftItem> result) {
        this.result = result;
    }

    /**
     * The class is static and nested, so Gson can create items without an outer LuckyGiftResModel
     * instance.
     */
    public static class LuckyGiftItem {
        /**
         * gift_id, gift_name and gift_code use the same JSON keys as the matching fields of
         * LuckyRunResModel.LuckyRunWheel.
         */
        @Expose @SerializedName("gift_id")
        private String gift_id;

        @Expose @SerializedName("gift_name")
        private String gift_name;

        @Expose @SerializedName("gift_code")
        private String gift_code;

        /**
         * turn_value, data_value and topup_value are kept as raw strings, so Integer.parseInt("5")
         * gives 5 but throws NumberFormatException on null or on text such as "5.0".
         */
        @Expose @SerializedName("turn_value")
        private String turn_value;

        @Expose @SerializedName("data_value")
        private String data_value;

        @Expose @SerializedName("topup_value")
        private String topup_value;

        @Expose @SerializedName("gift_price")
        private String gift_price;

        /**
         * The total and remain values for month and day are independent strings, and nothing here
         * checks that remain is at most total.
         */
        @Expose @SerializedName("month_total")
        private String month_total;

        @Expose @SerializedName("month_remain")
        private String month_remain;

        @Expose @SerializedName("day_total")
        private String day_total;

        @Expose @SerializedName("day_remain")
        private String day_remain;

        /**
         * prob_from and prob_to are read as a pair of strings, with no ordering check between
         * them.
         */
        @Expose @SerializedName("prob_from")
        private String prob_from;

        @Expose @SerializedName("prob_to")
        private String prob_to;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_code() {
            return gift_code;
        }

        public void setGift_code(String gift_code) {
            this.gift_code = gift_code;
        }

        public String getTurn_value() {
            return turn_value;
        }

        public void setTurn_value(String turn_value) {
            this.turn_value = turn_value;
        }

        public String getData_value() {
            return data_value;
        }

        public void setData_value(String data_value) {
            this.data_value = data_value;
        }

        public String getTopup_value() {
            return topup_value;
        }

        public void setTopup_value(String topup_value) {
            this.topup_value = topup_value;
        }

        public String getGift_price() {
            return gift_price;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public String getMonth_total() {
            return month_total;
        }

        public void setMonth_total(String month_total) {
            this.month_total = month_total;
        }

        public String getMonth_remain() {
            return month_remain;
        }

        public void setMonth_remain(String month_remain) {
            this.month_remain = month_remain;
        }

        public String getDay_total() {
            return day_total;
        }

        public void setDay_total(String day_total) {
            this.day_total = day_total;
        }

        public String getDay_remain() {
            return day_remain;
        }

        public void setDay_remain(String day_remain) {
            this.day_remain = day_remain;
        }

        public String getProb_from() {
            return prob_from;
        }

        public void setProb_from(String prob_from) {
            this.prob_from = prob_from;
        }

        public String getProb_to() {
            return prob_to;
        }

        public void setProb_to(String prob_to) {
            this.prob_to = prob_to;
        }
    }
}
