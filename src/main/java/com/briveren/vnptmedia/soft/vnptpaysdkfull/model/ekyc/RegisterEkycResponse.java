/*
 * Serializable reply holding an error code, its description and a RegisterEkycResponseData
 * payload. All three are null until set, with plain getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

public class RegisterEkycResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * May be null, for example on an error reply or when the payload was never set. Callers must
     * check before reading it.
     */
    private RegisterEkycResponseData data;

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

    public RegisterEkycResponseData getData() {
        return data;
    }

    public void setData(RegisterEkycResponseData data) {
        this.data = data;
    }

}
