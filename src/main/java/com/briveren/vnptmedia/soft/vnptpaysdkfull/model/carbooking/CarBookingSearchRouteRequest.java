/*
 * Carries the inputs of a route search (action, version, partner id, service code, origin and
 * destination place ids, a date string and a secure code) and can travel between Android
 * components either through Java serialization or as a Parcel. writeToParcel flattens the fields
 * in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, so the two must always change together.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CarBookingSearchRouteRequest implements Serializable, Parcelable {

    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    /**
     * Place ids are primitive longs, so an object built with the no-argument constructor holds 0
     * for both until the setters run; there is no null to mark a place as unset.
     */
    private long fromPlace;
    private long toPlace;
    private String date;
    private String secureCode;

    public CarBookingSearchRouteRequest() {
    }

    public CarBookingSearchRouteRequest(String action, String version, String partnerId, String serviceCode, long fromPlace, long toPlace, String date, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.date = date;
        this.secureCode = secureCode;
    }

    /**
     * Reads four strings, two longs, then two strings, mirroring writeToParcel; reading in any
     * other order would shift later values into the wrong fields or read string data as a long.
     */
    protected CarBookingSearchRouteRequest(Parcel in) {
        action = in.readString();
        version = in.readString();
        partnerId = in.readString();
        serviceCode = in.readString();
        fromPlace = in.readLong();
        toPlace = in.readLong();
        date = in.readString();
        secureCode = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling; newArray supplies a typed array
     * for bulk reads.
     */
    public static final Creator<CarBookingSearchRouteRequest> CREATOR = new Creator<CarBookingSearchRouteRequest>() {
        @Override
        public CarBookingSearchRouteRequest createFromParcel(Parcel in) {
            return new CarBookingSearchRouteRequest(in);
        }

        @Override
        public CarBookingSearchRouteRequest[] newArray(int size) {
            return new CarBookingSearchRouteRequest[size];
        }
    };

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public long getFromPlace() {
        return fromPlace;
    }

    public void setFromPlace(long fromPlace) {
        this.fromPlace = fromPlace;
    }

    public long getToPlace() {
        return toPlace;
    }

    public void setToPlace(long toPlace) {
        this.toPlace = toPlace;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout the Parcel constructor reads back; a new field needs
        // a matching read at the same position there.
        dest.writeString(action);
        dest.writeString(version);
        dest.writeString(partnerId);
        dest.writeString(serviceCode);
        dest.writeLong(fromPlace);
        dest.writeLong(toPlace);
        dest.writeString(date);
        dest.writeString(secureCode);
    }
}
