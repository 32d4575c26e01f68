/*
 * Holds one parsed reply as plain Gson-bound objects with no logic of their own. The JSON keys
 * "Data", "Ds_CuaHang" and "Ds_GoiUuDai" each fill one list, alongside whatever the superclass
 * maps, and each list is typed by one of the three nested classes. Gson binds every field through
 * the key in its @SerializedName, not its Java name, so a field can be renamed freely but editing
 * an annotation string breaks that binding. Getters hand back the stored objects and setters store
 * references as given. Nothing here validates or defaults a value, so any field may be null when
 * the server omits it.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Adds three list fields to the inherited ones. Each list stays null, not empty, when its key is
 * absent or JSON null, so callers must null-check before iterating or calling size().
 */
public class VPlusItemDetailsResModel extends VPlusCommonResModel {
    @SerializedName("Data")
    @Expose
    private ArrayList<ItemDetails> listItemDetails = null;
    /**
     * Elements are DsCuaHang, the only static nested class here, so they can be created without an
     * enclosing model instance.
     */
    @SerializedName("Ds_CuaHang")
    @Expose
    private ArrayList<DsCuaHang> dsCuaHang = null;
    /**
     * An empty JSON array yields an empty ArrayList, while an absent key keeps the null assigned
     * here; code that shows this list should treat both as having no entries.
     */
    @SerializedName("Ds_GoiUuDai")
    @Expose
    private ArrayList<DsGoiUuDai> dsGoiUuDai = null;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this model.
     */
    public ArrayList<ItemDetails> getListItemDetails() {
        return listItemDetails;
    }

    /**
     * Stores the reference as given; passing null makes getListItemDetails return null afterwards.
     */
    public void setListItemDetails(ArrayList<ItemDetails> listItemDetails) {
        this.listItemDetails = listItemDetails;
    }

    /**
     * Same live-list rule as getListItemDetails: edits to the returned list are edits to this
     * model.
     */
    public ArrayList<DsCuaHang> getDsCuaHang() {
        return dsCuaHang;
    }

    public void setDsCuaHang(ArrayList<DsCuaHang> dsCuaHang) {
        this.dsCuaHang = dsCuaHang;
    }

    public ArrayList<DsGoiUuDai> getDsGoiUuDai() {
        return dsGoiUuDai;
    }

    public void setDsGoiUuDai(ArrayList<DsGoiUuDai> dsGoiUuDai) {
        this.dsGoiUuDai = dsGoiUuDai;
    }

    /**
     * One element of the "Data" array. It is an inner (non-static) class, so hand-written code
     * must create it as model.new ItemDetails(), which ties each instance to an enclosing model
     * object.
     */
    public class ItemDetails {
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("TenChuongTrinhUuDai")
        @Expose
        private String tenChuongTrinhUuDai;
        @SerializedName("MaLoaiChuongTrinhUuDai")
        @Expose
        private String maLoaiChuongTrinhUuDai;
        @SerializedName("MaLoaiUuDai")
        @Expose
        private String maLoaiUuDai;
        @SerializedName("TenLoaiUuDai")
        @Expose
        private String tenLoaiUuDai;
        /**
         * The keys GoiUuDaiId, HinhThucUuDai, DiemQuyDoi, TyLeUuDai, DiemQuyDoiVpoint,
         * GioiHanSoLuongUuDai, SoLuongUuDaiConLai and DuongDanAnh also appear in DsGoiUuDai. The
         * two copies are parsed independently, and nothing here keeps them in step.
         */
        @SerializedName("GoiUuDaiId")
        @Expose
        private Integer goiUuDaiId;
        /**
         * Gson reads Integer fields only from whole JSON numbers. A fractional value such as 12.5
         * under this key makes the whole parse fail rather than rounding.
         */
        @SerializedName("TyLeUuDai")
        @Expose
        private Integer tyLeUuDai;
        @SerializedName("DiemQuyDoi")
        @Expose
        private Integer diemQuyDoi;
        @SerializedName("DiemQuyDoiVpoint")
        @Expose
        private Integer diemQuyDoiVpoint;
        @SerializedName("TenNhomUuDai")
        @Expose
        private String tenNhomUuDai;
        @SerializedName("NhomUuDaiId")
        @Expose
        private Integer nhomUuDaiId;
        @SerializedName("Slogan")
        @Expose
        private String slogan;
        @SerializedName("MoTa")
        @Expose
        private String moTa;
        @SerializedName("NoiDungQuyDinh")
        @Expose
        private String noiDungQuyDinh;
        /**
         * Kept as the raw string from the server, and the same holds for NgayKetThuc. No date
         * parsing happens here, so any comparison or formatting must first parse the text in
         * whatever format the server sends.
         */
        @SerializedName("NgayBatDau")
        @Expose
        private String ngayBatDau;
        @SerializedName("NgayKetThuc")
        @Expose
        private String ngayKetThuc;
        /**
         * Typed Object, so Gson's default adapter picks the Java type from the JSON value. A
         * number becomes a Double (7 reads as 7.0), text stays a String, and an object becomes a
         * Map. Callers must check the runtime type before casting.
         */
        @SerializedName("NhomChuongTrinhUuDaiId")
        @Expose
        private Object nhomChuongTrinhUuDaiId;
        @SerializedName("LoaiChuongTrinhUuDaiId")
        @Expose
        private Integer loaiChuongTrinhUuDaiId;
        @SerializedName("HinhThucNhanUuDaiId")
        @Expose
        private Integer hinhThucNhanUuDaiId;
        @SerializedName("HinhThucUuDai")
        @Expose
        private Integer hinhThucUuDai;
        @SerializedName("GioiHanSoLuongUuDai")
        @Expose
        private Integer gioiHanSoLuongUuDai;
        /**
         * DsGoiUuDai binds the similar count to the key "SoLuongUuDai" instead of this one, so
         * code copying values between the two classes has to pair these fields by hand.
         */
        @SerializedName("SoLuongUuDaiChuongTrinh")
        @Expose
        private Integer soLuongUuDaiChuongTrinh;
        @SerializedName("SoLuongUuDaiConLai")
        @Expose
        private Integer soLuongUuDaiConLai;
        @SerializedName("TangGoiCuoc")
        @Expose
        private Integer tangGoiCuoc;
        @SerializedName("ChonCuaHang")
        @Expose
        private Integer chonCuaHang;
        @SerializedName("ChuongTrinhNoiBat")
        @Expose
        private Integer chuongTrinhNoiBat;
        @SerializedName("DienThoai")
        @Expose
        private String dienThoai;
        @SerializedName("Website")
        @Expose
        private String website;
        @SerializedName("DonViVanChuyenId")
        @Expose
        private Integer donViVanChuyenId;
        @SerializedName("HienThiTren")
        @Expose
        private Integer hienThiTren;
        @SerializedName("ApDungTren")
        @Expose
        private Integer apDungTren;
        @SerializedName("NoiDungThongBao")
        @Expose
        private String noiDungThongBao;
        @SerializedName("ThuTuSapXep")
        @Expose
        private Integer thuTuSapXep;
        /**
         * Same Object typing as above. A JSON count of 12 arrives as the Double 12.0, so casting
         * the getter result to Integer throws ClassCastException, while going through
         * Number.intValue() gives 12.
         */
        @SerializedName("SoLuotLike")
        @Expose
        private Object soLuotLike;
        @SerializedName("SoLuotBinhLuan")
        @Expose
        private Object soLuotBinhLuan;
        @SerializedName("SoLuotDanhGia")
        @Expose
        private Object soLuotDanhGia;
        /**
         * A JSON integer such as 4 is read as 4.0, and a missing value stays null. Unboxing to a
         * double without a check throws NullPointerException.
         */
        @SerializedName("BinhQuanDiemDanhGia")
        @Expose
        private Double binhQuanDiemDanhGia;
        /**
         * Integer rather than boolean, so this field holds whatever number the server sends;
         * nothing here limits its range.
         */
        @SerializedName("HienThiPopUp")
        @Expose
        private Integer hienThiPopUp;
        @SerializedName("NoiDungPopUp")
        @Expose
        private String noiDungPopUp;
        @SerializedName("LoaiDiemSuDung")
        @Expose
        private Integer loaiDiemSuDung;
        /**
         * Held as a single String, as is Ds_HinhAnh below. If the payload packs several entries
         * into it, splitting them apart is left to the caller.
         */
        @SerializedName("Ds_HangHoiVien")
        @Expose
        private String dsHangHoiVien;
        @SerializedName("Ds_HinhAnh")
        @Expose
        private String dsHinhAnh;
        @SerializedName("UuDaiDacQuyen")
        @Expose
        private Integer uuDaiDacQuyen;
        @SerializedName("DuongDanAnh")
        @Expose
        private String duongDanAnh;
        /**
         * Elements are untyped. With default Gson settings, each JSON object in this array becomes
         * a LinkedTreeMap keyed by its JSON names, and numbers inside it become Double.
         */
        @SerializedName("DanhSachUuDaiHoiVienDaNhan")
        @Expose
        private ArrayList<Object> danhSachUuDaiHoiVienDaNhan = null;
        @SerializedName("SoLuotUuDaiHoiVienDuocNhan")
        @Expose
        private Integer soLuotUuDaiHoiVienDuocNhan;

        /**
         * Every Integer getter in this class may return null when its key is missing or null in
         * the JSON. Unboxing the result into an int without a check throws NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTenChuongTrinhUuDai() {
            return tenChuongTrinhUuDai;
        }

        public void setTenChuongTrinhUuDai(String tenChuongTrinhUuDai) {
            this.tenChuongTrinhUuDai = tenChuongTrinhUuDai;
        }

        public String getMaLoaiChuongTrinhUuDai() {
            return maLoaiChuongTrinhUuDai;
        }

        public void setMaLoaiChuongTrinhUuDai(String maLoaiChuongTrinhUuDai) {
            this.maLoaiChuongTrinhUuDai = maLoaiChuongTrinhUuDai;
        }

        public String getMaLoaiUuDai() {
            return maLoaiUuDai;
        }

        public void setMaLoaiUuDai(String maLoaiUuDai) {
            this.maLoaiUuDai = maLoaiUuDai;
        }

        public String getTenLoaiUuDai() {
            return tenLoaiUuDai;
        }

        public void setTenLoaiUuDai(String tenLoaiUuDai) {
            this.tenLoaiUuDai = tenLoaiUuDai;
        }

        public Integer getGoiUuDaiId() {
            return goiUuDaiId;
        }

        public void setGoiUuDaiId(Integer goiUuDaiId) {
            this.goiUuDaiId = goiUuDaiId;
        }

        public Integer getTyLeUuDai() {
            return tyLeUuDai;
        }

        public void setTyLeUuDai(Integer tyLeUuDai) {
            this.tyLeUuDai = tyLeUuDai;
        }

        public Integer getDiemQuyDoi() {
            return diemQuyDoi;
        }

        public void setDiemQuyDoi(Integer diemQuyDoi) {
            this.diemQuyDoi = diemQuyDoi;
        }

        public Integer getDiemQuyDoiVpoint() {
            return diemQuyDoiVpoint;
        }

        public void setDiemQuyDoiVpoint(Integer diemQuyDoiVpoint) {
            this.diemQuyDoiVpoint = diemQuyDoiVpoint;
        }

        public String getTenNhomUuDai() {
            return tenNhomUuDai;
        }

        public void setTenNhomUuDai(String tenNhomUuDai) {
            this.tenNhomUuDai = tenNhomUuDai;
        }

        public Integer getNhomUuDaiId() {
            return nhomUuDaiId;
        }

        public void setNhomUuDaiId(Integer nhomUuDaiId) {
            this.nhomUuDaiId = nhomUuDaiId;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getMoTa() {
            return moTa;
        }

        public void setMoTa(String moTa) {
            this.moTa = moTa;
        }

        public String getNoiDungQuyDinh() {
            return noiDungQuyDinh;
        }

        public void setNoiDungQuyDinh(String noiDungQuyDinh) {
            this.noiDungQuyDinh = noiDungQuyDinh;
        }

        public String getNgayBatDau() {
            return ngayBatDau;
        }

        public void setNgayBatDau(String ngayBatDau) {
            this.ngayBatDau = ngayBatDau;
        }

        public String getNgayKetThuc() {
            return ngayKetThuc;
        }

        public void setNgayKetThuc(String ngayKetThuc) {
            this.ngayKetThuc = ngayKetThuc;
        }

        /**
         * Returns whatever runtime type Gson chose for the JSON value, which may be Double,
         * String, Map or null.
         */
        public Object getNhomChuongTrinhUuDaiId() {
            return nhomChuongTrinhUuDaiId;
        }

        public void setNhomChuongTrinhUuDaiId(Object nhomChuongTrinhUuDaiId) {
            this.nhomChuongTrinhUuDaiId = nhomChuongTrinhUuDaiId;
        }

        public Integer getLoaiChuongTrinhUuDaiId() {
            return loaiChuongTrinhUuDaiId;
        }

        public void setLoaiChuongTrinhUuDaiId(Integer loaiChuongTrinhUuDaiId) {
            this.loaiChuongTrinhUuDaiId = loaiChuongTrinhUuDaiId;
        }

        public Integer getHinhThucNhanUuDaiId() {
            return hinhThucNhanUuDaiId;
        }

        public void setHinhThucNhanUuDaiId(Integer hinhThucNhanUuDaiId) {
            this.hinhThucNhanUuDaiId = hinhThucNhanUuDaiId;
        }

        public Integer getHinhThucUuDai() {
            return hinhThucUuDai;
        }

        public void setHinhThucUuDai(Integer hinhThucUuDai) {
            this.hinhThucUuDai = hinhThucUuDai;
        }

        public Integer getGioiHanSoLuongUuDai() {
            return gioiHanSoLuongUuDai;
        }

        public void setGioiHanSoLuongUuDai(Integer gioiHanSoLuongUuDai) {
            this.gioiHanSoLuongUuDai = gioiHanSoLuongUuDai;
        }

        public Integer getSoLuongUuDaiChuongTrinh() {
            return soLuongUuDaiChuongTrinh;
        }

        public void setSoLuongUuDaiChuongTrinh(Integer soLuongUuDaiChuongTrinh) {
            this.soLuongUuDaiChuongTrinh = soLuongUuDaiChuongTrinh;
        }

        public Integer getSoLuongUuDaiConLai() {
            return soLuongUuDaiConLai;
        }

        public void setSoLuongUuDaiConLai(Integer soLuongUuDaiConLai) {
            this.soLuongUuDaiConLai = soLuongUuDaiConLai;
        }

        public Integer getChonCuaHang() {
            return chonCuaHang;
        }

        public void setChonCuaHang(Integer chonCuaHang) {
            this.chonCuaHang = chonCuaHang;
        }

        public Integer getChuongTrinhNoiBat() {
            return chuongTrinhNoiBat;
        }

        public void setChuongTrinhNoiBat(Integer chuongTrinhNoiBat) {
            this.chuongTrinhNoiBat = chuongTrinhNoiBat;
        }

        public String getDienThoai() {
            return dienThoai;
        }

        public void setDienThoai(String dienThoai) {
            this.dienThoai = dienThoai;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public Integer getDonViVanChuyenId() {
            return donViVanChuyenId;
        }

        public void setDonViVanChuyenId(Integer donViVanChuyenId) {
            this.donViVanChuyenId = donViVanChuyenId;
        }

        public Integer getHienThiTren() {
            return hienThiTren;
        }

        public void setHienThiTren(Integer hienThiTren) {
            this.hienThiTren = hienThiTren;
        }

        public Integer getApDungTren() {
            return apDungTren;
        }

        public void setApDungTren(Integer apDungTren) {
            this.apDungTren = apDungTren;
        }

        public String getNoiDungThongBao() {
            return noiDungThongBao;
        }

        public void setNoiDungThongBao(String noiDungThongBao) {
            this.noiDungThongBao = noiDungThongBao;
        }

        public Integer getThuTuSapXep() {
            return thuTuSapXep;
        }

        public void setThuTuSapXep(Integer thuTuSapXep) {
            this.thuTuSapXep = thuTuSapXep;
        }

        /**
         * A numeric count comes back as a Double, not an Integer. Convert it through Number before
         * using it as a whole number.
         */
        public Object getSoLuotLike() {
            return soLuotLike;
        }

        public void setSoLuotLike(Object soLuotLike) {
            this.soLuotLike = soLuotLike;
        }

        public Object getSoLuotBinhLuan() {
            return soLuotBinhLuan;
        }

        public void setSoLuotBinhLuan(Object soLuotBinhLuan) {
            this.soLuotBinhLuan = soLuotBinhLuan;
        }

        public Object getSoLuotDanhGia() {
            return soLuotDanhGia;
        }

        public void setSoLuotDanhGia(Object soLuotDanhGia) {
            this.soLuotDanhGia = soLuotDanhGia;
        }

        public Double getBinhQuanDiemDanhGia() {
            return binhQuanDiemDanhGia;
        }

        public void setBinhQuanDiemDanhGia(Double binhQuanDiemDanhGia) {
            this.binhQuanDiemDanhGia = binhQuanDiemDanhGia;
        }

        public Integer getHienThiPopUp() {
            return hienThiPopUp;
        }

        public void setHienThiPopUp(Integer hienThiPopUp) {
            this.hienThiPopUp = hienThiPopUp;
        }

        public String getNoiDungPopUp() {
            return noiDungPopUp;
        }

        public void setNoiDungPopUp(String noiDungPopUp) {
            this.noiDungPopUp = noiDungPopUp;
        }

        public Integer getLoaiDiemSuDung() {
            return loaiDiemSuDung;
        }

        public void setLoaiDiemSuDung(Integer loaiDiemSuDung) {
            this.loaiDiemSuDung = loaiDiemSuDung;
        }

        public String getDsHangHoiVien() {
            return dsHangHoiVien;
        }

        public void setDsHangHoiVien(String dsHangHoiVien) {
            this.dsHangHoiVien = dsHangHoiVien;
        }

        public String getDsHinhAnh() {
            return dsHinhAnh;
        }

        public void setDsHinhAnh(String dsHinhAnh) {
            this.dsHinhAnh = dsHinhAnh;
        }

        public Integer getUuDaiDacQuyen() {
            return uuDaiDacQuyen;
        }

        public void setUuDaiDacQuyen(Integer uuDaiDacQuyen) {
            this.uuDaiDacQuyen = uuDaiDacQuyen;
        }

        public String getDuongDanAnh() {
            return duongDanAnh;
        }

        public void setDuongDanAnh(String duongDanAnh) {
            this.duongDanAnh = duongDanAnh;
        }

        public Integer getTangGoiCuoc() {
            return tangGoiCuoc;
        }

        public void setTangGoiCuoc(Integer tangGoiCuoc) {
            this.tangGoiCuoc = tangGoiCuoc;
        }

        /**
         * Returns the stored list itself, so callers that add to it change this model; it is null
         * when the key was absent.
         */
        public ArrayList<Object> getDanhSachUuDaiHoiVienDaNhan() {
            return danhSachUuDaiHoiVienDaNhan;
        }

        /**
         * Replaces the list reference outright, with no merging into any earlier contents.
         */
        public void setDanhSachUuDaiHoiVienDaNhan(ArrayList<Object> danhSachUuDaiHoiVienDaNhan) {
            this.danhSachUuDaiHoiVienDaNhan = danhSachUuDaiHoiVienDaNhan;
        }

        public Integer getSoLuotUuDaiHoiVienDuocNhan() {
            return soLuotUuDaiHoiVienDuocNhan;
        }

        public void setSoLuotUuDaiHoiVienDuocNhan(Integer soLuotUuDaiHoiVienDuocNhan) {
            this.soLuotUuDaiHoiVienDuocNhan = soLuotUuDaiHoiVienDuocNhan;
        }

    }

    /**
     * One element of "Ds_CuaHang". Unlike its siblings it is static, so it holds no reference to
     * an enclosing model and can be built on its own.
     */
    public static class DsCuaHang {
        @SerializedName("CuaHangId")
        @Expose
        private Integer cuaHangId;
        @SerializedName("TenDonVi")
        @Expose
        private String tenDonVi;
        /**
         * The keys DienThoai and Website also appear in ItemDetails. Each class keeps its own
         * copy, and neither one falls back to the other when a value is null.
         */
        @SerializedName("DienThoai")
        @Expose
        private String dienThoai;
        @SerializedName("DiaChi")
        @Expose
        private String diaChi;
        /**
         * The JSON key "GPS" binds to the field gPS, and the accessors are getGPS/setGPS. The
         * value is one unparsed String, so any split into coordinates happens in the caller.
         */
        @SerializedName("GPS")
        @Expose
        private String gPS;
        @SerializedName("TinhId")
        @Expose
        private Integer tinhId;
        @SerializedName("TenTinh")
        @Expose
        private String tenTinh;
        @SerializedName("QuanId")
        @Expose
        private Integer quanId;
        @SerializedName("PhuongId")
        @Expose
        private Integer phuongId;
        /**
         * The field name starts with a capital letter. Gson still binds it only through the
         * annotation key, which happens to match the field name here.
         */
        @SerializedName("Website")
        @Expose
        private String Website;

        public Integer getCuaHangId() {
            return cuaHangId;
        }

        public void setCuaHangId(Integer cuaHangId) {
            this.cuaHangId = cuaHangId;
        }

        public String getTenDonVi() {
            return tenDonVi;
        }

        public void setTenDonVi(String tenDonVi) {
            this.tenDonVi = tenDonVi;
        }

        public String getDienThoai() {
            return dienThoai;
        }

        public void setDienThoai(String dienThoai) {
            this.dienThoai = dienThoai;
        }

        public String getDiaChi() {
            return diaChi;
        }

        public void setDiaChi(String diaChi) {
            this.diaChi = diaChi;
        }

        /**
         * Returns the raw GPS text unchanged, or null when the key is missing.
         */
        public String getGPS() {
            return gPS;
        }

        public void setGPS(String gPS) {
            this.gPS = gPS;
        }

        public Integer getTinhId() {
            return tinhId;
        }

        public void setTinhId(Integer tinhId) {
            this.tinhId = tinhId;
        }

        public String getTenTinh() {
            return tenTinh;
        }

        public void setTenTinh(String tenTinh) {
            this.tenTinh = tenTinh;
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

        public String getWebsite() {
            return Website;
        }

        /**
         * The parameter is lower case and the field upper case, so this bare assignment writes the
         * field. Renaming the parameter to Website would make the line assign the parameter to
         * itself and leave the field unchanged.
         */
        public void setWebsite(String website) {
            Website = website;
        }
    }

    /**
     * One element of "Ds_GoiUuDai". Like ItemDetails it is an inner class, so direct construction
     * needs an enclosing model instance (model.new DsGoiUuDai()).
     */
    public class DsGoiUuDai {
        @SerializedName("GoiUuDaiId")
        @Expose
        private Integer goiUuDaiId;
        @SerializedName("MaGoiUuDai")
        @Expose
        private String maGoiUuDai;
        @SerializedName("TenGoiUuDai")
        @Expose
        private String tenGoiUuDai;
        @SerializedName("HinhThucUuDai")
        @Expose
        private Integer hinhThucUuDai;
        @SerializedName("DiemQuyDoi")
        @Expose
        private Integer diemQuyDoi;
        @SerializedName("TyLeUuDai")
        @Expose
        private Integer tyLeUuDai;
        @SerializedName("DuongDanAnh")
        @Expose
        private String duongDanAnh;
        /**
         * The limit and the two counts that follow are independent Integers. Nothing here checks
         * that SoLuongUuDaiConLai stays at or below SoLuongUuDai or GioiHanSoLuongUuDai, so
         * callers deriving usage must handle any combination, including nulls.
         */
        @SerializedName("GioiHanSoLuongUuDai")
        @Expose
        private Integer gioiHanSoLuongUuDai;
        /**
         * Counterpart of SoLuongUuDaiChuongTrinh in ItemDetails, stored under a different JSON
         * key.
         */
        @SerializedName("SoLuongUuDai")
        @Expose
        private Integer soLuongUuDai;
        @SerializedName("DiemQuyDoiVpoint")
        @Expose
        private Integer diemQuyDoiVpoint;
        @SerializedName("SoLuongUuDaiConLai")
        @Expose
        private Integer soLuongUuDaiConLai;
        /**
         * Stored as one String, not as a nested list, so Gson expects a JSON string or null under
         * this key. A JSON array or object here would make Gson's String reader fail the whole
         * parse.
         */
        @SerializedName("Ds_GoiUuDai_ThongTinBoSung")
        @Expose
        private String dsGoiUuDaiThongTinBoSung;

        /**
         * These accessors mirror the fields one to one with no checks. Values a caller sets stay
         * in this object and are not sent anywhere by this class.
         */
        public Integer getGoiUuDaiId() {
            return goiUuDaiId;
        }

        public void setGoiUuDaiId(Integer goiUuDaiId) {
            this.goiUuDaiId = goiUuDaiId;
        }

        public String getMaGoiUuDai() {
            return maGoiUuDai;
        }

        public void setMaGoiUuDai(String maGoiUuDai) {
            this.maGoiUuDai = maGoiUuDai;
        }

        public String getTenGoiUuDai() {
            return tenGoiUuDai;
        }

        public void setTenGoiUuDai(String tenGoiUuDai) {
            this.tenGoiUuDai = tenGoiUuDai;
        }

        public Integer getHinhThucUuDai() {
            return hinhThucUuDai;
        }

        public void setHinhThucUuDai(Integer hinhThucUuDai) {
            this.hinhThucUuDai = hinhThucUuDai;
        }

        public Integer getDiemQuyDoi() {
            return diemQuyDoi;
        }

        public void setDiemQuyDoi(Integer diemQuyDoi) {
            this.diemQuyDoi = diemQuyDoi;
        }

        public Integer getTyLeUuDai() {
            return tyLeUuDai;
        }

        public void setTyLeUuDai(Integer tyLeUuDai) {
            this.tyLeUuDai = tyLeUuDai;
        }

        public String getDuongDanAnh() {
            return duongDanAnh;
        }

        public void setDuongDanAnh(String duongDanAnh) {
            this.duongDanAnh = duongDanAnh;
        }

        public Integer getGioiHanSoLuongUuDai() {
            return gioiHanSoLuongUuDai;
        }

        public void setGioiHanSoLuongUuDai(Integer gioiHanSoLuongUuDai) {
            this.gioiHanSoLuongUuDai = gioiHanSoLuongUuDai;
        }

        public Integer getSoLuongUuDai() {
            return soLuongUuDai;
        }

        public void setSoLuongUuDai(Integer soLuongUuDai) {
            this.soLuongUuDai = soLuongUuDai;
        }

        public Integer getDiemQuyDoiVpoint() {
            return diemQuyDoiVpoint;
        }

        public void setDiemQuyDoiVpoint(Integer diemQuyDoiVpoint) {
            this.diemQuyDoiVpoint = diemQuyDoiVpoint;
        }

        public Integer getSoLuongUuDaiConLai() {
            return soLuongUuDaiConLai;
        }

        public void setSoLuongUuDaiConLai(Integer soLuongUuDaiConLai) {
            this.soLuongUuDaiConLai = soLuongUuDaiConLai;
        }

        /**
         * Returns the raw text exactly as received; any structure inside it has to be parsed by
         * the caller.
         */
        public String getDsGoiUuDaiThongTinBoSung() {
            return dsGoiUuDaiThongTinBoSung;
        }

        public void setDsGoiUuDaiThongTinBoSung(String dsGoiUuDaiThongTinBoSung) {
            this.dsGoiUuDaiThongTinBoSung = dsGoiUuDaiThongTinBoSung;
        }
    }
}
