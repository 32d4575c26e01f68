/*
 * Holds the five string parameters of a location request, each bound to a JSON key of the same
 * name. Unlike the session and ticket requests it has no session, cinema or film field. Its only
 * constructor takes all five values, so code using new must supply every one up front. Setters can
 * change them afterwards, and nothing is checked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLocationRequest implements Serializable {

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
     * Stored and sent as passed; this class does not compute it from the other fields.
     */
    @SerializedName("secureCode")
    @Expose
    private String secureCode;

    /**
     * Declaring this constructor removes the implicit no-argument one, so new GetLocationRequest()
     * does not compile.
     */
    public GetLocationRequest(String action, String version, String partnerId, String serviceCode, String secureCode) {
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
