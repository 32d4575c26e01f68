/*
 * Holds one departure entry: a departure time string, a nested Fare, the hour and minute as
 * separate integers, a pickup date string and a trip code. Each key is mapped twice with the same
 * snake_case names. Gson reads @SerializedName on the fields and Jackson reads @JsonProperty on
 * the accessors, so either library reads and writes the same JSON.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class DepartureTime implements Serializable {

    /**
     * The departure time and pickup date are kept exactly as received; nothing here parses them or
     * checks their format.
     */
    @SerializedName("departure_time")
    private String departureTime;
    @SerializedName("fare")
    private Fare fare;
    /**
     * Integer rather than int, so a missing hour or minute stays null instead of becoming 0;
     * callers must check before unboxing.
     */
    @SerializedName("hour")
    private Integer hour;
    @SerializedName("minute")
    private Integer minute;
    @SerializedName("pickup_date")
    private String pickupDate;
    @SerializedName("trip_code")
    private String tripCode;

    @JsonProperty("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @JsonProperty("fare")
    public Fare getFare() {
        return fare;
    }

    @JsonProperty("hour")
    public Integer getHour() {
        return hour;
    }

    @JsonProperty("minute")
    public Integer getMinute() {
        return minute;
    }

    @JsonProperty("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    @JsonProperty("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    @JsonProperty("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @JsonProperty("fare")
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    @JsonProperty("hour")
    public void setHour(Integer hour) {
        this.hour = hour;
    }

    @JsonProperty("minute")
    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    @JsonProperty("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @JsonProperty("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

}
