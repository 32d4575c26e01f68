/*
 * Groups an error code and description, a total record count and a list of Transaction items
 * behind plain accessors, with nothing computed between them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.util.List;

public class ListTransaction {
    String errorCode;
    String errorDescription;
    int totalRecord;

    /**
     * The list is null until setListTransaction runs, and getListTransaction hands back that same
     * list object, so a caller's changes show through here.
     */
    List<Transaction> listTransaction = null;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<Transaction> getListTransaction() {
        return listTransaction;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setListTransaction(List<Transaction> listTransaction) {
        this.listTransaction = listTransaction;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
