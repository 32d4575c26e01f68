/*
 * Serializable base holding errorCode and errorDescription with getters and setters.
 * CheckTransactionStatusResponseV2, CreateTransactionResponse and InitLocalWithCardResponseV2 in
 * this package extend it and inherit both fields, so a change here changes all three.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Error fields shared by the appgw payment responses; "00" means success.
 */
public class BaseResponse implements Serializable {
    /**
     * Stays null when never set. Test it with the constant on the left of equals so a missing code
     * reads as not matching.
     */
    private String errorCode;
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

}
