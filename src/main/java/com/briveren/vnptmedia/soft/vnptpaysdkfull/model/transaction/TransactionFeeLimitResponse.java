/*
 * Holds a fee-and-limit answer for a transaction: an error code, its description and a
 * DataTransaction object with the details. All three are plain properties filled by setters or
 * deserialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class TransactionFeeLimitResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * Null when the answer carried no data, so callers should check errorCode first.
     */
    private DataTransaction data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public DataTransaction getData() {
        return data;
    }

    public void setData(DataTransaction data) {
        this.data = data;
    }

}
