/*
 * Moshi-mapped body of the cookie-send call, with plain getters and setters for its four string
 * fields.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.squareup.moshi.Json;

/**
 * A cookie OTP issued for the current session, to be handed to another app as "otp:route".
 */
public class VnptIdSendCookieResponse {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

    @Json(name = "otp")
    private String otp;

    /**
     * Any key missing from the response leaves its field null.
     */
    @Json(name = "route")
    private String route;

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

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
