/*
 * Carries a district-list request: the same action, version, partnerId, serviceCode and secureCode
 * strings as the city request, plus a cityId. There are no mapping annotations, so key names
 * follow the field and accessor names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class GetDistrictsRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String cityId;
    private String secureCode;

    public GetDistrictsRequest() {
    }

    /**
     * cityId sits between serviceCode and secureCode in both field and parameter order. Every
     * parameter is a String, so a misplaced argument compiles and is visible only in the values
     * sent.
     */
    public GetDistrictsRequest(String action, String version, String partnerId, String serviceCode, String cityId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.cityId = cityId;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCityId() {
        return cityId;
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

    public void setCityId(String cityId) {
        this.cityId = cityId;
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
