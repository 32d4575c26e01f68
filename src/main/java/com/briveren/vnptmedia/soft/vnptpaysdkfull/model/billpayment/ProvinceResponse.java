/*
 * Holds the reply to a province-list request, which Jackson 1.x reads from the upper-case keys
 * RESPONSE_CODE, DESCRIPTION, SECURE_CODE and PROVINCES. The province entries are decoded into
 * Province objects from the collection model package. No constructor is declared, so the default
 * no-argument one serves Jackson.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProvinceResponse implements Serializable {

    @JsonProperty("DESCRIPTION")
    private String description;
    @JsonProperty("SECURE_CODE")
    private String secureCode;
    /**
     * Null rather than empty when the PROVINCES key is absent; the getter returns the stored list
     * itself.
     */
    @JsonProperty("PROVINCES")
    private List<Province> provincesList;
    @JsonProperty("RESPONSE_CODE")
    private String responseCode;

    public String getDescription() {
        return description;
    }

    public List<Province> getProvincesList() {
        return provincesList;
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

    public void setProvincesList(List<Province> provincesList) {
        this.provincesList = provincesList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
