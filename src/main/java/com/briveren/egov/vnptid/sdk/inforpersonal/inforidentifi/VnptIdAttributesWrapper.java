/*
 * Moshi-mapped answer of the identity attribute request, holding the call's status and message
 * plus the attribute list.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Answer of the identity attribute list.
 */
public class VnptIdAttributesWrapper {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    @Json(name = "attributes")
    private List<VnptIdAttributes> attributesList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<VnptIdAttributes> getAttributesList() {
        return attributesList;
    }

    public void setAttributesList(List<VnptIdAttributes> attributesList) {
        this.attributesList = attributesList;
    }
}
