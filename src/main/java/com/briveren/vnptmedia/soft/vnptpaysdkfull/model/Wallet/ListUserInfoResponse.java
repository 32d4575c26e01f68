/*
 * Holds the result of a user-list lookup: the data payload plus an error code and description.
 * Both strings start empty rather than null, and data stays null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

public class ListUserInfoResponse {
    DataShortUserInfo data;
    String errorCode = "";
    String errorDescription = "";

    public DataShortUserInfo getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setData(DataShortUserInfo data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
