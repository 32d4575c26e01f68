/*
 * Holds the data part of a RegisterPaymentOnlineResponse, mixing long ids with string partner
 * fields. It is built through a no-arg constructor and filled through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class Data implements Serializable {
    private  String fullName;
    /**
     * walletUserId, bankAccountId and transactionIdToPartner are primitive longs, so they read as
     * 0 when never set, and that 0 cannot be told apart from an explicit zero.
     */
    private long   walletUserId;
    private long   bankAccountId;
    /**
     * transactionIdToPartner is a long here but a String in WalletBankAccountResult, so moving the
     * value between the two needs a conversion. Long.parseLong, for example, throws
     * NumberFormatException on null or non-numeric text.
     */
    private long   transactionIdToPartner;
    private  String partnerTransactionId;
    /**
     * The partner date, response code and description are kept as raw strings; nothing here parses
     * or validates them.
     */
    private  String partnerDate;
    private  String partnerDescription;
    private  String partnerResponseCode;
    private  String nextStep;
    private  String activeId;
    private  String identifier;

    /**
     * The no-arg constructor lets a reflective mapper build the object before it calls the
     * setters; every string starts as null.
     */
    public Data() {
    }

    /********************************* GETTER *********************************/
    public String getActiveId() {
        return activeId;
    }
    public long getBankAccountId() {
        return bankAccountId;
    }
    public String getFullName() {
        return fullName;
    }
    public String getIdentifier() {
        return identifier;
    }
    public String getNextStep() {
        return nextStep;
    }
    public String getPartnerDate() {
        return partnerDate;
    }
    public String getPartnerDescription() {
        return partnerDescription;
    }
    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }
    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }
    public long getTransactionIdToPartner() {
        return transactionIdToPartner;
    }
    public long getWalletUserId() {
        return walletUserId;
    }

    /********************************* SETTER *********************************/
    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }
    public void setBankAccountId(long bankAccountId) {
        this.bankAccountId = bankAccountId;
    }
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
    public void setPartnerDate(String partnerDate) {
        this.partnerDate = partnerDate;
    }
    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }
    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }
    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }
    public void setTransactionIdToPartner(long transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }
    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
