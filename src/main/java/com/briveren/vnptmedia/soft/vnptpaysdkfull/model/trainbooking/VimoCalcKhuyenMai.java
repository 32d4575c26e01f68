/*
 * Carries one set of amounts as int fields plus a Signature string, in a Serializable bean where
 * every value is set and read through its own getter and setter. Nothing here computes the amounts
 * or checks them against each other. Any relation between them holds only if the code filling the
 * object keeps it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoCalcKhuyenMai implements Serializable {
    /**
     * All amounts are int, so each is capped at 2,147,483,647. A sum of them computed in int
     * arithmetic wraps to a negative value past that point.
     */
    private int GiaVe;
    private int GiaChuaThue;
    private int BaoHiem;
    private int Thue;
    private int ThueGTGT;
    private int NguyenGia;
    private int GiamGiaPT;
    private String Signature;
    private int GiamGiaTG;
    private int TangGiaTG;
    private int TienThu;

    public int getBaoHiem() {
        return BaoHiem;
    }

    public int getGiaChuaThue() {
        return GiaChuaThue;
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

    public int getNguyenGia() {
        return NguyenGia;
    }

    public String getSignature() {
        return Signature;
    }

    public int getTangGiaTG() {
        return TangGiaTG;
    }

    public int getThue() {
        return Thue;
    }

    public int getThueGTGT() {
        return ThueGTGT;
    }

    public int getTienThu() {
        return TienThu;
    }

    public void setBaoHiem(int baoHiem) {
        BaoHiem = baoHiem;
    }

    public void setGiaChuaThue(int giaChuaThue) {
        GiaChuaThue = giaChuaThue;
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

    public void setNguyenGia(int nguyenGia) {
        NguyenGia = nguyenGia;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setTangGiaTG(int tangGiaTG) {
        TangGiaTG = tangGiaTG;
    }

    public void setThue(int thue) {
        Thue = thue;
    }

    public void setThueGTGT(int thueGTGT) {
        ThueGTGT = thueGTGT;
    }

    public void setTienThu(int tienThu) {
        TienThu = tienThu;
    }
}
