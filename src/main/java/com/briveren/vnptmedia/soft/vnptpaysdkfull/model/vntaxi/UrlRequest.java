/*
 * Input for VNTaxiServiceCommon.getUriRedirect: service code, provider code, phone number and
 * email, plus a secureCode slot. The fields are public and also have getters and setters.
 * getUriRedirect reads the four values through the getters and overwrites secureCode with its own
 * hash before sending, so any value set here beforehand is not sent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi;

public class UrlRequest {
    public String serviceCode;
    public String serviceProviderCode;
    public String phoneNumber;
    public String email;
    public String secureCode;

    public UrlRequest(){

    }

    public String getEmail() {
        return email;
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

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }
}
