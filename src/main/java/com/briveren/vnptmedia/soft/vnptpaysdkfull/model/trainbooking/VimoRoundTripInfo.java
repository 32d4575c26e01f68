/*
 * Holds two start dates and a passenger count for a round trip. The dates are separate fields, and
 * nothing here checks their order or that either one is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.Calendar;

public class VimoRoundTripInfo implements Serializable {
    private Calendar startDate1;
    private Calendar startDate2;
    private int numberPassenger = 0;

    public int getNumberPassenger() {
        return numberPassenger;
    }

    public Calendar getStartDate1() {
        return startDate1;
    }

    public Calendar getStartDate2() {
        return startDate2;
    }

    public void setNumberPassenger(int numberPassenger) {
        this.numberPassenger = numberPassenger;
    }

    /**
     * Both date setters store the Calendar reference without copying it, so later changes made by
     * the caller show up here.
     */
    public void setStartDate1(Calendar startDate1) {
        this.startDate1 = startDate1;
    }

    public void setStartDate2(Calendar startDate2) {
        this.startDate2 = startDate2;
    }
}
