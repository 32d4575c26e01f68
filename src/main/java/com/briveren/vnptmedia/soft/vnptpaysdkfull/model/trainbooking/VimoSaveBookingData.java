/*
 * Gathers the values sent with a save-booking call: a VimoBookingPersion, a CongTT string, a list
 * of VimoHanhKhach, and two version strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoSaveBookingData implements Serializable {
    private String AppVersion;
    private VimoBookingPersion BookingPerson;
    private String CongTT;
    private String DataVersion;
    /**
     * Starts as an empty list, and the getter returns this same list, so callers add passengers to
     * it directly. setHanhKhachs replaces the reference, and it accepts null.
     */
    private ArrayList<VimoHanhKhach> HanhKhachs = new ArrayList<>();

    public VimoBookingPersion getBookingPerson() {
        return BookingPerson;
    }

    public String getCongTT() {
        return CongTT;
    }

    public ArrayList<VimoHanhKhach> getHanhKhachs() {
        return HanhKhachs;
    }

    public void setBookingPerson(VimoBookingPersion bookingPerson) {
        BookingPerson = bookingPerson;
    }

    public void setCongTT(String congTT) {
        CongTT = congTT;
    }

    public void setHanhKhachs(ArrayList<VimoHanhKhach> hanhKhachs) {
        HanhKhachs = hanhKhachs;
    }
}
