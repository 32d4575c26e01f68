/*
 * Parcelable and Serializable item identified only by a numeric id. The parcel carries just that
 * id as one long, written by writeToParcel and read back in the Parcel constructor in the same
 * position. CREATOR always rebuilds a plain BaseItem.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BaseItem implements Serializable, Parcelable {
    public long mId;

    public BaseItem(long mId) {
        this.mId = mId;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order.
     */
    public BaseItem(Parcel in) {
        mId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return mId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
    }

    public static final Creator<BaseItem> CREATOR = new Creator<BaseItem>() {
        @Override
        public BaseItem createFromParcel(Parcel in) {
            return new BaseItem(in);
        }

        @Override
        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };
}
