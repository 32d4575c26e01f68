/*
 * Holds one filter choice as a type string, a value string and a selected flag, which callers
 * change through setIsSelected and read through isSelected.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class BookingFlightFilterObject implements Serializable {
    private String mType;

    private String mValue;

    /**
     * False until set, so a new filter starts unselected.
     */
    private boolean mIsSelected;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
