/*
 * Shows a bottom-sheet calendar for picking a flight date, either a single day or a range.
 * newInstance puts the two listeners into static fields and puts the mode, title type and
 * preselected dates into the arguments. onCreateView reads those arguments and sets up the
 * calendar: today is the earliest allowed day, the preselection is applied and the listeners are
 * attached. onDestroy clears the static listeners, so newInstance must run before each showing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightChooseDateFragment extends BottomSheetDialogFragment {

    private LinearLayout mCalendarLayout;

    private CalendarView2 mCalendarView;
    private CustomTextView mCalendarTitle;
    /**
     * Static, so every instance shares one listener pair and the latest newInstance call wins;
     * onCreateView reads these and onDestroy nulls them.
     */
    private static OnDateSelectedListener mOnDateSelectedListener;
    private static OnRangeSelectedListener mOnRangeSelectedListener;




    private boolean isAround;
    private int mType;

    private static List<CalendarDay> mSelectedDates;

    /**
     * The argument keys written here must match the ones onCreateView reads back.
     */
    public static BookingFlightChooseDateFragment newInstance(boolean isAround, OnDateSelectedListener onDateSelectedListener, OnRangeSelectedListener onRangeSelectedListener, int type, ArrayList<CalendarDay> selectedDates) {
        Bundle args = new Bundle();
        mOnDateSelectedListener = onDateSelectedListener;
        mOnRangeSelectedListener = onRangeSelectedListener;

        args.putBoolean("isAround",isAround);
        args.putInt("type", type);
        args.putParcelableArrayList("selectedDate",selectedDates);

        BookingFlightChooseDateFragment fragment = new BookingFlightChooseDateFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public CustomTextView getCalendarTitle() {
        return mCalendarTitle;
    }

    public CalendarView2 getCalendarView() {
        return mCalendarView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.booking_flight_choose_date_fragment, container, false);


        mCalendarLayout = v.findViewById(R.id.calendarLayout);
        mCalendarView = mCalendarLayout.findViewById(R.id.calendarView);
        // Sets the current moment as the minimum date, so days before today cannot be picked.
        mCalendarView.state().edit()
                        .setMinimumDate(Calendar.getInstance())
                        .commit();

        isAround = getArguments().getBoolean("isAround");
        mType = getArguments().getInt("type");
        mSelectedDates = getArguments().getParcelableArrayList("selectedDate");
        if (isAround) {
            // range selection
            mCalendarView.setSelectionMode(3);
        } else {
            // single selection
            mCalendarView.setSelectionMode(1);
        }

        mCalendarView.setCurrentDate(Calendar.getInstance());
        // No dates selects today, one date selects that day, and two or more select a range from
        // the first to the last element, ignoring the ones between. For example, three dates give
        // a range from the first to the third, in list order and without sorting.
        if (mSelectedDates == null || mSelectedDates.size() == 0) {
            mCalendarView.setSelectedDate(Calendar.getInstance());
        } else if (mSelectedDates.size() == 1) {
            mCalendarView.setSelectedDate(mSelectedDates.get(0));
        } else if (mSelectedDates.size() > 1) {
            mCalendarView.selectRange(mSelectedDates.get(0), mSelectedDates.get(mSelectedDates.size() - 1));
        }

        mCalendarView.setSelectionColor(Color.parseColor("#00BCD4"));
        mCalendarView.setOnDateChangedListener(mOnDateSelectedListener);
        mCalendarView.setOnRangeSelectedListener(mOnRangeSelectedListener);

        mCalendarTitle = v.findViewById(R.id.calendarTitle);
        // A type of 1 picks the first title and any other value picks the second.
        mCalendarTitle.setText(mType == 1 ? "Chọn ngày đi" : "Chọn ngày về");

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the caller's listeners here means a reopened sheet gets callbacks only if
        // newInstance is called again.
        mOnDateSelectedListener = null;
        mOnRangeSelectedListener = null;
    }
}
