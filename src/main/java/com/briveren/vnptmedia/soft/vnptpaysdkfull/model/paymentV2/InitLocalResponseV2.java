/*
 * Holds the reply to a local payment initialization: a transaction id, a data string, a merchant
 * order id, and amount and fee figures. All of them are kept as strings except the order id. It
 * extends BaseResponse and is Serializable, so these fields travel alongside the inherited ones.
 * Each field is set and read through plain accessors with no checks or conversion.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

public class InitLocalResponseV2 extends BaseResponse implements Serializable {
    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without going through the setters.
     */
    String transactionId;
    String data;
    /**
     * Boxed Long, so it stays null when never set, where a primitive would read back as zero.
     */
    Long merchantOrderId;

    String discountAmount;
    String finalAmount;

    public String getDiscountAmount() { return discountAmount; }

    public String getFinalAmount() { return finalAmount; }

    /**
     * The fee parts are raw strings and no arithmetic here links fee, feeFixedValue and
     * feePercent, so any derivation between them happens outside this class.
     */
    String fee;
    String feeFixedValue;
    String feePercent;

    public String getFee() {
        return fee;
    }

    public String getFeeFixedValue() {
        return feeFixedValue;
    }

    public String getFeePercent() {
        return feePercent;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
    public void setFeeFixedValue(String feeFixedValue) {
        this.feeFixedValue = feeFixedValue;
    }

    public void setFeePercent(String feePercent) {
        this.feePercent = feePercent;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getData() {
        return data;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMerchantOrderId(Long merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public Long getMerchantOrderId() {
        return merchantOrderId;
    }
}
