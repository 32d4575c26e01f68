/*
 * Abstract Parcelable base for typed observers, carrying a notify-all flag and a fixed block of
 * 1000 long ids.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class DataObserver<T> implements IObserver<T>, Parcelable {

    protected boolean mNotifyAll = false;
    private final long[] mIds = new long[1000];

    public DataObserver() {
        mNotifyAll = true;
    }

    public DataObserver(Parcel src) {
        // Reads must follow writeToParcel's order, int then long array; readLongArray throws
        // unless the parcelled array has exactly 1000 entries.
        mNotifyAll = (src.readInt() == 1);
        src.readLongArray(mIds);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mNotifyAll ? 1 : 0);
        dest.writeLongArray(mIds);
    }

    public static final Creator<DataObserver> CREATOR = new Creator<DataObserver>() {
        public DataObserver createFromParcel(final Parcel inParcel) {
            return new DataObserver(inParcel) { };
        }

        public DataObserver[] newArray(final int size) {
            return new DataObserver[size];
        }
    };
}
