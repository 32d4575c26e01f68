/*
 * Reads a response whose Data key holds a JSON array and turns each element into a Result with
 * four string fields. It does this on top of whatever VPlusCommonResModel declares.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusDsDvSuDungResModel extends VPlusCommonResModel{
    /**
     * Static nested, so Gson can build each array element without an outer response instance; keys
     * missing from an element leave that field null.
     */
    public static class Result {

        @Expose
        @SerializedName("TenDichVu")
        private String TenDichVu;

        @Expose
        @SerializedName("MaKhachHang")
        private String MaKhachHang;

        @Expose
        @SerializedName("Email")
        private String Email;

        @Expose
        @SerializedName("DienThoai")
        private String DienThoai;

        public String getTenDichVu() {
            return TenDichVu;
        }

        public void setTenDichVu(String tenDichVu) {
            TenDichVu = tenDichVu;
        }

        public String getMaKhachHang() {
            return MaKhachHang;
        }

        public void setMaKhachHang(String maKhachHang) {
            MaKhachHang = maKhachHang;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getDienThoai() {
            return DienThoai;
        }

        public void setDienThoai(String dienThoai) {
            DienThoai = dienThoai;
        }
    }

    /**
     * Null when the response has no Data key; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("Data")
    private ArrayList<Result> Data;

    /**
     * Returns the list held by this object, not a copy.
     */
    public ArrayList<Result> getData() {
        return Data;
    }

    public void setData(ArrayList<Result> data) {
        Data = data;
    }
}
