/*
 * Holds a request of seven strings: action, version, partner id, service code, a booking code, a
 * creation date and secureCode. It shares its header fields with CreateOrderRequest but carries a
 * bookingCode instead of a payload, and it only stores what it is given. Build it with the
 * seven-argument constructor, or with the no-argument one followed by setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetAddInfoIssueTicketFlyNowRequest implements Serializable{
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String bookingCode;
    private String createDate;
    private String secureCode;

    /**
     * Leaves every field null until a setter fills it.
     */
    public GetAddInfoIssueTicketFlyNowRequest() {
    }

    /**
     * Arguments follow field order, with bookingCode fifth, between serviceCode and createDate;
     * because every parameter is a String, swapping two of them still compiles and goes unnoticed.
     */
    public GetAddInfoIssueTicketFlyNowRequest(String action, String version, String partnerId, String serviceCode, String bookingCode, String createDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.bookingCode = bookingCode;
        this.createDate = createDate;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
