/*
 * Wraps a CreateOrderInput payload and a list of FlightInfoObject entries in a request envelope of
 * string header fields: action, version, partner and service codes, a partner transaction id, a
 * creation date and secureCode. Callers build it either with the nine-argument constructor or with
 * the no-argument one followed by setters. Nothing here computes or checks any field, so the
 * caller must fill secureCode and createDate. No toString is defined, so printing it shows
 * Object's default form.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class CreateOrderRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String partnerTransId;
    private String createDate;
    /**
     * Data and FlightInfo are assigned without this. in the constructor and setters because their
     * capitalised names differ in case from the parameters.
     */
    private CreateOrderInput Data;
    private List<FlightInfoObject> FlightInfo;
    private String secureCode;

    public CreateOrderRequest() {
    }

    /**
     * Stores every argument as given, including nulls, and keeps the caller's list reference
     * rather than a copy.
     */
    public CreateOrderRequest(String action, String version, String partnerId, String serviceCode, String partnerTransId, String createDate, CreateOrderInput data, List<FlightInfoObject> flightInfo, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.partnerTransId = partnerTransId;
        this.createDate = createDate;
        Data = data;
        FlightInfo = flightInfo;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public CreateOrderInput getData() {
        return Data;
    }

    public List<FlightInfoObject> getFlightInfo() {
        return FlightInfo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransId() {
        return partnerTransId;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setData(CreateOrderInput data) {
        Data = data;
    }

    public void setFlightInfo(List<FlightInfoObject> flightInfo) {
        FlightInfo = flightInfo;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransId(String partnerTransId) {
        this.partnerTransId = partnerTransId;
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
