/*
 * Wraps the reply to an auto cash-in info query: an error code, a description and a request id
 * next to a Data payload, which in turn holds the registration Info. Fields start null and the
 * accessors do no checks, so a caller should test data for null before reaching into Info.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

public class AutoCashinInfoResponse implements Serializable {
    private Data data;
    private String errorCode;
    private String errorDescription;
    private String requestId;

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
}
