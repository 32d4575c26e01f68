/*
 * Wraps the reply to a cash-out information request: an error code and description, the request
 * id, and a CashOutInforData payload holding a transaction id and fee.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutInforResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    private String requestId;
    /**
     * data is null until setData runs, so callers must check it before reading fee or
     * transactionId. Serializing this object also serializes the payload.
     */
    private CashOutInforData data;

    public CashOutInforData getData() {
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

    public void setData(CashOutInforData data) {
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
}
