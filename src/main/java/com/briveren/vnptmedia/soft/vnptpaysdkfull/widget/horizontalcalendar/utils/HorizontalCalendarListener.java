package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * Told when a date of the HorizontalCalendar is picked.
 */
public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
