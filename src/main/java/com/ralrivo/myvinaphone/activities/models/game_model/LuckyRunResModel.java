/*
 * Response model whose result key is a single JSON object rather than an array. Gson maps it to
 * LuckyRunWheel, which holds a history id and the gift's id, name and code. The class extends
 * GameCommonResModel and adds only that object.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckyRunResModel extends GameCommonResModel {
    /**
     * This is null when the response carries no result object, so check it before reading the
     * gift.
     */
    @Expose @SerializedName("result")
    private LuckyRunWheel result;

    public LuckyRunWheel getResult() {
        return result;
    }

    public void setResult(LuckyRunWheel result) {
        this.result = result;
    }

    public static class LuckyRunWheel {
        /**
         * history_id shares its key with LuckyRewardReqModel.history_id, and the other three
         * fields match keys in LuckyGiftResModel.LuckyGiftItem.
         */
        @Expose @SerializedName("history_id")
        private String history_id;

        @Expose @SerializedName("gift_id")
        private String gift_id;

        @Expose @SerializedName("gift_name")
        private String gift_name;

        @Expose @SerializedName("gift_code")
        private String gift_code;

        public String getGift_code() {
            return gift_code;
        }

        public void setGift_code(String gift_code) {
            this.gift_code = gift_code;
        }

        public String getHistory_id() {
            return history_id;
        }

        public void setHistory_id(String history_id) {
            this.history_id = history_id;
        }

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
    }
}
