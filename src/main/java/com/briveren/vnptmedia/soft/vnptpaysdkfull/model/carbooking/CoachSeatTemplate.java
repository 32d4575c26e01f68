/*
 * Describes the seat layout of one coach: its number, name, row and column counts and its list of
 * Seat entries. Gson maps the snake_case keys through the @SerializedName annotations on the
 * fields, while Jackson 1 annotations add an output order and a catch-all map for properties that
 * match no member. toString prints every field, including the nested seats and the extra-property
 * map.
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
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({
        "coach_num",
        "coach_name",
        "num_rows",
        "num_cols",
        "seats"
})
public class CoachSeatTemplate implements Serializable {

    @SerializedName("coach_num")
    private Integer coachNum;
    @SerializedName("coach_name")
    private String coachName;
    @SerializedName("num_rows")
    private Integer numRows;
    @SerializedName("num_cols")
    private Integer numCols;
    // Starts null rather than empty, so when no list has been set, getSeats returns null and
    // callers must check before iterating.
    @SerializedName("seats")
    private List<Seat> seats = null;
    // @JsonIgnore keeps Jackson from writing the map as one property named additionalProperties;
    // its entries go out individually through the any-getter instead. Gson does not read Jackson
    // annotations and handles it as an ordinary field.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @SerializedName("coach_num")
    public Integer getCoachNum() {
        return coachNum;
    }

    @SerializedName("coach_num")
    public void setCoachNum(Integer coachNum) {
        this.coachNum = coachNum;
    }

    @SerializedName("coach_name")
    public String getCoachName() {
        return coachName;
    }

    @SerializedName("coach_name")
    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    @SerializedName("num_rows")
    public Integer getNumRows() {
        return numRows;
    }

    @SerializedName("num_rows")
    public void setNumRows(Integer numRows) {
        this.numRows = numRows;
    }

    @SerializedName("num_cols")
    public Integer getNumCols() {
        return numCols;
    }

    @SerializedName("num_cols")
    public void setNumCols(Integer numCols) {
        this.numCols = numCols;
    }

    @SerializedName("seats")
    public List<Seat> getSeats() {
        return seats;
    }

    @SerializedName("seats")
    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each incoming property it cannot bind elsewhere; a repeated name
    // overwrites the earlier value because the map is a HashMap.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return "CoachSeatTemplate{" +
                "coachNum=" + coachNum +
                ", coachName=" + coachName +
                ", numRows=" + numRows +
                ", numCols=" + numCols +
                ", seats=" + seats +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
