/*
 * Gson-mapped set of sixteen string fields, each with a getter and setter and its own JSON key.
 * Only the implicit constructor exists, so callers fill fields one setter at a time, and under
 * Gson's default settings any field left null is dropped from the output. No field is parsed or
 * checked here: dates, ids and codes are passed through as whatever text the caller sets.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CapNhatThongTinPostModel extends BaseModel {

    /**
     * Every field in this class is a String, including the date and id fields, so no numeric or
     * date conversion happens during serialization.
     */
    @Expose
    @SerializedName("session")
    private String session;
    /**
     * The Java field msisdn goes out under the key so_tb, not msisdn.
     */
    @Expose
    @SerializedName("so_tb")
    private String msisdn;
    @Expose
    @SerializedName("otp")
    private String otp;
    @Expose
    @SerializedName("hoten")
    private String hoten;
    /**
     * ngaySinh is written under the all-lowercase key ngaysinh; the format of the date text is
     * whatever the caller supplies.
     */
    @Expose
    @SerializedName("ngaysinh")
    private String ngaySinh;
    /**
     * diaChi is written under the key diachi.
     */
    @Expose
    @SerializedName("diachi")
    private String diaChi;
    @Expose
    @SerializedName("customeruse")
    private String customeruse;
    @Expose
    @SerializedName("loaigt")
    private String loaigt;
    @Expose
    @SerializedName("loaikh")
    private String loaikh;
    /**
     * noiCap is written under the key noicap.
     */
    @Expose
    @SerializedName("noicap")
    private String noiCap;
    /**
     * placeDate is written under the key placedate; like ngaySinh, it is a free-form string with
     * no format enforced here.
     */
    @Expose
    @SerializedName("placedate")
    private String placeDate;
    /**
     * province_id is written under the key matinh, so the Java name and the key differ even though
     * both look like identifiers; keep the annotation if the field is renamed.
     */
    @Expose
    @SerializedName("matinh")
    private String province_id;
    /**
     * quan_id and phuong_id below keep the same text as Java name and JSON key.
     */
    @Expose
    @SerializedName("quan_id")
    private String quan_id;
    @Expose
    @SerializedName("phuong_id")
    private String phuong_id;
    /**
     * cmnd_hochieu also keeps the same text as Java name and JSON key.
     */
    @Expose
    @SerializedName("cmnd_hochieu")
    private String cmnd_hochieu;
    @Expose
    @SerializedName("gioitinh")
    private String gioitinh;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getCmnd_hochieu() {
        return cmnd_hochieu;
    }

    public void setCmnd_hochieu(String cmnd_hochieu) {
        this.cmnd_hochieu = cmnd_hochieu;
    }

    public String getNoiCap() {
        return noiCap;
    }

    public void setNoiCap(String noiCap) {
        this.noiCap = noiCap;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getHoten() {
        return hoten;
    }

    public void setHoten(String hoten) {
        this.hoten = hoten;
    }

    public String getNgaySinh() {
        return ngaySinh;
    }

    public void setNgaySinh(String ngaySinh) {
        this.ngaySinh = ngaySinh;
    }

    public String getDiaChi() {
        return diaChi;
    }

    public void setDiaChi(String diaChi) {
        this.diaChi = diaChi;
    }

    public String getCustomeruse() {
        return customeruse;
    }

    public void setCustomeruse(String customeruse) {
        this.customeruse = customeruse;
    }

    public String getLoaigt() {
        return loaigt;
    }

    public void setLoaigt(String loaigt) {
        this.loaigt = loaigt;
    }

    public String getLoaikh() {
        return loaikh;
    }

    public void setLoaikh(String loaikh) {
        this.loaikh = loaikh;
    }

    public String getPlaceDate() {
        return placeDate;
    }

    public void setPlaceDate(String placeDate) {
        this.placeDate = placeDate;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public void setQuan_id(String quan_id) {
        this.quan_id = quan_id;
    }

    public String getPhuong_id() {
        return phuong_id;
    }

    public void setPhuong_id(String phuong_id) {
        this.phuong_id = phuong_id;
    }

    public String getGioitinh() {
        return gioitinh;
    }

    public void setGioitinh(String gioitinh) {
        this.gioitinh = gioitinh;
    }
}
