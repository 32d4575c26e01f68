/*
 * Holds one VimoKhuyenMai record as a Serializable bean of int ids and amounts and String texts
 * and codes. Each value is read and written through a getter and setter, with no checks or derived
 * values. VimoHanhKhach and VimoKhuyenMaiDataResult hand these records out inside lists returned
 * by reference, so a setter called on one changes it wherever it is held.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMai implements Serializable {
    private int DetailID;
    private int MasterID;
    private String NoiDungKhuyenMai;
    private String VoucherCode;
    private String TenKhuyenMai;
    private int LoaiDC;

    /**
     * TenKhuyenMai and its accessors sit before the remaining field declarations; declaration
     * order has no effect on the methods.
     */
    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }

    public void setTenKhuyenMai(String tenKhuyenMai) {
        TenKhuyenMai = tenKhuyenMai;
    }

    private int GiaTriDC;
    private String MoTaDC;
    /**
     * SoTienGiam and GiaTriDC are ints, so no fractional value can be stored in them.
     */
    private int SoTienGiam;
    private String CMND;
    private String HoTen;
    private String RuleDescription;
    private boolean IsHiddenInUser;

    public String getCMND() {
        return CMND;
    }

    public int getDetailID() {
        return DetailID;
    }

    public int getGiaTriDC() {
        return GiaTriDC;
    }

    public String getHoTen() {
        return HoTen;
    }

    public int getLoaiDC() {
        return LoaiDC;
    }

    public int getMasterID() {
        return MasterID;
    }

    public String getMoTaDC() {
        return MoTaDC;
    }

    public String getNoiDungKhuyenMai() {
        return NoiDungKhuyenMai;
    }

    public String getRuleDescription() {
        return RuleDescription;
    }

    public int getSoTienGiam() {
        return SoTienGiam;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    /**
     * Parameter and field are both named CMND, so this. is required for the value to reach the
     * field.
     */
    public void setCMND(String CMND) {
        this.CMND = CMND;
    }

    public void setDetailID(int detailID) {
        DetailID = detailID;
    }

    public void setGiaTriDC(int giaTriDC) {
        GiaTriDC = giaTriDC;
    }

    public void setHoTen(String hoTen) {
        HoTen = hoTen;
    }

    public void setLoaiDC(int loaiDC) {
        LoaiDC = loaiDC;
    }

    public void setMasterID(int masterID) {
        MasterID = masterID;
    }

    public void setMoTaDC(String moTaDC) {
        MoTaDC = moTaDC;
    }

    public void setNoiDungKhuyenMai(String noiDungKhuyenMai) {
        NoiDungKhuyenMai = noiDungKhuyenMai;
    }

    public void setRuleDescription(String ruleDescription) {
        RuleDescription = ruleDescription;
    }

    public void setSoTienGiam(int soTienGiam) {
        SoTienGiam = soTienGiam;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }
}
