/*
 * Pairs a transaction id with responseData kept as one String, so any structured content inside it
 * has to be parsed separately by the caller.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class DataResponseMain implements Serializable {

    private String transactionId;
    private String responseData;

    public String getResponseData() {
        return responseData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
