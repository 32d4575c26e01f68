/*
 * Describes one coupon returned by a coupon check, mapped to snake_case JSON keys by Jackson 1
 * @JsonProperty annotations placed on both the fields and the accessors, so reading and writing
 * use the same key. Every mapped attribute, including numeric-looking ones such as value,
 * max_ticket_number, min_apply_value and max_discount_value, is kept as a String, so callers must
 * parse it before any arithmetic. fare is the only member outside the annotated set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheckCouponInfo implements Serializable {

    @JsonProperty("unit")
    private String unit;
    @JsonProperty("value")
    private String value;
    @JsonProperty("max_ticket_number")
    private String maxTicketNumber;
    @JsonProperty("min_apply_value")
    private String minApplyValue;
    @JsonProperty("code")
    private String code;
    @JsonProperty("type")
    private String type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("max_discount_value")
    private String maxDiscountValue;
    @JsonProperty("unit_description")
    private String unitDescription;
    private int fare;

    /**
     * Because the annotation sits on the accessor as well, renaming the method would keep the
     * external key unit.
     */
    @JsonProperty("unit")
    public String getUnit() {
        return unit;
    }

    @JsonProperty("unit")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

    @JsonProperty("max_ticket_number")
    public String getMaxTicketNumber() {
        return maxTicketNumber;
    }

    @JsonProperty("max_ticket_number")
    public void setMaxTicketNumber(String maxTicketNumber) {
        this.maxTicketNumber = maxTicketNumber;
    }

    @JsonProperty("min_apply_value")
    public String getMinApplyValue() {
        return minApplyValue;
    }

    @JsonProperty("min_apply_value")
    public void setMinApplyValue(String minApplyValue) {
        this.minApplyValue = minApplyValue;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("max_discount_value")
    public String getMaxDiscountValue() {
        return maxDiscountValue;
    }

    @JsonProperty("max_discount_value")
    public void setMaxDiscountValue(String maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    @JsonProperty("unit_description")
    public String getUnitDescription() {
        return unitDescription;
    }

    @JsonProperty("unit_description")
    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }

    public int getFare() {
        return fare;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }
}
