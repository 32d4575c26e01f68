/*
 * Holds a transaction id and a fee stored as a long; the fee is 0 until it is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutInforData implements Serializable {
    private String transactionId;
    private long fee;

    public long getFee() {
        return fee;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
