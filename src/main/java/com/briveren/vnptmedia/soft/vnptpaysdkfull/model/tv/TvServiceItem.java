/*
 * Holds one TV service's name and drawable resource id as a mutable, serialisable pair;
 * TvServiceCommon.getValues creates one per service.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv;

import java.io.Serializable;

public class TvServiceItem implements Serializable {
    private String mName;
    private int mDrawable;

    public TvServiceItem(int image, String name) {
        mDrawable = image;
        mName = name;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public String getName() {
        return mName;
    }

    public void setDrawable(int drawable) {
        mDrawable = drawable;
    }

    public void setName(String name) {
        mName = name;
    }
}
