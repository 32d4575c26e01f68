// Stand-in for CosmoCalendar (com.github.applikeysolutions:cosmocalendar, the fork this app uses), which no registry here serves.
package com.applikeysolutions.cosmocalendar.utils;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Formats picked days for the app: dd/MM/yyyy for display, ddMMyyyy for the data it sends. */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    public static String getDateForMainApp(Day day) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getCalendar().getTime());
    }

    public static String getYearForData(Day day) {
        return new SimpleDateFormat("ddMMyyyy", Locale.US).format(day.getCalendar().getTime());
    }
}
