/*
 * Marks calendar days held in a private set by giving each one a selection drawable. The drawable
 * is loaded once from resources in the constructor, and the calendar asks shouldDecorate for each
 * day before it calls decorate.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.DayViewDecorator;
import com.ptrstovka.calendarview2.DayViewFacade;

import java.util.HashSet;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class RangeDayDecorator extends DayViewDecorator {

    private final HashSet<CalendarDay> list = new HashSet<>();
    private final Drawable drawable;

    public RangeDayDecorator(Context context) {
        drawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Lookup goes through the set's hashCode and equals on CalendarDay.
        return list.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
