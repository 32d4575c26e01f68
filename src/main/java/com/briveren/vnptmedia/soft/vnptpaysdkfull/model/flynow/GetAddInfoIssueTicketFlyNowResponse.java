/*
 * Holds the fields of a reply about a held booking before a ticket is issued: a response code and
 * description, the hold status and hold id, the transaction id and time, and a secure code, all as
 * strings. Instances are plain carriers, built either empty and filled through setters or in one
 * step by the seven-argument constructor. Nothing here checks or changes the values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetAddInfoIssueTicketFlyNowResponse implements Serializable {
    private String responseCode;
    private String description;
    private String holdBookingStatus;
    private String holdId;
    private String transId;
    private String tranDateTime;
    private String secureCode;

    /**
     * Leaves every field null, so a caller that reads a field before setting it gets null back.
     */
    public GetAddInfoIssueTicketFlyNowResponse() {
    }

    /**
     * Arguments follow the order in which the fields are declared and are stored as given, null
     * included; nothing is checked or trimmed.
     */
    public GetAddInfoIssueTicketFlyNowResponse(String responseCode, String description, String holdBookingStatus, String holdId, String transId, String tranDateTime, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.holdBookingStatus = holdBookingStatus;
        this.holdId = holdId;
        this.transId = transId;
        this.tranDateTime = tranDateTime;
        this.secureCode = secureCode;
    }

    public String getDescription() {
        return description;
    }

    public String getHoldBookingStatus() {
        return holdBookingStatus;
    }

    public String getHoldId() {
        return holdId;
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

    public String getTransId() {
        return transId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHoldBookingStatus(String holdBookingStatus) {
        this.holdBookingStatus = holdBookingStatus;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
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

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
