/*
 * Envelope of the linked-account list answer: a status, a message and the accounts under the JSON
 * key data.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Answer of the linked-account list.
 */
public class VnptIdListAccountLinkWrapper {
    /**
     * Status as a string, with no fixed set of values in this type.
     */
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    /**
     * Null when the answer has no data key.
     */
    @Json(name = "data")
    private List<VnptIdItemListAccountLink> data;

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

    public List<VnptIdItemListAccountLink> getData() {
        return data;
    }

    public void setData(List<VnptIdItemListAccountLink> data) {
        this.data = data;
    }
}
