/*
 * Holds an int BookingType and a String HoiVien for a KhuyenMai request behind plain accessors;
 * BookingType reads 0 and HoiVien null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiUserInfo implements Serializable {
    private int BookingType;
    private String HoiVien;

    public int getBookingType() {
        return BookingType;
    }

    public String getHoiVien() {
        return HoiVien;
    }

    public void setBookingType(int bookingType) {
        BookingType = bookingType;
    }

    public void setHoiVien(String hoiVien) {
        HoiVien = hoiVien;
    }
}
