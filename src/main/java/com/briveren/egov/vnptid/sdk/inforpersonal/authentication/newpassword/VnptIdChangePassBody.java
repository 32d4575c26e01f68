/*
 * Request body for the password change; Moshi writes both values under the oldPassword and
 * newPassword keys, and the constructor fills them.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import com.squareup.moshi.Json;

/**
 * Body of the password change.
 */
public class VnptIdChangePassBody {
    @Json(name = "oldPassword")
    private String oldPassword;

    @Json(name = "newPassword")
    private String newPassword;

    /**
     * The current password comes first and the new one second, so swapped arguments would send
     * each value under the other key.
     */
    public VnptIdChangePassBody(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
