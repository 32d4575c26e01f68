/*
 * Serializable reply carrying only an error code and its description, both strings that stay null
 * until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

/**
 * Answer to a device-token registration; "00" in errorCode means it was registered.
 */
public class NotificationResult implements Serializable {
    /**
     * Compared as text, so a null code (field never set) must be handled before calling equals on
     * it.
     */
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
