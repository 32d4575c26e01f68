/*
 * Gson maps seven strings, each to a JSON key identical to its field name. session, username and
 * password sit next to khieuNaiId and three danhGia fields in one flat object. Unlike most
 * response classes in this package it does not extend BaseModel. Every field starts null, and
 * Gson's default settings leave unset fields out of the output.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoteModel {
    @SerializedName("danhGiaGhiChu")
    @Expose
    private String danhGiaGhiChu;
    @SerializedName("danhGiaKey")
    @Expose
    private String danhGiaKey;
    /**
     * danhGiaValue is a String even if it holds a score, so a number must be turned into text
     * before setDanhGiaValue, and it is sent quoted.
     */
    @SerializedName("danhGiaValue")
    @Expose
    private String danhGiaValue;
    @SerializedName("khieuNaiId")
    @Expose
    private String khieuNaiId;
    /**
     * password is an ordinary field: whatever setPassword stores is written into the JSON under
     * "password", just like the other keys.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("username")
    @Expose
    private String username;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKhieuNaiId() {
        return khieuNaiId;
    }

    public void setKhieuNaiId(String khieuNaiId) {
        this.khieuNaiId = khieuNaiId;
    }

    public String getDanhGiaKey() {
        return danhGiaKey;
    }

    public void setDanhGiaKey(String danhGiaKey) {
        this.danhGiaKey = danhGiaKey;
    }

    public String getDanhGiaValue() {
        return danhGiaValue;
    }

    public void setDanhGiaValue(String danhGiaValue) {
        this.danhGiaValue = danhGiaValue;
    }

    public String getDanhGiaGhiChu() {
        return danhGiaGhiChu;
    }

    public void setDanhGiaGhiChu(String danhGiaGhiChu) {
        this.danhGiaGhiChu = danhGiaGhiChu;
    }
}
