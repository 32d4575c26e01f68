/*
 * Wraps one list of TransactionHistory entries so it can sit as the data field of
 * ListTransactionHistory; the list is null until it is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;
import java.util.List;

public class ListTransactionDetail implements Serializable {
    List<TransactionHistory> listTransaction;

    public List<TransactionHistory> getListTransaction() {
        return listTransaction;
    }

    public void setListTransaction(List<TransactionHistory> listTransaction) {
        this.listTransaction = listTransaction;
    }
}
