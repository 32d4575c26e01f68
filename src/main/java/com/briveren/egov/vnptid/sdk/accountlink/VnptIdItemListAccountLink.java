/*
 * One linked account as the list answer returns it. The JSON keys umID, username, serviceName,
 * serviceCode and icon map onto fields of the same names through Moshi.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

/**
 * One account of another service linked to the user's identity account.
 */
public class VnptIdItemListAccountLink {
    /**
     * Read as an int; the JSON key keeps its mixed case, umID.
     */
    @Json(name = "umID")
    private int umID;

    @Json(name = "username")
    private String username;

    @Json(name = "serviceName")
    private String serviceName;

    /**
     * Code of the service this account belongs to.
     */
    @Json(name = "serviceCode")
    private String serviceCode;

    /**
     * Icon of the service, taken as a plain string.
     */
    @Json(name = "icon")
    private String icon;

    public int getUmID() {
        return umID;
    }

    public void setUmID(int umID) {
        this.umID = umID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
