/*
 * Holds a reply listing numbers. Each entry has the number under keep_msisdn and an end time under
 * end_time, both kept as strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class DanhSachSoDangGiuModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<DanhSachSoDangGiuResult> result;

    public ArrayList<DanhSachSoDangGiuResult> getResult() {
        return result;
    }

    /**
     * end_time is not parsed here. Any time handling is left to the caller, which must also cope
     * with null when the key is missing.
     */
    public static class DanhSachSoDangGiuResult extends BaseModel {
        @SerializedName("end_time")
        @Expose
        private String endTime;
        @SerializedName("keep_msisdn")
        @Expose
        private String keepMsisdn;

        public String getEndTime() {
            return endTime;
        }

        public String getKeepMsisdn() {
            return keepMsisdn;
        }
    }
}
