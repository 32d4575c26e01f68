/*
 * Carries the body of a film-list call: action, version, partnerId, serviceCode, statusId and
 * secureCode, all Strings, set together through the one constructor. Unlike the other request
 * types, its fields have no Gson annotations. Gson therefore uses the Java field names as JSON
 * keys, which here match the camelCase keys used by CreateOrderFilmRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

public class GetListFilmRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    /**
     * statusId is a String here, while Film.statusId is an int.
     */
    private String statusId;
    private String secureCode;

    /**
     * All six parameters are Strings in field order, so a swapped pair compiles without error and
     * sends values under the wrong keys.
     */
    public GetListFilmRequest(String action, String version, String partnerId, String serviceCode, String statusId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.statusId = statusId;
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

    public String getStatusId() {
        return statusId;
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

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
