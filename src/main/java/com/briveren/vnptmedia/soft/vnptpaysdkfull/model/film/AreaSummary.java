/*
 * Seat count for one area: Gson maps area_id and total_seats onto the int fields areaId and
 * totalSeats.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaSummary implements Serializable{

    @Expose
    @SerializedName("area_id")
    private int areaId;

    @Expose
    @SerializedName("total_seats")
    private int totalSeats;

    public AreaSummary() {
    }

    /**
     * Takes snake_case parameter names but stores them in the camelCase fields. Under the no-arg
     * constructor, both fields stay 0 when the JSON omits them.
     */
    public AreaSummary(int area_id, int total_seats) {
        this.areaId = area_id;
        this.totalSeats = total_seats;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getTotalSeats() {
        return totalSeats;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setTotalSeats(int totalSeats) {
        this.totalSeats = totalSeats;
    }
}
