/*
 * Plain serializable holder for one price-policy row; its getters and setters store and return
 * values unchanged, with no checks or arithmetic of their own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy;

import java.io.Serializable;

/**
 * One price-policy row: fee and discount for a service, provider and channel (2 card, 3 visa).
 */
public class PricePolicy implements Serializable {
    /**
     * Numeric fields start at 0 until set, so an unset channel matches neither channel value named
     * above and an unset discountValueType matches neither type.
     */
    private int serviceCode;
    private String serviceProviderCode;
    private int channel;
    /**
     * Read this together with discountValueType: with type 1 a value of 5 means 5 percent of the
     * amount, and with type 2 it means a fixed 5.
     */
    private float discountValue;
    /**
     * The fee is split across two fields of different types, a float percentage here and an int
     * fixed part below; nothing in this class combines them.
     */
    private float feePercentageValue;
    private String id;
    /** 1: discountValue is a percentage of the amount, 2: a fixed amount. */
    private int discountValueType;
    private int feeFixedValue;
    /**
     * The minimum and maximum fee are kept as text rather than numbers, so callers must parse
     * them; both stay null until set.
     */
    private String minFeeValue;
    private String maxFeeValue;

    public int getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(float discountValue) {
        this.discountValue = discountValue;
    }

    public float getFeePercentageValue() {
        return feePercentageValue;
    }

    public void setFeePercentageValue(float feePercentageValue) {
        this.feePercentageValue = feePercentageValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDiscountValueType() {
        return discountValueType;
    }

    public void setDiscountValueType(int discountValueType) {
        this.discountValueType = discountValueType;
    }

    public int getFeeFixedValue() {
        return feeFixedValue;
    }

    public void setFeeFixedValue(int feeFixedValue) {
        this.feeFixedValue = feeFixedValue;
    }

    public String getMinFeeValue() {
        return minFeeValue;
    }

    public void setMinFeeValue(String minFeeValue) {
        this.minFeeValue = minFeeValue;
    }

    public String getMaxFeeValue() {
        return maxFeeValue;
    }

    public void setMaxFeeValue(String maxFeeValue) {
        this.maxFeeValue = maxFeeValue;
    }
}
