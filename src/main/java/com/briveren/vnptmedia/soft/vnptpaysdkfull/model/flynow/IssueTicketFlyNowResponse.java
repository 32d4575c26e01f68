/*
 * Holds the reply to a ticket-issue request: a response code and description, the transaction id
 * and time, a secure code, and a nested IssueTicketObject carrying the issued booking code, error
 * messages, order detail and status code. It can be created empty and filled by setters, or built
 * in one step by the six-argument constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketFlyNowResponse implements Serializable {
    private String responseCode;
    private String description;
    private String transactionId;
    private String tranDateTime;
    /**
     * This is null after the no-argument constructor, so a caller reading the booking code or
     * status from it must allow for that.
     */
    private IssueTicketObject issueTicket;
    private String secureCode;

    public IssueTicketFlyNowResponse() {
    }

    /**
     * Stores each argument as given; the nested issueTicket is kept by reference, not copied.
     */
    public IssueTicketFlyNowResponse(String responseCode, String description, String transactionId, String tranDateTime, IssueTicketObject issueTicket, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.transactionId = transactionId;
        this.tranDateTime = tranDateTime;
        this.issueTicket = issueTicket;
        this.secureCode = secureCode;
    }

    public String getDescription() {
        return description;
    }

    public IssueTicketObject getIssueTicket() {
        return issueTicket;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIssueTicket(IssueTicketObject issueTicket) {
        this.issueTicket = issueTicket;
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

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
