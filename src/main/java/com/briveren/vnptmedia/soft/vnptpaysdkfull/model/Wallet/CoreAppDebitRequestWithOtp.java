/*
 * Carries the fields of a debit request confirmed by a one-time code, set through one
 * seven-argument constructor or the setters. It is Serializable, so it can be passed as a
 * serialized extra. Unlike CoreAppDebitRequest, merchantOrderId here is an int, so callers holding
 * the order id as text must parse it first, and a value above 2147483647 does not fit.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

public class CoreAppDebitRequestWithOtp implements Serializable {
    private String otpId;
    private int merchantOrderId;
    private String otpValue;
    private String historyDetail;
    private String secureCode;
    private String tokenRefresh;
    private String deviceInfo;

    /**
     * The argument order differs from CoreAppDebitRequest: otpId comes first, then the int order
     * id, and tokenRefresh and deviceInfo are the last two; the six String arguments compile in
     * any swapped order.
     */
    public CoreAppDebitRequestWithOtp(String otpId, int merchantOrderId, String otpValue, String historyDetail, String secureCode, String tokenRefresh, String deviceInfo) {
        this.otpId = otpId;
        this.merchantOrderId = merchantOrderId;
        this.otpValue = otpValue;
        this.historyDetail = historyDetail;
        this.secureCode = secureCode;
        this.tokenRefresh = tokenRefresh;
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getHistoryDetail() {
        return historyDetail;
    }

    public int getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }

    /**
     * Takes an int, so an order id held as a String elsewhere must be parsed before it is stored
     * here.
     */
    public void setMerchantOrderId(int merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
