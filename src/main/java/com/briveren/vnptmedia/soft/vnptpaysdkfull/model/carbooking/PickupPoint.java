/*
 * Holds one pickup point of a car booking as read from or written to JSON by the Jackson 1.x
 * annotations: an id, name, address, time, note, surcharge details and unfixed_point. Each known
 * key is bound through both the annotated field and its matching getter and setter. Jackson passes
 * any key that matches no property to setAdditionalProperty, which stores it in
 * additionalProperties. getAdditionalProperties then writes those entries back out, so unknown
 * keys survive a read-then-write round trip.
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
 * Fixes the order of the named keys in Jackson output; entries from the any-getter map are written
 * after them, in HashMap iteration order, which is not fixed.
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
public class PickupPoint implements Serializable {

    // All numeric values are boxed Integer, so a key missing from the JSON leaves the field null
    // rather than 0; callers must null-check before unboxing, for example before using surcharge
    // in arithmetic.
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;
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

    // Marked ignored so the map itself is not written as a property named additionalProperties;
    // its entries are written flat by the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Returns the live map, not a copy, so changes made by the caller show up in later
    // serialization and in toString.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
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

    // Called by Jackson once per unrecognised key; a repeated key overwrites the earlier value
    // because HashMap.put replaces it.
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

    @Override
    public String toString() {
        // Null fields print as the text null, and the extra map prints through HashMap.toString,
        // for example {foo=1}.
        return "PickupPoint{" +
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
