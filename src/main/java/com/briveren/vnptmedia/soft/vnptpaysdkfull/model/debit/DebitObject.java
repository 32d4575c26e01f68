/*
 * Holds an OTP id, a transaction id and a response-data string, filled by one of three
 * constructors or by the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

public class DebitObject
{
    /**
     * otpId and transactionId have package access while responseData is private, so same-package
     * code can set the first two directly.
     */
    String otpId;
    String transactionId;
    private String responseData;

    /**
     * All three fields start out null.
     */
    public DebitObject() {

    }

    /**
     * Leaves responseData null.
     */
    public DebitObject(String otpId, String transactionId) {
        this.otpId = otpId;
        this.transactionId = transactionId;
    }

    public DebitObject(String otpId, String transactionId, String responseData) {
        this.otpId = otpId;
        this.transactionId = transactionId;
        this.responseData = responseData;
    }

    public String getOtpId() {
        return this.otpId;
    }

    public String getResponseData() {
        return this.responseData;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
