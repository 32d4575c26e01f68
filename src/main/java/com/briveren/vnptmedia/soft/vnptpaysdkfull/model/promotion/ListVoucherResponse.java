/*
 * Holds the result of a voucher list call: an optional Data object with the two voucher lists, an
 * error code and description, and a token string. No constructor is declared, so every field
 * starts null and is filled through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class ListVoucherResponse implements Serializable {
    /**
     * Stays null unless setData is called, so callers need a null check before reading the nested
     * lists.
     */
    private Data data;
    private String errorCode;
    private String errorDescription;
    /**
     * CheckCodeResponse and GameRacingSavePointResult have fields with the same name, but this
     * class does not link to them.
     */
    private String tokenRefresh;

    public Data getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
