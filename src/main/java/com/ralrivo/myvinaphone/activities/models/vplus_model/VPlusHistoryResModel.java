/*
 * Gson binding target for a response carrying three JSON arrays, "Ls_UuDai", "Ls_QuaTang" and
 * "Ls_GoiCuoc", each parsed into its own element class that has only getters and setters. The
 * three element classes share the keys "TenChuongTrinhUuDai" and "TenGoiUuDai" but differ in their
 * other keys. "DiemQuyDoi" is typed Object in LsGoiCuoc and Integer in LsQuaTang. Fields of
 * VPlusCommonResModel are filled from the same JSON object, and a missing array key leaves its
 * list null rather than empty.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusHistoryResModel extends VPlusCommonResModel{

    /**
     * The underscore belongs only to the JSON key. Gson uses the annotation value, not the field
     * name, so the Java name can change freely while this string must stay exact.
     */
    @SerializedName("Ls_UuDai")
    @Expose
    private ArrayList<LsUuDai> lsUuDai = null;

    @SerializedName("Ls_QuaTang")
    @Expose
    private ArrayList<LsQuaTang> lsQuaTang = null;

    @SerializedName("Ls_GoiCuoc")
    @Expose
    private ArrayList<LsGoiCuoc> lsGoiCuoc = null;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model.
     */
    public ArrayList<LsUuDai> getLsUuDai() {
        return lsUuDai;
    }

    public void setLsUuDai(ArrayList<LsUuDai> lsUuDai) {
        this.lsUuDai = lsUuDai;
    }

    public ArrayList<LsQuaTang> getLsQuaTang() {
        return lsQuaTang;
    }

    public void setLsQuaTang(ArrayList<LsQuaTang> lsQuaTang) {
        this.lsQuaTang = lsQuaTang;
    }

    public ArrayList<LsGoiCuoc> getLsGoiCuoc() {
        return lsGoiCuoc;
    }

    public void setLsGoiCuoc(ArrayList<LsGoiCuoc> lsGoiCuoc) {
        this.lsGoiCuoc = lsGoiCuoc;
    }

    /**
     * Holds one element of the "Ls_GoiCuoc" array.
     */
    public class LsGoiCuoc {

        @SerializedName("TenChuongTrinhUuDai")
        @Expose
        private String tenChuongTrinhUuDai;
        @SerializedName("TenGoiUuDai")
        @Expose
        private String tenGoiUuDai;
        /**
         * Typed as Object here, unlike the Integer field in LsQuaTang. A JSON 50 arrives as Double
         * 50.0 in this class but as Integer 50 in LsQuaTang, and a quoted "50" arrives here as a
         * String. Code that formats both must handle each type.
         */
        @SerializedName("DiemQuyDoi")
        @Expose
        private Object diemQuyDoi;
        /**
         * Kept as raw text. No date parsing or format check happens here, so any string from the
         * server is accepted.
         */
        @SerializedName("NgayDangKy")
        @Expose
        private String ngayDangKy;

        public String getTenChuongTrinhUuDai() {
            return tenChuongTrinhUuDai;
        }

        public void setTenChuongTrinhUuDai(String tenChuongTrinhUuDai) {
            this.tenChuongTrinhUuDai = tenChuongTrinhUuDai;
        }

        public String getTenGoiUuDai() {
            return tenGoiUuDai;
        }

        public void setTenGoiUuDai(String tenGoiUuDai) {
            this.tenGoiUuDai = tenGoiUuDai;
        }

        public Object getDiemQuyDoi() {
            return diemQuyDoi;
        }

        public void setDiemQuyDoi(Object diemQuyDoi) {
            this.diemQuyDoi = diemQuyDoi;
        }

        public String getNgayDangKy() {
            return ngayDangKy;
        }

        public void setNgayDangKy(String ngayDangKy) {
            this.ngayDangKy = ngayDangKy;
        }

    }


    /**
     * Holds one element of the "Ls_QuaTang" array. It declares the same four keys as LsGoiCuoc in
     * a different order and types "DiemQuyDoi" differently.
     */
    public class LsQuaTang {
        @SerializedName("TenChuongTrinhUuDai")
        @Expose
        private String tenChuongTrinhUuDai;
        @SerializedName("TenGoiUuDai")
        @Expose
        private String tenGoiUuDai;
        @SerializedName("NgayDangKy")
        @Expose
        private String ngayDangKy;
        /**
         * As an Integer, this field fails the whole parse on a fractional number. It is null when
         * the key is absent, so unboxing it into an int then throws NullPointerException.
         */
        @SerializedName("DiemQuyDoi")
        @Expose
        private Integer diemQuyDoi;

        public String getTenChuongTrinhUuDai() {
            return tenChuongTrinhUuDai;
        }

        public void setTenChuongTrinhUuDai(String tenChuongTrinhUuDai) {
            this.tenChuongTrinhUuDai = tenChuongTrinhUuDai;
        }

        public String getTenGoiUuDai() {
            return tenGoiUuDai;
        }

        public void setTenGoiUuDai(String tenGoiUuDai) {
            this.tenGoiUuDai = tenGoiUuDai;
        }

        public String getNgayDangKy() {
            return ngayDangKy;
        }

        public void setNgayDangKy(String ngayDangKy) {
            this.ngayDangKy = ngayDangKy;
        }

        public Integer getDiemQuyDoi() {
            return diemQuyDoi;
        }

        public void setDiemQuyDoi(Integer diemQuyDoi) {
            this.diemQuyDoi = diemQuyDoi;
        }
    }

    /**
     * Holds one element of the "Ls_UuDai" array. Its four numeric fields are boxed and stay null
     * when their keys are missing.
     */
    public class LsUuDai{

        @SerializedName("TenChuongTrinhUuDai")
        @Expose
        private String tenChuongTrinhUuDai;
        @SerializedName("TenGoiUuDai")
        @Expose
        private String tenGoiUuDai;
        /**
         * A raw string. Nothing here parses or checks it as a time.
         */
        @SerializedName("ThoiGianNhanUuDai")
        @Expose
        private String thoiGianNhanUuDai;
        /**
         * Typed as String, so a value the server sends as a JSON string is kept character for
         * character, including any leading zeros.
         */
        @SerializedName("MaUuDai")
        @Expose
        private String maUuDai;
        @SerializedName("HinhThucNhanUuDaiId")
        @Expose
        private Integer hinhThucNhanUuDaiId;
        @SerializedName("HinhThucHopTac")
        @Expose
        private Integer hinhThucHopTac;
        @SerializedName("GiaTriUuDai")
        @Expose
        private Integer giaTriUuDai;
        @SerializedName("TinhTrang")
        @Expose
        private Integer tinhTrang;

        public String getTenChuongTrinhUuDai() {
            return tenChuongTrinhUuDai;
        }

        public void setTenChuongTrinhUuDai(String tenChuongTrinhUuDai) {
            this.tenChuongTrinhUuDai = tenChuongTrinhUuDai;
        }

        public String getTenGoiUuDai() {
            return tenGoiUuDai;
        }

        public void setTenGoiUuDai(String tenGoiUuDai) {
            this.tenGoiUuDai = tenGoiUuDai;
        }

        public String getThoiGianNhanUuDai() {
            return thoiGianNhanUuDai;
        }

        public void setThoiGianNhanUuDai(String thoiGianNhanUuDai) {
            this.thoiGianNhanUuDai = thoiGianNhanUuDai;
        }

        public String getMaUuDai() {
            return maUuDai;
        }

        public void setMaUuDai(String maUuDai) {
            this.maUuDai = maUuDai;
        }

        public Integer getHinhThucNhanUuDaiId() {
            return hinhThucNhanUuDaiId;
        }

        public void setHinhThucNhanUuDaiId(Integer hinhThucNhanUuDaiId) {
            this.hinhThucNhanUuDaiId = hinhThucNhanUuDaiId;
        }

        public Integer getHinhThucHopTac() {
            return hinhThucHopTac;
        }

        public void setHinhThucHopTac(Integer hinhThucHopTac) {
            this.hinhThucHopTac = hinhThucHopTac;
        }

        public Integer getGiaTriUuDai() {
            return giaTriUuDai;
        }

        public void setGiaTriUuDai(Integer giaTriUuDai) {
            this.giaTriUuDai = giaTriUuDai;
        }

        public Integer getTinhTrang() {
            return tinhTrang;
        }

        public void setTinhTrang(Integer tinhTrang) {
            this.tinhTrang = tinhTrang;
        }

    }


}
