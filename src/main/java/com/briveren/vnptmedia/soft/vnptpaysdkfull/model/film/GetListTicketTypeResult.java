/*
 * Describes one ticket type offered for a session. It pairs a seating area (id, local name,
 * English name) with the type's code, name, description, price and maximum count. Gson maps each
 * field from a snake_case JSON key to its camelCase name, and the numeric values are Java ints.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetListTicketTypeResult implements Serializable {

    /**
     * An int, so a reply without area_id leaves it at 0 rather than null, and that 0 cannot be
     * told apart from a real id of 0.
     */
    @SerializedName("area_id")
    @Expose
    private int areaId;

    @SerializedName("area_name")
    @Expose
    private String areaName;

    @SerializedName("area_name_en")
    @Expose
    private String areaNameEn;

    @SerializedName("type_description")
    @Expose
    private String typeDescription;

    @SerializedName("type_code")
    @Expose
    private String typeCode;

    /**
     * A whole number with no unit or currency field beside it. A JSON value above
     * Integer.MAX_VALUE (2147483647) cannot be held here.
     */
    @SerializedName("type_price")
    @Expose
    private int typePrice;

    /**
     * Stored as given and not enforced anywhere in this class, so any limit on how many tickets of
     * this type may be picked must be applied by the caller.
     */
    @SerializedName("type_max")
    @Expose
    private int typeMax;

    @SerializedName("type_name")
    @Expose
    private String typeName;

    public GetListTicketTypeResult() {
    }

    /**
     * Three ints and five Strings come in field order, so adjacent Strings such as areaName and
     * areaNameEn can be swapped without a compile error.
     */
    public GetListTicketTypeResult(int areaId, String areaName, String areaNameEn, String typeDescription, String typeCode, int typePrice, int typeMax, String typeName) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.areaNameEn = areaNameEn;
        this.typeDescription = typeDescription;
        this.typeCode = typeCode;
        this.typePrice = typePrice;
        this.typeMax = typeMax;
        this.typeName = typeName;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNameEn() {
        return areaNameEn;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public int getTypeMax() {
        return typeMax;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypePrice() {
        return typePrice;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNameEn(String areaNameEn) {
        this.areaNameEn = areaNameEn;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public void setTypeMax(int typeMax) {
        this.typeMax = typeMax;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypePrice(int typePrice) {
        this.typePrice = typePrice;
    }
}
