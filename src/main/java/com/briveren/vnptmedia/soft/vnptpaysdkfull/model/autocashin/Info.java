/*
 * State of one auto cash-in registration, reached through Data. It holds a record id, a bank id,
 * wallet and user ids, a phone number, the top-up amount and minimum balance, a status code, a
 * token, a transaction id and register, create and update dates. Ids and amounts are primitive
 * longs and status is an int, so unset values read as 0. Dates stay as Strings and are not parsed
 * here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

public class Info implements Serializable {
    private long bankId;
    /**
     * The field is spelled cashInAmount but its accessors are getCashinAmount and setCashinAmount.
     * Tools that map by field name and tools that map by bean property therefore see different
     * names.
     */
    private long cashInAmount;
    private String createDate;
    private long id;
    private String lastUpdate;
    private long minBalance;
    private String phoneNumber;
    private String registerDate;
    /**
     * A plain int with no named constants in this class, so the meaning of its values is left to
     * callers.
     */
    private int status;
    private String token;
    private String transactionId;
    private long walletId;
    private long walletUserId;

    public long getBankId() {
        return bankId;
    }

    public long getCashinAmount() {
        return cashInAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getId() {
        return id;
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

    public String getRegisterDate() {
        return registerDate;
    }

    public int getStatus() {
        return status;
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

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setCashinAmount(long cashInAmount) {
        this.cashInAmount = cashInAmount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setStatus(int status) {
        this.status = status;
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
