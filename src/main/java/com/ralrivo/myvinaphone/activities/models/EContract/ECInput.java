/*
 * Gson-mapped customer section of an EContract payload, reached through ECDataInput.getInput. It
 * holds twenty-five string fields plus three lists: two lists of integers and the DsDichVu service
 * list. Every value is stored exactly as set; there is no parsing, defaulting or validation. The
 * JSON keys come from the annotations, which is why the upper-case keys "STK" and "MST" can sit on
 * fields named sTK and mST.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ECInput {
    @SerializedName("maKH")
    @Expose
    private String maKH;
    @SerializedName("tenKH")
    @Expose
    private String tenKH;
    /**
     * ngaySinh is a plain string, as are the other date-like fields ngayCapGT and ngayCapGPKD.
     * Nothing here parses or reformats them, so the server receives whatever text the caller puts
     * in.
     */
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
    /**
     * This field is separate from ECDataInput's noicapGtCode; a value set in one is not copied to
     * the other.
     */
    @SerializedName("noiCapGT")
    @Expose
    private String noiCapGT;
    /**
     * Kept as a String rather than a number, so codes with leading zeros or letters pass through
     * unchanged.
     */
    @SerializedName("loaiGTId")
    @Expose
    private String loaiGTId;
    @SerializedName("diaChiKH")
    @Expose
    private String diaChiKH;
    @SerializedName("diaChiPhuong")
    @Expose
    private String diaChiPhuong;
    @SerializedName("diaChiQuan")
    @Expose
    private String diaChiQuan;
    @SerializedName("tinhThanh")
    @Expose
    private String tinhThanh;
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
     * The JSON key is the upper-case "STK" while the field is sTK. The annotation decides the key,
     * and the accessors are getSTK and setSTK.
     */
    @SerializedName("STK")
    @Expose
    private String sTK;
    @SerializedName("nganHang")
    @Expose
    private String nganHang;
    /**
     * Same pattern as sTK: the key is "MST", the field is mST, and the accessors are getMST and
     * setMST.
     */
    @SerializedName("MST")
    @Expose
    private String mST;
    /**
     * The explicit null matches the default. Under Gson's default settings a null list is left out
     * of the output instead of being sent as []. For example, a fresh ECInput serialises with no
     * hinhThucThanhToan key at all, so callers that need an empty array must set an empty list.
     */
    @SerializedName("hinhThucThanhToan")
    @Expose
    private List<Integer> hinhThucThanhToan = null;
    @SerializedName("hinhThucTBCuoc")
    @Expose
    private List<Integer> hinhThucTBCuoc = null;
    /**
     * Each element is written as one DsDichVu object, and Gson keeps the list order in the JSON
     * array.
     */
    @SerializedName("dsDichVu")
    @Expose
    private List<DsDichVu> dsDichVu = null;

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

    public String getLoaiGTId() {
        return loaiGTId;
    }

    public void setLoaiGTId(String loaiGTId) {
        this.loaiGTId = loaiGTId;
    }

    public String getDiaChiKH() {
        return diaChiKH;
    }

    public void setDiaChiKH(String diaChiKH) {
        this.diaChiKH = diaChiKH;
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

    public String getMST() {
        return mST;
    }

    public void setMST(String mST) {
        this.mST = mST;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what this object
     * serialises. On a fresh instance it returns null.
     */
    public List<Integer> getHinhThucThanhToan() {
        return hinhThucThanhToan;
    }

    public void setHinhThucThanhToan(List<Integer> hinhThucThanhToan) {
        this.hinhThucThanhToan = hinhThucThanhToan;
    }

    public List<Integer> getHinhThucTBCuoc() {
        return hinhThucTBCuoc;
    }

    public void setHinhThucTBCuoc(List<Integer> hinhThucTBCuoc) {
        this.hinhThucTBCuoc = hinhThucTBCuoc;
    }

    public List<DsDichVu> getDsDichVu() {
        return dsDichVu;
    }

    /**
     * Keeps the caller's list by reference. Later changes the caller makes to that list show up in
     * the serialised output.
     */
    public void setDsDichVu(List<DsDichVu> dsDichVu) {
        this.dsDichVu = dsDichVu;
    }
}
