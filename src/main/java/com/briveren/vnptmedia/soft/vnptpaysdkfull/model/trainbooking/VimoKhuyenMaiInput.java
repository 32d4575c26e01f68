/*
 * Carries one detail entry of a KhuyenMai request: ids and amounts as int, codes, dates and times
 * as String, and one boolean, each behind an accessor that only stores or returns it. RefTicketID
 * is the one exception, kept as a nullable Integer but read back as a primitive int.
 * VimoKhuyenMaiInputData holds these entries in its detail list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiInput implements Serializable {
    /**
     * Every int field reads 0 until it is set, so an unset value and an explicit zero look the
     * same to callers.
     */
    private int ChoSo;
    private int GaDenKM;
    private int GaDiKM;
    private int GiaVe;
    /**
     * Dates and times stay raw strings that are never parsed or checked here, so the getters
     * return whatever format the caller passed in.
     */
    private String GioDi;
    private int HoiVienID;
    private boolean IsVeChieuVe;
    private String LoaiCho;
    private String MaGaDen;
    private String MaGaDi;
    private int MaPT;
    private String MacTau;
    private String NgayDi;
    private String NgayXP;
    /**
     * Boxed so it can hold null when there is no reference ticket; it is the only id field here
     * that can be null.
     */
    private Integer RefTicketID;
    private int TicketID;
    private String ToaSo;
    private String ToaXe;
    private String VoucherCode;

    public int getChoSo() {
        return ChoSo;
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

    public String getGioDi() {
        return GioDi;
    }

    public int getHoiVienID() {
        return HoiVienID;
    }

    public String getLoaiCho() {
        return LoaiCho;
    }

    public String getMaGaDen() {
        return MaGaDen;
    }

    public String getMaGaDi() {
        return MaGaDi;
    }

    public int getMaPT() {
        return MaPT;
    }

    public String getMacTau() {
        return MacTau;
    }

    public String getNgayDi() {
        return NgayDi;
    }

    public String getNgayXP() {
        return NgayXP;
    }

    /**
     * Checks for null before unboxing, so an unset field returns 0 instead of throwing
     * NullPointerException. A result of 0 therefore means either unset or set to 0.
     */
    public int getRefTicketID() {
        return RefTicketID == null ? 0 : RefTicketID;
    }

    public int getTicketID() {
        return TicketID;
    }

    public String getToaSo() {
        return ToaSo;
    }

    public String getToaXe() {
        return ToaXe;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    /**
     * The field keeps its Is prefix while the getter uses the is-prefix form, so the property seen
     * through the accessors is veChieuVe.
     */
    public boolean isVeChieuVe() {
        return IsVeChieuVe;
    }

    public void setChoSo(int choSo) {
        ChoSo = choSo;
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

    public void setGioDi(String gioDi) {
        GioDi = gioDi;
    }

    public void setHoiVienID(int hoiVienId) {
        HoiVienID = hoiVienId;
    }

    public void setLoaiCho(String loaiCho) {
        LoaiCho = loaiCho;
    }

    public void setMaGaDen(String maGaDen) {
        MaGaDen = maGaDen;
    }

    public void setMaGaDi(String maGaDi) {
        MaGaDi = maGaDi;
    }

    public void setMaPT(int maPT) {
        MaPT = maPT;
    }

    public void setMacTau(String macTau) {
        MacTau = macTau;
    }

    public void setNgayDi(String ngayDi) {
        NgayDi = ngayDi;
    }

    public void setNgayXP(String ngayXP) {
        NgayXP = ngayXP;
    }

    /**
     * Accepts null, which getRefTicketID then reports as 0.
     */
    public void setRefTicketID(Integer refTicketId) {
        RefTicketID = refTicketId;
    }

    public void setTicketID(int ticketId) {
        TicketID = ticketId;
    }

    public void setToaSo(String toaSo) {
        ToaSo = toaSo;
    }

    public void setToaXe(String toaXe) {
        ToaXe = toaXe;
    }

    public void setVeChieuVe(boolean veChieuVe) {
        IsVeChieuVe = veChieuVe;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }
}
