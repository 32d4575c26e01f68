/*
 * Carries a cash-out result as plain string fields, each with one getter and setter. The field set
 * matches CashIn minus transactionId, authMethod, authValue, tokenKey and redirectUrl, and no
 * value is checked or converted.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * Fields have package access, so code in this package can bypass the setters. Without a declared
 * serialVersionUID, changing the field set changes the computed serialization id, and older
 * serialized copies then fail to load.
 */
public class CashOut implements Serializable {
    /**
     * errorCode and errorDescription share the object with the payload fields, and nothing here
     * clears the payload when an error is set.
     */
    String errorCode;
    String errorDescription;
    String signature;
    String transactionIdToPartner;
    String xref;
    String partnerTransactionId;
    String partnerDate;
    String partnerResponseCode;
    String partnerDescription;
    /**
     * amount and availableBalance stay strings, so any numeric handling happens in callers.
     */
    String amount;
    String availableBalance;
    /**
     * currenCy keeps its spelling in the accessors, so bean tools expose that exact property name.
     */
    String currenCy;
    String cusCode;
    String accName;
    String nextStep;

    /**
     * Each getter returns null until its setter has run.
     */
    public String getAccName() {
        return accName;
    }

    public String getAmount() {
        return amount;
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

    public String getSignature() {
        return signature;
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

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTransactionIdToPartner(String transactionIdToPartner) {
        this.transactionIdToPartner = transactionIdToPartner;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }
}
