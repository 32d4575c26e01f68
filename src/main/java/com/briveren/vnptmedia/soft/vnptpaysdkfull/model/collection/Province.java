/*
 * Parcelable pair of a string province id and name. It can travel in an Android Intent or Bundle
 * and be rebuilt on the other side.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection;

import android.os.Parcel;
import android.os.Parcelable;

public class Province implements Parcelable {
    private String provinceId;
    private String provinceName;

    public Province() {
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them. Adding or reordering a
     * field means changing both methods in step, or values land in the wrong field.
     */
    protected Province(Parcel in) {
        provinceId = in.readString();
        provinceName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Returning 0 declares that the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceId);
        dest.writeString(provinceName);
    }
}
