/*
 * Holds an error code and description, a request id, a refresh token, a total record count and one
 * ListTransactionDetail. The actual TransactionHistory list therefore sits one level down, reached
 * as getData().getListTransaction().
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

public class ListTransactionHistory {
    String errorCode;
    String errorDescription;
    String requestId;
    String tokenRefresh;
    /**
     * totalRecord is stored separately and is not derived from the size of the nested list.
     */
    int totalRecord;
    /**
     * This is null until setData is called, and the nested list may also be null, so reaching the
     * entries needs a null check at both levels.
     */
    ListTransactionDetail data = null;

    public ListTransactionDetail getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setData(ListTransactionDetail data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
