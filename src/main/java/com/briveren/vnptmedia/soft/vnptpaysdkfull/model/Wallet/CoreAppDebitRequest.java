/*
 * Carries the fields of a wallet debit request as five strings, set through one positional
 * constructor or the setters; being Serializable, it can travel inside Java serialization such as
 * an Android Intent extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so every instance comes from the five-string constructor
 * below.
 */
public class CoreAppDebitRequest implements Serializable {
    private String merchantOrderId;
    private String tokenRefresh;
    /**
     * Held as one String rather than a collection; any list form is encoded by the caller.
     */
    private String listGiftCard;
    private String deviceInfo;
    private String secureCode;

    /**
     * All five arguments are Strings, so swapping two at a call site still compiles; the order is
     * merchantOrderId, tokenRefresh, listGiftCard, deviceInfo, secureCode.
     */
    public CoreAppDebitRequest(String merchantOrderId, String tokenRefresh, String listGiftCard, String deviceInfo, String secureCode) {
        this.merchantOrderId = merchantOrderId;
        this.tokenRefresh = tokenRefresh;
        this.listGiftCard = listGiftCard;
        this.deviceInfo = deviceInfo;
        this.secureCode = secureCode;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getListGiftCard() {
        return listGiftCard;
    }

    public String getMerchantOrderId() { return merchantOrderId; }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo;}

    public void setListGiftCard(String listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
