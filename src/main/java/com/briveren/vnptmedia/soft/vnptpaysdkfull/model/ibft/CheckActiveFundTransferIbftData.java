/*
 * Carries the data part of the reply to the pre-transfer check for an interbank transfer: the fee,
 * the receiving bank's code and name, the recipient's full name and a transaction id. It is the
 * payload type of CheckActiveFundTransferIbftResponse.data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckActiveFundTransferIbftData implements Serializable {
    /**
     * Fee as a whole number in the smallest unit the service uses; being a long, no fractional
     * amounts can be held.
     */
    public long feeAmount;
    public String receiveBankCode;
    public String receiveBankName;
    public String receiveFullName;
    public String transactionId;

    public long getFeeAmount() {
        return feeAmount;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public String getReceiveBankName() {
        return receiveBankName;
    }

    public String getReceiveFullName() {
        return receiveFullName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setFeeAmount(long feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }

    public void setReceiveBankName(String receiveBankName) {
        this.receiveBankName = receiveBankName;
    }

    public void setReceiveFullName(String receiveFullName) {
        this.receiveFullName = receiveFullName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
