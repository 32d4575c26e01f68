/*
 * Gson binding target whose one nested object, under the lowercase key "data", becomes a
 * VplusGetInfoData. That object holds a "Diem" array of Diem entries plus many scalar string and
 * number fields. Unlike the sibling response models, this one reads "data", not "Data", and the
 * match is case-sensitive. Several fields are typed Object or List<Object>, so their runtime types
 * come from the JSON value rather than the declaration. Callers reach everything through
 * getData(), which returns null when the key is missing.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VPlusInfoResModel extends VPlusCommonResModel{

    /**
     * If the server sends "Data" instead, this stays null, and a chained call such as
     * getData().getTenHoiVien() throws NullPointerException.
     */
    @SerializedName("data")
    @Expose
    private VplusGetInfoData data;

    public VplusGetInfoData getData() {
        return data;
    }

    public void setData(VplusGetInfoData data) {
        this.data = data;
    }

    /**
     * One element of the "Diem" array, pairing a name string with an Integer amount.
     */
    public class Diem {
        @SerializedName("TenDiem")
        @Expose
        private String tenDiem;
        /**
         * Boxed, so a missing key gives null. Summing entries with int arithmetic throws on that
         * null, and a fractional JSON number fails the whole parse.
         */
        @SerializedName("SoDiem")
        @Expose
        private Integer soDiem;

        public String getTenDiem() {
            return tenDiem;
        }

        public void setTenDiem(String tenDiem) {
            this.tenDiem = tenDiem;
        }

        public Integer getSoDiem() {
            return soDiem;
        }

        public void setSoDiem(Integer soDiem) {
            this.soDiem = soDiem;
        }
    }


    public class VplusGetInfoData {
        @SerializedName("TenHoiVien")
        @Expose
        private String tenHoiVien;
        @SerializedName("SoDienThoai")
        @Expose
        private String soDienThoai;
        /**
         * Declared as the List interface. Gson supplies an ArrayList when the key holds an array,
         * an empty array gives an empty list, and a missing or null key leaves null.
         */
        @SerializedName("Diem")
        @Expose
        private List<Diem> diem = null;
        @SerializedName("TenHangHoiVien")
        @Expose
        private String tenHangHoiVien;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("TenDangNhap")
        @Expose
        private String tenDangNhap;
        @SerializedName("GioiTinh")
        @Expose
        private Integer gioiTinh;
        /**
         * Kept as raw text with no date parsing, so the format is whatever the server sends.
         */
        @SerializedName("NgaySinh")
        @Expose
        private String ngaySinh;
        @SerializedName("TinhId")
        @Expose
        private Integer tinhId;
        @SerializedName("QuanId")
        @Expose
        private Integer quanId;
        @SerializedName("PhuongId")
        @Expose
        private Integer phuongId;
        @SerializedName("DiaChi")
        @Expose
        private String diaChi;
        /**
         * Typed as Object, so a JSON array arrives as an ArrayList, an object as a map and a
         * number as a Double. Callers must check with instanceof before casting.
         */
        @SerializedName("Ds_CTUULiked")
        @Expose
        private Object dsCTUULiked;
        @SerializedName("Ds_CTUDRated")
        @Expose
        private Object dsCTUDRated;
        @SerializedName("NgayDangKy")
        @Expose
        private String ngayDangKy;
        /**
         * A JSON number such as 12345 arrives as Double 12345.0. Calling toString() on it then
         * gives "12345.0", not "12345".
         */
        @SerializedName("SoTheHoiVienVpoint")
        @Expose
        private Object soTheHoiVienVpoint;
        @SerializedName("LoaiThueBao")
        @Expose
        private String loaiThueBao;
        @SerializedName("NgheNghiep")
        @Expose
        private String ngheNghiep;
        @SerializedName("QuocTich")
        @Expose
        private String quocTich;
        /**
         * This key and the next start in lowercase, while the two after them start in uppercase.
         * Each annotation string must match the server exactly, so keep these strings unchanged
         * when renaming the Java fields.
         */
        @SerializedName("giaytodinhdanhId")
        @Expose
        private String giaytodinhdanhId;
        @SerializedName("sogiaytodinhdanh")
        @Expose
        private String sogiaytodinhdanh;
        @SerializedName("Noicapgiaytodinhdanh")
        @Expose
        private String noicapgiaytodinhdanh;
        @SerializedName("Ngaycapgiaytodinhdanh")
        @Expose
        private String ngaycapgiaytodinhdanh;
        /**
         * Each element's type comes from the JSON, so object elements arrive as maps with string
         * keys rather than as a model class.
         */
        @SerializedName("ThongTinUuDaiHoiVien")
        @Expose
        private List<Object> thongTinUuDaiHoiVien = null;


        public String getTenHoiVien() {
            return tenHoiVien;
        }

        public void setTenHoiVien(String tenHoiVien) {
            this.tenHoiVien = tenHoiVien;
        }

        public String getSoDienThoai() {
            return soDienThoai;
        }

        public void setSoDienThoai(String soDienThoai) {
            this.soDienThoai = soDienThoai;
        }

        public List<Diem> getDiem() {
            return diem;
        }

        public void setDiem(List<Diem> diem) {
            this.diem = diem;
        }

        public String getTenHangHoiVien() {
            return tenHangHoiVien;
        }

        public void setTenHangHoiVien(String tenHangHoiVien) {
            this.tenHangHoiVien = tenHangHoiVien;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTenDangNhap() {
            return tenDangNhap;
        }

        public void setTenDangNhap(String tenDangNhap) {
            this.tenDangNhap = tenDangNhap;
        }

        public Integer getGioiTinh() {
            return gioiTinh;
        }

        public void setGioiTinh(Integer gioiTinh) {
            this.gioiTinh = gioiTinh;
        }

        public String getNgaySinh() {
            return ngaySinh;
        }

        public void setNgaySinh(String ngaySinh) {
            this.ngaySinh = ngaySinh;
        }

        public Integer getTinhId() {
            return tinhId;
        }

        public void setTinhId(Integer tinhId) {
            this.tinhId = tinhId;
        }

        public Integer getQuanId() {
            return quanId;
        }

        public void setQuanId(Integer quanId) {
            this.quanId = quanId;
        }

        public Integer getPhuongId() {
            return phuongId;
        }

        public void setPhuongId(Integer phuongId) {
            this.phuongId = phuongId;
        }

        public String getDiaChi() {
            return diaChi;
        }

        public void setDiaChi(String diaChi) {
            this.diaChi = diaChi;
        }

        public Object getDsCTUULiked() {
            return dsCTUULiked;
        }

        public void setDsCTUULiked(Object dsCTUULiked) {
            this.dsCTUULiked = dsCTUULiked;
        }

        public Object getDsCTUDRated() {
            return dsCTUDRated;
        }

        public void setDsCTUDRated(Object dsCTUDRated) {
            this.dsCTUDRated = dsCTUDRated;
        }

        public String getNgayDangKy() {
            return ngayDangKy;
        }

        public void setNgayDangKy(String ngayDangKy) {
            this.ngayDangKy = ngayDangKy;
        }

        public Object getSoTheHoiVienVpoint() {
            return soTheHoiVienVpoint;
        }

        public void setSoTheHoiVienVpoint(Object soTheHoiVienVpoint) {
            this.soTheHoiVienVpoint = soTheHoiVienVpoint;
        }

        public String getLoaiThueBao() {
            return loaiThueBao;
        }

        public void setLoaiThueBao(String loaiThueBao) {
            this.loaiThueBao = loaiThueBao;
        }

        public String getNgheNghiep() {
            return ngheNghiep;
        }

        public void setNgheNghiep(String ngheNghiep) {
            this.ngheNghiep = ngheNghiep;
        }

        public String getQuocTich() {
            return quocTich;
        }

        public void setQuocTich(String quocTich) {
            this.quocTich = quocTich;
        }


        public String getGiaytodinhdanhId() {
            return giaytodinhdanhId;
        }

        public void setGiaytodinhdanhId(String giaytodinhdanhId) {
            this.giaytodinhdanhId = giaytodinhdanhId;
        }

        public String getSogiaytodinhdanh() {
            return sogiaytodinhdanh;
        }

        public void setSogiaytodinhdanh(String sogiaytodinhdanh) {
            this.sogiaytodinhdanh = sogiaytodinhdanh;
        }

        public String getNoicapgiaytodinhdanh() {
            return noicapgiaytodinhdanh;
        }

        public void setNoicapgiaytodinhdanh(String noicapgiaytodinhdanh) {
            this.noicapgiaytodinhdanh = noicapgiaytodinhdanh;
        }

        public String getNgaycapgiaytodinhdanh() {
            return ngaycapgiaytodinhdanh;
        }

        public void setNgaycapgiaytodinhdanh(String ngaycapgiaytodinhdanh) {
            this.ngaycapgiaytodinhdanh = ngaycapgiaytodinhdanh;
        }

        /**
         * Returns the stored list itself, so callers that add or remove items change this model.
         */
        public List<Object> getThongTinUuDaiHoiVien() {
            return thongTinUuDaiHoiVien;
        }

        public void setThongTinUuDaiHoiVien(List<Object> thongTinUuDaiHoiVien) {
            this.thongTinUuDaiHoiVien = thongTinUuDaiHoiVien;
        }

    }

}
