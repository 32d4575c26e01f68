/*
 * Screen that sets up a horizontal date strip covering one year from today, plus a button that
 * opens the airline filter sheet with filterType 1 and sortType 1.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.horizontalcalendar.HorizontalCalendar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnaActivity extends BaseActivity {
    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vna);

        /** range from now until one year from now */
        Calendar endDate = Calendar.getInstance();
        // endDate holds the current moment and is passed as the range start. endCal is the same
        // moment plus one year, so a range opened on 31 January runs to 31 January of the next
        // year.
        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.YEAR, 1);

        Calendar defaultDate = Calendar.getInstance();
        // Default selection is one day after now, for example the 6th when opened on the 5th;
        // adding to DAY_OF_MONTH rolls over into the next month on its last day.
        defaultDate.add(Calendar.DAY_OF_MONTH, 1);
        HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(endDate, endCal)
                .defaultSelectedDate(defaultDate)
                .datesNumberOnScreen(6)
                .build();
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {

            }
        });
        findViewById(R.id.btnShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sheet with both groups on their first option, so llDirect and ivCost
                // are checked.
                VNABottomHelper.showFilterAirline(VnaActivity.this, new VNABottomHelper.OnFilterListener() {
                    @Override
                    public void onFilter(int filterType, int sortType) {

                    }
                }, 1, 1);
            }
        });
    }
}
