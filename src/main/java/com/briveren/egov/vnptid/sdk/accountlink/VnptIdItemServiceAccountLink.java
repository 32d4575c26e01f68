package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

/**
 * A service whose accounts can be linked: its code, display name and icon path.
 */
public class VnptIdItemServiceAccountLink {
    @Json(name = "code")
    private String code;

    @Json(name = "name")
    private String name;

    @Json(name = "icon")
    private String icon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
