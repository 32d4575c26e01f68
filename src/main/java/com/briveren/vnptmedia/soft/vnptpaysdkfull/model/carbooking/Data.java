/*
 * Models one trip record: departure time, name, fare and eating fare, seat totals, coach count,
 * company id, lists of pickup, transfer and drop-off points, a deposit_selling value, per-coach
 * seat templates and a Vehicle. Gson maps its snake_case keys through the @SerializedName
 * annotations on the fields; Jackson 1 uses the @JsonProperty annotations on most accessors, and
 * for name, fare and vehicle the bean names already equal the keys, so both libraries agree on
 * every key. Under Jackson, any key without a matching member lands in additionalProperties, and
 * all nested types are carried as given, with no checks or derived values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({
        "departure_time",
        "name",
        "fare",
        "eating_fare",
        "total_seats",
        "total_available_seats",
        "num_coaches",
        "company_id",
        "pickup_points",
        "transfer_points",
        "drop_off_points_at_arrive",
        "transfer_points_at_arrive",
        "deposit_selling",
        "coach_seat_template",
        "vehicle"
})
public class Data implements Serializable {

    @SerializedName("departure_time")
    private String departureTime;
    @SerializedName("name")
    private String name;
    // Fare values are boxed Integers, so a missing key leaves null, and unboxing throws
    // NullPointerException: getFare() + getEatingFare() with eating_fare absent fails instead of
    // yielding the fare alone.
    @SerializedName("fare")
    private Integer fare;
    @SerializedName("eating_fare")
    private Integer eatingFare;
    @SerializedName("total_seats")
    private Integer totalSeats;
    // Seat totals are stored as received; nothing here derives one from the other or from the seat
    // lists in coachSeatTemplate.
    @SerializedName("total_available_seats")
    private Integer totalAvailableSeats;
    @SerializedName("num_coaches")
    private Integer numCoaches;
    @SerializedName("company_id")
    private Integer companyId;
    // Every list field starts null rather than empty, so a key missing from the payload leaves its
    // getter returning null.
    @SerializedName("pickup_points")
    private List<PickupPoint> pickupPoints = null;
    // Typed as List<Object>, so element shape is left to the mapper; with either Gson or Jackson a
    // JSON object element arrives as a generic map, not a typed point.
    @SerializedName("transfer_points")
    private List<Object> transferPoints = null;
    @SerializedName("drop_off_points_at_arrive")
    private List<DropOffPointsAtArrive> dropOffPointsAtArrive = null;
    @SerializedName("transfer_points_at_arrive")
    private List<Object> transferPointsAtArrive = null;
    @SerializedName("deposit_selling")
    private Integer depositSelling;
    // Holds seat layouts as a list whose length is not tied to numCoaches by anything in this
    // class.
    @SerializedName("coach_seat_template")
    private List<CoachSeatTemplate> coachSeatTemplate = null;
    @SerializedName("vehicle")
    private Vehicle vehicle;

    // Ignored by Jackson as a named property; it collects unmatched keys through the any-setter
    // and writes them back through the any-getter. Gson treats it as an ordinary field.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // The @JsonProperty on the accessor gives Jackson the snake_case key; Gson reads fields, so
    // the field annotation is the one that sets its key.
    @SerializedName("departure_time")
    @JsonProperty("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @SerializedName("departure_time")
    @JsonProperty("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    // No @JsonProperty here: Jackson derives the name name from the accessor, which already
    // matches the key.
    @SerializedName("name")
    public String getName() {
        return name;
    }

    @SerializedName("name")
    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("fare")
    public Integer getFare() {
        return fare;
    }

    @SerializedName("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @SerializedName("eating_fare")
    @JsonProperty("eating_fare")
    public Integer getEatingFare() {
        return eatingFare;
    }

    @SerializedName("eating_fare")
    @JsonProperty("eating_fare")
    public void setEatingFare(Integer eatingFare) {
        this.eatingFare = eatingFare;
    }

    @SerializedName("total_seats")
    @JsonProperty("total_seats")
    public Integer getTotalSeats() {
        return totalSeats;
    }

    @SerializedName("total_seats")
    @JsonProperty("total_seats")
    public void setTotalSeats(Integer totalSeats) {
        this.totalSeats = totalSeats;
    }

    @SerializedName("total_available_seats")
    @JsonProperty("total_available_seats")
    public Integer getTotalAvailableSeats() {
        return totalAvailableSeats;
    }

    @SerializedName("total_available_seats")
    @JsonProperty("total_available_seats")
    public void setTotalAvailableSeats(Integer totalAvailableSeats) {
        this.totalAvailableSeats = totalAvailableSeats;
    }

    @SerializedName("num_coaches")
    @JsonProperty("num_coaches")
    public Integer getNumCoaches() {
        return numCoaches;
    }

    @SerializedName("num_coaches")
    @JsonProperty("num_coaches")
    public void setNumCoaches(Integer numCoaches) {
        this.numCoaches = numCoaches;
    }

    @SerializedName("company_id")
    @JsonProperty("company_id")
    public Integer getCompanyId() {
        return companyId;
    }

    @SerializedName("company_id")
    @JsonProperty("company_id")
    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    // Returns the stored list itself, so a caller's edits change this record.
    @SerializedName("pickup_points")
    @JsonProperty("pickup_points")
    public List<PickupPoint> getPickupPoints() {
        return pickupPoints;
    }

    @SerializedName("pickup_points")
    @JsonProperty("pickup_points")
    public void setPickupPoints(List<PickupPoint> pickupPoints) {
        this.pickupPoints = pickupPoints;
    }

    // Elements are untyped, so callers must cast or convert each map themselves.
    @SerializedName("transfer_points")
    @JsonProperty("transfer_points")
    public List<Object> getTransferPoints() {
        return transferPoints;
    }

    @SerializedName("transfer_points")
    @JsonProperty("transfer_points")
    public void setTransferPoints(List<Object> transferPoints) {
        this.transferPoints = transferPoints;
    }

    @SerializedName("drop_off_points_at_arrive")
    @JsonProperty("drop_off_points_at_arrive")
    public List<DropOffPointsAtArrive> getDropOffPointsAtArrive() {
        return dropOffPointsAtArrive;
    }

    @SerializedName("drop_off_points_at_arrive")
    @JsonProperty("drop_off_points_at_arrive")
    public void setDropOffPointsAtArrive(List<DropOffPointsAtArrive> dropOffPointsAtArrive) {
        this.dropOffPointsAtArrive = dropOffPointsAtArrive;
    }

    @SerializedName("transfer_points_at_arrive")
    @JsonProperty("transfer_points_at_arrive")
    public List<Object> getTransferPointsAtArrive() {
        return transferPointsAtArrive;
    }

    @SerializedName("transfer_points_at_arrive")
    @JsonProperty("transfer_points_at_arrive")
    public void setTransferPointsAtArrive(List<Object> transferPointsAtArrive) {
        this.transferPointsAtArrive = transferPointsAtArrive;
    }

    @SerializedName("deposit_selling")
    @JsonProperty("deposit_selling")
    public Integer getDepositSelling() {
        return depositSelling;
    }

    @SerializedName("deposit_selling")
    @JsonProperty("deposit_selling")
    public void setDepositSelling(Integer depositSelling) {
        this.depositSelling = depositSelling;
    }

    @SerializedName("coach_seat_template")
    @JsonProperty("coach_seat_template")
    public List<CoachSeatTemplate> getCoachSeatTemplate() {
        return coachSeatTemplate;
    }

    @SerializedName("coach_seat_template")
    @JsonProperty("coach_seat_template")
    public void setCoachSeatTemplate(List<CoachSeatTemplate> coachSeatTemplate) {
        this.coachSeatTemplate = coachSeatTemplate;
    }

    @SerializedName("vehicle")
    public Vehicle getVehicle() {
        return vehicle;
    }

    @SerializedName("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    // Returns the live map, not a copy; Jackson writes each entry as a separate top-level
    // property.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson routes here every incoming key that no declared property takes; a repeated key keeps
    // the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Concatenation calls toString on each nested list, its elements and the vehicle, printing
    // null for unset fields, so a record with many coach templates and seats yields a long string.
    @Override
    public String toString() {
        return "Data{" +
                "departureTime=" + departureTime +
                ", name=" + name +
                ", fare=" + fare +
                ", eatingFare=" + eatingFare +
                ", totalSeats=" + totalSeats +
                ", totalAvailableSeats=" + totalAvailableSeats +
                ", numCoaches=" + numCoaches +
                ", companyId=" + companyId +
                ", pickupPoints=" + pickupPoints +
                ", transferPoints=" + transferPoints +
                ", dropOffPointsAtArrive=" + dropOffPointsAtArrive +
                ", transferPointsAtArrive=" + transferPointsAtArrive +
                ", depositSelling=" + depositSelling +
                ", coachSeatTemplate=" + coachSeatTemplate +
                ", vehicle=" + vehicle +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
