/*
 * Envelope of the refresh-token answer: status and message, plus a new token and refresh token
 * under camelCase keys.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

/**
 * New tokens for the session, issued by the refresh-token endpoint.
 */
public class VnptIdRefreshTokenResponse {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    /**
     * Its key is token, not access_token as in the identity server's token answer.
     */
    @Json(name = "token")
    private String token;

    /**
     * camelCase key, unlike refresh_token in the identity server's token answer.
     */
    @Json(name = "refreshToken")
    private String refreshToken;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
