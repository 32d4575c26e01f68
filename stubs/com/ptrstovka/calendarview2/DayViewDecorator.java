// Stand-in for calendarview2 (com.github.ptrstovka:calendarview2, a material-calendarview fork), which no registry here serves.
package com.ptrstovka.calendarview2;

/** Decorates the days it picks with shouldDecorate; the calendar asks it for every day it shows. */
public abstract class DayViewDecorator {
    public abstract boolean shouldDecorate(CalendarDay day);

    public abstract void decorate(DayViewFacade view);
}
