/*
 * Keeps three string values for a KhuyenMai request in a mutable, Serializable bean whose getters
 * and setters only store and return the reference as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiInfo implements Serializable {
    /**
     * All three fields are null until their setters run.
     */
    private String BookingCode;
    private String KenhBanVe;
    private String MaCV;

    public String getBookingCode() {
        return BookingCode;
    }

    public String getKenhBanVe() {
        return KenhBanVe;
    }

    public String getMaCV() {
        return MaCV;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public void setKenhBanVe(String kenhBanVe) {
        KenhBanVe = kenhBanVe;
    }

    public void setMaCV(String maCV) {
        MaCV = maCV;
    }
}
