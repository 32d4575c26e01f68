/*
 * Gson maps each field of one service entry to the JSON key named in its @SerializedName, and
 * ECInput holds a list of these entries under "dsDichVu". The wire format comes from the
 * annotation strings, not the Java field names, so renaming a field is harmless but editing an
 * annotation changes the JSON. All values are plain strings except hinhThuc. The class only has
 * accessors, so it does not check or convert any value.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DsDichVu {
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
    @SerializedName("dvCongThem")
    @Expose
    private String dvCongThem;
    @SerializedName("doiTuongTB")
    @Expose
    private String doiTuongTB;
    /**
     * This is the only primitive field here. When the key is missing from incoming JSON it stays
     * 0, and on output Gson always writes a number. So, unlike the string fields, which stay null,
     * an absent value cannot be told apart from an explicit 0.
     */
    @SerializedName("hinhThuc")
    @Expose
    private int hinhThuc;
    @SerializedName("thongTinKhac")
    @Expose
    private String thongTinKhac;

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

    public String getDvCongThem() {
        return dvCongThem;
    }

    public void setDvCongThem(String dvCongThem) {
        this.dvCongThem = dvCongThem;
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
