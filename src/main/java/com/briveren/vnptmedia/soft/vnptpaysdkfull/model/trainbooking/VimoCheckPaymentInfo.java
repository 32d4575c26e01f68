/*
 * Carries a single PaymentId string, null until set; the field has package access as well as
 * accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class VimoCheckPaymentInfo {
    String PaymentId;

    public String getPaymentId() {
        return PaymentId;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }
}
