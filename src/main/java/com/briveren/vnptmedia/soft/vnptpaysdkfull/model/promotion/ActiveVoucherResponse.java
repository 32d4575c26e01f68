/*
 * Holds the outcome of a voucher activation as two plain strings, an error code and its
 * description, which are read and written only through the accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * Answer to a voucher activation: "00" in errorCode means the voucher is active.
 */
public class ActiveVoucherResponse implements Serializable {
    private String errorCode;
    /**
     * Stays null until a setter or a deserializer fills it.
     */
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
