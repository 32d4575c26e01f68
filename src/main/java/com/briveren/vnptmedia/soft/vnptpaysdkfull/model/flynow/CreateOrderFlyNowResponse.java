/*
 * Holds the result of a create-order call: hold and order identifiers, a status code, error text
 * and a list of price details, read and written through plain getters and setters. Being
 * Serializable, it can be serialized only if every PriceDetailCreateOrderObject in the list is
 * Serializable too.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderFlyNowResponse implements Serializable {
    private String errorMessages;
    private String holdId, orderId;
    private String statusCode;
    /**
     * Starts as an empty ArrayList, so callers can iterate without a null check; only
     * setPriceDetail(null) makes it null.
     */
    private List<PriceDetailCreateOrderObject> priceDetail=new ArrayList<>();

    public String getErrorMessages() {
        return errorMessages;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this object.
     */
    public List<PriceDetailCreateOrderObject> getPriceDetail() {
        return priceDetail;
    }

    public String getStatusCode() {
        return statusCode;

    }

    public void setErrorMessages(String errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceDetail(List<PriceDetailCreateOrderObject> priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "CreateOrderFlyNowResponse{" +
                "holdId=" + holdId +
                ", orderId=" + orderId +
                ", errorMessages=" + errorMessages +
                ", statusCode=" + statusCode +
                ", priceDetail=" + priceDetail +
                '}';
    }
}
