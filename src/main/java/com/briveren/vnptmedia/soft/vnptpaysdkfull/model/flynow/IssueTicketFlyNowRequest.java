/*
 * Carries the parameters of a ticket-issue request: action, version, transaction id, partner id
 * and partner transaction id, service code, additional info, creation date, hold id, a nested
 * IssueTicketInput with airline and booking code, and a secure code. It is a plain holder, filled
 * either by the eleven-argument constructor or by setters, with no validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketFlyNowRequest implements Serializable {
    private String action;
    private String version;
    private String transactionId;
    private String partnerId;
    /**
     * Held separately from transactionId; both are plain strings, and nothing here links or
     * compares them.
     */
    private String partnerTransId;
    private String serviceCode;
    private String additionalInfo;
    private String createDate;
    /**
     * Has the same name and type as holdId in GetAddInfoIssueTicketFlyNowResponse and
     * GetBookingStatusRequest, so a value can be copied across directly.
     */
    private String holdId;
    /**
     * Stored by reference, so later changes to the IssueTicketInput that was passed in are visible
     * through getData; a null value is kept as null.
     */
    private IssueTicketInput data;
    private String secureCode;

    public IssueTicketFlyNowRequest() {
    }

    /**
     * Ten of the eleven parameters are Strings in a fixed order, with partnerTransId fifth,
     * additionalInfo seventh and holdId ninth; the compiler will not flag two swapped string
     * arguments.
     */
    public IssueTicketFlyNowRequest(String action, String version, String transactionId, String partnerId, String partnerTransId, String serviceCode, String additionalInfo, String createDate, String holdId, IssueTicketInput data, String secureCode) {
        this.action = action;
        this.version = version;
        this.transactionId = transactionId;
        this.partnerId = partnerId;
        this.partnerTransId = partnerTransId;
        this.serviceCode = serviceCode;
        this.additionalInfo = additionalInfo;
        this.createDate = createDate;
        this.holdId = holdId;
        this.data = data;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public IssueTicketInput getData() {
        return data;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransId() {
        return partnerTransId;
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

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setData(IssueTicketInput data) {
        this.data = data;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransId(String partnerTransId) {
        this.partnerTransId = partnerTransId;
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
