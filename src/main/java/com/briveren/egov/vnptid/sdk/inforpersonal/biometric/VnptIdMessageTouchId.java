/*
 * Mutable holder for one flag telling whether touch ID is open; code in the same package can also
 * read the field directly.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

/**
 * implementation of the class State touch ID
 */
public class VnptIdMessageTouchId {
    boolean isOpenTouch;

    public VnptIdMessageTouchId(boolean isOpenTouch) {
        this.isOpenTouch = isOpenTouch;
    }

    public boolean isOpenTouch() {
        return isOpenTouch;
    }

    public void setOpenTouch(boolean openTouch) {
        isOpenTouch = openTouch;
    }
}
