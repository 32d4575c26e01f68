/*
 * Wraps the reply to an auto cash-in registration: an error code, a description and a request id
 * alongside a DataRegister payload. It has the same shape as AutoCashinInfoResponse except for the
 * payload type. data stays null unless it is set, so callers should check it before reading the
 * registration fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

public class AutoCashinRegisterResponse implements Serializable {
    private DataRegister data;
    private String errorCode;
    private String errorDescription;
    private String requestId;

    public DataRegister getData() {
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

    public void setData(DataRegister data) {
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
