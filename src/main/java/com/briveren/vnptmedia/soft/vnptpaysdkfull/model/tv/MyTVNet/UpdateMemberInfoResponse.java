/*
 * Carries the reply to a member-info update: a secure code, an error code and description, a
 * transaction id and a nested UpdateMemberResponse. It is a mutable Serializable bean. It is
 * filled either through the five-argument constructor or through the empty constructor followed by
 * setters, and each getter returns the stored reference unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

public class UpdateMemberInfoResponse implements Serializable {

    private String secureCode;
    private String errorCodeMessage;
    private String errorDescMessage;
    private String transactionId;
    /**
     * Nested reply object; because the field shares the enclosing class's name,
     * getUpdateMemberInfoResponse returns the inner UpdateMemberResponse, not this object.
     */
    private UpdateMemberResponse updateMemberInfoResponse;

    /**
     * Leaves every field null, so each getter returns null until its matching setter runs.
     */
    public UpdateMemberInfoResponse(){

    }

    /**
     * Arguments are stored as given, with no null checks.
     */
    public UpdateMemberInfoResponse(String secureCode, String errorCodeMessage, String errorDescMessage, String transactionId, UpdateMemberResponse updateMemberInfoResponse) {
        this.secureCode = secureCode;
        this.errorCodeMessage = errorCodeMessage;
        this.errorDescMessage = errorDescMessage;
        this.transactionId = transactionId;
        this.updateMemberInfoResponse = updateMemberInfoResponse;
    }

    public String getErrorCodeMessage() {
        return errorCodeMessage;
    }

    public String getErrorDescMessage() {
        return errorDescMessage;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public UpdateMemberResponse getUpdateMemberInfoResponse() {
        return updateMemberInfoResponse;
    }

    public void setErrorCodeMessage(String errorCodeMessage) {
        this.errorCodeMessage = errorCodeMessage;
    }

    public void setErrorDescMessage(String errorDescMessage) {
        this.errorDescMessage = errorDescMessage;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUpdateMemberInfoResponse(UpdateMemberResponse updateMemberInfoResponse) {
        this.updateMemberInfoResponse = updateMemberInfoResponse;
    }
}
