/*
 * Models one drop-off point: an id, name, address, time, note, a surcharge amount with description
 * and type, and an unfixed_point value. Jackson maps each through @JsonProperty on both the field
 * and the accessors. A JSON key not named here is not rejected: Jackson hands it to
 * setAdditionalProperty, which stores it in a map. On output, getAdditionalProperties, as the
 * any-getter, writes those entries back as top-level keys, so unknown data survives a
 * read-then-write round trip.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Fixes the order of the named keys when Jackson writes this object; a new property left off this
 * list is still written, just without a set position.
 */
@JsonPropertyOrder({
        "id",
        "name",
        "address",
        "time",
        "note",
        "surcharge",
        "surcharge_description",
        "surcharge_type",
        "unfixed_point"
})
public class DropOffPointsAtArrive implements Serializable {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;
    // time, surcharge, surchargeType and unfixedPoint are boxed Integers, so absent keys stay null
    // rather than 0.
    @JsonProperty("time")
    private Integer time;
    @JsonProperty("note")
    private String note;
    @JsonProperty("surcharge")
    private Integer surcharge;
    @JsonProperty("surcharge_description")
    private String surchargeDescription;
    @JsonProperty("surcharge_type")
    private Integer surchargeType;
    @JsonProperty("unfixed_point")
    private Integer unfixedPoint;
    // @JsonIgnore keeps the map itself from being written as a nested additionalProperties object;
    // its entries reach the output only through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, not a copy, so changes made by a caller show up in later serialization
    // and in toString.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("note")
    public String getNote() {
        return note;
    }

    @JsonProperty("surcharge")
    public Integer getSurcharge() {
        return surcharge;
    }

    @JsonProperty("surcharge_description")
    public String getSurchargeDescription() {
        return surchargeDescription;
    }

    @JsonProperty("surcharge_type")
    public Integer getSurchargeType() {
        return surchargeType;
    }

    @JsonProperty("time")
    public Integer getTime() {
        return time;
    }

    @JsonProperty("unfixed_point")
    public Integer getUnfixedPoint() {
        return unfixedPoint;
    }

    // Jackson calls this once for each unmapped key; a key seen twice keeps only its last value,
    // since HashMap.put overwrites.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    @JsonProperty("surcharge_description")
    public void setSurchargeDescription(String surchargeDescription) {
        this.surchargeDescription = surchargeDescription;
    }

    @JsonProperty("surcharge_type")
    public void setSurchargeType(Integer surchargeType) {
        this.surchargeType = surchargeType;
    }

    @JsonProperty("time")
    public void setTime(Integer time) {
        this.time = time;
    }

    @JsonProperty("unfixed_point")
    public void setUnfixedPoint(Integer unfixedPoint) {
        this.unfixedPoint = unfixedPoint;
    }

    // Includes the extra map, so unknown keys received from JSON also appear in logged output.
    @Override
    public String toString() {
        return "DropOffPointsAtArrive{" +
                "id=" + id +
                ", name=" + name +
                ", address=" + address +
                ", time=" + time +
                ", note=" + note +
                ", surcharge=" + surcharge +
                ", surchargeDescription=" + surchargeDescription +
                ", surchargeType=" + surchargeType +
                ", unfixedPoint=" + unfixedPoint +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
