/*
 * Serializable request holding a merchantOrderId and a secureCode. It is built either from the
 * order id alone or empty and then filled by setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

public class CheckTransactionStatusRequestV2 implements Serializable {
    private String merchantOrderId;
    private String secureCode;

    /**
     * Sets only merchantOrderId; secureCode stays null until setSecureCode is called.
     */
    public CheckTransactionStatusRequestV2(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * Leaves both fields null.
     */
    public CheckTransactionStatusRequestV2() {
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

}
