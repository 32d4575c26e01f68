/*
 * Gson binding target for one JSON response object. The "Data" array becomes GiftItem objects, the
 * "SlideTrangChu" array becomes SlideTrangChu objects, and "SlideQuaTang" is kept as untyped
 * values. Gson walks superclasses, so any fields declared in VPlusCommonResModel are filled from
 * the same JSON object. No method here does more than read or write one field, so all parsing
 * rules come from the annotations and the declared field types. Each list stays null when its key
 * is missing or null in the JSON, so callers must null-check before iterating.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPlusGiftMoreResModel extends VPlusCommonResModel{

    /**
     * Gson matches keys exactly and case-sensitively, so a response that sends "data" instead of
     * "Data" leaves this field null. Renaming the Java field is harmless as long as the annotation
     * string stays the same.
     */
    @SerializedName("Data")
    @Expose
    private ArrayList<GiftItem> data = null;

    /**
     * The key has the same name as the inner class. Gson keeps the JSON array order, so index 0
     * here is the first element the server sent.
     */
    @SerializedName("SlideTrangChu")
    @Expose
    private ArrayList<SlideTrangChu> slideTrangChu = null;

    /**
     * Declared as a list of Object, so Gson picks each element's type from the JSON itself. An
     * object element becomes a map, a string becomes a String, and a number becomes a Double, so 3
     * arrives as 3.0. Callers must check with instanceof before casting.
     */
    @SerializedName("SlideQuaTang")
    @Expose
    private ArrayList<Object> slideQuaTang = null;

    /**
     * Returns the stored list itself rather than a copy. A caller that sorts or removes items
     * changes what every later caller of this getter sees.
     */
    public ArrayList<GiftItem> getData() {
        return data;
    }

    /**
     * Replaces the reference. Passing null leaves the model in the same state as a response
     * without "Data".
     */
    public void setData(ArrayList<GiftItem> data) {
        this.data = data;
    }

    public ArrayList<SlideTrangChu> getSlideTrangChu() {
        return slideTrangChu;
    }

    public void setSlideTrangChu(ArrayList<SlideTrangChu> slideTrangChu) {
        this.slideTrangChu = slideTrangChu;
    }

    public ArrayList<Object> getSlideQuaTang() {
        return slideQuaTang;
    }

    public void setSlideQuaTang(ArrayList<Object> slideQuaTang) {
        this.slideQuaTang = slideQuaTang;
    }


    /**
     * Holds one element of the "Data" array. Every numeric field is boxed, so an absent or null
     * key stays null instead of defaulting to 0. Unboxing such a value, as in int n =
     * item.getDiemQuyDoi(), throws NullPointerException.
     */
    public class GiftItem {

        /**
         * These Integer fields accept only whole JSON numbers. A value such as 1.5 makes Gson
         * throw during parsing, so the whole response fails rather than this one field.
         */
        @SerializedName("ChuongTrinhUuDaiId")
        @Expose
        private Integer chuongTrinhUuDaiId;
        @SerializedName("TenChuongTrinhUuDai")
        @Expose
        private String tenChuongTrinhUuDai;
        @SerializedName("Slogan")
        @Expose
        private String slogan;
        @SerializedName("HinhThucUuDai")
        @Expose
        private Integer hinhThucUuDai;
        @SerializedName("GioiHanSoLuongUuDai")
        @Expose
        private Integer gioiHanSoLuongUuDai;
        @SerializedName("SoLuongUuDaiChuongTrinh")
        @Expose
        private Integer soLuongUuDaiChuongTrinh;
        @SerializedName("ApDungTren")
        @Expose
        private Integer apDungTren;
        @SerializedName("LoaiChuongTrinhUuDaiId")
        @Expose
        private Integer loaiChuongTrinhUuDaiId;
        @SerializedName("SoLuongUuDaiConLai")
        @Expose
        private Integer soLuongUuDaiConLai;
        /**
         * Kept as the raw string the server sent. Nothing here checks its format or resolves it.
         */
        @SerializedName("DuongDanAnh")
        @Expose
        private String duongDanAnh;
        @SerializedName("TyLeUuDai")
        @Expose
        private Integer tyLeUuDai;
        @SerializedName("DiemQuyDoi")
        @Expose
        private Integer diemQuyDoi;
        @SerializedName("DiemQuyDoiVpoint")
        @Expose
        private Integer diemQuyDoiVpoint;
        @SerializedName("HienThiTheo")
        @Expose
        private Integer hienThiTheo;
        @SerializedName("NhomUuDaiId")
        @Expose
        private Integer nhomUuDaiId;
        @SerializedName("LoaiDiemSuDung")
        @Expose
        private Integer loaiDiemSuDung;
        @SerializedName("UuDaiDacQuyen")
        @Expose
        private Integer uuDaiDacQuyen;
        @SerializedName("NoiDungQuyDinh")
        @Expose
        private String noiDungQuyDinh;

        public Integer getChuongTrinhUuDaiId() {
            return chuongTrinhUuDaiId;
        }

        public void setChuongTrinhUuDaiId(Integer chuongTrinhUuDaiId) {
            this.chuongTrinhUuDaiId = chuongTrinhUuDaiId;
        }

        public String getTenChuongTrinhUuDai() {
            return tenChuongTrinhUuDai;
        }

        public void setTenChuongTrinhUuDai(String tenChuongTrinhUuDai) {
            this.tenChuongTrinhUuDai = tenChuongTrinhUuDai;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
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

        public Integer getApDungTren() {
            return apDungTren;
        }

        public void setApDungTren(Integer apDungTren) {
            this.apDungTren = apDungTren;
        }

        public Integer getLoaiChuongTrinhUuDaiId() {
            return loaiChuongTrinhUuDaiId;
        }

        public void setLoaiChuongTrinhUuDaiId(Integer loaiChuongTrinhUuDaiId) {
            this.loaiChuongTrinhUuDaiId = loaiChuongTrinhUuDaiId;
        }

        public Integer getSoLuongUuDaiConLai() {
            return soLuongUuDaiConLai;
        }

        public void setSoLuongUuDaiConLai(Integer soLuongUuDaiConLai) {
            this.soLuongUuDaiConLai = soLuongUuDaiConLai;
        }

        public String getDuongDanAnh() {
            return duongDanAnh;
        }

        public void setDuongDanAnh(String duongDanAnh) {
            this.duongDanAnh = duongDanAnh;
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

        public Integer getHienThiTheo() {
            return hienThiTheo;
        }

        public void setHienThiTheo(Integer hienThiTheo) {
            this.hienThiTheo = hienThiTheo;
        }

        public Integer getNhomUuDaiId() {
            return nhomUuDaiId;
        }

        public void setNhomUuDaiId(Integer nhomUuDaiId) {
            this.nhomUuDaiId = nhomUuDaiId;
        }

        public Integer getLoaiDiemSuDung() {
            return loaiDiemSuDung;
        }

        public void setLoaiDiemSuDung(Integer loaiDiemSuDung) {
            this.loaiDiemSuDung = loaiDiemSuDung;
        }

        public Integer getUuDaiDacQuyen() {
            return uuDaiDacQuyen;
        }

        public void setUuDaiDacQuyen(Integer uuDaiDacQuyen) {
            this.uuDaiDacQuyen = uuDaiDacQuyen;
        }

        public String getNoiDungQuyDinh() {
            return noiDungQuyDinh;
        }

        public void setNoiDungQuyDinh(String noiDungQuyDinh) {
            this.noiDungQuyDinh = noiDungQuyDinh;
        }

    }


    /**
     * Holds one element of the "SlideTrangChu" array: an image string plus an untyped link value.
     */
    public class SlideTrangChu {
        @SerializedName("DuongDanAnh")
        @Expose
        private String duongDanAnh;
        /**
         * Typed as Object, so the runtime type follows the JSON. Null stays null, a string arrives
         * as String, and an object arrives as a map. Casting a map value to String throws
         * ClassCastException, so check with instanceof first.
         */
        @SerializedName("LinkAnhTrangChu")
        @Expose
        private Object linkAnhTrangChu;

        public String getDuongDanAnh() {
            return duongDanAnh;
        }

        public void setDuongDanAnh(String duongDanAnh) {
            this.duongDanAnh = duongDanAnh;
        }

        public Object getLinkAnhTrangChu() {
            return linkAnhTrangChu;
        }

        public void setLinkAnhTrangChu(Object linkAnhTrangChu) {
            this.linkAnhTrangChu = linkAnhTrangChu;
        }
    }

}
