/*
 * Identifies one ticket by a BookingCode string and seven int values, behind plain accessors with
 * no logic or validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoTicket implements Serializable {
    private String BookingCode;
    /**
     * ChieuDi and Ngay are plain ints; whatever encoding the source uses passes through unchanged,
     * with no range check here.
     */
    private int ChieuDi;
    /**
     * The DM...Id fields and TicketId are independent ints that read 0 until set, so an unset id
     * also looks like 0.
     */
    private int DMChoVLId;
    private int DMTauId;
    private int DMTauVLId;
    private int DMToaVLId;
    private int Ngay;
    private int TicketId;

    public String getBookingCode() {
        return BookingCode;
    }

    public int getChieuDi() {
        return ChieuDi;
    }

    public int getDMChoVLId() {
        return DMChoVLId;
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

    public int getNgay() {
        return Ngay;
    }

    public int getTicketId() {
        return TicketId;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public void setChieuDi(int chieuDi) {
        ChieuDi = chieuDi;
    }

    public void setDMChoVLId(int dmChoVlId) {
        DMChoVLId = dmChoVlId;
    }

    public void setDMTauId(int dmTauId) {
        DMTauId = dmTauId;
    }

    public void setDMTauVLId(int dmTauVlId) {
        DMTauVLId = dmTauVlId;
    }

    public void setDMToaVLId(int dmToaVlId) {
        DMToaVLId = dmToaVlId;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public void setTicketId(int ticketId) {
        TicketId = ticketId;
    }
}
