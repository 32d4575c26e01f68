/*
 * Mutable holder pairing a loaded flag with a loading text; each constructor fills only one field
 * and leaves the other at its default.
 */
package com.ralrivo.myvinaphone.activities.eventbus.fiber;

public class HomeFiber {
    public static final String LOADING = "loading";

    private boolean isLoaded = false;
    private String mLoading = "";

    /**
     * Built this way, isLoaded stays false.
     */
    public HomeFiber(String loading) {
        this.mLoading = loading;
    }

    public HomeFiber(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public String getmLoading() {
        return mLoading;
    }

    public void setmLoading(String mLoading) {
        this.mLoading = mLoading;
    }
}
