/*
 * Holds the eight text fields of a pay request: action, version, transaction id, partner id,
 * service code, code, secure code and additional info. It is filled either by the full constructor
 * or by setters and read back through getters. There are no checks, defaults or derived values, so
 * any field not supplied stays null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CarBookingPayRequest implements Serializable {
    private String action;
    private String version;
    private String transactionId;
    private String partnerId;
    private String serviceCode;
    private String code;
    /**
     * secureCode is stored as given, and nothing here computes it from the other fields, so
     * whoever builds the request must set it.
     */
    private String secureCode;
    private String additionalInfo;

    public CarBookingPayRequest() {
    }

    /**
     * All eight parameters are Strings in declaration order, so a swapped pair such as partnerId
     * and transactionId compiles but stores each value in the other's field.
     */
    public CarBookingPayRequest(String action, String version, String transactionId, String partnerId, String serviceCode, String code, String secureCode, String additionalInfo) {
        this.action = action;
        this.version = version;
        this.transactionId = transactionId;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.code = code;
        this.secureCode = secureCode;
        this.additionalInfo = additionalInfo;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCode() {
        return code;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
