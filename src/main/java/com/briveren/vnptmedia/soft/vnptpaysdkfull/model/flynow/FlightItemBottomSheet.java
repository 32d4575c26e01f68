/*
 * Holds two display strings and a selection flag for one bottom-sheet entry; the constructor sets
 * all three, and setters change them later.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

public class FlightItemBottomSheet {
    private String text1, text2;
    private boolean isSelected;

    public FlightItemBottomSheet(String text1, String text2, boolean isSelected) {
        this.text1 = text1;
        this.text2 = text2;
        this.isSelected = isSelected;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * After construction, only this setter changes the flag; this class does not implement
     * Serializable.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
}
