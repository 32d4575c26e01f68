/*
 * Serializable reply that adds a transaction id, an int merchantOrderId, a data string and fee,
 * amount, provider and balance strings to the error fields inherited from BaseResponse. Getters
 * and setters only. The money values stay text, and nothing here checks that finalAmount agrees
 * with fee or discountAmount.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Answer to createTransaction: fee and discount as strings, the order id, and the partner data (JSON) in data.
 */
public class CreateTransactionResponse extends BaseResponse implements Serializable {
    private String transactionId;
    /**
     * An int here, while InitLocalWithCardResponseV2 and CheckTransactionStatusRequestV2 hold the
     * order id as a String. Passing it on needs String.valueOf, so 1234 becomes "1234". A missing
     * value reads 0, and ids above 2,147,483,647 cannot be held.
     */
    private int merchantOrderId;
    /**
     * Raw text. Any JSON inside must be parsed by the caller, which has to allow for null.
     */
    private String data;
    /**
     * fee, feePercent, discountAmount and finalAmount are all text. Arithmetic on them needs
     * parsing first, and the parse fails on null or non-numeric text.
     */
    private String fee;
    private String feePercent;
    private String discountAmount;
    private String finalAmount;
    private String serviceProviderCode;
    /**
     * Stored as received. A caller that wants to reuse it must copy it into the next request
     * itself.
     */
    private String tokenRefresh;
    private String availableBalance;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(int merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeePercent() {
        return feePercent;
    }

    public void setFeePercent(String feePercent) {
        this.feePercent = feePercent;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

}
