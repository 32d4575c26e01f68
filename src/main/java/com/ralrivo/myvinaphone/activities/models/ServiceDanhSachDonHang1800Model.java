/*
 * Models a reply made of error_code, message and a "result" array of order items, as read by Gson.
 * Each ServiceDanhSachDonHang1800Item maps one array element, with short snake_case keys mapped
 * onto longer Java field names. All values, the three dates included, are kept as Strings, and
 * none of them is parsed or checked here.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ServiceDanhSachDonHang1800Model extends BaseModel {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no "result" key, and an empty list when the array is empty, so
     * callers have to handle both cases.
     */
    @Expose
    @SerializedName("result")
    private ArrayList<ServiceDanhSachDonHang1800Item> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ServiceDanhSachDonHang1800Item> getResult() {
        return result;
    }

    public void setResult(ArrayList<ServiceDanhSachDonHang1800Item> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each item belongs to an enclosing model instance; creating one
     * by hand needs outer.new ServiceDanhSachDonHang1800Item().
     */
    public class ServiceDanhSachDonHang1800Item extends BaseModel {
        @Expose
        @SerializedName("ma_gd")
        private String maGd;

        @Expose
        @SerializedName("ten_kh")
        private String tenKhach;

        @Expose
        @SerializedName("diachi_kh")
        private String diaChiKhachHang;

        @Expose
        @SerializedName("goidv")
        private String goiDichVu;

        /**
         * ngay_yc, ngay_ky_hd and ngay_ht are kept as the server formats them; no date format is
         * assumed or enforced here.
         */
        @Expose
        @SerializedName("ngay_yc")
        private String ngayYeuCau;

        @Expose
        @SerializedName("ngay_ky_hd")
        private String ngayKyHopDong;

        @Expose
        @SerializedName("ngay_ht")
        private String ngayHT;

        @Expose
        @SerializedName("loaihinh_tb")
        private String loaiHinhTB;

        @Expose
        @SerializedName("trangthai_hd")
        private String trangThai;

        /**
         * The accessors appear in a different order from the fields, but each one only reads or
         * writes its own field.
         */
        public String getNgayYeuCau() {
            return ngayYeuCau;
        }

        public void setNgayYeuCau(String ngayYeuCau) {
            this.ngayYeuCau = ngayYeuCau;
        }

        public String getNgayKyHopDong() {
            return ngayKyHopDong;
        }

        public void setNgayKyHopDong(String ngayKyHopDong) {
            this.ngayKyHopDong = ngayKyHopDong;
        }

        public String getNgayHT() {
            return ngayHT;
        }

        public void setNgayHT(String ngayHT) {
            this.ngayHT = ngayHT;
        }

        public String getMaGd() {
            return maGd;
        }

        public void setMaGd(String maGd) {
            this.maGd = maGd;
        }

        public String getLoaiHinhTB() {
            return loaiHinhTB;
        }

        public void setLoaiHinhTB(String loaiHinhTB) {
            this.loaiHinhTB = loaiHinhTB;
        }

        public String getDiaChiKhachHang() {
            return diaChiKhachHang;
        }

        public void setDiaChiKhachHang(String diaChiKhachHang) {
            this.diaChiKhachHang = diaChiKhachHang;
        }

        public String getTenKhach() {
            return tenKhach;
        }

        public void setTenKhach(String tenKhach) {
            this.tenKhach = tenKhach;
        }

        public String getGoiDichVu() {
            return goiDichVu;
        }

        public void setGoiDichVu(String goiDichVu) {
            this.goiDichVu = goiDichVu;
        }

        public String getTrangThai() {
            return trangThai;
        }

        public void setTrangThai(String trangThai) {
            this.trangThai = trangThai;
        }
    }
}
