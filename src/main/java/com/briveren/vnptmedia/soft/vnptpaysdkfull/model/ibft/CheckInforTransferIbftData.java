/*
 * Data part of the reply to an account-information lookup for an interbank transfer: the receiving
 * bank's code and name, the recipient's full name and a transaction id. Unlike
 * CheckActiveFundTransferIbftData it has no fee.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class CheckInforTransferIbftData implements Serializable {

    public String receiveBankCode;
    public String receiveBankName;
    public String receiveFullName;

    /**
     * Identifier returned by the lookup; it is kept separately from the bank and name fields.
     */
    public String transactionId;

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
