/*
 * Holds user details that Gson reads from JSON, mapping each listed key onto a private field that
 * is exposed only through a getter, so an instance has no setters to change it after parsing.
 */
package com.ralrivo.myvinaphone.activities.models.vnptid;

import com.google.gson.annotations.SerializedName;

public class UserVNPTIDInfo {
    /**
     * A boxed Integer, so a response without "exp" leaves it null rather than 0; check for null
     * before unboxing.
     */
    @SerializedName("exp")
    private Integer exp;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("sub")
    private String sub;
    @SerializedName("userType")
    private String userType;

    @SerializedName("TechID")
    private String techID;

    public String getTechID() {
        return techID;
    }

    public Integer getExp() {
        return exp;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSub() {
        return sub;
    }

    public String getUserType() {
        return userType;
    }
}
