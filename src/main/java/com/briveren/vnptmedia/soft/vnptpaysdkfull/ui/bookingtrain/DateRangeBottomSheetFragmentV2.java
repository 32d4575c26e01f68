/*
 * Shows a bottom-sheet dialog in which the user picks a trip's start and end day on one
 * CalendarView2, with a two-tab TabLayout choosing which end of the range a tap sets. The chosen
 * days live in static Calendars seeded by newInstance, are mirrored into instance CalendarDay
 * fields and shown as text, and each tap either redraws a valid range or drops the other end when
 * the order is broken. Tab changes and taps narrow the pickable window to six months on one side
 * of whichever end is already fixed. The continue button turns active once both days exist, and a
 * click hands both Calendars to the static listener.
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
import com.ptrstovka.calendarview2.OnRangeSelectedListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements the click and tab listeners itself, so onClick serves the continue button and
 * onTabSelected moves the calendar between start and end picking.
 */
public class DateRangeBottomSheetFragmentV2 extends BottomSheetDialogFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private DecimalFormat nft = new DecimalFormat("###,###");
    private TabLayout tabLayout;
    private CalendarView2 startDateCalendarView;
    /**
     * Static, so every sheet shares one listener and a later newInstance call replaces it for a
     * sheet that is still open.
     */
    private static OnSelectionDateListener mListener;
    /**
     * Grows by one on each newInstance call; each sheet stores its value under "sheet_id" so
     * onDestroy can tell whether it is the newest sheet.
     */
    private static int sheetCount = 0;
    private Button continue_button;
    /**
     * Formats the two day labels as two-digit day, two-digit month and four-digit year joined by
     * dashes.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private long selectedFromDate, selectedToDate = 0;
    private ViewFlipper viewFlipper;
    /**
     * Tab to open on, set by newInstance; it must name an existing tab, 0 or 1, since initView
     * passes it to getTabAt.
     */
    private static int tabSelection = 0;
    private TextView startDate, endDate;
    private String startDateTitle = "Ngày đi", endDateTitle = "Ngày về", startDateError = "Please select start date", endDateError = "Please select end date";
    /**
     * Static start and end days shared by all instances; null means that end is not chosen, and
     * selections replace them with new Calendar objects instead of changing the caller's.
     */
    private static Calendar startDateCal = Calendar.getInstance();
    private static Calendar endDateCal = Calendar.getInstance();
    private View view;
    /**
     * CalendarDay copies of startDateCal and endDateCal, used for the library's comparison and
     * selection calls.
     */
    private CalendarDay startCalendarDay, endCalendarDay;
    /**
     * Tab that is current in this instance; the calendar listeners read it to decide whether a tap
     * sets the start or the end.
     */
    private int tabSelect = 0;
    private RangeDayDecorator decorator;

    public interface OnSelectionDateListener {
        void onDateSelection(Calendar startDateCal, Calendar endDateCal);
    }

    /**
     * Needs the inflated view in the view field; it binds the widgets, installs both calendar
     * listeners, restores the passed-in days and only then attaches the tab listener.
     */
    private void initView() {

        continue_button = view.findViewById(R.id.continue_button);
        continue_button.setOnClickListener(this);
        tabLayout = view.findViewById(R.id.drp_tabLayout);
        viewFlipper = view.findViewById(R.id.drp_viewFlipper);
        startDateCalendarView = view.findViewById(R.id.drp_calStartDate);
        startDate = view.findViewById(R.id.drp_tvStartDate);
        endDate = view.findViewById(R.id.drp_tvEndDate);
        // Before any day is chosen the window runs from today to six months ahead.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MONTH, 6);
        startDateCalendarView.state().edit().setMinimumDate(CalendarDay.today()).setMaximumDate(today).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        startDateCalendarView.setDateTextAppearance(R.style.CustomTextAppearance);
        // range selection mode
        startDateCalendarView.setSelectionMode(3);
        startDateCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 calendarView2, CalendarDay calendarDay, boolean b) {
                // Calendar.getInstance then set keeps the current time of day, so selectedFromDate
                // holds today's clock time on the chosen day.
                if (tabSelect == 0) {
                    startCalendarDay = calendarDay;
                    startDateCal = Calendar.getInstance();
                    startDateCal.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                    selectedFromDate = startDateCal.getTimeInMillis();
                    startDate.setText(dateFormatter.format(startDateCal.getTime()));
                    // With no end yet, the sheet moves straight to the end tab so the next tap
                    // picks the end.
                    if (endDateCal == null) {
                        tabLayout.getTabAt(1).select();
                    }

                    calendarView2.clearSelection();
                    // As && binds tighter than ||, the reset runs when no end exists or the start
                    // falls strictly after it; a start on day 10 with end on day 5 resets, while
                    // equal days keep a one-day range.
                    if (endCalendarDay == null || !startCalendarDay.isBefore(endCalendarDay) && !startCalendarDay.equals(endCalendarDay)) {
                        // A start on the 31st whose sixth later month has 30 days yields a maximum
                        // on the 30th, as Calendar.add clamps the day.
                        Calendar sixMonthDateRange = Calendar.getInstance();
                        sixMonthDateRange.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                        sixMonthDateRange.add(Calendar.MONTH, 6);
                        startDateCalendarView.state().edit().setMinimumDate(startDateCal).setMaximumDate(CalendarDay.from(sixMonthDateRange)).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                        // The old range is cleared from the decorator and decorators are re-run
                        // before the end is dropped, so the calendar stops marking it.
                        decorator.reset();
                        startDateCalendarView.invalidateDecorators();
                        endCalendarDay = null;
                        endDateCal = null;
                        tabLayout.getTabAt(1).select();
                        calendarView2.setDateSelected(startCalendarDay, true);
                    } else {
                        calendarView2.selectRange(startCalendarDay, endCalendarDay);
                    }

                } else {
                    // Mirrors the start branch: the tapped day becomes the end, and the start is
                    // dropped if it no longer comes before or on this end.
                    endCalendarDay = calendarDay;
                    endDateCal = Calendar.getInstance();
                    endDateCal.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                    selectedToDate = endDateCal.getTimeInMillis();
                    endDate.setText(dateFormatter.format(endDateCal.getTime()));

                    // With no start yet, the sheet returns to the start tab so the next tap picks
                    // the start.
                    if (startDateCal == null) {
                        tabLayout.getTabAt(0).select();
                    }

                    calendarView2.clearSelection();
                    if (startCalendarDay == null || !startCalendarDay.isBefore(endCalendarDay) && !startCalendarDay.equals(endCalendarDay)) {
                        Calendar sixMonthDateRange = Calendar.getInstance();
                        sixMonthDateRange.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                        // The window for a new start runs back six months from the end, so an end
                        // in month 4 allows starts from month 10 of the year before, before the
                        // clamp below.
                        sixMonthDateRange.add(Calendar.MONTH, -6);
                        CalendarDay tempStartDate = CalendarDay.from(sixMonthDateRange);
                        // A minimum computed from end minus six months that lies in the past is
                        // raised to today.
                        if (tempStartDate.isBefore(CalendarDay.today())) {
                            tempStartDate = CalendarDay.today();
                        }
                        startDateCalendarView.state().edit().setMinimumDate(tempStartDate).setMaximumDate(endDateCal).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                        decorator.reset();
                        startDateCalendarView.invalidateDecorators();
                        startCalendarDay = null;
                        startDateCal = null;
                        tabLayout.getTabAt(0).select();
                        calendarView2.setDateSelected(endCalendarDay, true);
                    } else {
                        calendarView2.selectRange(startCalendarDay, endCalendarDay);

                    }
                }
                // Runs after every tap so the button's look and clickability follow whether both
                // days now exist.
                setButtonContinue();
            }
        });

        // Fired when the library reports a multi-day range; the first day counts on the start tab
        // and the last day on the end tab, then the same keep-or-reset rule as for single taps
        // applies.
        startDateCalendarView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(CalendarView2 calendarView2, List<CalendarDay> list) {
                if (tabSelect == 0) {
                    // An empty range list carries no day, so nothing changes and the button state
                    // is left as it was.
                    if (list.size() <= 0) {
                        return;
                    }
                    CalendarDay calendarDay = list.get(0);
                    startCalendarDay = calendarDay;
                    startDateCal = Calendar.getInstance();
                    startDateCal.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                    selectedFromDate = startDateCal.getTimeInMillis();
                    startDate.setText(dateFormatter.format(startDateCal.getTime()));
                    if (endDateCal == null) {
                        tabLayout.getTabAt(1).select();
                    }
                    // When the range is valid, the view is redrawn from the stored start and end
                    // in the else branch.
                    if (endCalendarDay == null || !startCalendarDay.isBefore(endCalendarDay) && !startCalendarDay.equals(endCalendarDay)) {
                        calendarView2.clearSelection();
                        Calendar sixMonthDateRange = Calendar.getInstance();
                        sixMonthDateRange.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                        sixMonthDateRange.add(Calendar.MONTH, 6);
                        startDateCalendarView.state().edit().setMinimumDate(startDateCal).setMaximumDate(CalendarDay.from(sixMonthDateRange)).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                        decorator.reset();
                        startDateCalendarView.invalidateDecorators();
                        endCalendarDay = null;
                        endDateCal = null;
                        tabLayout.getTabAt(1).select();
                        calendarView2.setDateSelected(startCalendarDay, true);
                    } else {
                        calendarView2.clearSelection();
                        calendarView2.selectRange(startCalendarDay, endCalendarDay);
                    }
                } else {
                    if (list.size() <= 0) {
                        return;
                    }
                    // On the end tab the range's last day is the one the user dragged to, so it
                    // becomes the end.
                    CalendarDay calendarDay = list.get(list.size() - 1);
                    endCalendarDay = calendarDay;
                    endDateCal = Calendar.getInstance();
                    endDateCal.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                    selectedToDate = endDateCal.getTimeInMillis();
                    endDate.setText(dateFormatter.format(endDateCal.getTime()));

                    if (startDateCal == null) {
                        tabLayout.getTabAt(0).select();
                    }
                    if (startCalendarDay == null || !startCalendarDay.isBefore(endCalendarDay) && !startCalendarDay.equals(endCalendarDay)) {
                        calendarView2.clearSelection();
                        Calendar sixMonthDateRange = Calendar.getInstance();
                        sixMonthDateRange.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                        sixMonthDateRange.add(Calendar.MONTH, -6);
                        CalendarDay tempStartDate = CalendarDay.from(sixMonthDateRange);
                        if (tempStartDate.isBefore(CalendarDay.today())) {
                            tempStartDate = CalendarDay.today();
                        }
                        startDateCalendarView.state().edit().setMinimumDate(tempStartDate).setMaximumDate(endDateCal).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
                        decorator.reset();
                        startDateCalendarView.invalidateDecorators();
                        startCalendarDay = null;
                        startDateCal = null;
                        tabLayout.getTabAt(0).select();
                        calendarView2.setDateSelected(endCalendarDay, true);
                    } else {
                        calendarView2.clearSelection();
                        calendarView2.selectRange(startCalendarDay, endCalendarDay);
                    }
                }
                setButtonContinue();
            }
        });

        // The decorator is created after the listeners but before any selection is restored, and
        // the listeners' reset calls assume it exists.
        this.decorator = new RangeDayDecorator(getContext());
        startDateCalendarView.addDecorator(decorator);
        // addTab with true marks the tab selected; on the end tab the flipper is advanced by hand,
        // as the tab listener is not attached yet.
        if (tabSelection == 0) {
            tabSelect = 0;
            tabLayout.addTab(tabLayout.newTab().setText(startDateTitle), true);
            tabLayout.addTab(tabLayout.newTab().setText(endDateTitle));
        } else {
            tabSelect = 1;
            tabLayout.addTab(tabLayout.newTab().setText(startDateTitle));
            tabLayout.addTab(tabLayout.newTab().setText(endDateTitle), true);
            viewFlipper.showNext();
        }

        // Rebuilds the text labels and CalendarDay copies from the Calendars handed to
        // newInstance.
        if (startDateCal != null) {
            selectedFromDate = startDateCal.getTimeInMillis();
            startDate.setText(dateFormatter.format(startDateCal.getTime()));
            startCalendarDay = CalendarDay.from(startDateCal.get(Calendar.YEAR), startDateCal.get(Calendar.MONTH), startDateCal.get(Calendar.DAY_OF_MONTH));
        }
        if (endDateCal != null) {
            selectedToDate = endDateCal.getTimeInMillis();
            endDate.setText(dateFormatter.format(endDateCal.getTime()));
            endCalendarDay = CalendarDay.from(endDateCal.get(Calendar.YEAR), endDateCal.get(Calendar.MONTH), endDateCal.get(Calendar.DAY_OF_MONTH));
        }
        if (startCalendarDay != null) {
            // A range is drawn only when the end is strictly after the start; an equal or earlier
            // end shows just the start day.
            if (endCalendarDay != null && endCalendarDay.isAfter(startCalendarDay)) {
                startDateCalendarView.selectRange(startCalendarDay, endCalendarDay);
            } else {
                startDateCalendarView.setDateSelected(startCalendarDay, true);
            }
            // Scrolls the calendar to the month of the start, or of the end when only that exists.
            startDateCalendarView.setCurrentDate(startCalendarDay);
        } else if (endCalendarDay != null) {
            startDateCalendarView.setDateSelected(endCalendarDay, true);
            startDateCalendarView.setCurrentDate(endCalendarDay);
        }
        tabLayout.getTabAt(tabSelection).select();
        // Sets the same window onTabSelected would, since the listener is not yet attached and the
        // select call above does not run it.
        if (tabSelection == 0 && endCalendarDay != null) {
            Calendar sixMonthDateRange = Calendar.getInstance();
            sixMonthDateRange.set(endCalendarDay.getYear(), endCalendarDay.getMonth(), endCalendarDay.getDay());
            sixMonthDateRange.add(Calendar.MONTH, -6);
            CalendarDay tempStartDate = CalendarDay.from(sixMonthDateRange);
            if (tempStartDate.isBefore(CalendarDay.today())) {
                tempStartDate = CalendarDay.today();
            }
            startDateCalendarView.state().edit().setMinimumDate(tempStartDate).setMaximumDate(endDateCal).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        } else if (tabSelection != 0 && startCalendarDay != null) {
            Calendar sixMonthDateRange = Calendar.getInstance();
            sixMonthDateRange.set(startCalendarDay.getYear(), startCalendarDay.getMonth(), startCalendarDay.getDay());
            sixMonthDateRange.add(Calendar.MONTH, 6);
            startDateCalendarView.state().edit().setMinimumDate(startDateCal).setMaximumDate(CalendarDay.from(sixMonthDateRange)).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        }
        // Attached last so that adding and selecting tabs during setup does not flip the
        // ViewFlipper or reset the window a second time.
        tabLayout.addOnTabSelectedListener(this);

    }

    /**
     * Stores the arguments in static fields rather than the Bundle, so they must be set before the
     * fragment's view is created; only the sheet id goes in the arguments.
     */
    public static DateRangeBottomSheetFragmentV2 newInstance(int selectedTabPosition, Calendar startDateCalendar, Calendar endDateCalendar, OnSelectionDateListener listener) {
        tabSelection = selectedTabPosition;
        startDateCal = startDateCalendar;
        endDateCal = endDateCalendar;

        mListener = listener;
        DateRangeBottomSheetFragmentV2 fragment = new DateRangeBottomSheetFragmentV2();
        Bundle args = new Bundle();
        args.putInt("sheet_id", ++sheetCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the static Calendars; the button uses a different background and refuses clicks until
     * both are non-null.
     */
    private void setButtonContinue() {
        if (startDateCal != null && endDateCal != null) {
            continue_button.setBackgroundResource(R.drawable.ripple_effect_button_share);
            continue_button.setClickable(true);
        } else {
            continue_button.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            continue_button.setClickable(false);
        }

    }

    @Override
    public void onClick(View view) {
        // Checks the CalendarDay fields too, so a click is ignored unless both days and a listener
        // exist.
        if (view == continue_button && mListener != null && startCalendarDay != null && endCalendarDay != null) {
            mListener.onDateSelection(startDateCal, endDateCal);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener runs once the dialog's layout exists, which is when the
        // design_bottom_sheet container can be found.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // Opens fully expanded; skipping the collapsed state means a drag down hides the
                // sheet instead of stopping half open.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);

            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Stored in the field first because initView finds every widget through it.
        view = inflater.inflate(R.layout.date_range_bottom_sheet_selection_v2, container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared listener is dropped when the newest sheet goes for good, not on recreation.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        // Only the newest sheet clears the listener: with sheets 1 and 2 created, destroying sheet
        // 1 compares 1 with 2 and leaves the listener for sheet 2.
        if (getArguments() != null && getArguments().getInt("sheet_id") == sheetCount) {
            mListener = null;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Records the tab for the calendar listeners, flips the header and then sets the window of
        // pickable days for that end.
        tabSelect = tab.getPosition();
        if (tab.getPosition() == 0) {
            viewFlipper.showPrevious();

            // When an end exists, starts may fall from six months before it, but no earlier than
            // today, up to the end itself.
            if (endCalendarDay != null) {
                Calendar sixMonthDateRange = Calendar.getInstance();
                sixMonthDateRange.set(endCalendarDay.getYear(), endCalendarDay.getMonth(), endCalendarDay.getDay());
                sixMonthDateRange.add(Calendar.MONTH, -6);
                CalendarDay tempStartDate = CalendarDay.from(sixMonthDateRange);
                if (tempStartDate.isBefore(CalendarDay.today())) {
                    tempStartDate = CalendarDay.today();
                }
                startDateCalendarView.state().edit().setMinimumDate(tempStartDate).setMaximumDate(endDateCal).setCalendarDisplayMode(CalendarMode.MONTHS).commit();

            } else {
                // With no end fixed, the start can be any day from today to six months ahead.
                Calendar sixMonthDateRange = Calendar.getInstance();
                sixMonthDateRange.add(Calendar.MONTH, 6);
                startDateCalendarView.state().edit().setMinimumDate(CalendarDay.today()).setMaximumDate(CalendarDay.from(sixMonthDateRange)).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
            }


        } else {
            viewFlipper.showNext();

            // When a start exists, ends may fall from the start to six months after it.
            if (startCalendarDay != null) {
                Calendar sixMonthDateRange = Calendar.getInstance();
                sixMonthDateRange.set(startCalendarDay.getYear(), startCalendarDay.getMonth(), startCalendarDay.getDay());
                sixMonthDateRange.add(Calendar.MONTH, 6);
                startDateCalendarView.state().edit().setMinimumDate(startDateCal).setMaximumDate(CalendarDay.from(sixMonthDateRange)).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
            } else {
                // With no start fixed, the end can be any day from today to six months ahead.
                Calendar sixMonthDateRange = Calendar.getInstance();
                sixMonthDateRange.add(Calendar.MONTH, 6);
                startDateCalendarView.state().edit().setMinimumDate(CalendarDay.today()).setMaximumDate(CalendarDay.from(sixMonthDateRange)).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
            }

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
