/*
 * Bean for a notification-registration reply: transaction and request ids, an error code with
 * description, a refresh token, and data kept as a raw String rather than a parsed object. Its
 * getters and setters only copy fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

public class NotificationRegister {
    /**
     * Fields have no access modifier, so classes in this package can read and write them directly
     * without the accessors.
     */
    String           transactionId;
    String           requestId;
    String           errorCode;
    String           errorDescription;
    String           tokenRefresh;
    String           data;

    public String getData() {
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

    public void setData(String data) {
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
