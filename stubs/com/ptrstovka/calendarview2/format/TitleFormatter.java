// Stand-in for calendarview2 (com.github.ptrstovka:calendarview2, a material-calendarview fork), which no registry here serves.
package com.ptrstovka.calendarview2.format;

import com.ptrstovka.calendarview2.CalendarDay;

/** Writes the title shown above the month that contains day. */
public interface TitleFormatter {
    CharSequence format(CalendarDay day);
}
