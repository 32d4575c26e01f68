/*
 * Carries the five string parameters of a city-list request: action, version, partnerId,
 * serviceCode and secureCode. There are no mapping annotations, so the serialized key names follow
 * the field or accessor names as the serializer derives them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class GetCitiesRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String secureCode;

    /**
     * Leaves every field null, for mappers or for filling through setters; the second constructor
     * sets all five at once, in the same parameter order as the fields.
     */
    public GetCitiesRequest() {
    }

    public GetCitiesRequest(String action, String version, String partnerId, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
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

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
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

    public void setVersion(String version) {
        this.version = version;
    }
}
