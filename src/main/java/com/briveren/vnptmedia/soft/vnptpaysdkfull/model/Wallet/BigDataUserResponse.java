/*
 * Serializable reply holding an error code and description plus a full name and an ID number, each
 * stored and returned as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/**
 * Owner data that the operator holds for a phone number, used to prefill the sign-up form.
 */
public class BigDataUserResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    /**
     * fullName and idNumber stay null until set, and nothing here ties them to errorCode, so
     * callers decide whether to read them after an error.
     */
    private String fullName;
    private String idNumber;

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

}
