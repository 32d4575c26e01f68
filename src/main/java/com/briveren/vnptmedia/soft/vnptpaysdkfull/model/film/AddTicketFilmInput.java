/*
 * Carries the body of an add-ticket call: a session number, a list of TicketFilm entries and two
 * flags, written by Gson under snake_case keys such as session_id and return_seatdata. It sits
 * inside AddTicketFilmRequest as its addTicketInput field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddTicketFilmInput implements Serializable {

    /**
     * Starts null, so a caller that never sets the list gets null from getTickets, not an empty
     * list.
     */
    @Expose
    @SerializedName("tickets")
    private List<TicketFilm> tickets = null;

    @Expose
    @SerializedName("session_id")
    private int session_id;

    /**
     * When the no-arg constructor is used and nothing is set, both flags stay false and session_id
     * stays 0.
     */
    @Expose
    @SerializedName("return_seatdata")
    private boolean return_seatdata;

    @Expose
    @SerializedName("return_concessions")
    private boolean return_concessions;

    public AddTicketFilmInput() {
    }

    public AddTicketFilmInput(int session_id, List<TicketFilm> tickets, boolean return_seatdata, boolean return_concessions) {
        this.session_id = session_id;
        this.tickets = tickets;
        this.return_seatdata = return_seatdata;
        this.return_concessions = return_concessions;
    }

    public int getSession_id() {
        return session_id;
    }

    public List<TicketFilm> getTickets() {
        return tickets;
    }

    public boolean isReturn_concessions() {
        return return_concessions;
    }

    public boolean isReturn_seatdata() {
        return return_seatdata;
    }

    public void setReturn_concessions(boolean return_concessions) {
        this.return_concessions = return_concessions;
    }

    public void setReturn_seatdata(boolean return_seatdata) {
        this.return_seatdata = return_seatdata;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setTickets(List<TicketFilm> tickets) {
        this.tickets = tickets;
    }
}
