/*
 * Describes one entry of the booking as a Serializable bean of int ids and amounts, a few strings,
 * a boolean and a list of VimoKhuyenMai, each with a plain getter and setter. The class only
 * stores values: it does no arithmetic on the amounts, and no field limits another, so the fields
 * can be set in any order and any combination. Unset ints read 0, and unset strings and the list
 * read null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoHanhKhach implements Serializable {
    private String HoTen;
    private int GaDiKM;
    private int GaDenKM;
    private int RefTicketID;
    private int Ngay;
    /**
     * The boolean getter is isVeChieuVe and the setter is setVeChieuVe, so bean introspection
     * names the property veChieuVe, not IsVeChieuVe. A tool that maps by property name and one
     * that maps by field name therefore use different names.
     */
    private boolean IsVeChieuVe;
    /**
     * Amounts are plain ints with no range check: negative values are stored as given, and each
     * value is bounded by Integer.MAX_VALUE.
     */
    private int GiaVe;
    private int GiamGiaPT;
    private int BaoHiem;
    private int GiamGiaTG;
    private int DMLoaiChoId;
    private int DMTauVLId;
    private int DMTauId;
    private int DMToaVLId;
    private int DMChoVLId;
    private int TicketId;
    private int MaPT;
    private int TienThu;
    private String SoGiayTo;
    private String Signature;

    private ArrayList<VimoKhuyenMai> ListKhuyenMai;

    /**
     * Returns the held list itself, not a copy. It stays null until setListKhuyenMai runs, so
     * callers that iterate it need a null check.
     */
    public ArrayList<VimoKhuyenMai> getListKhuyenMai() {
        return ListKhuyenMai;
    }

    public void setListKhuyenMai(ArrayList<VimoKhuyenMai> listKhuyenMai) {
        ListKhuyenMai = listKhuyenMai;
    }

    public int getBaoHiem() {
        return BaoHiem;
    }

    public int getDMChoVLId() {
        return DMChoVLId;
    }

    public int getDMLoaiChoId() {
        return DMLoaiChoId;
    }

    public int getDMTauId() {
        return DMTauId;
    }

    public int getDMTauVLId() {
        return DMTauVLId;
    }

    public int getDMToaVLId() {
        return DMToaVLId;
    }

    public int getGaDenKM() {
        return GaDenKM;
    }

    public int getGaDiKM() {
        return GaDiKM;
    }

    public int getGiaVe() {
        return GiaVe;
    }

    public int getGiamGiaPT() {
        return GiamGiaPT;
    }

    public int getGiamGiaTG() {
        return GiamGiaTG;
    }

    public String getHoTen() {
        return HoTen;
    }

    public int getMaPT() {
        return MaPT;
    }

    public int getNgay() {
        return Ngay;
    }

    public int getRefTicketID() {
        return RefTicketID;
    }

    public String getSignature() {
        return Signature;
    }

    public String getSoGiayTo() {
        return SoGiayTo;
    }

    public int getTicketId() {
        return TicketId;
    }

    public int getTienThu() {
        return TienThu;
    }

    public boolean isVeChieuVe() {
        return IsVeChieuVe;
    }

    public void setBaoHiem(int baoHiem) {
        BaoHiem = baoHiem;
    }

    /**
     * Here and in the other DM setters the parameter matches the field name exactly, so this. is
     * what makes the assignment reach the field.
     */
    public void setDMChoVLId(int DMChoVLId) {
        this.DMChoVLId = DMChoVLId;
    }

    public void setDMLoaiChoId(int DMLoaiChoId) {
        this.DMLoaiChoId = DMLoaiChoId;
    }

    public void setDMTauId(int DMTauId) {
        this.DMTauId = DMTauId;
    }

    public void setDMTauVLId(int DMTauVLId) {
        this.DMTauVLId = DMTauVLId;
    }

    public void setDMToaVLId(int DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }

    public void setGaDenKM(int gaDenKM) {
        GaDenKM = gaDenKM;
    }

    public void setGaDiKM(int gaDiKM) {
        GaDiKM = gaDiKM;
    }

    public void setGiaVe(int giaVe) {
        GiaVe = giaVe;
    }

    public void setGiamGiaPT(int giamGiaPT) {
        GiamGiaPT = giamGiaPT;
    }

    public void setGiamGiaTG(int giamGiaTG) {
        GiamGiaTG = giamGiaTG;
    }

    public void setHoTen(String hoTen) {
        HoTen = hoTen;
    }

    public void setMaPT(int maPT) {
        MaPT = maPT;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public void setRefTicketID(int refTicketID) {
        RefTicketID = refTicketID;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setSoGiayTo(String soGiayTo) {
        SoGiayTo = soGiayTo;
    }

    public void setTicketId(int ticketId) {
        TicketId = ticketId;
    }

    public void setTienThu(int tienThu) {
        TienThu = tienThu;
    }

    public void setVeChieuVe(boolean veChieuVe) {
        IsVeChieuVe = veChieuVe;
    }
}
