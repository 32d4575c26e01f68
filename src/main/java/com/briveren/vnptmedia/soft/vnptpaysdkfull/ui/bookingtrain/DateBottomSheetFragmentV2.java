/*
 * Bottom sheet for picking one departure date, from today up to six months ahead, shown on a
 * calendar with a single tab. The date and the listener live in static fields that newInstance
 * writes, so newInstance must run before the sheet's view is created, and the last values set are
 * shared by every instance. On creation the date given to newInstance is shown and pre-selected.
 * Tapping a day replaces it with a new Calendar. The continue button sends the current Calendar to
 * the listener. The listener is dropped when a fragment is destroyed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarMode;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class DateBottomSheetFragmentV2 extends BottomSheetDialogFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewFlipper viewFlipper;
    /**
     * Static, so every instance shares the listener last passed to newInstance. It is cleared
     * when the fragment is destroyed.
     */
    private static OnSelectionDateListener mListener;
    private CalendarView2 startDateCalendarView;
    private TextView startDate, endDate;
    private View view;
    /**
     * Labels the chosen day as day-month-year, using the device's default locale.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Static, so it keeps the last date from newInstance or from a tap across instances. It may be
     * null if newInstance was given null.
     */
    static private Calendar startDateCal = Calendar.getInstance();
    static private Calendar endDateCal = Calendar.getInstance();
    private long selectedFromDate, selectedToDate = 0;
    static private int tabSelection = 0;
    private Button continue_button;

    private DecimalFormat nft = new DecimalFormat("###,###");
    private String startDateTitle = "Ngày đi", endDateTitle = "Ngày về", startDateError = "Please select start date", endDateError = "Please select end date";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be assigned before initView, because every lookup there goes through it.
        view = inflater.inflate(R.layout.date_range_bottom_sheet_selection_v2, container, false);
        initView();
        return view;
    }

    private void initView() {
        continue_button = view.findViewById(R.id.continue_button);
        continue_button.setOnClickListener(this);
        tabLayout = view.findViewById(R.id.drp_tabLayout);
        viewFlipper = view.findViewById(R.id.drp_viewFlipper);
        startDateCalendarView = view.findViewById(R.id.drp_calStartDate);
        startDate = view.findViewById(R.id.drp_tvStartDate);
        endDate = view.findViewById(R.id.drp_tvEndDate);
        // Only one date is picked, so the end-date label stays hidden.
        endDate.setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();
        // Upper bound for the calendar: the current moment plus six months.
        calendar.add(Calendar.MONTH, 6);

        //Start date set up
        startDateCalendarView.state()
                .edit()
                .setMinimumDate(CalendarDay.today())
                .setMaximumDate(calendar)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        startDateCalendarView.setDateTextAppearance(R.style.CustomTextAppearance);
        // single date selection
        startDateCalendarView.setSelectionMode(1);

        startDateCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
                // A fresh Calendar is built instead of editing the old one, so the Calendar passed
                // to newInstance is never changed. Only year, month and day are set, so the
                // current time of day is kept in the stored millis.
                startDateCal = Calendar.getInstance();
                startDateCal.set(date.getYear(), date.getMonth(), date.getDay());
                selectedFromDate = startDateCal.getTimeInMillis();

                startDate.setText(dateFormatter.format(startDateCal.getTime()));
                // A tap always leaves startDateCal non-null, so this enables the continue button.
                setButtonContinue();
            }
        });

        // ADD TAB
        tabLayout.addTab(tabLayout.newTab().setText(startDateTitle), true);
        // When newInstance was given null, nothing is pre-filled and the continue button keeps its
        // layout state until a day is tapped.
        if (startDateCal != null) {
            selectedFromDate = startDateCal.getTimeInMillis();
            startDate.setText(dateFormatter.format(startDateCal.getTime()));
            startDateCalendarView.setDateSelected(startDateCal, true);
        }
        tabLayout.getTabAt(0).select();
        // The listener is added after the single tab is already selected, so that first selection
        // does not call onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

    }


    public DateBottomSheetFragmentV2() {}
    /**
     * currentTab, startCalendar and listener go into static fields rather than fragment arguments.
     * A later call replaces them for any instance already showing.
     */
    public static DateBottomSheetFragmentV2 newInstance(int currentTab, Calendar startCalendar, OnSelectionDateListener listener) {
        tabSelection = currentTab;
        startDateCal = startCalendar;
        mListener = listener;
        return new DateBottomSheetFragmentV2();
    }

    private void setButtonContinue() {
        if (startDateCal != null) {
            continue_button.setBackgroundResource(R.drawable.ripple_effect_button_share);
            continue_button.setClickable(true);
        } else {
            continue_button.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            continue_button.setClickable(false);
        }
    }


    @Override
    public void onClick(View view) {
        if (view == continue_button) {
            if (mListener != null) {
                // Sends the caller's own Calendar if no day was tapped, or the one built on the
                // latest tap.
                mListener.onDateSelection(startDateCal);
            }
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewFlipper.showPrevious();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Same setup as the train chooser sheet: expanded on show, no collapsed state, and swipe
        // to hide.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once shown, open the sheet fully expanded
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        });
        return dialog;
    }


    public interface OnSelectionDateListener {
        void onDateSelection(Calendar startCal);
    }
}
