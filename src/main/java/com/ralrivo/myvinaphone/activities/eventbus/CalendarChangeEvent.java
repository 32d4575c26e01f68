/*
 * Carries a date range as two strings.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class CalendarChangeEvent {

    public CalendarChangeEvent(String dateFirst, String dateSecond) {
        this.firstDate = dateFirst;
        // A null second date makes the range a single date, with both fields equal to dateFirst.
        if (dateSecond != null) {
            this.secondDate = dateSecond;
        } else {
            this.secondDate = dateFirst;
        }
    }

    public String firstDate;
    public String secondDate;
}
