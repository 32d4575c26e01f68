// Stand-in for calendarview2 (com.github.ptrstovka:calendarview2, a material-calendarview fork), which no registry here serves.
package com.ptrstovka.calendarview2;

/** Whether the calendar pages by month or by week. */
public enum CalendarMode { MONTHS, WEEKS }
