/*
 * Shows a calendar in a bottom sheet for choosing one date no later than today and passes each
 * selection straight to the listener given to newInstance. The listener is kept in a field rather
 * than in fragment arguments, and onCreateView wires it into the calendar.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

import java.util.Calendar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class IssueDateBottemSheetFragment extends BottomSheetDialogFragment {

    /**
     * Held by this instance only; a sheet recreated by the system has no listener.
     */
    private OnDateSelectedListener mOnDateSelectedListener;

    private CalendarView2 mCalendarView;
    private LinearLayout mCalendarLayout;
    private CustomTextView mCalendarTitle;

    /**
     * Use this factory rather than the constructor, which leaves the listener null.
     */
    public static IssueDateBottemSheetFragment newInstance(OnDateSelectedListener onDateSelectedListener) {
        IssueDateBottemSheetFragment fragment = new IssueDateBottemSheetFragment();
        fragment.mOnDateSelectedListener = onDateSelectedListener;
        return fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_flight_choose_date_fragment, container, false);
        mCalendarLayout = (LinearLayout) view.findViewById( R.id.calendarLayout);
        mCalendarView = mCalendarLayout.findViewById( R.id.calendarView);
        // Capping the maximum date at the current moment stops future dates from being picked.
        mCalendarView.state().edit().setMaximumDate(Calendar.getInstance()).commit();
        mCalendarTitle = view.findViewById( R.id.calendarTitle );
        // The layout's calendar title is hidden for this sheet.
        mCalendarTitle.setVisibility( View.GONE );
        mCalendarView.setCurrentDate(Calendar.getInstance());
        // single date selection
        mCalendarView.setSelectionMode( 1 );
        mCalendarView.setSelectionColor(Color.parseColor("#00BCD4"));
        // Nothing in this fragment dismisses the sheet after a pick; the listener receives each
        // change directly.
        mCalendarView.setOnDateChangedListener( mOnDateSelectedListener );
        return view;
    }
}
