/*
 * Pairs a user_session_id with a list of SeatOrderInput entries, written by Gson under the keys
 * user_session_id and seats.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookingFilmData implements Serializable {

    /**
     * Null until set. The constructor stores the given list reference, so later edits to that list
     * show up here.
     */
    @Expose
    @SerializedName("seats")
    private List<SeatOrderInput> seats = null;

    @Expose
    @SerializedName("user_session_id")
    private String user_session_id;

    public BookingFilmData() {
    }

    /**
     * The session id comes first and the seats second, the reverse of field order.
     */
    public BookingFilmData(String user_session_id, List<SeatOrderInput> seats) {
        this.user_session_id = user_session_id;
        this.seats = seats;
    }

    public List<SeatOrderInput> getSeats() {
        return seats;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setSeats(List<SeatOrderInput> seats) {
        this.seats = seats;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
