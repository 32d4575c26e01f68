/*
 * Response model whose result object holds two turn counts, gift_turn and daily_turn, as strings.
 * It extends GameCommonResModel and adds only that object.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckyTurnResModel extends GameCommonResModel {
    @Expose @SerializedName("result")
    private LuckyTurn result;

    public LuckyTurn getResult() {
        return result;
    }

    public void setResult(LuckyTurn result) {
        this.result = result;
    }

    public static class LuckyTurn {
        /**
         * Both counts arrive as strings, so a value such as "3" must be parsed to 3 before any
         * arithmetic, and Integer.parseInt throws on null.
         */
        @Expose @SerializedName("gift_turn")
        private String gift_turn;

        @Expose @SerializedName("daily_turn")
        private String daily_turn;

        public String getDaily_turn() {
            return daily_turn;
        }

        public void setDaily_turn(String daily_turn) {
            this.daily_turn = daily_turn;
        }

        public String getGift_turn() {
            return gift_turn;
        }

        public void setGift_turn(String gift_turn) {
            this.gift_turn = gift_turn;
        }
    }
}
