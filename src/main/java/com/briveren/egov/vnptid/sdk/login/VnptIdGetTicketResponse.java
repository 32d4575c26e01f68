/*
 * Moshi-mapped answer holding status, message and ticket fields, each bound to the JSON key of the
 * same name and left null when absent.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.squareup.moshi.Json;

/**
 * Ticket for the login page's login5G call, issued for a mobile-network transaction.
 */
public class VnptIdGetTicketResponse {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    /**
     * This is emitted by the interactor's getLogin3G4G and handed to the login view's
     * getTicket3G4G.
     */
    @Json(name = "ticket")
    private String ticket;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
