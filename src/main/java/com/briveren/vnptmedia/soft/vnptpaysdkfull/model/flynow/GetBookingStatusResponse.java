/*
 * Holds the reply to a booking-status query: response code, description, hold status, transaction
 * time and secure code, plus the airline, booking code, expiry date, price and an expired flag.
 * Fields are filled by setters or, for the first five only, by the five-argument constructor, and
 * toString reports that same subset of five.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetBookingStatusResponse implements Serializable {
    private String responseCode;
    private String description;
    private String holdBookingStatus;
    private String tranDateTime;
    private String secureCode;
    private String airline;
    private String bookingCode;
    private String expireDate;
    private String price;
    /**
     * This is a primitive boolean, so it reads false until setIsExpired is called, whichever
     * constructor was used.
     */
    private boolean isExpired;

    public GetBookingStatusResponse() {
    }

    /**
     * Sets only the five status fields; airline, bookingCode, expireDate and price stay null and
     * isExpired stays false until their setters run.
     */
    public GetBookingStatusResponse(String responseCode, String description, String holdBookingStatus, String tranDateTime, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.holdBookingStatus = holdBookingStatus;
        this.tranDateTime = tranDateTime;
        this.secureCode = secureCode;
    }

    public String getAirline() {
        return airline;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getDescription() {
        return description;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getHoldBookingStatus() {
        return holdBookingStatus;
    }

    /**
     * The accessors around the isExpired field are named getIsExpired and setIsExpired, not the
     * is-prefixed form.
     */
    public boolean getIsExpired() {
        return isExpired;
    }

    public String getPrice() {
        return price;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setHoldBookingStatus(String holdBookingStatus) {
        this.holdBookingStatus = holdBookingStatus;
    }

    public void setIsExpired(boolean expired) {
        isExpired = expired;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so any null field prints as the word null;
        // airline, bookingCode, expireDate, price and isExpired never appear in the output. For
        // example, an object built with responseCode "00" and a null description prints
        // responseCode=00, description=null.
        return "CollectionGetBookingStatusResponse{" +
                "responseCode=" + responseCode +
                ", description=" + description +
                ", holdBookingStatus=" + holdBookingStatus +
                ", tranDateTime=" + tranDateTime +
                ", secureCode=" + secureCode +
                '}';
    }
}
