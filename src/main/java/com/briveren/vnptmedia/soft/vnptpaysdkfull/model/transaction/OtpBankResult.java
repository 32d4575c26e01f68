/*
 * Holds thirteen text values, among them partner and error codes with their descriptions, xref,
 * amount, currency, available balance, account name, cusCode and signature. Each value has one
 * getter and one setter and no other logic.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

/**
 * The class does not implement Serializable, so, unlike PaymentTransaction, it cannot go through
 * Java object serialization. Its fields are package-private, so code in the same package can
 * bypass the setters.
 */
public class OtpBankResult {
    String partnerResponseCode;
    String partnerDescription;
    String partnerTransactionId;
    /**
     * Two status pairs sit side by side, partnerResponseCode with partnerDescription and errorCode
     * with errorDescription. Nothing here links or compares them, so a reader must check whichever
     * pair it relies on.
     */
    String errorCode;
    String errorDescription;
    String xref;
    /**
     * amount and availableBalance are strings, so arithmetic on them needs parsing first, and a
     * null or non-numeric value makes that parsing throw.
     */
    String amount;
    String currency;
    String partnerDate;
    String availableBalance;
    String accName;
    String cusCode;
    /**
     * The signature is stored as received; nothing in this class computes it or checks it against
     * the other fields.
     */
    String signature;

    public String getAccName() {
        return accName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrency() {
        return currency;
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

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setXref(String xref) {
        this.xref = xref;
    }
}
