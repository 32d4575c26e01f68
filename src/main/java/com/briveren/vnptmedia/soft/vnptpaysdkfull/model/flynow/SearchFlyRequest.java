/*
 * Envelope for a search call: action, version, partner id, service code, creation date and secure
 * code as strings around a SearchFlightInput payload. The payload is stored in a field named data
 * but exposed through getSearchFlightInput and setSearchFlightInput, so anything that maps by
 * field name sees data while code using the accessors sees the longer name. Nothing here computes
 * secureCode or createDate; callers must supply them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class SearchFlyRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String createDate;
    private SearchFlightInput data;
    private String secureCode;

    /**
     * The searchFlightInput argument is stored in data; all seven arguments are kept as given,
     * nulls included.
     */
    public SearchFlyRequest(String action, String version, String partnerId, String serviceCode, String createDate, SearchFlightInput searchFlightInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.createDate = createDate;
        this.data = searchFlightInput;
        this.secureCode = secureCode;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public SearchFlyRequest() {
    }

    public String getAction() {
        return action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public SearchFlightInput getSearchFlightInput() {
        return data;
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

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSearchFlightInput(SearchFlightInput data) {
        this.data = data;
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
