/*
 * Holds a result of sixteen string fields, set and read through plain accessors, with no logic or
 * checks. Several field names match those in Data, but here every one of them is a String.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class WalletBankAccountResult implements Serializable {
    /**
     * The fields have no access modifier, so classes in this package can read and write them
     * directly, bypassing the setters.
     */
    String fullName;
    String identifier;
    String activeId;
    String nextStep;
    /**
     * redirectUrl is kept as received; nothing here checks its form.
     */
    String redirectUrl;
    String partnerTransactionId;
    String partnerDate;
    String partnerResponseCode;
    String partnerDescription;
    /**
     * transactionIdToPartner is a String here but a long in Data, so an absent value is null here
     * and 0 there. Converting it with Long.parseLong throws NumberFormatException for null or
     * non-numeric text.
     */
    String transactionIdToPartner;
    /**
     * errorCode and errorDescription sit beside the other fields in the same object; nothing here
     * stops both kinds from being set together.
     */
    String errorCode;
    /**
     * signature, authValue, xref and authMethod are carried as opaque strings; nothing here
     * computes or interprets them.
     */
    String signature;
    String authValue;
    String errorDescription;
    String xref;
    String authMethod;

    /**
     * Each getter returns the stored value, which is null when never set. There is no constructor,
     * so Java's default no-arg constructor applies.
     */
    public String getActiveId() {
        return activeId;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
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

    public String getRedirectUrl() {
        return redirectUrl;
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

    /**
     * Each setter overwrites its field without validation, and setting null clears the value.
     */
    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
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

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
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
