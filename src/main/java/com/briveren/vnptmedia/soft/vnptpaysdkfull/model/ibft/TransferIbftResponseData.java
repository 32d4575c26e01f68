/*
 * Data part of the transfer reply: the remaining balance, a one-time-password id, the recipient's
 * full name, a reference id and a transaction id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class TransferIbftResponseData implements Serializable {

    /**
     * Kept as a String, unlike the long amounts in the requests, so it needs parsing before any
     * arithmetic.
     */
    public String availableBalance;
    /**
     * Identifier for a one-time-password step, which a follow-up TransferIbftRequest can carry in
     * its otpId field.
     */
    public String otpId;
    public String receiveFullName;
    public String referenceId;
    public String transactionId;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getReceiveFullName() {
        return receiveFullName;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setReceiveFullName(String receiveFullName) {
        this.receiveFullName = receiveFullName;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
