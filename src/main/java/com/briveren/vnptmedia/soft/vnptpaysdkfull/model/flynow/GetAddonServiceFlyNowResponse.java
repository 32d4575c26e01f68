/*
 * Holds a reply to the add-on service request: a nested DataAddOnServiceFlyNowResponse payload
 * plus a response code, description, secure code, transaction time and transaction id. No
 * constructor is declared, so Java supplies a no-argument one, every field starts null and values
 * arrive only through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetAddonServiceFlyNowResponse implements Serializable {
    /**
     * The field name is capitalized, so setData can assign it without this. because the parameter
     * data differs from it only in case.
     */
    private DataAddOnServiceFlyNowResponse Data;
    private String description;
    private String responseCode;
    private String secureCode;
    private String tranDateTime;
    private String transactionId;

    public DataAddOnServiceFlyNowResponse getData() {
        return Data;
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

    public void setData(DataAddOnServiceFlyNowResponse data) {
        Data = data;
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
}
