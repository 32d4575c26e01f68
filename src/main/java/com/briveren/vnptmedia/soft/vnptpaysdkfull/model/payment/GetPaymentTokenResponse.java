/*
 * Serializable reply holding an error code and description plus a token, an account id and a
 * payment method, all strings. Getters and setters only; nothing here checks that the token fields
 * are present when the error code reports success.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * The card token saved for quick payment; paymentMethod is the card brand (its logo file name).
 */
public class GetPaymentTokenResponse implements Serializable {
    /**
     * Left null when never set. Test it with a constant on the left, as in
     * "00".equals(getErrorCode()), to avoid a NullPointerException.
     */
    private String errorCode;
    private String errorDescription;
    /**
     * Kept as given with no masking. Anything that logs or persists this object also exposes the
     * token value.
     */
    private String token;
    private String accountId;
    private String paymentMethod;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
