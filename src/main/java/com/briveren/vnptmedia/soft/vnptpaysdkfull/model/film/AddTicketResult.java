/*
 * Result of adding tickets: a user_session_id string and a seatdata object read into SeatResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddTicketResult implements Serializable {

    /**
     * Uses the same JSON key, user_session_id, and the same String type as the field in
     * BookingFilmData, so the value can be carried across unchanged.
     */
    @Expose
    @SerializedName("user_session_id")
    private String userSessionId;

    @Expose
    @SerializedName("seatdata")
    private SeatResult seatdata;

    public AddTicketResult() {
    }

    public AddTicketResult(String userSessionId, SeatResult seatdata) {
        this.userSessionId = userSessionId;
        this.seatdata = seatdata;
    }

    public SeatResult getSeatdata() {
        return seatdata;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setSeatdata(SeatResult seatdata) {
        this.seatdata = seatdata;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }
}
