/*
 * Wraps a prepaid card info reply: a request id, one DataPrePaid payload, an error code and
 * description, a refresh token and a verifyIdNumber value. Unlike DataPrePaid, it does not
 * implement Serializable, so Java serialization rejects an instance of it even though its payload
 * could be written on its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

public class PrePaidCardInfoResult {
    String requestId;

    /**
     * Stays null until setData is called, so callers must check for null before chaining into
     * getData().
     */
    DataPrePaid data;

    String errorDescription;
    String errorCode;
    String tokenRefresh;
    /**
     * Primitive long, so it reads 0 when the value was never set.
     */
    long verifyIdNumber;

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public void setVerifyIdNumber(long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public DataPrePaid getData() {
        return data;
    }

    public void setData(DataPrePaid data) {
        this.data = data;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
