/*
 * Response model for lucky history, where result is a JSON array mapped to an ArrayList of
 * HistoryLucky entries. Each entry has a gift name, a creation time and a reward status, all as
 * strings. The class extends GameCommonResModel and adds only that list.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuckyHistoryResModel extends GameCommonResModel {
    /**
     * This is null when the result key is absent and empty when the array is empty.
     */
    @Expose @SerializedName("result")
    private ArrayList<HistoryLucky> result;

    public ArrayList<HistoryLucky> getResult() {
        return result;
    }

    public void setResult(ArrayList<HistoryLucky> result) {
        this.result = result;
    }

    public static class HistoryLucky {
        @Expose @SerializedName("gift_name")
        private String gift_name;

        /**
         * create_time is kept as the raw string from the response, and no date parsing happens
         * here.
         */
        @Expose @SerializedName("create_time")
        private String create_time;

        @Expose @SerializedName("reward_status")
        private String reward_status;

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReward_status() {
            return reward_status;
        }

        public void setReward_status(String reward_status) {
            this.reward_status = reward_status;
        }
    }
}
