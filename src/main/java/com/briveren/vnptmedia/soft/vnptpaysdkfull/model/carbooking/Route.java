/*
 * Describes one route offer: departure date, place and times, distance, duration, deposit and
 * refund values, facilities, fare, endpoints and vehicle type. Fields carry Gson @SerializedName
 * and Jackson @JsonProperty annotations, so either library can read the class, but the two sets do
 * not cover the same fields. Gson uses only field annotations, while Jackson also reads
 * annotations on accessors. Nested values such as Fare, From, To, DepartureTime and Facility are
 * held as plain references.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class Route implements Serializable {
    @SerializedName("departure_date")
    private String departureDate;
    @SerializedName("departure_place")
    @JsonProperty("departure_place")
    private String departurePlace;
    /**
     * Starts null rather than as an empty list, so a response without this key leaves
     * getDepartureTimes returning null; iterate only after a null check. facilities behaves the
     * same way.
     */
    @SerializedName("departure_times")
    @JsonProperty("departure_times")
    private List<DepartureTime> departureTimes = null;
    /**
     * Primitive int, so a missing key leaves 0 and an absent value looks the same as a real 0;
     * distance, duration, refundable and totalStages behave the same way.
     */
    @JsonProperty("deposit_selling")
    private int depositSelling;
    @JsonProperty("distance")
    private int distance;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("facilities")
    private List<Facility> facilities = null;
    @JsonProperty("fare")
    private Fare fare;
    @JsonProperty("from")
    private From from;
    /**
     * Not annotated; both libraries bind id and name under these exact names.
     */
    private int id;
    private String name;
    /**
     * Held as an int rather than a boolean; this class gives its values no meaning, so interpret
     * them where they are used.
     */
    @JsonProperty("refundable")
    private int refundable;
    @JsonProperty("to")
    private To to;
    @JsonProperty("total_stages")
    private int totalStages;
    @SerializedName("vehicle_type")
    @JsonProperty("vehicle_type")
    private String vehicleType;

    @JsonProperty("departure_date")
    public String getDepartureDate() {
        return departureDate;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public List<DepartureTime> getDepartureTimes() {
        return departureTimes;
    }

    public int getDepositSelling() {
        return depositSelling;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public Fare getFare() {
        return fare;
    }

    public From getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRefundable() {
        return refundable;
    }

    public To getTo() {
        return to;
    }

    public int getTotalStages() {
        return totalStages;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    @JsonProperty("departure_date")
    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    public void setDepartureTimes(List<DepartureTime> departureTimes) {
        this.departureTimes = departureTimes;
    }

    public void setDepositSelling(int depositSelling) {
        this.depositSelling = depositSelling;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefundable(int refundable) {
        this.refundable = refundable;
    }

    public void setTo(To to) {
        this.to = to;
    }

    public void setTotalStages(int totalStages) {
        this.totalStages = totalStages;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

}
