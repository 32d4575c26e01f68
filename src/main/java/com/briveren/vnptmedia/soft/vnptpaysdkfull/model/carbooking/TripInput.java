/*
 * Describes the trip being booked, with places, departure time, vehicle company and number,
 * discount, fare and seat quantity, for use inside a ReserveRequest. Prices are kept as Strings
 * and no arithmetic is done here, so any parsing of discount or fare happens in the caller.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class TripInput implements Serializable {

    /**
     * Leaves the Strings null and seatQuantity at 0.
     */
    public TripInput() {
    }

    /**
     * discount comes before fare, and both are Strings, so swapping them still compiles; keep this
     * order when calling. seatQuantity has no range check, so 0 or a negative count is stored as
     * given.
     */
    public TripInput(String fromPlace, String toPlace, String departureTime, String vihicleCompany, String vihicleNumber, String discount, String fare, int seatQuantity) {
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.departureTime = departureTime;
        this.vihicleCompany = vihicleCompany;
        this.vihicleNumber = vihicleNumber;
        this.discount = discount;
        this.fare = fare;
        this.seatQuantity = seatQuantity;
    }

    private String fromPlace;

    private String toPlace;

    private String departureTime;

    private String vihicleCompany;

    private String vihicleNumber;

    private String discount;

    private String fare;

    private int seatQuantity;

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFare() {
        return fare;
    }

    public String getFromPlace() {
        return fromPlace;
    }

    public int getSeatQuantity() {
        return seatQuantity;
    }

    public String getToPlace() {
        return toPlace;
    }

    public String getVihicleCompany() {
        return vihicleCompany;
    }

    public String getVihicleNumber() {
        return vihicleNumber;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setFromPlace(String fromPlace) {
        this.fromPlace = fromPlace;
    }

    public void setSeatQuantity(int seatQuantity) {
        this.seatQuantity = seatQuantity;
    }

    public void setToPlace(String toPlace) {
        this.toPlace = toPlace;
    }

    public void setVihicleCompany(String vihicleCompany) {
        this.vihicleCompany = vihicleCompany;
    }

    public void setVihicleNumber(String vihicleNumber) {
        this.vihicleNumber = vihicleNumber;
    }

}
