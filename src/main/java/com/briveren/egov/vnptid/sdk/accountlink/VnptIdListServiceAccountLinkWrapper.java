/*
 * Envelope of the linkable-service list answer: a status, a message and the services under the
 * JSON key services.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Answer of the linkable-service list.
 */
public class VnptIdListServiceAccountLinkWrapper {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    /**
     * The key here is services, not data as in the linked-account list answer.
     */
    @Json(name = "services")
    private List<VnptIdItemServiceAccountLink> services;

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

    public List<VnptIdItemServiceAccountLink> getServices() {
        return services;
    }

    public void setServices(List<VnptIdItemServiceAccountLink> services) {
        this.services = services;
    }
}
