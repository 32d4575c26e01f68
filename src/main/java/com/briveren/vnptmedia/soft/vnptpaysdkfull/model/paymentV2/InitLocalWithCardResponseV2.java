/*
 * Serializable reply that adds a transaction id, a merchantOrderId and a redirectUrl, all strings,
 * to the error fields inherited from BaseResponse. Getters and setters only; the URL is not
 * checked or opened here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Answer to initLocalWithCard: the card page to open (redirectUrl) and the order it pays.
 */
public class InitLocalWithCardResponseV2 extends BaseResponse implements Serializable {
    private String transactionId;
    /**
     * A String here, unlike the int in CreateTransactionResponse, so it can go straight into the
     * CheckTransactionStatusRequestV2(String) constructor.
     */
    private String merchantOrderId;
    private String redirectUrl;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Stored as given with no URL validation. A null or malformed value reaches whoever opens it.
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}
