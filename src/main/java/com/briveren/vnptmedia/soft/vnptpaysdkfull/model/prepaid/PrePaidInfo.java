/*
 * Holds one prepaid card's stored details: its own id, the owning wallet id, type, extra info,
 * created and last-update stamps, card name and number, id number, bank id and status, each with a
 * plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

import java.io.Serializable;

/**
 * Stored prepaid card record, linked to a wallet and a bank by numeric ids. Serializable, so that
 * WalletInfor can parcel its prepaid list.
 */
public class PrePaidInfo implements Serializable {
    /**
     * The ids are primitive longs, so a fresh instance reads 0 for id, walletId and bankId. Only
     * the implicit no-argument constructor exists, so every value arrives through a setter.
     */
    long id;
    long walletId;
    String prepaidType;
    String additionalInfo;
    /**
     * Both timestamps are kept as Strings with no parsing, so the caller must do any ordering or
     * comparison of them.
     */
    String lastUpdate;
    String createdDate;
    String cardName;
    String cardNumber;
    String idNumber;
    long bankId;
    /**
     * This status is an int, while DataPrePaid's status is a long, so copying
     * DataPrePaid.getStatus() into setStatus needs an explicit narrowing cast.
     */
    int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getPrepaidType() {
        return prepaidType;
    }

    public void setPrepaidType(String prepaidType) {
        this.prepaidType = prepaidType;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
