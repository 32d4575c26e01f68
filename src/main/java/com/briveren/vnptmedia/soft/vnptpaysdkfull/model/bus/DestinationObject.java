/*
 * Holds one destination entry (a numeric id, a name and a city flag) and lets Android pass it
 * between components inside a Parcel. The Parcel constructor reads the fields back in exactly the
 * order writeToParcel writes them, and CREATOR is what GetDestinationResponse uses to rebuild its
 * list of entries.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus;

import android.os.Parcel;
import android.os.Parcelable;

public class DestinationObject implements Parcelable {
    private long id;
    private String name;
    private boolean isCity;

    public DestinationObject(long id, String name, boolean isCity) {
        this.id = id;
        this.name = name;
        this.isCity = isCity;
    }

    /**
     * Reads a long, a string, then one byte. This must stay in step with writeToParcel, because
     * changing the order on one side alone shifts every later field.
     */
    protected DestinationObject(Parcel in) {
        id = in.readLong();
        name = in.readString();
        // Any nonzero byte reads back as true, so the 1 and 0 written below round-trip to true and
        // false.
        isCity = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeByte((byte) (isCity ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DestinationObject> CREATOR = new Creator<DestinationObject>() {
        @Override
        public DestinationObject createFromParcel(Parcel in) {
            return new DestinationObject(in);
        }

        @Override
        public DestinationObject[] newArray(int size) {
            return new DestinationObject[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCity() {
        return isCity;
    }

    public void setCity(boolean city) {
        isCity = city;
    }

    /**
     * The int argument is widened into the long id field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DestinationObject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isCity=" + isCity +
                '}';
    }
}
