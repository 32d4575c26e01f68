/*
 * Pairs a transaction id with a list of TransactionFee entries and exposes both only through plain
 * getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;

import java.io.Serializable;
import java.util.List;

public class DataTransaction implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can read or replace them
     * without the setters. The getter returns the stored list itself, so a caller's changes to it
     * show through here.
     */
    List<TransactionFee> listTransactionLimit;
    String transactionId;

    public List<TransactionFee> getListTransactionLimit() {
        return listTransactionLimit;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setListTransactionLimit(List<TransactionFee> listTransactionLimit) {
        this.listTransactionLimit = listTransactionLimit;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
