/*
 * Holds the values of one cash-out request as plain mutable fields, each with a matching getter
 * and setter and no other logic. A caller fills the fields it needs through the setters and reads
 * them back through the getters. Nothing is checked, converted or derived, and a field never set
 * stays null, or 0 for the two long ids.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object serialization, and every field
 * is a String or a long, so all of its state goes with it.
 */
public class CashOutRequest implements Serializable {
    /**
     * The amount is kept as text, so any numeric parsing or formatting falls to whoever sets or
     * reads it; an amount such as "150000" must be parsed before any arithmetic.
     */
    private String amount;
    private String code;
    private String curencyCode;
    private String cusCode;
    private String deposit;
    private String pmtType;
    private String cardName;
    private String cardDate;
    private String bankName;
    /**
     * bankId and walletId are primitives, so an id that was never set reads as 0 rather than null,
     * and a reader cannot tell "not set" from an id of 0.
     */
    private long bankId;
    private String merchantId;
    private String description;
    private String accountId;
    private long walletId;
    private String activeId;

    public String getAccountId() {
        return accountId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAmount() {
        return amount;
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

    /**
     * Each setter stores its argument as given, including null or an empty string; there is no
     * validation, trimming or cross-field check in this class.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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
}
