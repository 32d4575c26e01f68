/*
 * Holds the fields of a code-check request as plain strings and applies no validation, formatting
 * or defaults of its own. It can be built empty and filled through setters, or filled in one step
 * by the seven-argument constructor. CheckCodeResponse, in the same package, also has a
 * tokenRefresh field, but nothing here links the two.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class CheckCodeRequest implements Serializable {
    private String requestId;
    /**
     * Kept as a String, so this class neither checks nor converts its date format.
     */
    private String requestDate;
    private String phoneNumber;
    private String referencePhoneNumber;
    private String voucherConfigId;
    /**
     * The response type CheckCodeResponse has a field with the same name, but this class never
     * reads it.
     */
    private String tokenRefresh;
    private String secureCode;

    /**
     * Leaves all seven fields null until the setters are called.
     */
    public CheckCodeRequest() {
    }

    /**
     * All seven parameters are Strings, so passing two of them in the wrong order still compiles.
     * For example, swapping phoneNumber and referencePhoneNumber causes no error here.
     */
    public CheckCodeRequest(String requestId, String requestDate, String phoneNumber, String referencePhoneNumber, String voucherConfigId, String tokenRefresh, String secureCode) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.phoneNumber = phoneNumber;
        this.referencePhoneNumber = referencePhoneNumber;
        this.voucherConfigId = voucherConfigId;
        this.tokenRefresh = tokenRefresh;
        this.secureCode = secureCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferencePhoneNumber() {
        return referencePhoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferencePhoneNumber(String referencePhoneNumber) {
        this.referencePhoneNumber = referencePhoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }
}
