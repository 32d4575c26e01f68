package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy;

import java.io.Serializable;

/**
 * One price-policy row: fee and discount for a service, provider and channel (2 card, 3 visa).
 */
public class PricePolicy implements Serializable {
    private int serviceCode;
    private String serviceProviderCode;
    private int channel;
    private float discountValue;
    private float feePercentageValue;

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

}
