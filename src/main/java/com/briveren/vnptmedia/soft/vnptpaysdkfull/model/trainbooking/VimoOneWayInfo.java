/*
 * Holds the start date and passenger count for a one-way trip as a Serializable bean.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.Calendar;

public class VimoOneWayInfo implements Serializable {

    private Calendar startDate;
    private int numberPassenger = 0;

    public int getNumberPassenger() {
        return numberPassenger;
    }

    /**
     * Returns the stored Calendar itself, not a copy, so changing the result also changes this
     * object's date.
     */
    public Calendar getStartDate() {
        return startDate;
    }

    public void setNumberPassenger(int numberPassenger) {
        this.numberPassenger = numberPassenger;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }
}
