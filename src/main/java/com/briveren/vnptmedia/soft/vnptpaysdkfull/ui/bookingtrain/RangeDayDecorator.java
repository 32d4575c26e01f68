/*
 * Paints a selection drawable behind the calendar days held in its set. The calendar asks
 * shouldDecorate for each day and applies decorate to the days that match.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.DayViewDecorator;
import com.ptrstovka.calendarview2.DayViewFacade;

import java.util.HashSet;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class RangeDayDecorator extends DayViewDecorator {

    private final Drawable drawable;

    /**
     * As a HashSet, lookups depend on CalendarDay equality, and duplicate days collapse into one.
     */
    private final HashSet<CalendarDay> list = new HashSet<>();

    public RangeDayDecorator(Context context) {
        drawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return list.contains(day);

    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }

    /**
     * After clearing, no day matches until the set is filled again.
     */
    public void reset(){
        list.clear();
    }
}
