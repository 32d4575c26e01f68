/*
 * Carries the fields of a cash-in result as plain strings, each with a getter and setter. Nothing
 * is validated, parsed or computed, so amounts and balances stay as text and callers convert them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Fields have package access, so other classes in this package can read or write them directly,
 * bypassing the setters. With no declared serialVersionUID, the serialization id is computed from
 * the class shape, so adding or renaming a field makes earlier serialized copies unreadable.
 */
public class CashIn implements Serializable {
    /**
     * The error fields sit alongside the payload and nothing here ties them together, so a caller
     * must check errorCode itself before trusting the other fields.
     */
    String errorCode;
    String errorDescription;
    String signature;
    String transactionId;
    String xref;
    /**
     * The partner-prefixed fields are strings separate from transactionId, transactionIdToPartner
     * and xref. No accessor links them or checks them against each other.
     */
    String partnerTransactionId;
    String partnerDate;
    String partnerResponseCode;
    String partnerDescription;
    String transactionIdToPartner;
    String authMethod;
    String tokenKey;
    String redirectUrl;
    /**
     * amount and availableBalance are strings, so any separators or decimals are kept exactly as
     * set.
     */
    String amount;
    String availableBalance;
    /**
     * Bean tools derive property names from accessors, so getCurrenCy and setCurrenCy expose the
     * property currenCy as spelled. Renaming either accessor changes that key.
     */
    String currenCy;
    String cusCode;
    String authValue;
    String accName;
    String nextStep;

    /**
     * Each getter returns the stored value, which is null until its setter has run.
     */
    public String getAccName() {
        return accName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrenCy() {
        return currenCy;
    }

    public String getCusCode() {
        return cusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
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

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSignature() {
        return signature;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionIdToPartner() {
        return transactionIdToPartner;
    }

    public String getXref() {
        return xref;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCurrenCy(String currenCy) {
        this.currenCy = currenCy;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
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

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionIdToPartner(String transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }
}
