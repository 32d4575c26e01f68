/*
 * Holds the values of one request body as plain strings, and Gson writes each field under the JSON
 * key named in its @SerializedName, so the Java field and accessor names can differ from what the
 * server receives. Callers fill the object through its setters and hand it to Gson. Nothing here
 * checks, trims or converts a value; whatever text is set is what gets serialized, and with Gson's
 * default settings a field never set stays null and is left out.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class StaffPostCCOSPostModel extends BaseModel {
    /**
     * The JSON key is "session" although the field and its accessors are spelled sessison;
     * renaming the field leaves the key unchanged, while editing the annotation changes what the
     * server receives.
     */
    @Expose
    @SerializedName("session")
    private String sessison;
    /**
     * Serialized as "sodienthoai", not "msisdn", so searching the JSON for the Java name will not
     * find this value.
     */
    @Expose
    @SerializedName("sodienthoai")
    private String msisdn;
    @Expose
    @SerializedName("solienhe")
    private String solienhe;
    @Expose
    @SerializedName("tenthuebao")
    private String tenThueBao;
    @Expose
    @SerializedName("noidungpa")
    private String noiDungPA;
    @Expose
    @SerializedName("ghichu")
    private String ghiChu;
    @Expose
    @SerializedName("hotro")
    private String hoTro;
    @Expose
    @SerializedName("loaikn")
    private String loaiKN;
    /**
     * kinhDo and viDo are Strings, so their text is sent exactly as set, with no numeric parsing,
     * rounding or range check here.
     */
    @Expose
    @SerializedName("kinhdo")
    private String kinhDo;
    @Expose
    @SerializedName("vido")
    private String viDo;
    @Expose
    @SerializedName("matinh")
    private String maTinh;

    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("diadiem")
    private String diaDiem;

    public String getTenThueBao() {
        return tenThueBao;
    }

    public void setTenThueBao(String tenThueBao) {
        this.tenThueBao = tenThueBao;
    }

    public String getSessison() {
        return sessison;
    }

    public void setSessison(String sessison) {
        this.sessison = sessison;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSolienhe() {
        return solienhe;
    }

    public void setSolienhe(String solienhe) {
        this.solienhe = solienhe;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMaTinh() {
        return maTinh;
    }

    public void setMaTinh(String maTinh) {
        this.maTinh = maTinh;
    }

    public String getDiaDiem() {
        return diaDiem;
    }

    public void setDiaDiem(String diaDiem) {
        this.diaDiem = diaDiem;
    }

    public String getNoiDungPA() {
        return noiDungPA;
    }

    public void setNoiDungPA(String noiDungPA) {
        this.noiDungPA = noiDungPA;
    }

    public String getGhiChu() {
        return ghiChu;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public String getHoTro() {
        return hoTro;
    }

    public void setHoTro(String hoTro) {
        this.hoTro = hoTro;
    }

    public String getLoaiKN() {
        return loaiKN;
    }

    public void setLoaiKN(String loaiKN) {
        this.loaiKN = loaiKN;
    }

    public String getKinhDo() {
        return kinhDo;
    }

    public void setKinhDo(String kinhDo) {
        this.kinhDo = kinhDo;
    }

    public String getViDo() {
        return viDo;
    }

    public void setViDo(String viDo) {
        this.viDo = viDo;
    }
}
