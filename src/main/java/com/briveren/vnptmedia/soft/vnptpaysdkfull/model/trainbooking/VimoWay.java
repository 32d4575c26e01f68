/*
 * Groups what one direction of a booking holds: the chosen VimoTrain, a start date, a passenger
 * count and the picked Seat list, with no logic of its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serializing an instance also serializes the referenced VimoTrain, the Calendar and every Seat,
 * so Seat must be serializable too.
 */
public class VimoWay implements Serializable {
    private VimoTrain vimoTrain;
    private Calendar startDate;
    private int numberPassenger;
    private ArrayList<Seat> seatArrayList;

    public int getNumberPassenger() {
        return numberPassenger;
    }

    public ArrayList<Seat> getSeatArrayList() {
        return seatArrayList;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public VimoTrain getVimoTrain() {
        return vimoTrain;
    }

    public void setNumberPassenger(int numberPassenger) {
        this.numberPassenger = numberPassenger;
    }

    public void setSeatArrayList(ArrayList<Seat> seatArrayList) {
        this.seatArrayList = seatArrayList;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setVimoTrain(VimoTrain vimoTrain) {
        this.vimoTrain = vimoTrain;
    }
}
