/*
 * Holds an error code and description, a request id, a refresh token, a total record count and a
 * list of PaymentTransaction items, all set and read through plain accessors with nothing computed
 * between them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.util.List;

/**
 * It does not implement Serializable, so handing an instance to Java object serialization throws,
 * even though its PaymentTransaction items are serializable.
 */
public class ListPaymentTransaction {
    String errorCode;
    String errorDescription;
    String requestId;
    String tokenRefresh;
    /**
     * totalRecord is set separately from data, so it need not equal data.size(); it reads 0 until
     * set.
     */
    int totalRecord;
    /**
     * The list stays null until setData is called, so readers must check for null before
     * iterating.
     */
    List<PaymentTransaction> data = null;

    public List<PaymentTransaction> getData() {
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

    public void setData(List<PaymentTransaction> data) {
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
