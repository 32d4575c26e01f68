/*
 * Request body for linking an account of another service: the service key plus that account's
 * login and password, sent under the JSON keys key, login and password.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

/**
 * Credentials of the service account to link: the service key, login and password.
 */
public class VnptIdCheckAccountRequest {
    /**
     * Service key; the same request type is used both to check a link and to replace one.
     */
    @Json(name = "key")
    private String key;

    @Json(name = "login")
    private String login;

    /**
     * Password of the account being linked.
     */
    @Json(name = "password")
    private String password;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
