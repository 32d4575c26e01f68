/*
 * Holds the outcome of a city-list call: responseCode and description, two partner-side error
 * fields, a transaction date-time string, a secure code and a list of CityObject entries. There
 * are no mapping annotations, so key names follow the field and accessor names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.List;

public class GetCitiesResponse implements Serializable {
    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    private String responseCode;
    private String description;
    private String tranDateTime;
    /**
     * Stays null after the no-argument constructor until setCities or a mapper fills it.
     */
    private List<CityObject> cities;
    private String secureCode;

    public GetCitiesResponse() {
    }

    /**
     * secureCode comes first here, unlike in the field order; the partner error fields are not
     * parameters and stay null unless their setters are called.
     */
    public GetCitiesResponse(String secureCode,String responseCode, String description, String tranDateTime, List<CityObject> cities) {
        this.responseCode = responseCode;
        this.description = description;
        this.tranDateTime = tranDateTime;
        this.cities = cities;
        this.secureCode = secureCode;
    }

    /**
     * Returns the stored list itself, which is null when no list was set, so callers must check
     * before iterating.
     */
    public List<CityObject> getCities() {
        return cities;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setCities(List<CityObject> cities) {
        this.cities = cities;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }
}
