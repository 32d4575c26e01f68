/*
 * A serializable holder for one help entry: an int drawable id plus a title and a description
 * string. The constructor sets all three together, and each can be replaced afterwards through its
 * own setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common;

import java.io.Serializable;

public class HelpItem implements Serializable {
    private int mDrawable;
    private String mTitle;
    private String mDesc;

    /**
     * Stores the three arguments exactly as given, so a null title or description is kept as null.
     */
    public HelpItem(int mDrawable, String mTitle, String mDesc) {
        this.mDrawable = mDrawable;
        this.mTitle = mTitle;
        this.mDesc = mDesc;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setDrawable(int mDrawable) {
        this.mDrawable = mDrawable;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
