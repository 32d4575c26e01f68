/*
 * Builds a booking-info request from six strings, all set by the one constructor. Gson writes them
 * under the keys Action, Version, PartnerId, ServiceCode, code and SecureCode. code is the only
 * lower-case key, so renaming that annotation changes the JSON produced.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBookingInfoRequest {
    @Expose
    @SerializedName("Action")
    private String action;
    @Expose
    @SerializedName("Version")
    private String version;
    @Expose
    @SerializedName("PartnerId")
    private String partnerId;
    @Expose
    @SerializedName("ServiceCode")
    private String serviceCode;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("SecureCode")
    private String secureCode;

    /**
     * Every parameter is a String, in the same order as the fields, so swapped arguments still
     * compile and show up only as wrong values in the JSON.
     */
    public GetBookingInfoRequest(String action, String version, String partnerId, String serviceCode, String code, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.code = code;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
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

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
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

    public void setVersion(String version) {
        this.version = version;
    }
}
