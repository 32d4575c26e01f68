/*
 * Decoded response with remain, start_date and total as strings. Nothing here parses them, so any
 * date handling or comparison of remain against total is left to callers.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RemainDataRoamingModel extends BaseModel {
    @SerializedName("remain")
    @Expose
    private String remain;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("total")
    @Expose
    private String total;

    public String getRemain() {
        return remain;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTotal() {
        return total;
    }
}
