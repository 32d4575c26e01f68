/*
 * Carries the parameters of a booking-status query: action, version, transaction id, partner id,
 * service code, hold id, creation date and secure code, all strings. It is a plain value holder.
 * The no-argument constructor leaves everything null, and the eight-argument constructor stores
 * each value as given, in the order the fields are declared.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetBookingStatusRequest implements Serializable {
    private String action;
    private String version;
    private String transactionId;
    private String partnerId;
    private String serviceCode;
    /**
     * Has the same name and type as holdId in GetAddInfoIssueTicketFlyNowResponse and
     * IssueTicketFlyNowRequest, so a value read from one can be passed straight into the others.
     */
    private String holdId;
    private String createDate;
    private String secureCode;

    public GetBookingStatusRequest() {
    }

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments;
     * transactionId comes third and holdId sixth.
     */
    public GetBookingStatusRequest(String action, String version, String transactionId, String partnerId, String serviceCode, String holdId, String createDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.transactionId = transactionId;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.holdId = holdId;
        this.createDate = createDate;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHoldId() {
        return holdId;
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

    public String getTransactionId() {
        return transactionId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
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

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
