/*
 * Holds eight string values for a redirect request as a plain mutable bean, filled through the
 * all-arguments constructor or the setters and read back through the getters. No field carries a
 * Gson annotation, so a Gson instance with default settings would write each field under its own
 * Java name, and renaming a field would rename that key too.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

public class VnTripGetUrlRedirectRequest {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String userId;
    private String email;
    private String phoneNumber;
    private String secureCode;

    /**
     * Leaves every field null; Gson with default settings omits null fields, so any value not set
     * afterwards is simply absent from the output.
     */
    public VnTripGetUrlRedirectRequest() {
    }

    /**
     * All eight parameters are String and follow the field order. Swapping two arguments, such as
     * userId and email, still compiles and silently stores each value in the other's field.
     */
    public VnTripGetUrlRedirectRequest(String action, String version, String partnerId, String serviceCode, String userId, String email, String phoneNumber, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.userId = userId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getEmail() {
        return email;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
