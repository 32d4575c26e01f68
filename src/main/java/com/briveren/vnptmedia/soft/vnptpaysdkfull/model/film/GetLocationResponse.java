/*
 * Models a location reply: error code, description, creation date and secure code as strings, plus
 * the nested GetLocationResult that holds the location list. Unlike the other replies in this
 * package, its text key is "description" rather than "errorDescription", and it also carries a
 * createDate.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLocationResponse implements Serializable {

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * A raw string; no date parsing happens here.
     */
    @SerializedName("createDate")
    @Expose
    private String createDate;

    @SerializedName("secureCode")
    @Expose
    private String secureCode;

    /**
     * Filled from the JSON key "getLocation". It is null when the key is absent, so check it
     * before calling getFilmLocations on it.
     */
    @SerializedName("getLocation")
    @Expose
    private GetLocationResult getLocation;

    public GetLocationResponse() {
    }

    public GetLocationResponse(String errorCode, String description, String createDate, String secureCode, GetLocationResult getLocation) {
        this.errorCode = errorCode;
        this.description = description;
        this.createDate = createDate;
        this.secureCode = secureCode;
        this.getLocation = getLocation;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * The accessor pair getLocations and setLocations reads and writes the field getLocation. The
     * name mismatch matters to anything that finds properties by accessor names.
     */
    public GetLocationResult getLocations() {
        return getLocation;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLocations(GetLocationResult locations) {
        this.getLocation = locations;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
