/*
 * Reply envelope for carrying out an interbank transfer: error code and description, echoed
 * request id, refreshed token and the transfer result in data. Same layout as the check replies,
 * with a different payload type.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

public class TransferIbftResponse implements Serializable {
    /**
     * Null when no payload is returned; callers should test it before reading the result.
     */
    public TransferIbftResponseData data;

    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String tokenRefresh;

    public TransferIbftResponseData getData() {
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

    public void setData(TransferIbftResponseData data) {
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
}
