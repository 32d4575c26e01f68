/*
 * Holds two seat lists, ChoChinhs and ChoPhus. Both stay null until set, unlike the lists in
 * VimoKhuyenMaiInputData and VimoSaveBookingData, which start empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoSearchSeatByWagonResult {
    private ArrayList<Seat> ChoChinhs;
    private ArrayList<Seat> ChoPhus;

    public ArrayList<Seat> getChoChinhs() {
        return ChoChinhs;
    }

    public ArrayList<Seat> getChoPhus() {
        return ChoPhus;
    }

    public void setChoChinhs(ArrayList<Seat> list) {
        ChoChinhs = list;
    }

    public void setChoPhus(ArrayList<Seat> list) {
        ChoPhus = list;
    }
}
