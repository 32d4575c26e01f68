/*
 * Payload of AutoCashinInfoResponse: a transaction id, a secure code, its own error code and
 * timestamps, plus the Info record with the registration details. All fields start null and the
 * accessors do no checks, so getInfo may return null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

public class Data implements Serializable {
    private String createDate;
    /**
     * This is a separate field from the errorCode on the enclosing response, so the outer and
     * inner codes are stored independently and each may need checking.
     */
    private String errorCode;
    private Info info;
    private String lastUpdate;
    private String secureCode;
    private String transactionId;

    public String getCreateDate() {
        return createDate;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Info getInfo() {
        return info;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
