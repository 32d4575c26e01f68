/*
 * Holds a response envelope: response code, description, transaction id, transaction time,
 * secureCode and a CreateOrderFlyNowResponse payload in data. It is a plain getter and setter bean
 * that does not check the code or the secure value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {
    private String responseCode;
    private String description;
    private String transactionId;
    private String tranDateTime;
    /**
     * Defaults to an empty CreateOrderFlyNowResponse, so getData() and getData().getPriceDetail()
     * return non-null objects until a setter or the six-argument constructor replaces them.
     */
    private CreateOrderFlyNowResponse data=new CreateOrderFlyNowResponse();

    public CreateOrderResponse() {
    }

    /**
     * The last parameter, secureCode, is assigned to the field declared at the bottom of the
     * class; Java allows a field to be declared after the members that use it.
     */
    public CreateOrderResponse(String responseCode, String description, String transactionId, String tranDateTime, CreateOrderFlyNowResponse data, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.transactionId = transactionId;
        this.tranDateTime = tranDateTime;
        this.data = data;
        this.secureCode = secureCode;
    }

    public CreateOrderFlyNowResponse getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setData(CreateOrderFlyNowResponse data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    private String secureCode;
}
