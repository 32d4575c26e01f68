/*
 * Pairs an airline with a booking code as the nested payload of IssueTicketFlyNowRequest; both are
 * strings, stored and returned unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketInput implements Serializable {
    private String Airline;
    private String bookingCode;

    public IssueTicketInput() {
    }

    /**
     * Airline is assigned without this. because its field name is capitalized, while bookingCode
     * needs this. to reach the field.
     */
    public IssueTicketInput(String airline, String bookingCode) {
        Airline = airline;
        this.bookingCode = bookingCode;
    }

    public String getAirline() {
        return Airline;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }
}
