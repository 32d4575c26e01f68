/*
 * Serializable status reply that adds five string fields (transaction id, status, responseData,
 * availableBalance and tokenRefresh) to the errorCode and errorDescription inherited from
 * BaseResponse. Getters and setters only; nothing here parses any of the strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Status of an order: "1" paid, "2"/"98" pending or failed as the callers read them; responseData is the partner answer.
 */
public class CheckTransactionStatusResponseV2 extends BaseResponse implements Serializable {
    private String transactionId;
    /**
     * Compared as text, so "1" and 1 are different things to callers. A null status must be
     * handled before calling equals on it.
     */
    private String status;
    /**
     * Kept as one raw String. Any structure inside it must be parsed by the caller, and parsing
     * has to cope with null or malformed text.
     */
    private String responseData;
    /**
     * Text, not a number. Long.parseLong("150000") gives 150000, while text with a separator or
     * decimal point throws NumberFormatException.
     */
    private String availableBalance;
    /**
     * Another copy of tokenRefresh also appears in CreateTransactionRequest and
     * CreateTransactionResponse. A caller that passes one along must copy it across itself.
     */
    private String tokenRefresh;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

}
