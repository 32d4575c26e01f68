/*
 * Holds a set of String fields and two int ticket-id fields for one booking, as a Serializable
 * bean with one getter and setter per field and no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoBookingPersion implements Serializable {
    private String HoTen;
    private String Email;
    private String Mobile;
    private String MST;
    private String SoGiayTo;
    private String MaKH;
    private String BookingCode;
    /**
     * CongTy and DiaChi start as empty strings rather than null, so reading them before any setter
     * call gives a non-null value. The setters accept null and would undo that.
     */
    private String CongTy="";
    private String DiaChi="";

    /**
     * These accessors come before the AdultTicketID field they use; declaration order does not
     * matter for method bodies.
     */
    public int getAdultTicketID() {
        return AdultTicketID;
    }

    public void setAdultTicketID(int adultTicketID) {
        AdultTicketID = adultTicketID;
    }

    private int AdultTicketID;
    private int ReturnAdultTicketID;

    public int getReturnAdultTicketID() {
        return ReturnAdultTicketID;
    }

    public void setReturnAdultTicketID(int returnAdultTicketID) {
        ReturnAdultTicketID = returnAdultTicketID;
    }

    public String getBookingCode() {
        return BookingCode;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public String getCongTy() {
        return CongTy;
    }

    public void setCongTy(String congTy) {
        CongTy = congTy;
    }

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
    }

    public String getHoTen() {
        return HoTen;
    }

    public void setHoTen(String hoTen) {
        HoTen = hoTen;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMST() {
        return MST;
    }

    /**
     * Parameter and field share the name MST, so this. is required; a bare MST = MST would leave
     * the field unchanged.
     */
    public void setMST(String MST) {
        this.MST = MST;
    }

    public String getSoGiayTo() {
        return SoGiayTo;
    }

    public void setSoGiayTo(String soGiayTo) {
        SoGiayTo = soGiayTo;
    }

    public String getMaKH() {
        return MaKH;
    }

    public void setMaKH(String maKH) {
        MaKH = maKH;
    }
}
