/*
 * Builds the body of an auto cash-in registration request. It names the wallet and user, the phone
 * number, the amount to top up and the minimum balance, reference ids for this side and the
 * partner, an auth value, a token, a register type, the request date and id, and a secure code. It
 * can be filled through the all-field constructor, or field by field after the empty one. No field
 * is checked or derived here, so the caller supplies every value, including the date and id
 * strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

public class RegisterAutoCashinRequest implements Serializable {
    private long walletId ;
    /**
     * A String here although DataRegister and Info hold walletUserId as a long, so the caller
     * converts the number to text.
     */
    private String walletUserId;
    private String phoneNumber;
    /**
     * Spelled cashinAmount, while DataRegister and Info name their field cashInAmount.
     */
    private long cashinAmount;
    private long minBalance;
    private String referenceTransactionId;
    private String partnerReferenceTransactionId;
    private String authValue;
    private String token;
    private String registerType ;
    private String requestDate;
    private String requestId;
    private String secureCode;

    /**
     * Leaves walletId, cashinAmount and minBalance at 0 and every String at null until the setters
     * run.
     */
    public RegisterAutoCashinRequest() {
    }

    /**
     * Takes all thirteen values by position. Neighbouring parameters share types: a long, two
     * Strings, two longs, then eight Strings. Swapping two of the same type therefore compiles
     * without error. For example, passing minBalance where cashinAmount belongs yields a request
     * with the two values reversed.
     */
    public RegisterAutoCashinRequest(long walletId, String walletUserId, String phoneNumber, long cashinAmount, long minBalance, String referenceTransactionId, String partnerReferenceTransactionId, String authValue, String token, String registerType, String requestDate, String requestId, String secureCode) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.cashinAmount = cashinAmount;
        this.minBalance = minBalance;
        this.referenceTransactionId = referenceTransactionId;
        this.partnerReferenceTransactionId = partnerReferenceTransactionId;
        this.authValue = authValue;
        this.token = token;
        this.registerType = registerType;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }



    public String getAuthValue() {
        return authValue;
    }

    public long getCashinAmount() {
        return cashinAmount;
    }

    public long getMinBalance() {
        return minBalance;
    }

    public String getPartnerReferenceTransactionId() {
        return partnerReferenceTransactionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getToken() {
        return token;
    }

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public void setCashinAmount(long cashinAmount) {
        this.cashinAmount = cashinAmount;
    }

    public void setMinBalance(long minBalance) {
        this.minBalance = minBalance;
    }

    public void setPartnerReferenceTransactionId(String partnerReferenceTransactionId) {
        this.partnerReferenceTransactionId = partnerReferenceTransactionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
