/*
 * Carries a seat-map request of nine strings, set all at once by the nine-argument constructor or
 * one by one through setters. action, version, partnerId, serviceCode, tripCode and secureCode
 * have no annotation. merchantId, partnerTransactionId and serviceProviderCode are marked
 * @JsonIgnore, which tells Jackson to leave them out of its mapping, though they stay readable
 * through the getters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

public class GetSeatMapRequest implements Serializable {

    private String action;
    private String version;
    private String partnerId;
    /**
     * The Jackson annotation has no effect on Gson, which would still serialize these three
     * fields.
     */
    @JsonIgnore
    private String merchantId;
    @JsonIgnore
    private String partnerTransactionId;
    private String serviceCode;
    @JsonIgnore
    private String serviceProviderCode;
    private String tripCode;
    private String secureCode;

    public GetSeatMapRequest() {
    }

    /**
     * Parameter order mixes ignored and mapped fields: merchantId and partnerTransactionId follow
     * partnerId, and serviceProviderCode follows serviceCode. Since all are Strings, a shifted
     * argument compiles and silently puts a value in the wrong field.
     */
    public GetSeatMapRequest(String action, String version, String partnerId, String merchantId, String partnerTransactionId, String serviceCode, String serviceProviderCode, String tripCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.merchantId = merchantId;
        this.partnerTransactionId = partnerTransactionId;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.tripCode = tripCode;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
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

    public String getTripCode() {
        return tripCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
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

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
