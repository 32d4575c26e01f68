/*
 * Request body for the attribute update, sending the list under the JSON key attributes.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Body of the attribute update: the whole edited list.
 */
public class VnptIdAttributesRequestWrapper {
    @Json(name = "attributes")
    private List<VnptIdAttributes> attributesList;

    /**
     * Returns the held list itself, not a copy.
     */
    public List<VnptIdAttributes> getAttributesList() {
        return attributesList;
    }

    public void setAttributesList(List<VnptIdAttributes> attributesList) {
        this.attributesList = attributesList;
    }
}
