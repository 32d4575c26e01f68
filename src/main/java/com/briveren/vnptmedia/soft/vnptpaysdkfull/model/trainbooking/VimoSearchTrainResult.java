/*
 * Pairs a BookingCode with a list of VimoTrain entries as a Serializable bean.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoSearchTrainResult implements Serializable {
    private String BookingCode;
    /**
     * Null until setListTau runs, so callers must check it before iterating.
     */
    private ArrayList<VimoTrain> ListTau;

    public String getBookingCode() {
        return BookingCode;
    }

    public ArrayList<VimoTrain> getListTau() {
        return ListTau;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public void setListTau(ArrayList<VimoTrain> list) {
        ListTau = list;
    }
}
