/*
 * Reply holder with an error code and description, a request id, a numeric verifyIdNumber, a
 * refresh token string and a nested KycDataResponse of image paths, all reached through getters
 * and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

public class KycResponse {

    String errorCode;
    String errorDescription;
    String requestId;
    /**
     * As a long, this is 0 until set and keeps no leading zeros: a value written 0123 is held as
     * 123.
     */
    long verifyIdNumber;
    /**
     * Null until set, so getData returns null until then.
     */
    KycDataResponse data;
    String tokenRefresh;

    public KycDataResponse getData() {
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

    public long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public void setData(KycDataResponse data) {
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

    public void setVerifyIdNumber(long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }
}
