/*
 * Represents one seat in a seat map: its type, number and code, and its grid position and span
 * from row_num, col_num, row_span and col_span. It also holds group labels, availability and fare
 * data. Gson binds the snake_case keys through the field @SerializedName annotations. Jackson 1.x
 * sees the properties through the getters and setters, stores any key it cannot match in
 * additionalProperties through the any-setter, and writes it back through the any-getter.
 * isSelected is separate local state, set with setSelected, that starts false and is left out of
 * toString.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({
        "seat_type",
        "seat_number",
        "seat_code",
        "row_num",
        "col_num",
        "row_span",
        "col_span",
        "seat_group",
        "seat_group_english",
        "is_available",
        "fare",
        "fares"
})
public class Seat implements Serializable {

    // Boxed values let a missing key stay null; for example getIsAvailable returns null rather
    // than false when is_available is absent, so unboxing it directly throws NullPointerException.
    @SerializedName("seat_type")
    private Integer seatType;
    @SerializedName("seat_number")
    private Integer seatNumber;
    @SerializedName("seat_code")
    private String seatCode;
    @SerializedName("row_num")
    private Integer rowNum;
    @SerializedName("col_num")
    private Integer colNum;
    @SerializedName("row_span")
    private Integer rowSpan;
    @SerializedName("col_span")
    private Integer colSpan;
    @SerializedName("seat_group")
    private String seatGroup;
    @SerializedName("seat_group_english")
    private String seatGroupEnglish;
    @SerializedName("is_available")
    private Boolean isAvailable;
    @SerializedName("fare")
    private Integer fare;
    // Both a single fare and a Fares object are kept; this class does not reconcile one with the
    // other.
    @SerializedName("fares")
    private Fares fares;
    // Ignored as a property so Jackson writes its entries flat through the any-getter instead of
    // as a nested object. Java serialization of a Seat needs every stored value, and the Fares
    // object, to be serializable too.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    // Initialised to false so getSelected returns false, not null, for a new Seat, though
    // setSelected(null) can still make it null. Gson includes it when serializing, because it is a
    // non-transient instance field.
    private Boolean isSelected = false;

    // Returns the live map, so edits made by a caller change later output and toString.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @SerializedName("col_num")
    public Integer getColNum() {
        return colNum;
    }

    @SerializedName("col_span")
    public Integer getColSpan() {
        return colSpan;
    }

    @SerializedName("fare")
    public Integer getFare() {
        return fare;
    }

    @SerializedName("fares")
    public Fares getFares() {
        return fares;
    }

    @SerializedName("is_available")
    public Boolean getIsAvailable() {
        return isAvailable;
    }

    @SerializedName("row_num")
    public Integer getRowNum() {
        return rowNum;
    }

    @SerializedName("row_span")
    public Integer getRowSpan() {
        return rowSpan;
    }

    @SerializedName("seat_code")
    public String getSeatCode() {
        return seatCode;
    }

    @SerializedName("seat_group")
    public String getSeatGroup() {
        return seatGroup;
    }

    @SerializedName("seat_group_english")
    public String getSeatGroupEnglish() {
        return seatGroupEnglish;
    }

    @SerializedName("seat_number")
    public Integer getSeatNumber() {
        return seatNumber;
    }

    @SerializedName("seat_type")
    public Integer getSeatType() {
        return seatType;
    }

    // Jackson exposes this pair as a property named selected, derived from the names getSelected
    // and setSelected.
    public Boolean getSelected() {
        return isSelected;
    }

    // A repeated key replaces the earlier value, as HashMap.put does.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @SerializedName("col_num")
    public void setColNum(Integer colNum) {
        this.colNum = colNum;
    }

    @SerializedName("col_span")
    public void setColSpan(Integer colSpan) {
        this.colSpan = colSpan;
    }

    @SerializedName("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @SerializedName("fares")
    public void setFares(Fares fares) {
        this.fares = fares;
    }

    @SerializedName("is_available")
    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @SerializedName("row_num")
    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    @SerializedName("row_span")
    public void setRowSpan(Integer rowSpan) {
        this.rowSpan = rowSpan;
    }

    @SerializedName("seat_code")
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    @SerializedName("seat_group")
    public void setSeatGroup(String seatGroup) {
        this.seatGroup = seatGroup;
    }

    @SerializedName("seat_group_english")
    public void setSeatGroupEnglish(String seatGroupEnglish) {
        this.seatGroupEnglish = seatGroupEnglish;
    }

    @SerializedName("seat_number")
    public void setSeatNumber(Integer seatNumber) {
        this.seatNumber = seatNumber;
    }

    @SerializedName("seat_type")
    public void setSeatType(Integer seatType) {
        this.seatType = seatType;
    }

    // Stores the given value as is, including null.
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Leaves isSelected out, so two seats that differ only in selection print the same.
        return "Seat{" +
                "seatType=" + seatType +
                ", seatNumber=" + seatNumber +
                ", seatCode=" + seatCode +
                ", rowNum=" + rowNum +
                ", colNum=" + colNum +
                ", rowSpan=" + rowSpan +
                ", colSpan=" + colSpan +
                ", seatGroup=" + seatGroup +
                ", seatGroupEnglish=" + seatGroupEnglish +
                ", isAvailable=" + isAvailable +
                ", fare=" + fare +
                ", fares=" + fares +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
