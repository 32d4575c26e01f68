/*
 * Response holder with error fields, identifiers, redirect URLs, a config version, a bank account
 * object and a list of payment transactions. It has no constructor of its own, so every String
 * field starts null and configVersion starts at 0. Fields have package access, so same-package
 * code can read or set them without the accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.PaymentTransaction;

import java.util.List;

public class Result {
    /**
     * Package-private, not private: classes in this package may assign fields directly, bypassing
     * the setters.
     */
    String errorCode;
    String errorDescription;
    String otpId;
    String transactionId;
    String walletUserId;
    /**
     * An int, so an unset version reads as 0 rather than null.
     */
    int configVersion;
    WalletBankCustom walletBankAccount;
    String data;
    String secureCode;
    String urlReturn;
    String urlRedirect;
    String transferId;

    /**
     * Stays null until set; the getter returns the stored list itself, so callers should check for
     * null before iterating.
     */
    List<PaymentTransaction> listPaymentTransaction = null;

    public int getConfigVersion() {
        return configVersion;
    }

    public String getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns the stored list directly, so changes a caller makes to it are seen through this
     * object.
     */
    public List<PaymentTransaction> getListPaymentTransaction() {
        return listPaymentTransaction;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getUrlRedirect() {
        return urlRedirect;
    }

    public String getUrlReturn() {
        return urlReturn;
    }

    /**
     * Null unless setWalletBankAccount was called or same-package code assigned the field.
     */
    public WalletBankCustom getWalletBankAccount() {
        return walletBankAccount;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setListPaymentTransaction(List<PaymentTransaction> listPaymentTransaction) {
        this.listPaymentTransaction = listPaymentTransaction;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setUrlRedirect(String urlRedirect) {
        this.urlRedirect = urlRedirect;
    }

    public void setUrlReturn(String urlReturn) {
        this.urlReturn = urlReturn;
    }

    public void setWalletBankAccount(WalletBankCustom walletBankAccount) {
        this.walletBankAccount = walletBankAccount;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
