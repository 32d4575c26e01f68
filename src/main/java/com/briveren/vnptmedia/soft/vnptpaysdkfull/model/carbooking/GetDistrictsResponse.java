/*
 * Holds the result of a district-list call: a response code with description, partner-side error
 * code and text, a secure code and a list of DistrictObject entries. It has plain accessors and no
 * mapping annotations, and unlike GetCitiesResponse it has no tranDateTime field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.List;

public class GetDistrictsResponse implements Serializable {
    private String errorCodeFromPartner;
    private String errorDescFromPartner;
    private String secureCode;
    private String responseCode;
    private String description;
    private List<DistrictObject> districts;

    public GetDistrictsResponse() {
    }

    /**
     * Parameter order is secureCode, responseCode, description, districts. Both constructors leave
     * the two partner error fields null; only setters or a mapper fill them.
     */
    public GetDistrictsResponse(String secureCode, String responseCode, String description, List<DistrictObject> districts) {
        this.secureCode = secureCode;
        this.responseCode = responseCode;
        this.description = description;
        this.districts = districts;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the held list without copying, so changes made by the caller alter this response;
     * null when never set.
     */
    public List<DistrictObject> getDistricts() {
        return districts;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistricts(List<DistrictObject> districts) {
        this.districts = districts;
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
}
