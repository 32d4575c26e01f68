/*
 * Holds one store location decoded from JSON: name, phone, and latitude and longitude as doubles.
 * It also carries a map marker that is not decoded; getMarker returns null until setMarker is
 * called.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class StoreAddressBean extends BaseModel {
    @SerializedName("address_name")
    @Expose
    private String addressName;
    @SerializedName("address_phone")
    @Expose
    private String addressPhone;
    /**
     * Primitive double, so a missing key decodes as 0.0 rather than null. Since 0.0 is a real
     * coordinate, a check for 0.0 cannot tell an absent value from zero.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    /**
     * The map pin drawn for this store. Not part of the JSON: transient keeps Gson from reading or
     * writing it.
     */
    private transient Marker marker;

    public String getAddressName() {
        return addressName;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
