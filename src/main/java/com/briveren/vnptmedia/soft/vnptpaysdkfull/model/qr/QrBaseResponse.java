/*
 * Serves as the parent of QR gateway answers such as CheckQrCodeResponse. The fields are private,
 * so subclasses and callers reach them only through these getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

/**
 * Error fields of the QR gateway answers.
 */
public class QrBaseResponse implements Serializable {
    private String errorCode;
    private String errorDescription;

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

}
