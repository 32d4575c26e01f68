/*
 * Holds the data section of a prepaid card info reply. It covers wallet and wallet-user ids, the
 * holder's name, id number, birth date, sex and phone, and image paths for both sides of the id
 * card and an avatar. It also holds a card token and type, the available balance, a partner
 * response code and description, and a transaction id. PrePaidCardInfoResult wraps one instance as
 * its data field. Every field has a plain getter and setter with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

import java.io.Serializable;

public class DataPrePaid implements Serializable {
    /**
     * Ids, status and sex are primitive longs, so each reads 0 until set, and that default cannot
     * be told apart from a real value of 0.
     */
    long walletId;
    String fullName;
    long status;
    String idNumber;
    String birthDate;
    long sex;
    /**
     * Sets nothing, leaving String fields null and long fields at 0.
     */
    public DataPrePaid(){}

    long walletUserId;
    String phoneNumber;

    String urlPathFrontIdCard;
    String urlPathBackIdCard;
    String urlPathAvatar;

    /**
     * These accessors sit above the cardToken declaration; Java lets methods use a field declared
     * later in the class, so the order has no effect.
     */
    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }
    String cardToken;

    String cardType;
    /**
     * Stored as a String exactly as received, so it must be parsed before any arithmetic.
     */
    String availableBalance;
    /**
     * These partner fields are separate from the errorCode and errorDescription of
     * PrePaidCardInfoResult, and a reply can carry values in both pairs.
     */
    String partnerResponseCode;
    String partnerDescription;

    String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getUrlPathFrontIdCard() {
        return urlPathFrontIdCard;
    }

    public void setUrlPathFrontIdCard(String urlPathFrontIdCard) {
        this.urlPathFrontIdCard = urlPathFrontIdCard;
    }

    public String getUrlPathBackIdCard() {
        return urlPathBackIdCard;
    }

    public void setUrlPathBackIdCard(String urlPathBackIdCard) {
        this.urlPathBackIdCard = urlPathBackIdCard;
    }

    public String getUrlPathAvatar() {
        return urlPathAvatar;
    }

    public void setUrlPathAvatar(String urlPathAvatar) {
        this.urlPathAvatar = urlPathAvatar;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
