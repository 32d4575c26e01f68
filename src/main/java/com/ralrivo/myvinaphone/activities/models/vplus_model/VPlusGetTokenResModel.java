/*
 * Reads a token response that declares its own ERRORCODE and ERRORDESC fields rather than
 * extending VPlusCommonResModel. It pairs them with a phone string and two token strings, all kept
 * as plain strings read through getters.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPlusGetTokenResModel {
    /**
     * The error code is a String, so compare it as text; a missing key leaves it null.
     */
    @Expose
    @SerializedName("ERRORCODE")
    private String errorCode;
    @Expose
    @SerializedName("ERRORDESC")
    private String errorDesc;

    @Expose
    @SerializedName("SO_TB")
    private String phone;

    /**
     * The keys TokenDev and TokenHoiVien map to token_dev and token_member, and the getter names
     * keep the underscores.
     */
    @Expose
    @SerializedName("TokenDev")
    private String token_dev;
    @Expose
    @SerializedName("TokenHoiVien")
    private String token_member;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken_dev() {
        return token_dev;
    }

    public void setToken_dev(String token_dev) {
        this.token_dev = token_dev;
    }

    public String getToken_member() {
        return token_member;
    }

    public void setToken_member(String token_member) {
        this.token_member = token_member;
    }
}
