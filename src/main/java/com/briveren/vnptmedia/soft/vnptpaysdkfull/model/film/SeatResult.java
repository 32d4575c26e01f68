/*
 * Describes a screening room's seat map as Gson reads it: the room id and name, per-area
 * summaries, and a nested seat list in which each inner list is one group of SeatFilm entries. The
 * class only stores and returns these values. The getters hand back the stored list references, so
 * changes made through them show up in this object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeatResult implements Serializable {

    @SerializedName("seats")
    @Expose
    private List<List<SeatFilm>> seats = null;
    @SerializedName("area_summary")
    @Expose
    private List<AreaSummary> areaSummary = null;
    @SerializedName("room_id")
    @Expose
    private int roomId;
    @SerializedName("room_name")
    @Expose
    private String roomName;

    public SeatResult() {
    }

    /**
     * Leaves areaSummary null.
     */
    public SeatResult(int roomId, String roomName, List<List<SeatFilm>> seats) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.seats = seats;
    }

    public SeatResult(int roomId, String roomName, List<AreaSummary> areaSummary, List<List<SeatFilm>> seats) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.areaSummary = areaSummary;
        this.seats = seats;
    }

    public List<AreaSummary> getAreaSummary() {
        return areaSummary;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<List<SeatFilm>> getSeats() {
        return seats;
    }

    public void setAreaSummary(List<AreaSummary> areaSummary) {
        this.areaSummary = areaSummary;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSeats(List<List<SeatFilm>> seats) {
        this.seats = seats;
    }
}
