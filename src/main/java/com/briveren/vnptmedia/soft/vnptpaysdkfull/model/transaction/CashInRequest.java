/*
 * Collects the inputs of a cash-in request as a mutable bean. It uses string fields for amounts,
 * codes and card or bank details, and long fields for the wallet, wallet user and bank ids. No
 * method validates or combines the values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Unset long ids stay 0 and unset strings stay null, except authMethod. A caller cannot tell an
 * unset id from a real id of 0.
 */
public class CashInRequest implements Serializable {
    /**
     * amount and amountWithFee are both stored as text, and neither is derived from the other
     * here, so the caller must fill both and keep them consistent.
     */
    private String amount;
    private String code;
    /**
     * curencyCode is spelled this way in both accessors, so bean tools expose it under that name.
     */
    private String curencyCode;
    private String deposit;
    private String description;
    private String merchantId;
    private String pmtType;
    private String cusCode;
    /**
     * walletUserId is a long here but a String in CashOutInforRequest, so values passed between
     * the two need converting.
     */
    private long walletUserId;
    private long walletId;
    private long bankId;
    /**
     * cardDate and cardName are free text, and no format is checked.
     */
    private String cardDate;
    private String cardName;
    private String bankName;
    private String accountId;
    private String activeId;
    private String amountWithFee;
    /**
     * Starts as an empty string rather than null, so getAuthMethod returns "" until it is set.
     * Calling setAuthMethod(null) still stores null.
     */
    private String authMethod = "";

    public String getAccountId() {
        return accountId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountWithFee() {
        return amountWithFee;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardDate() {
        return cardDate;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCode() {
        return code;
    }

    public String getCurencyCode() {
        return curencyCode;
    }

    public String getCusCode() {
        return cusCode;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDescription() {
        return description;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPmtType() {
        return pmtType;
    }

    public long getWalletId() {
        return walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurencyCode(String curencyCode) {
        this.curencyCode = curencyCode;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPmtType(String pmtType) {
        this.pmtType = pmtType;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
