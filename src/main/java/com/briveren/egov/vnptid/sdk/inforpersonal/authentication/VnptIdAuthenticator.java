/*
 * Moshi-mapped answer of the authenticator list request, holding the call's status and message
 * plus the authenticator items, each field bound by its @Json key.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Answer of the authenticator list.
 */
public class VnptIdAuthenticator {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    /**
     * Moshi leaves this null when the JSON has no authenticator key, so reading it needs a null
     * check.
     */
    @Json(name = "authenticator")
    private List<VnptIdAuthenticatorItem> authenticator;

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

    public List<VnptIdAuthenticatorItem> getAuthenticator() {
        return authenticator;
    }

    public void setAuthenticator(List<VnptIdAuthenticatorItem> authenticator) {
        this.authenticator = authenticator;
    }
}
