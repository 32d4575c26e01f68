/*
 * Holds the fields of a debit request: a wallet id, amounts, reference and OTP strings, service
 * codes, a process flag and a gift-card string. It can be built empty and filled through setters,
 * or filled in one step by the fourteen-argument constructor. No amount is checked or derived
 * here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class DebitUsingGiftCardRequest implements Serializable {
    /**
     * A long, whereas ActiveVoucherRequest keeps its wallet identifier as a String.
     */
    private long walletId;
    /**
     * Accepted as given, with no check against zero or negative values.
     */
    private long amount;
    private String referenceTransactionId;
    private String referenceSystem;
    private String detail;
    private String description;
    private String otpId;
    private String otpValue;
    private String serviceCode;
    private String serviceProviderCode;
    /**
     * discountAmount and feeAmount are stored separately from amount. Nothing here computes a net
     * total from them.
     */
    private long discountAmount;
    private long feeAmount;
    /**
     * Stored as an int flag. An instance built with the no-argument constructor holds 0.
     */
    private int clientSideProcess;
    /**
     * A single String rather than a list, and this class does not parse or enforce its format.
     */
    private String listGiftCard;

    /**
     * Leaves the numeric fields at 0 and the String fields null.
     */
    public DebitUsingGiftCardRequest() {
    }

    /**
     * Several neighbouring parameters share a type, so swapping them still compiles. For example,
     * passing discountAmount=500 and feeAmount=0 in each other's places stores a fee of 500 and no
     * discount.
     */
    public DebitUsingGiftCardRequest(long walletId, long amount, String referenceTransactionId, String referenceSystem, String detail, String description, String otpId, String otpValue, String serviceCode, String serviceProviderCode, long discountAmount, long feeAmount, int clientSideProcess, String listGiftCard) {
        this.walletId = walletId;
        this.amount = amount;
        this.referenceTransactionId = referenceTransactionId;
        this.referenceSystem = referenceSystem;
        this.detail = detail;
        this.description = description;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
        this.clientSideProcess = clientSideProcess;
        this.listGiftCard = listGiftCard;
    }

    public long getAmount() {
        return amount;
    }

    public int getClientSideProcess() {
        return clientSideProcess;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public long getFeeAmount() {
        return feeAmount;
    }

    public String getListGiftCard() {
        return listGiftCard;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getReferenceSystem() {
        return referenceSystem;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setClientSideProcess(int clientSideProcess) {
        this.clientSideProcess = clientSideProcess;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeAmount(long feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setListGiftCard(String listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setReferenceSystem(String referenceSystem) {
        this.referenceSystem = referenceSystem;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
