/*
 * Holds one int CheckStatus; an object whose setter was never called reports 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class VimoCheckPaymentInfoResult {
    private int CheckStatus;

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }
}
