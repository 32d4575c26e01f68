/*
 * Reads a response whose Data object bundles six lookup lists, each under its own dm_ key. Gson
 * fills one Data instance, and each list element becomes one of the nested Dm types. Every Dm type
 * has an Integer Id plus one or two strings. A caller reaches a list through getData and then the
 * matching getter, checking for null at both steps.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusGetDMResModel extends VPlusCommonResModel{
    /**
     * An inner, non-static class holding one list per lookup type. Any dm_ key the server leaves
     * out keeps its list null.
     */
    public class Data {

        /**
         * The explicit = null matches the field default. A missing key keeps it null, while a
         * present key makes Gson replace it with a fresh list, so callers must null-check before
         * iterating.
         */
        @Expose
        @SerializedName("dm_LoaiChuongTrinhUuDai")
        private ArrayList<DmLoaiChuongTrinhUuDai> dmLoaiChuongTrinhUuDai = null;
        @Expose
        @SerializedName("dm_LoaiUuDai")
        private ArrayList<DmLoaiUuDai> dmLoaiUuDai = null;
        @Expose
        @SerializedName("dm_NhomUuDai")
        private ArrayList<DmNhomUuDai> dmNhomUuDai = null;
        @Expose
        @SerializedName("dm_HangHoiVien")
        private ArrayList<DmHangHoiVien> dmHangHoiVien = null;
        @Expose
        @SerializedName("dm_DichVu")
        private ArrayList<DmDichVu> dmDichVu = null;
        @Expose
        @SerializedName("dm_GiayToDinhDanh")
        private ArrayList<DmGiayToDinhDanh> dmGiayToDinhDanh = null;

        /**
         * Returns the stored list itself; edits by the caller change the data held in this
         * response.
         */
        public ArrayList<DmLoaiChuongTrinhUuDai> getDmLoaiChuongTrinhUuDai() {
            return dmLoaiChuongTrinhUuDai;
        }

        public void setDmLoaiChuongTrinhUuDai(ArrayList<DmLoaiChuongTrinhUuDai> dmLoaiChuongTrinhUuDai) {
            this.dmLoaiChuongTrinhUuDai = dmLoaiChuongTrinhUuDai;
        }

        public ArrayList<DmLoaiUuDai> getDmLoaiUuDai() {
            return dmLoaiUuDai;
        }

        public void setDmLoaiUuDai(ArrayList<DmLoaiUuDai> dmLoaiUuDai) {
            this.dmLoaiUuDai = dmLoaiUuDai;
        }

        public ArrayList<DmNhomUuDai> getDmNhomUuDai() {
            return dmNhomUuDai;
        }

        public void setDmNhomUuDai(ArrayList<DmNhomUuDai> dmNhomUuDai) {
            this.dmNhomUuDai = dmNhomUuDai;
        }

        public ArrayList<DmHangHoiVien> getDmHangHoiVien() {
            return dmHangHoiVien;
        }

        public void setDmHangHoiVien(ArrayList<DmHangHoiVien> dmHangHoiVien) {
            this.dmHangHoiVien = dmHangHoiVien;
        }

        public ArrayList<DmDichVu> getDmDichVu() {
            return dmDichVu;
        }

        public void setDmDichVu(ArrayList<DmDichVu> dmDichVu) {
            this.dmDichVu = dmDichVu;
        }

        public ArrayList<DmGiayToDinhDanh> getDmGiayToDinhDanh() {
            return dmGiayToDinhDanh;
        }

        public void setDmGiayToDinhDanh(ArrayList<DmGiayToDinhDanh> dmGiayToDinhDanh) {
            this.dmGiayToDinhDanh = dmGiayToDinhDanh;
        }

    }

    /**
     * Static nested element of dm_DichVu. It holds an Id, a MaDichVu code string and a TenDichVu
     * name string, any of which is null if its key is absent.
     */
    public static class DmDichVu {

        @Expose
        @SerializedName("Id")
        private Integer id;
        @Expose
        @SerializedName("MaDichVu")
        private String maDichVu;
        @Expose
        @SerializedName("TenDichVu")
        private String tenDichVu;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMaDichVu() {
            return maDichVu;
        }

        public void setMaDichVu(String maDichVu) {
            this.maDichVu = maDichVu;
        }

        public String getTenDichVu() {
            return tenDichVu;
        }

        public void setTenDichVu(String tenDichVu) {
            this.tenDichVu = tenDichVu;
        }

    }

    /**
     * Static nested element of dm_GiayToDinhDanh. It carries only an Id and a TenGiayToDinhDanh
     * string.
     */
    public static class DmGiayToDinhDanh {

        @Expose
        @SerializedName("Id")
        private Integer id;
        @Expose
        @SerializedName("TenGiayToDinhDanh")
        private String tenGiayToDinhDanh;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTenGiayToDinhDanh() {
            return tenGiayToDinhDanh;
        }

        public void setTenGiayToDinhDanh(String tenGiayToDinhDanh) {
            this.tenGiayToDinhDanh = tenGiayToDinhDanh;
        }

    }

    /**
     * Element of dm_HangHoiVien, declared as an inner class. It has an Id, a name string and a URL
     * string.
     */
    public class DmHangHoiVien {

        @Expose
        @SerializedName("Id")
        private Integer id;
        @Expose
        @SerializedName("TenHangHoiVien")
        private String tenHangHoiVien;
        /**
         * The JSON key URL maps to the field uRL; the accessors are named getURL and setURL.
         */
        @Expose
        @SerializedName("URL")
        private String uRL;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTenHangHoiVien() {
            return tenHangHoiVien;
        }

        public void setTenHangHoiVien(String tenHangHoiVien) {
            this.tenHangHoiVien = tenHangHoiVien;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

    }

    /**
     * Element of dm_LoaiChuongTrinhUuDai, an inner class. Like DmDichVu, it pairs a Ma… code
     * string with a Ten… name string beside the Id.
     */
    public class DmLoaiChuongTrinhUuDai {

        @Expose
        @SerializedName("Id")
        private Integer id;
        @Expose
        @SerializedName("MaLoaiChuongTrinhUuDai")
        private String maLoaiChuongTrinhUuDai;
        @Expose
        @SerializedName("TenLoaiChuongTrinhUuDai")
        private String tenLoaiChuongTrinhUuDai;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMaLoaiChuongTrinhUuDai() {
            return maLoaiChuongTrinhUuDai;
        }

        public void setMaLoaiChuongTrinhUuDai(String maLoaiChuongTrinhUuDai) {
            this.maLoaiChuongTrinhUuDai = maLoaiChuongTrinhUuDai;
        }

        public String getTenLoaiChuongTrinhUuDai() {
            return tenLoaiChuongTrinhUuDai;
        }

        public void setTenLoaiChuongTrinhUuDai(String tenLoaiChuongTrinhUuDai) {
            this.tenLoaiChuongTrinhUuDai = tenLoaiChuongTrinhUuDai;
        }

    }

    /**
     * Element of dm_LoaiUuDai, an inner class with just an Id and a TenLoaiUuDai string.
     */
    public class DmLoaiUuDai {

        @Expose
        @SerializedName("Id")
        private Integer id;
        @Expose
        @SerializedName("TenLoaiUuDai")
        private String tenLoaiUuDai;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTenLoaiUuDai() {
            return tenLoaiUuDai;
        }

        public void setTenLoaiUuDai(String tenLoaiUuDai) {
            this.tenLoaiUuDai = tenLoaiUuDai;
        }

    }

    /**
     * Static element of dm_NhomUuDai. It is the only Dm type with an explicit constructor, so code
     * can build entries directly, for example new DmNhomUuDai(0, name).
     */
    public static class DmNhomUuDai {

        @Expose
        @SerializedName("Id")
        private Integer id;
        @Expose
        @SerializedName("TenNhomUuDai")
        private String tenNhomUuDai;

        /**
         * Neither the constructor nor Gson sets this unless the JSON has a URL key or setURL is
         * called, so for hand-built entries it stays null.
         */
        @Expose
        @SerializedName("URL")
        private String uRL;

        /**
         * There is no no-arg constructor, so Gson creates parsed instances without running this
         * one and fills fields from JSON. Only code-built objects pass through these assignments.
         */
        public DmNhomUuDai(Integer id, String tenNhomUuDai) {
            this.id = id;
            this.tenNhomUuDai = tenNhomUuDai;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTenNhomUuDai() {
            return tenNhomUuDai;
        }

        public void setTenNhomUuDai(String tenNhomUuDai) {
            this.tenNhomUuDai = tenNhomUuDai;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

    }

    /**
     * The single Data object; it is null when the response has no Data key.
     */
    @Expose
    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
