/*
 * Holds one order's result fields as read from JSON: the invoice number, creation and expiry times
 * kept as text, and the prices before and after as ints. Gson fills it through the no-argument
 * constructor. The hand-written constructor takes the same five values in field order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderResult implements Serializable {
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    /**
     * createdAt and expiredAt stay strings; any parsing into dates is left to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("expired_at")
    @Expose
    private String expiredAt;
    /**
     * Primitive int: when price_before is missing from the JSON, this reads as 0, which cannot be
     * told apart from a real zero.
     */
    @SerializedName("price_before")
    @Expose
    private int priceBefore;
    /**
     * No relation to priceBefore is enforced. For price_before 100000 and price_after 90000, both
     * are stored as given, and the 10000 difference is for callers to compute.
     */
    @SerializedName("price_after")
    @Expose
    private int priceAfter;

    public CreateOrderResult() {
    }

    public CreateOrderResult(String invoiceNo, String createdAt, String expiredAt, int priceBefore, int priceAfter) {
        this.invoiceNo = invoiceNo;
        this.createdAt = createdAt;
        this.expiredAt = expiredAt;
        this.priceBefore = priceBefore;
        this.priceAfter = priceAfter;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public int getPriceAfter() {
        return priceAfter;
    }

    public int getPriceBefore() {
        return priceBefore;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setPriceAfter(int priceAfter) {
        this.priceAfter = priceAfter;
    }

    public void setPriceBefore(int priceBefore) {
        this.priceBefore = priceBefore;
    }
}
