/*
 * Sends five strings under the keys ngay_bat_dau, ngay_ket_thuc, so_dien_thoai, trang and session.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MobileListCCOSPostModel extends BaseModel {
    @SerializedName("ngay_bat_dau")
    @Expose
    private String ngayBatDau;
    @SerializedName("ngay_ket_thuc")
    @Expose
    private String ngayKetThuc;
    /**
     * The Java name sessionId maps to the wire key session.
     */
    @SerializedName("session")
    @Expose
    private String sessionId;
    @SerializedName("so_dien_thoai")
    @Expose
    private String soDienThoai;
    /**
     * This value is a String rather than a number, so nothing here checks its range; the caller's
     * text is written as is.
     */
    @SerializedName("trang")
    @Expose
    private String trang;

    public void setNgayBatDau(String ngayBatDau) {
        this.ngayBatDau = ngayBatDau;
    }

    public void setNgayKetThuc(String ngayKetThuc) {
        this.ngayKetThuc = ngayKetThuc;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSoDienThoai(String soDienThoai) {
        this.soDienThoai = soDienThoai;
    }

    public void setTrang(String trang) {
        this.trang = trang;
    }
}
