/*
 * Holds the two strings that come back from a debit: an OTP id and a transaction id. The object
 * can be built empty or with both values at once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class DebitUsingGiftCardResponse implements Serializable {
    private String otpId;
    private String transactionId;

    public DebitUsingGiftCardResponse() {
    }

    /**
     * Both parameters are Strings, so passing them in reverse order compiles and stores the OTP id
     * as the transaction id.
     */
    public DebitUsingGiftCardResponse(String otpId, String transactionId) {
        this.otpId = otpId;
        this.transactionId = transactionId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
