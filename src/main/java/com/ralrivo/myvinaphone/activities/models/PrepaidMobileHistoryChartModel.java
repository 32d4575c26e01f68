/*
 * Holds one call-history row for chart use in a non-static inner class: the b_subs value, date,
 * type, duration and charge, all strings set by the constructor. The outer class declares no
 * fields and serves only as the enclosing type. Only charge has a setter, so it is the one value
 * that can change after construction.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PrepaidMobileHistoryChartModel extends BaseModel {

    /**
     * Being non-static, each instance needs an enclosing PrepaidMobileHistoryChartModel, as in
     * outer.new PrepaidMobileHistoryListChartModel(...).
     */
    public class PrepaidMobileHistoryListChartModel extends BaseModel {
        @SerializedName("call_date")
        @Expose
        private String callDate;
        @SerializedName("charge")
        @Expose
        private String charge;
        @SerializedName("b_subs")
        @Expose
        private String bSubs;
        @SerializedName("call_type")
        @Expose
        private String callType;
        @SerializedName("duration")
        @Expose
        private String duration;

        /**
         * Parameter order (bSubs, callDate, callType, duration, charge) differs from the field
         * order; all are String, so a misordered call still compiles.
         */
        public PrepaidMobileHistoryListChartModel(String bSubs, String callDate, String callType, String duration, String charge) {
            this.bSubs = bSubs;
            this.callDate = callDate;
            this.callType = callType;
            this.duration = duration;
            this.charge = charge;
        }

        public String getCallDate() {
            return callDate;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getbSubs() {
            return bSubs;
        }

        public String getCallType() {
            return callType;
        }

        public String getDuration() {
            return duration;
        }
    }
}
