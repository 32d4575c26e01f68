/*
 * Decoded response with an error code and a single nested result object, not a list, that holds
 * point and rank as strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RankVinaphonePlusModel extends BaseModel {
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    /**
     * Null if the response omits result, so check it before calling getPoint or getRank.
     */
    @SerializedName("result")
    @Expose
    private RankVinaphonePlusResult result;

    public String getErrorCode() {
        return errorCode;
    }

    public RankVinaphonePlusResult getResult() {
        return result;
    }

    public static class RankVinaphonePlusResult extends BaseModel {
        /**
         * Kept as a string; convert it before comparing points numerically.
         */
        @SerializedName("point")
        @Expose
        private String point;
        @SerializedName("rank")
        @Expose
        private String rank;

        public String getPoint() {
            return point;
        }

        public String getRank() {
            return rank;
        }
    }
}
