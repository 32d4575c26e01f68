/*
 * Holds one parsed response: Gson maps the keys error_code, message, total and result onto the
 * outer class, and each element of the result array onto a MobileListCCOSDetailModel whose
 * nineteen fields are all read from capitalised keys. Every value, total included, is kept as a
 * String, so callers parse numbers themselves.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

/**
 * Serializable so the envelope can be written with Java serialization; the result list is written
 * with it, and that needs each element to be Serializable as well, so the detail class implements
 * it too.
 */
public class MobileListCCOSModel extends BaseModel implements java.io.Serializable {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Text, not a number: a missing key leaves it null and a non-numeric value is kept as is, so
     * parsing it and handling failure fall to the caller.
     */
    @Expose
    @SerializedName("total")
    private String total;

    /**
     * Null when the response lacks a result key; an empty array gives an empty list, so callers
     * must check both before iterating.
     */
    @Expose
    @SerializedName("result")
    private ArrayList<MobileListCCOSDetailModel> result;

    /**
     * Returns the stored list itself, so items added or removed through it change this model.
     */
    public ArrayList<MobileListCCOSDetailModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<MobileListCCOSDetailModel> result) {
        this.result = result;
    }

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * MobileListCCOSModel, so outside code must create it as outer.new
     * MobileListCCOSDetailModel(), and Java serialization writes that enclosing model along with
     * the detail.
     */
    public class MobileListCCOSDetailModel extends BaseModel implements java.io.Serializable {
        /**
         * Gson matches these keys exactly, case included, so a response key spelled differently
         * leaves the field null instead of failing.
         */
        @Expose
        @SerializedName("MaPhanAnh")
        private String maPhanAnh;

        @Expose
        @SerializedName("ViDo")
        private String viDo;

        @Expose
        @SerializedName("TenThueBao")
        private String tenThueBao;

        @Expose
        @SerializedName("SoDTLienHe")
        private String soDTLienHe;

        @Expose
        @SerializedName("SoThueBao")
        private String soThueBao;

        @Expose
        @SerializedName("PhongBanXuLyId")
        private String phongBanXuLyId;

        @Expose
        @SerializedName("NgayTiepNhan")
        private String ngayTiepNhan;

        @Expose
        @SerializedName("NoiDungTraLoi")
        private String noiDungTraLoi;

        @Expose
        @SerializedName("NoiDungPA")
        private String noiDungPA;

        @Expose
        @SerializedName("NoiDungCanHoTro")
        private String noiDungCanHoTro;

        @Expose
        @SerializedName("MaTinh")
        private String maTinh;

        @Expose
        @SerializedName("LoaiKhieuNaiId")
        private String loaiKhieuNaiId;

        @Expose
        @SerializedName("KinhDo")
        private String kinhDo;

        @Expose
        @SerializedName("GhiChu")
        private String ghiChu;

        @Expose
        @SerializedName("DiaDiemSuCo")
        private String diaDiemSuCo;

        /**
         * DanhGiaKey, DanhGiaValue and DanhGiaGhiChu are read from three separate keys; nothing
         * here ties them together, so any one may be null while the others are set.
         */
        @Expose
        @SerializedName("DanhGiaKey")
        private String danhGiaKey;

        @Expose
        @SerializedName("DanhGiaValue")
        private String danhGiaValue;

        @Expose
        @SerializedName("DanhGiaGhiChu")
        private String danhGiaGhiChu;

        /**
         * TrangThai is kept as raw text; nothing here limits it to a set of values.
         */
        @Expose
        @SerializedName("TrangThai")
        private String trangThai;


        /**
         * Accessors are in no particular order; each getter returns and each setter overwrites
         * only the field of the same name, with no checks, so null and empty strings pass through.
         */
        public String getDanhGiaKey() {
            return danhGiaKey;
        }

        public void setDanhGiaKey(String danhGiaKey) {
            this.danhGiaKey = danhGiaKey;
        }

        public String getNoiDungTraLoi() {
            return noiDungTraLoi;
        }

        public void setNoiDungTraLoi(String noiDungTraLoi) {
            this.noiDungTraLoi = noiDungTraLoi;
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

        public String getMaPhanAnh() {
            return maPhanAnh;
        }

        public void setMaPhanAnh(String maPhanAnh) {
            this.maPhanAnh = maPhanAnh;
        }

        public String getMaTinh() {
            return maTinh;
        }

        public void setMaTinh(String maTinh) {
            this.maTinh = maTinh;
        }

        public String getTenThueBao() {
            return tenThueBao;
        }

        public void setTenThueBao(String tenThueBao) {
            this.tenThueBao = tenThueBao;
        }

        public String getPhongBanXuLyId() {
            return phongBanXuLyId;
        }

        public void setPhongBanXuLyId(String phongBanXuLyId) {
            this.phongBanXuLyId = phongBanXuLyId;
        }

        public String getSoThueBao() {
            return soThueBao;
        }

        public void setSoThueBao(String soThueBao) {
            this.soThueBao = soThueBao;
        }

        public String getLoaiKhieuNaiId() {
            return loaiKhieuNaiId;
        }

        public void setLoaiKhieuNaiId(String loaiKhieuNaiId) {
            this.loaiKhieuNaiId = loaiKhieuNaiId;
        }

        public String getTrangThai() {
            return trangThai;
        }

        public void setTrangThai(String trangThai) {
            this.trangThai = trangThai;
        }

        public String getSoDTLienHe() {
            return soDTLienHe;
        }

        public void setSoDTLienHe(String soDTLienHe) {
            this.soDTLienHe = soDTLienHe;
        }

        public String getNgayTiepNhan() {
            return ngayTiepNhan;
        }

        public void setNgayTiepNhan(String ngayTiepNhan) {
            this.ngayTiepNhan = ngayTiepNhan;
        }

        public String getKinhDo() {
            return kinhDo;
        }

        public void setKinhDo(String kinhDo) {
            this.kinhDo = kinhDo;
        }

        public String getNoiDungCanHoTro() {
            return noiDungCanHoTro;
        }

        public void setNoiDungCanHoTro(String noiDungCanHoTro) {
            this.noiDungCanHoTro = noiDungCanHoTro;
        }

        public String getViDo() {
            return viDo;
        }

        public void setViDo(String viDo) {
            this.viDo = viDo;
        }

        public String getGhiChu() {
            return ghiChu;
        }

        public void setGhiChu(String ghiChu) {
            this.ghiChu = ghiChu;
        }

        public String getNoiDungPA() {
            return noiDungPA;
        }

        public void setNoiDungPA(String noiDungPA) {
            this.noiDungPA = noiDungPA;
        }

        public String getDiaDiemSuCo() {
            return diaDiemSuCo;
        }

        public void setDiaDiemSuCo(String diaDiemSuCo) {
            this.diaDiemSuCo = diaDiemSuCo;
        }
    }
}
