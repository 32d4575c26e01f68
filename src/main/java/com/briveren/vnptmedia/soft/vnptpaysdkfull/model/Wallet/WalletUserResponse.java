/*
 * Carries the reply to a wallet-user request: an error code and description, a request id, a
 * refresh token and a WalletInfor payload, with accessors that only read and write the fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletUserResponse implements Serializable {
    /**
     * The strings start empty and data starts null, so when Gson fills this through the
     * no-argument constructor, a key missing from the JSON leaves that string empty rather than
     * null.
     */
    String  errorDescription = "";
    WalletInfor data = null;
    String tokenRefresh = "";
    String requestId = "";

    /**
     * Gson maps the JSON key errorCode to this field and keeps that key even if the field is
     * renamed.
     */
    @SerializedName("errorCode")
    String errorCode = "";

    public WalletInfor getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(WalletInfor data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
