/*
 * Gson-mapped record of 27 string values plus a list of DsDichVu entries, filled in one go by a
 * positional constructor and then read or changed through plain getters and setters. Each field's
 * JSON key comes from its @SerializedName, so the Java field name can change freely without
 * touching the wire format, but the key text cannot. Fields hold whatever text the JSON or the
 * caller supplies: the class parses no dates, numbers or codes, and checks nothing.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.models.DsDichVu;

import java.util.List;

/**
 * There is no no-argument constructor, so Gson creates instances without running any constructor
 * or field initializer; keys missing from the JSON then leave the matching fields null.
 */
public class EContract {
    /**
     * Every key here equals its field name, apart from STK and MST further down, so a text search
     * for a key usually finds its field directly.
     */
    @SerializedName("maKH")
    @Expose
    private String maKH;
    @SerializedName("tenKH")
    @Expose
    private String tenKH;
    @SerializedName("ngaySinh")
    @Expose
    private String ngaySinh;
    @SerializedName("gioiTinh")
    @Expose
    private String gioiTinh;
    @SerializedName("quocTich")
    @Expose
    private String quocTich;
    @SerializedName("soGT")
    @Expose
    private String soGT;
    @SerializedName("ngayCapGT")
    @Expose
    private String ngayCapGT;
    @SerializedName("noiCapGT")
    @Expose
    private String noiCapGT;
    @SerializedName("diaChiKH")
    @Expose
    private String diaChiKH;
    @SerializedName("diaChiTo")
    @Expose
    private String diaChiTo;
    @SerializedName("diaChiPhuong")
    @Expose
    private String diaChiPhuong;
    @SerializedName("diaChiQuan")
    @Expose
    private String diaChiQuan;
    @SerializedName("tinhThanh")
    @Expose
    private String tinhThanh;
    /**
     * Kept as text, so leading zeros or symbols in the incoming value survive unchanged.
     */
    @SerializedName("soDienThoai")
    @Expose
    private String soDienThoai;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("thongTinLienHe")
    @Expose
    private String thongTinLienHe;
    @SerializedName("soVisa")
    @Expose
    private String soVisa;
    @SerializedName("soGiayPhepKinhDoanh")
    @Expose
    private String soGiayPhepKinhDoanh;
    @SerializedName("ngayCapGPKD")
    @Expose
    private String ngayCapGPKD;
    @SerializedName("noiCapGPKD")
    @Expose
    private String noiCapGPKD;
    @SerializedName("diaChiThanhToan")
    @Expose
    private String diaChiThanhToan;
    @SerializedName("diaChiChungTu")
    @Expose
    private String diaChiChungTu;
    /**
     * The key is all upper case while the field starts lower case; Gson matches keys exactly, so
     * JSON using sTK or stk would not fill this field.
     */
    @SerializedName("STK")
    @Expose
    private String sTK;
    @SerializedName("nganHang")
    @Expose
    private String nganHang;
    /**
     * Same casing split as STK: only the exact key MST is read into mST.
     */
    @SerializedName("MST")
    @Expose
    private String mST;
    @SerializedName("hinhThucThanhToan")
    @Expose
    private String hinhThucThanhToan;
    @SerializedName("hinhThucTBCuoc")
    @Expose
    private String hinhThucTBCuoc;
    /**
     * An absent or null list stays null rather than empty, so callers must null-check before
     * iterating.
     */
    @SerializedName("dsDichVu")
    @Expose
    private List<DsDichVu> dsDichVu = null;

    /**
     * Takes all 28 values by position in field declaration order; since the first 27 are all
     * String, swapping two arguments compiles without warning and silently puts data under the
     * wrong JSON key. No argument is checked.
     */
    public EContract(String maKH, String tenKH, String ngaySinh, String gioiTinh, String quocTich, String soGT, String ngayCapGT, String noiCapGT, String diaChiKH, String diaChiTo, String diaChiPhuong, String diaChiQuan, String tinhThanh, String soDienThoai, String email, String thongTinLienHe, String soVisa, String soGiayPhepKinhDoanh, String ngayCapGPKD, String noiCapGPKD, String diaChiThanhToan, String diaChiChungTu, String sTK, String nganHang, String mST, String hinhThucThanhToan, String hinhThucTBCuoc, List<DsDichVu> dsDichVu) {
        this.maKH = maKH;
        this.tenKH = tenKH;
        this.ngaySinh = ngaySinh;
        this.gioiTinh = gioiTinh;
        this.quocTich = quocTich;
        this.soGT = soGT;
        this.ngayCapGT = ngayCapGT;
        this.noiCapGT = noiCapGT;
        this.diaChiKH = diaChiKH;
        this.diaChiTo = diaChiTo;
        this.diaChiPhuong = diaChiPhuong;
        this.diaChiQuan = diaChiQuan;
        this.tinhThanh = tinhThanh;
        this.soDienThoai = soDienThoai;
        this.email = email;
        this.thongTinLienHe = thongTinLienHe;
        this.soVisa = soVisa;
        this.soGiayPhepKinhDoanh = soGiayPhepKinhDoanh;
        this.ngayCapGPKD = ngayCapGPKD;
        this.noiCapGPKD = noiCapGPKD;
        this.diaChiThanhToan = diaChiThanhToan;
        this.diaChiChungTu = diaChiChungTu;
        this.sTK = sTK;
        this.nganHang = nganHang;
        this.mST = mST;
        this.hinhThucThanhToan = hinhThucThanhToan;
        this.hinhThucTBCuoc = hinhThucTBCuoc;
        // The caller's list is stored as is, so later changes the caller makes to that list show
        // up in this object and in its serialized output.
        this.dsDichVu = dsDichVu;
    }

    /**
     * Getters return the stored value directly; none of them supplies a default for null.
     */
    public String getMaKH() {
        return maKH;
    }

    public void setMaKH(String maKH) {
        this.maKH = maKH;
    }

    public String getTenKH() {
        return tenKH;
    }

    public void setTenKH(String tenKH) {
        this.tenKH = tenKH;
    }

    public String getNgaySinh() {
        return ngaySinh;
    }

    public void setNgaySinh(String ngaySinh) {
        this.ngaySinh = ngaySinh;
    }

    public String getGioiTinh() {
        return gioiTinh;
    }

    public void setGioiTinh(String gioiTinh) {
        this.gioiTinh = gioiTinh;
    }

    public String getQuocTich() {
        return quocTich;
    }

    public void setQuocTich(String quocTich) {
        this.quocTich = quocTich;
    }

    public String getSoGT() {
        return soGT;
    }

    public void setSoGT(String soGT) {
        this.soGT = soGT;
    }

    public String getNgayCapGT() {
        return ngayCapGT;
    }

    public void setNgayCapGT(String ngayCapGT) {
        this.ngayCapGT = ngayCapGT;
    }

    public String getNoiCapGT() {
        return noiCapGT;
    }

    public void setNoiCapGT(String noiCapGT) {
        this.noiCapGT = noiCapGT;
    }

    public String getDiaChiKH() {
        return diaChiKH;
    }

    public void setDiaChiKH(String diaChiKH) {
        this.diaChiKH = diaChiKH;
    }

    public String getDiaChiTo() {
        return diaChiTo;
    }

    public void setDiaChiTo(String diaChiTo) {
        this.diaChiTo = diaChiTo;
    }

    public String getDiaChiPhuong() {
        return diaChiPhuong;
    }

    public void setDiaChiPhuong(String diaChiPhuong) {
        this.diaChiPhuong = diaChiPhuong;
    }

    public String getDiaChiQuan() {
        return diaChiQuan;
    }

    public void setDiaChiQuan(String diaChiQuan) {
        this.diaChiQuan = diaChiQuan;
    }

    public String getTinhThanh() {
        return tinhThanh;
    }

    public void setTinhThanh(String tinhThanh) {
        this.tinhThanh = tinhThanh;
    }

    public String getSoDienThoai() {
        return soDienThoai;
    }

    public void setSoDienThoai(String soDienThoai) {
        this.soDienThoai = soDienThoai;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getThongTinLienHe() {
        return thongTinLienHe;
    }

    public void setThongTinLienHe(String thongTinLienHe) {
        this.thongTinLienHe = thongTinLienHe;
    }

    public String getSoVisa() {
        return soVisa;
    }

    public void setSoVisa(String soVisa) {
        this.soVisa = soVisa;
    }

    public String getSoGiayPhepKinhDoanh() {
        return soGiayPhepKinhDoanh;
    }

    public void setSoGiayPhepKinhDoanh(String soGiayPhepKinhDoanh) {
        this.soGiayPhepKinhDoanh = soGiayPhepKinhDoanh;
    }

    public String getNgayCapGPKD() {
        return ngayCapGPKD;
    }

    public void setNgayCapGPKD(String ngayCapGPKD) {
        this.ngayCapGPKD = ngayCapGPKD;
    }

    public String getNoiCapGPKD() {
        return noiCapGPKD;
    }

    public void setNoiCapGPKD(String noiCapGPKD) {
        this.noiCapGPKD = noiCapGPKD;
    }

    public String getDiaChiThanhToan() {
        return diaChiThanhToan;
    }

    public void setDiaChiThanhToan(String diaChiThanhToan) {
        this.diaChiThanhToan = diaChiThanhToan;
    }

    public String getDiaChiChungTu() {
        return diaChiChungTu;
    }

    public void setDiaChiChungTu(String diaChiChungTu) {
        this.diaChiChungTu = diaChiChungTu;
    }

    /**
     * Accessor names follow the upper-case key, not the field name.
     */
    public String getSTK() {
        return sTK;
    }

    public void setSTK(String sTK) {
        this.sTK = sTK;
    }

    public String getNganHang() {
        return nganHang;
    }

    public void setNganHang(String nganHang) {
        this.nganHang = nganHang;
    }

    /**
     * Reads mST, the field filled from the MST key.
     */
    public String getMST() {
        return mST;
    }

    public void setMST(String mST) {
        this.mST = mST;
    }

    public String getHinhThucThanhToan() {
        return hinhThucThanhToan;
    }

    public void setHinhThucThanhToan(String hinhThucThanhToan) {
        this.hinhThucThanhToan = hinhThucThanhToan;
    }

    public String getHinhThucTBCuoc() {
        return hinhThucTBCuoc;
    }

    public void setHinhThucTBCuoc(String hinhThucTBCuoc) {
        this.hinhThucTBCuoc = hinhThucTBCuoc;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this contract's
     * content; it may be null, as noted on the field.
     */
    public List<DsDichVu> getDsDichVu() {
        return dsDichVu;
    }

    /**
     * Replaces the reference without copying; passing null removes the list, and with Gson's
     * default settings the dsDichVu key is then left out when serializing.
     */
    public void setDsDichVu(List<DsDichVu> dsDichVu) {
        this.dsDichVu = dsDichVu;
    }
}
