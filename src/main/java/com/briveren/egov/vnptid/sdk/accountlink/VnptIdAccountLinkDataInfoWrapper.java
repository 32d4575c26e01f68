/*
 * Moshi model for an account-link record with plain accessors for level, profile, message, attrs
 * and status. Java serialization of an instance works only if the attrs list and its items are
 * serializable too.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class VnptIdAccountLinkDataInfoWrapper implements Serializable {
    @Json(name = "level")
    private int level;
    @Json(name = "profile")
    private String profile;
    @Json(name = "message")
    private String message;
    /**
     * attrs stays null when the JSON has no attrs key, so callers must check it before iterating.
     */
    @Json(name = "attrs")
    private List<VnptIdAttrsItemDataInfo> attrs;
    @Json(name = "status")
    private String status;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getProfile() {
        return this.profile;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAttrs(List<VnptIdAttrsItemDataInfo> attrs) {
        this.attrs = attrs;
    }

    public List<VnptIdAttrsItemDataInfo> getAttrs() {
        return this.attrs;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        // The label reads VnptIdAccountLinkDataInfo rather than the class name, and level is
        // quoted like the strings.
        return "VnptIdAccountLinkDataInfo{level = '" + this.level + "',profile = '" + this.profile + "',message = '" + this.message + "',attrs = '" + this.attrs + "',status = '" + this.status + "'}";
    }
}
