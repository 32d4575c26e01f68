/*
 * Carries the six string parameters of a ticket-type request for one session. Each is bound by
 * @SerializedName to a JSON key equal to its field name. It can be built empty and filled through
 * setters, or filled at once through the six-argument constructor. Nothing is validated, so unset
 * values stay null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListTicketTypeRequest implements Serializable {
    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("partnerId")
    @Expose
    private String partnerId;

    @SerializedName("serviceCode")
    @Expose
    private String serviceCode;

    /**
     * Selects the session whose ticket types are requested. The same field appears in
     * GetSeatDataRequest and GetSeatFilmRequest.
     */
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("secureCode")
    @Expose
    private String secureCode;

    public GetListTicketTypeRequest() {
    }

    /**
     * Parameters are positional Strings in field order, so a swapped sessionId and secureCode
     * would compile without complaint.
     */
    public GetListTicketTypeRequest(String action, String version, String partnerId, String serviceCode, String sessionId, String secureCode) {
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
