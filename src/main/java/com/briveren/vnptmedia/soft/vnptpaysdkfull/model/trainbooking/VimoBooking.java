/*
 * Keeps the state of one booking as a mutable, Serializable bean. It holds a going and a return
 * VimoWay, two boolean flags, the passenger count, station names and codes, and a list of
 * DoiTuongKH. Each value is stored and returned as given; the class derives nothing and checks no
 * field against another.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoBooking implements Serializable {
    /**
     * Boolean fields named with an is prefix get the accessors isGoingWay/setGoingWay and
     * isTwoWay/setTwoWay, so bean tools see the properties as goingWay and twoWay.
     */
    private boolean isGoingWay = false;
    private boolean isTwoWay = false;
    /**
     * Both ways start null. Setting isTwoWay to true neither creates nor requires wayBack, so code
     * reading wayBack has to handle null itself.
     */
    private VimoWay wayBack;
    private VimoWay wayGo;
    private int passengerNumber = 0;
    private String fromStationName;
    private String toStationName;
    private String fromStationCode;
    private String toStationCode;
    private ArrayList<DoiTuongKH> doiTuongKHArrayList;

    public ArrayList<DoiTuongKH> getDoiTuongKHArrayList() {
        // Returns the stored list itself, which is null until the setter is called.
        return doiTuongKHArrayList;
    }

    public void setDoiTuongKHArrayList(ArrayList<DoiTuongKH> doiTuongKHArrayList) {
        this.doiTuongKHArrayList = doiTuongKHArrayList;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public void setFromStationCode(String fromStationCode) {
        this.fromStationCode = fromStationCode;
    }

    public void setToStationCode(String toStationCode) {
        this.toStationCode = toStationCode;
    }

    private String startDate;
    private String endDate;

    public VimoWay getWayBack() {
        return wayBack;
    }

    public boolean isGoingWay() {
        return isGoingWay;
    }

    public boolean isTwoWay() {
        return isTwoWay;
    }

    public VimoWay getWayGo() {
        return wayGo;
    }

    public void setGoingWay(boolean goingWay) {
        isGoingWay = goingWay;
    }

    public void setTwoWay(boolean twoWay) {
        isTwoWay = twoWay;
    }

    public void setWayBack(VimoWay wayBack) {
        this.wayBack = wayBack;
    }

    public void setWayGo(VimoWay wayGo) {
        this.wayGo = wayGo;
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }
}
