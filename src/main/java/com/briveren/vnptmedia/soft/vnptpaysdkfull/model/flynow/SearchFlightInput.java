/*
 * Collects the parameters of a flight search: airline code, origin and destination codes, depart
 * and return times as strings, counts of adults, children and infants, and a round-trip flag. An
 * instance is built either through the full constructor or empty and then filled by setters, and
 * is carried as the payload of a SearchFlyRequest. No validation happens here, so negative counts,
 * a null ReturnTime with IsRoundTrip true, or any date format are stored unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class SearchFlightInput implements Serializable {
    private String AirlineCode;
    private String DepartureCode;
    private String ArrivalCode;
    private String DepartTime;
    private String ReturnTime;
    private int Adults;
    private int Child;
    private int Inf;
    private boolean IsRoundTrip;

    /**
     * adults, child and inf are three adjacent int parameters, so passing them out of order
     * compiles but changes the passenger mix, e.g. (2, 1, 0) versus (1, 2, 0).
     */
    public SearchFlightInput(String airlineCode, String departureCode, String arrivalCode, String departTime, String returnTime, int adults, int child, int inf, boolean isRoundTrip) {
        AirlineCode = airlineCode;
        DepartureCode = departureCode;
        ArrivalCode = arrivalCode;
        DepartTime = departTime;
        ReturnTime = returnTime;
        Adults = adults;
        Child = child;
        Inf = inf;
        IsRoundTrip = isRoundTrip;
    }

    /**
     * Leaves every string null, every count at 0 and IsRoundTrip false, so an unfilled instance
     * describes a one-way search with no passengers.
     */
    public SearchFlightInput() {
    }

    public int getAdults() {
        return Adults;
    }

    public String getAirlineCode() {
        return AirlineCode;
    }

    public String getArrivalCode() {
        return ArrivalCode;
    }

    public int getChild() {
        return Child;
    }

    public String getDepartTime() {
        return DepartTime;
    }

    public String getDepartureCode() {
        return DepartureCode;
    }

    public int getInf() {
        return Inf;
    }

    public boolean getIsRoundTrip() {
        return IsRoundTrip;
    }

    public String getReturnTime() {
        return ReturnTime;
    }

    public void setAdults(int adults) {
        Adults = adults;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public void setArrivalCode(String arrivalCode) {
        ArrivalCode = arrivalCode;
    }

    public void setChild(int child) {
        Child = child;
    }

    public void setDepartTime(String departTime) {
        DepartTime = departTime;
    }

    public void setDepartureCode(String departureCode) {
        DepartureCode = departureCode;
    }

    public void setInf(int inf) {
        Inf = inf;
    }

    public void setIsRoundTrip(boolean roundTrip) {
        IsRoundTrip = roundTrip;
    }

    public void setReturnTime(String returnTime) {
        ReturnTime = returnTime;
    }
}
