/*
 * Moshi-mapped answer holding status, message and cookies fields, each read from the JSON key of
 * the same name.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.squareup.moshi.Json;

/**
 * Session cookies of the identity server for a cookie OTP received from another app.
 */
public class VnptIdGetCookieResponse {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    /**
     * The cookies are held as one raw string, and this class does not split them into separate
     * cookies.
     */
    @Json(name = "cookies")
    private String cookies;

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

    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }
}
