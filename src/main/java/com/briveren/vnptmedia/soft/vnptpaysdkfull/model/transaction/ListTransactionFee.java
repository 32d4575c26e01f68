/*
 * Holds an error code and description, a request id, a refresh token, a transaction id, a response
 * date and a list of TransactionFee entries. Each value is stored and returned exactly as given,
 * with no logic linking them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;

import java.io.Serializable;
import java.util.List;

public class ListTransactionFee implements Serializable {
    private String errorCode;
    private String errorDescription;
    private String requestId;
    private String tokenRefresh;
    private String transactionId;
    /**
     * The response date is plain text, so no parsing or time zone handling happens here.
     */
    private String responseDate;
    /**
     * The list is null until setData is called. Because the class is Serializable, the assigned
     * list and its TransactionFee elements must also be serializable for Java serialization of the
     * whole object to succeed.
     */
    private List<TransactionFee> data = null;

    public List<TransactionFee> getData() {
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

    public String getResponseDate() {
        return responseDate;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setData(List<TransactionFee> data) {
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

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
