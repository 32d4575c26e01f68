/*
 * Moshi-mapped answer holding status, message and transactionId fields, each read from the JSON
 * key of the same name.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.squareup.moshi.Json;

/**
 * Answer of the mobile-network login server: the transaction that identifies this device's
 * connection.
 */
public class VnptIdGetTransactionResponse {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    /**
     * This matches the string parameter of the login interactor's getLogin3G4G, which returns a
     * ticket response for it.
     */
    @Json(name = "transactionId")
    private String transactionId;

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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
