/*
 * Bundles a WalletUser, a Wallet and several strings (transaction id, OTP id, token, error code
 * and description) into one mutable holder. Every accessor reads or writes its field directly,
 * with no validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

public class ListWalletUser {
    WalletUser walletUser = null;
    Wallet wallet = null;
    String walletTransactionId;
    /**
     * Starts at "04" rather than empty, so a freshly built instance reports that code until
     * setErrorCode replaces it. walletTransactionId, by contrast, starts null.
     */
    String errorCode = "04";

    /**
     * These three start as empty strings, so their getters return "" instead of null until their
     * setters run.
     */
    String otpId = "";
    String token = "";
    String errorDescription = "";


    public ListWalletUser() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getToken() {
        return token;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public String getWalletTransactionId() {
        return walletTransactionId;
    }

    public WalletUser getWalletUser() {
        return walletUser;
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public void setWalletTransactionId(String walletTransactionId) {
        this.walletTransactionId = walletTransactionId;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }
}
