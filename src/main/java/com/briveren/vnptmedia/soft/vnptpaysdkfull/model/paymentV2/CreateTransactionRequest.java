/*
 * Serializable request bean of fifteen string fields, amount and ids included, all sent as text.
 * The thirteen-argument constructor fills every field except paymentAction and secureCode, which
 * are set only through their setters. The no-argument constructor leaves everything null. No field
 * is validated here, so the amount format, currency code and ids are the caller's responsibility.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * A service order sent to appgw createTransaction; secureCode is set by TransactionServiceV2.
 */
public class CreateTransactionRequest implements Serializable {
    private String walletId;
    private String currencyCode;
    private String description;
    /**
     * Held as a String, not a number. A value such as "100000" is passed on exactly as given, with
     * no parsing or range check.
     */
    private String amount;
    private String userId;
    private String bankCode;
    private String serviceId;
    private String serviceProviderId;
    private String channelId;
    /**
     * A single String. Structured detail has to be serialized to text by the caller before it is
     * set here.
     */
    private String transactionDetail;
    private String tokenRefresh;
    /**
     * Also a single String rather than a list. Several ids must be joined into one text by the
     * caller.
     */
    private String listIdGiftCard;
    private String deviceInfo;
    private String paymentAction;
    private String secureCode;

    /**
     * All thirteen parameters are Strings, so the compiler cannot catch swapped arguments such as
     * serviceId and serviceProviderId. The order is walletId, currencyCode, description, amount,
     * userId, bankCode, serviceId, serviceProviderId, channelId, transactionDetail, tokenRefresh,
     * listIdGiftCard, deviceInfo. paymentAction and secureCode stay null afterwards.
     */
    public CreateTransactionRequest(String walletId, String currencyCode, String description, String amount, String userId, String bankCode, String serviceId, String serviceProviderId, String channelId, String transactionDetail, String tokenRefresh, String listIdGiftCard, String deviceInfo) {
        this.walletId = walletId;
        this.currencyCode = currencyCode;
        this.description = description;
        this.amount = amount;
        this.userId = userId;
        this.bankCode = bankCode;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.channelId = channelId;
        this.transactionDetail = transactionDetail;
        this.tokenRefresh = tokenRefresh;
        this.listIdGiftCard = listIdGiftCard;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Leaves all fifteen fields null for filling through the setters.
     */
    public CreateTransactionRequest() {
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public void setTransactionDetail(String transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public String getListIdGiftCard() {
        return listIdGiftCard;
    }

    public void setListIdGiftCard(String listIdGiftCard) {
        this.listIdGiftCard = listIdGiftCard;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getPaymentAction() {
        return paymentAction;
    }

    /**
     * The only way to set paymentAction, since neither constructor takes it.
     */
    public void setPaymentAction(String paymentAction) {
        this.paymentAction = paymentAction;
    }

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * The only way to set secureCode, since neither constructor takes it.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

}
