/*
 * Pairs a display name with a code and moves them between Android components as a Parcelable.
 * writeToParcel writes name then codeName, and the Parcel constructor reads them back in that same
 * order, so both sides must change together or the two values come back swapped.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchFlightDestination implements Parcelable {

    private String name, codeName;

    protected SearchFlightDestination(Parcel in) {
        this.name = in.readString();
        this.codeName = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel rebuilds an instance through the
     * Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<SearchFlightDestination> CREATOR = new Creator<SearchFlightDestination>() {
        @Override
        public SearchFlightDestination createFromParcel(Parcel in) {
            return new SearchFlightDestination(in);
        }

        @Override
        public SearchFlightDestination[] newArray(int size) {
            return new SearchFlightDestination[size];
        }
    };

    public SearchFlightDestination(String name, String codeName) {
        this.name = name;
        this.codeName = codeName;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getName() {
        return name;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(codeName);
    }
}
