/*
 * Holds an error code, an error description and a token string for a result. Unlike the other
 * promotion models here, it does not implement Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

public class GameRacingSavePointResult {
    /**
     * These fields have no access modifier, so other classes in the same package can read and
     * write them directly without using the setters.
     */
    String errorCode;
    String errorDescription;
    String tokenRefresh;

    public GameRacingSavePointResult(){}

    public GameRacingSavePointResult(String errorCode, String errorDescription, String tokenRefresh) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.tokenRefresh = tokenRefresh;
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
