/*
 * Registration details returned in AutoCashinRegisterResponse: wallet and user ids, a phone
 * number, the top-up amount and minimum balance, an auth method and value, a token, a reference
 * number and a transaction id. The numeric fields are primitive longs, so an unset amount, balance
 * or id reads as 0 rather than null, and a caller cannot tell an absent value from zero. The
 * strings stay null when unset.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

public class DataRegister implements Serializable {
    private String authMethod;
    private String authValue;
    /**
     * The amount and the threshold are whole longs with no unit or scale applied in this class;
     * values pass through unchanged.
     */
    private long cashInAmount;
    private String lastUpdate;
    private long minBalance;
    private String phoneNumber;
    private String referenceNumber;
    private String registerType;
    private String token;
    private String transactionId;
    private long walletId;
    /**
     * A long here, whereas RegisterAutoCashinRequest carries walletUserId as a String, so values
     * moved between the two need conversion.
     */
    private long walletUserId;

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthValue() {
        return authValue;
    }

    public long getCashInAmount() {
        return cashInAmount;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getMinBalance() {
        return minBalance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getToken() {
        return token;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public long getWalletId() {
        return walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public void setCashInAmount(long cashInAmount) {
        this.cashInAmount = cashInAmount;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMinBalance(long minBalance) {
        this.minBalance = minBalance;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
