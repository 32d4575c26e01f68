package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.squareup.moshi.Json;

/**
 * Plain answer of the account API: status "SUCCESS" (or an error code such as "206") and a
 * message. For a captcha request the message holds the captcha image in Base64.
 */
public class VnptIdResponse {
    @Json(name = "status")
    private String status;

    @Json(name = "message")
    private String message;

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
}
