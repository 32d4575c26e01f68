/*
 * Describes one month as a month number, a year number, a text label sMonth and an int selected
 * value. An item is built either all at once through the four-argument constructor or one field at
 * a time through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class MonthItem implements Serializable {

    private int monthNo;
    private int yearNo;
    private String sMonth;
    private int selected;

    /**
     * This constructor leaves every int at 0 and sMonth null, so an item built this way needs each
     * field set before use.
     */
    public MonthItem() {

    }

    public MonthItem(int monthNo, int yearNo, String sMonth, int selected) {
        this.monthNo = monthNo;
        this.yearNo = yearNo;
        this.sMonth = sMonth;
        this.selected = selected;
    }

    public int getMonthNo() {
        return monthNo;
    }

    public int getSelected() {
        return selected;
    }

    public int getYearNo() {
        return yearNo;
    }

    public String getsMonth() {
        return sMonth;
    }

    public void setMonthNo(int monthNo) {
        this.monthNo = monthNo;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setYearNo(int yearNo) {
        this.yearNo = yearNo;
    }

    public void setsMonth(String sMonth) {
        this.sMonth = sMonth;
    }
}
