/*
 * Carries the six string parameters of a seat-data request for one session, the same set as
 * GetListTicketTypeRequest. It has no Gson annotations, so any JSON form uses the field names
 * under default Gson naming. Its only constructor takes all six values, so code using new must
 * supply every one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

public class GetSeatDataRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String sessionId;
    private String secureCode;

    /**
     * Declaring this constructor removes the implicit no-argument one. Arguments are positional
     * Strings in field order, so two swapped values compile without complaint.
     */
    public GetSeatDataRequest(String action, String version, String partnerId, String serviceCode, String sessionId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.sessionId = sessionId;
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
