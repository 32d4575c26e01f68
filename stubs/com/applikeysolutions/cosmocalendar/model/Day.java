// Stand-in for CosmoCalendar (com.github.applikeysolutions:cosmocalendar, the fork this app uses), which no registry here serves.
package com.applikeysolutions.cosmocalendar.model;

import java.util.Calendar;

/** A day of the calendar. */
public class Day {
    private final Calendar calendar;

    public Day(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    /** A copy of this day's calendar. */
    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    public int getDayNumber() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isSameDay(Day other) {
        return other != null && calendar.get(Calendar.YEAR) == other.calendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == other.calendar.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isBefore(Day other) {
        return !isSameDay(other) && calendar.before(other.calendar);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Day && isSameDay((Day) o);
    }

    @Override
    public int hashCode() {
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
