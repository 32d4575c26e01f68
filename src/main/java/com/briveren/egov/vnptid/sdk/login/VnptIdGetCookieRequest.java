/*
 * Holds the clientId, otp and secret strings that Moshi maps to JSON keys of the same names.
 * Callers fill the object through the setters and read it back through the getters.
 */
package com.briveren.egov.vnptid.sdk.login;

import com.squareup.moshi.Json;

public class VnptIdGetCookieRequest {
    @Json(name = "clientId")  private String clientId;
    @Json(name = "otp")       private String otp;
    @Json(name = "secret")    private String secret;

    /*================= [GETTER/SETTER] ClientId =================*/
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return clientId;
    }
    /*================= [GETTER/SETTER] Otp =================*/
    public void setOtp(String otp) {
        this.otp = otp;
    }
    public String getOtp() {
        return otp;
    }
    /*================= [GETTER/SETTER] Secret =================*/
    public void setSecret(String secret) {
        this.secret = secret;
    }
    public String getSecret() {
        return secret;
    }
    @Override
    public String toString() {
        // Prints all three fields in quotes. String concatenation turns a null field into the text
        // null, so this never throws on unset values.
        return "VnptIdGetCookieRequest{" +
                "clientId = '" + clientId + '\'' +
                ",otp = '" + otp + '\'' +
                ",secret = '" + secret + '\'' +
                "}";
    }
}
