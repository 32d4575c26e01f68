/*
 * Wraps one reply as a mutable bean holding an error code and description, the request,
 * transaction and refresh-token strings, and a Data payload with the lists and single values.
 * Fields start null and change only through the setters, which store what they are given without
 * any checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

public class CheckSubTypeResponse implements Serializable {

    private Data data;
    private String errorCode;
    private String errorDescription;
    private String requestId;
    private String tokenRefresh;
    private String transactionId;

    public CheckSubTypeResponse() {
    }

    public Data getData() {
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

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Stores the Data reference itself, so later changes made through that object show up through
     * getData.
     */
    public void setData(Data data) {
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

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
