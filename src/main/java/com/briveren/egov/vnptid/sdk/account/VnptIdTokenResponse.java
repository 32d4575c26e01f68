/*
 * Token answer of the identity server, read by Moshi from snake_case JSON keys into camelCase
 * fields. The profile interactor stores it on the session and sends its access token as a Bearer
 * header.
 */
package com.briveren.egov.vnptid.sdk.account;

import com.squareup.moshi.Json;

/**
 * OAuth2 token answer of the identity server. Kept in memory on the application for the
 * session.
 */
public class VnptIdTokenResponse {
    /**
     * Sent as "Bearer " plus this value on the user-info request.
     */
    @Json(name = "access_token")
    private String accessToken;

    @Json(name = "refresh_token")
    private String refreshToken;

    @Json(name = "id_token")
    private String idToken;

    @Json(name = "token_type")
    private String tokenType;

    @Json(name = "scope")
    private String scope;

    /**
     * In OAuth2 the token lifetime in seconds; it stays 0 when the key is absent.
     */
    @Json(name = "expires_in")
    private long expiresIn;

    /**
     * No-argument constructor, so Moshi's reflective adapter can create the object before filling
     * its fields.
     */
    public VnptIdTokenResponse() {
    }

    /**
     * Sets only the refresh and id tokens; the other strings stay null and expiresIn stays 0.
     */
    public VnptIdTokenResponse(String refreshToken, String idToken) {
        this.refreshToken = refreshToken;
        this.idToken = idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
