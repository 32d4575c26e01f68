package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.format.TitleFormatter;

/**
 * Title of the history filter calendar: the month's label from the given array (index = 0-based
 * month) followed by the year, e.g. "Tháng 3 2020".
 */
public class MonthArrayTitleFormatterHistory implements TitleFormatter {

    private final CharSequence[] monthLabels;

    public MonthArrayTitleFormatterHistory(CharSequence[] monthLabels) {
        if (monthLabels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        if (monthLabels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.monthLabels = monthLabels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return monthLabels[day.getMonth()] + " " + day.getYear();
    }
}
