/*
 * Holds the same six string parameters as GetSeatDataRequest, but declares no constructor, so it
 * is made with the default one and filled through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

public class GetSeatFilmRequest implements Serializable {

    /**
     * Every field starts null and stays null until its setter is called. With no annotations, any
     * JSON form uses these field names under default Gson naming.
     */
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String sessionId;
    private String secureCode;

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

    public String getSessionId() {
        return sessionId;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
