/*
 * Plain holder pairing a month string with two flags, one for valid and one for selected, exposed
 * as public fields with matching accessors and no logic.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

public class MonthState {
    public String month;
    public boolean validState;
    public boolean selectState;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isValidState() {
        return validState;
    }

    public void setValidState(boolean validState) {
        this.validState = validState;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
