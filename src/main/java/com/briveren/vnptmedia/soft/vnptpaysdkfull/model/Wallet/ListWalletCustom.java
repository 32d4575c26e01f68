package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

/**
 * Holds the result of a wallet lookup: error code and text, a temporary user id, a token, an OTP
 * id and the wallet details. errorCode starts as "04" rather than empty, so an instance that never
 * gets setErrorCode keeps that code. The other strings start empty and walletInfo starts null, so
 * callers must check walletInfo before use.
 */
public class ListWalletCustom {
    String errorCode = "04";
    String errorDescription = "";
    String userTempId = "";
    String token = "";
    String otpId = "";
    WalletCustom walletInfo = null;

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

    public String getUserTempId() {
        return userTempId;
    }

    public WalletCustom getWalletInfo() {
        return walletInfo;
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

    public void setUserTempId(String userTempId) {
        this.userTempId = userTempId;
    }

    public void setWalletInfo(WalletCustom walletInfo) {
        this.walletInfo = walletInfo;
    }
}
