/*
 * Envelope returned from a search: response code, description, transaction date-time and secure
 * code as strings around a SearchFlyNowResponse. On a default instance data is a fresh
 * SearchFlyNowResponse whose own list is empty, so getData().getData() is non-null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class SearchFlyResponse implements Serializable {
    private String responseCode;
    private String description;
    private String tranDateTime;
    private SearchFlyNowResponse data = new SearchFlyNowResponse();
    private String secureCode;

    /**
     * The field initializer runs before this body, and the assignment here then overwrites it, so
     * the default SearchFlyNowResponse is discarded and a null argument leaves data null.
     */
    public SearchFlyResponse(String responseCode, String description, String tranDateTime, SearchFlyNowResponse data, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.tranDateTime = tranDateTime;
        this.data = data;
        this.secureCode = secureCode;
    }

    public SearchFlyResponse() {
    }

    public SearchFlyNowResponse getData() {
        return data;
    }

    public String getDescription() {
        return description;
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

    public void setData(SearchFlyNowResponse data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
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
