/*
 * Holds the result of a ticket issue, as nested in IssueTicketFlyNowResponse: booking code, error
 * messages, order detail and status code, each a single string. No constructor is declared, so all
 * four start null and are filled only through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketObject implements Serializable {
    private String bookingCode;
    private String errorMessages;
    private String orderDetail;
    private String statusCode;

    public String getBookingCode() {
        return bookingCode;
    }

    public String getErrorMessages() {
        return errorMessages;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setErrorMessages(String errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
