/*
 * Bundles, for one TicketID, a VimoCalcKhuyenMai, a list of VimoKhuyenMaiTrave, a PhiTraVeFromTo
 * string, a TenKhuyenMai string, a list of VimoKhuyenMai and an int idKhuyenMaiApDung, all through
 * plain getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoKhuyenMaiDataResult {
    private VimoCalcKhuyenMai CalcKhuyenMai;
    private ArrayList<VimoKhuyenMaiTrave> ListKhuyenMaiDetailTraVe;
    private String PhiTraVeFromTo;
    /**
     * This list starts empty, so the getter returns a non-null list until a setter passes null.
     * ListKhuyenMaiDetailTraVe has no initializer and starts null.
     */
    private ArrayList<VimoKhuyenMai> ListKhuyenMaiIDApDung = new ArrayList<>();
    /**
     * Starts at -1 rather than the int default 0; nothing in this class reads or changes it except
     * the accessors.
     */
    private int idKhuyenMaiApDung =-1;

    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }

    public void setTenKhuyenMai(String tenKhuyenMai) {
        TenKhuyenMai = tenKhuyenMai;
    }

    private String TenKhuyenMai;
    private int TicketID;

    public int getIdKhuyenMaiApDung() {
        return idKhuyenMaiApDung;
    }

    public void setIdKhuyenMaiApDung(int idKhuyenMaiApDung) {
        this.idKhuyenMaiApDung = idKhuyenMaiApDung;
    }

    public ArrayList<VimoKhuyenMai> getListKhuyenMaiIDApDung() {
        // Returns the held list itself, so adding to the result changes this object.
        return ListKhuyenMaiIDApDung;
    }

    public void setListKhuyenMaiIDApDung(ArrayList<VimoKhuyenMai> listKhuyenMaiIDApDung) {
        ListKhuyenMaiIDApDung = listKhuyenMaiIDApDung;
    }

    public VimoCalcKhuyenMai getCalcKhuyenMai() {
        return CalcKhuyenMai;
    }

    public ArrayList<VimoKhuyenMaiTrave> getListKhuyenMaiDetailTraVe() {
        return ListKhuyenMaiDetailTraVe;
    }

    public String getPhiTraVeFromTo() {
        return PhiTraVeFromTo;
    }

    public int getTicketID() {
        return TicketID;
    }

    public void setCalcKhuyenMai(VimoCalcKhuyenMai calcKhuyenMai) {
        CalcKhuyenMai = calcKhuyenMai;
    }

    public void setListKhuyenMaiDetailTraVe(ArrayList<VimoKhuyenMaiTrave> listKhuyenMaiDetailTraVe) {
        ListKhuyenMaiDetailTraVe = listKhuyenMaiDetailTraVe;
    }

    public void setPhiTraVeFromTo(String phiTraVeFromTo) {
        PhiTraVeFromTo = phiTraVeFromTo;
    }

    public void setTicketID(int ticketID) {
        TicketID = ticketID;
    }
}
