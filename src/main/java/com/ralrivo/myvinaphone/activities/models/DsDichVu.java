/*
 * Holds one service row read from or written to JSON by Gson. Each @SerializedName key maps onto
 * the field below it. Every field is a String except hinhThuc, which is an int. Callers fill the
 * row either through the all-argument constructor or field by field through the setters.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class DsDichVu extends BaseModel {

    @SerializedName("stt")
    @Expose
    private String stt;
    @SerializedName("loaiDV")
    @Expose
    private String loaiDV;
    @SerializedName("diaChiTB")
    @Expose
    private String diaChiTB;
    @SerializedName("soThueBao")
    @Expose
    private String soThueBao;
    @SerializedName("soSim")
    @Expose
    private String soSim;
    @SerializedName("goiCuoc")
    @Expose
    private String goiCuoc;
    @SerializedName("dVCongThem")
    @Expose
    private String dVCongThem;
    @SerializedName("doiTuongTB")
    @Expose
    private String doiTuongTB;
    @SerializedName("hinhThuc")
    @Expose
    private int hinhThuc;
    @SerializedName("thongTinKhac")
    @Expose
    private String thongTinKhac;

    /**
     * Arguments are assigned in declaration order, so two adjacent String arguments swapped by a
     * caller compile without error and land in the wrong fields. The class has no no-argument
     * constructor, so the other shown classes that build instances directly must pass all ten
     * values.
     */
    public DsDichVu(String stt, String loaiDV, String diaChiTB, String soThueBao, String soSim, String goiCuoc, String dVCongThem, String doiTuongTB, int hinhThuc, String thongTinKhac) {
        this.stt = stt;
        this.loaiDV = loaiDV;
        this.diaChiTB = diaChiTB;
        this.soThueBao = soThueBao;
        this.soSim = soSim;
        this.goiCuoc = goiCuoc;
        this.dVCongThem = dVCongThem;
        this.doiTuongTB = doiTuongTB;
        this.hinhThuc = hinhThuc;
        this.thongTinKhac = thongTinKhac;
    }

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public String getLoaiDV() {
        return loaiDV;
    }

    public void setLoaiDV(String loaiDV) {
        this.loaiDV = loaiDV;
    }

    public String getDiaChiTB() {
        return diaChiTB;
    }

    public void setDiaChiTB(String diaChiTB) {
        this.diaChiTB = diaChiTB;
    }

    public String getSoThueBao() {
        return soThueBao;
    }

    public void setSoThueBao(String soThueBao) {
        this.soThueBao = soThueBao;
    }

    public String getSoSim() {
        return soSim;
    }

    public void setSoSim(String soSim) {
        this.soSim = soSim;
    }

    public String getGoiCuoc() {
        return goiCuoc;
    }

    public void setGoiCuoc(String goiCuoc) {
        this.goiCuoc = goiCuoc;
    }

    public String getDVCongThem() {
        return dVCongThem;
    }

    public void setDVCongThem(String dVCongThem) {
        this.dVCongThem = dVCongThem;
    }

    public String getDoiTuongTB() {
        return doiTuongTB;
    }

    public void setDoiTuongTB(String doiTuongTB) {
        this.doiTuongTB = doiTuongTB;
    }

    public int getHinhThuc() {
        return hinhThuc;
    }

    public void setHinhThuc(int hinhThuc) {
        this.hinhThuc = hinhThuc;
    }

    public String getThongTinKhac() {
        return thongTinKhac;
    }

    public void setThongTinKhac(String thongTinKhac) {
        this.thongTinKhac = thongTinKhac;
    }

}
