/*
 * Shows a filter screen for transaction history with four category toggles (cash-in, cash-out,
 * transfer, service), three status toggles (success, fail, pending) and a calendar for picking a
 * date range. Starting values are read once from the launching Intent's extras by updateData at
 * the end of onCreate. Each toggle keeps a boolean field, and its update method paints that value
 * onto the row background and check icon. Most clicks go through onClick, which changes state and
 * then re-checks whether apply may be enabled. Apply writes the same extra keys back into a result
 * Intent, so caller and screen share one set of key names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarMode;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as the one click listener for every clickable view, so onClick tells them apart by view id.
 */
public class UIV3ActivityFilterHistory extends BaseActivity implements View.OnClickListener{

    private CalendarView2 cvSelectTime;
    private RangeDayDecorator decorator;
    private UIV3Button btnApply;

    /**
     * Each is* flag holds the choice for one row. The paired rl* container and iv* icon only show
     * that choice and are redrawn by the matching update method.
     */
    private View rlCashin;
    private boolean isCashin;
    private ImageView ivCashInCheck;

    private View rlCashout;
    private boolean isCashout;
    private ImageView ivCashOutCheck;

    private View rlTransfer;
    private boolean isTransfer;
    private ImageView ivTransferCheck;

    private View rlService;
    private boolean isService;
    private ImageView ivServiceCheck;

    private View rlSuccess;
    private boolean isSuccess;
    private ImageView ivSuccessCheck;

    private View rlFail;
    private boolean isFail;
    private ImageView ivFailCheck;

    private View rlPending;
    private boolean isPending;
    private ImageView ivPendingCheck;

    /**
     * The first setContinueButton call clears this flag and disables apply whatever the filters
     * are, so the real check starts from the second call.
     */
    private boolean isFirstOpen = true;
    /**
     * Enables apply only when at least one category, at least one status and at least one calendar
     * day are chosen. For example, cash-in plus pending plus a selected range enables it, while
     * cash-in plus a range with no status keeps it disabled. The day check accepts either a single
     * selected date or a non-empty selected-dates list.
     */
    private void setContinueButton(){
        if(isFirstOpen){
            isFirstOpen = false;
            btnApply.setButtonState(false, false);
            return;
        }
        if((isCashin || isCashout || isTransfer || isService) && (isSuccess || isFail || isPending) && (cvSelectTime.getSelectedDate() != null || (cvSelectTime.getSelectedDates() != null && cvSelectTime.getSelectedDates().size() > 0))){
            btnApply.setButtonState(true, true);
        }else{
            btnApply.setButtonState(false, false);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons so they stay visible over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_filter_history);

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivReload).setOnClickListener(this);


        cvSelectTime = findViewById(R.id.cvSelectTime);
        cvSelectTime.setDateTextAppearance(R.style.CustomTextAppearanceDateHistory);
        // range selection mode
        cvSelectTime.setSelectionMode(3);
        // Days after today can't be picked, and the calendar shows one whole month at a time.
        cvSelectTime.state().edit()
                .setMaximumDate(CalendarDay.today())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        // Month titles come from a string array resource and go to the formatter that draws the
        // calendar header.
        String[] months = getResources().getStringArray(R.array.custom_months);
        cvSelectTime.setTitleFormatter(new MonthArrayTitleFormatterHistory(months));

        decorator = new RangeDayDecorator(this);
        cvSelectTime.addDecorator(decorator);

        // Single-date changes and range changes both re-check whether apply may be enabled.
        cvSelectTime.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
                setContinueButton();
            }
        });
        cvSelectTime.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates) {
                setContinueButton();
            }
        });

        findViewById(R.id.tvGroupAll).setOnClickListener(this);
        findViewById(R.id.tvStateAll).setOnClickListener(this);
        btnApply = findViewById(R.id.btnApply);
        btnApply.setOnClickListener(this);
        // Apply starts disabled. setContinueButton later decides when it becomes usable.
        btnApply.setButtonState(false, false);

        // Each row's container and check icon are looked up together. The container takes the
        // click, so a tap anywhere on the row toggles it.
        rlCashin = findViewById(R.id.rlCashin);
        ivCashInCheck = findViewById(R.id.ivCashInCheck);
        rlCashin.setOnClickListener(this);

        rlCashout = findViewById(R.id.rlCashout);
        ivCashOutCheck = findViewById(R.id.ivCashOutCheck);
        rlCashout.setOnClickListener(this);

        rlTransfer = findViewById(R.id.rlTransfer);
        ivTransferCheck = findViewById(R.id.ivTransferCheck);
        rlTransfer.setOnClickListener(this);

        rlService = findViewById(R.id.rlService);
        ivServiceCheck = findViewById(R.id.ivServiceCheck);
        rlService.setOnClickListener(this);

        rlSuccess = findViewById(R.id.rlSuccess);
        ivSuccessCheck = findViewById(R.id.ivSuccessCheck);
        rlSuccess.setOnClickListener(this);

        rlFail = findViewById(R.id.rlFail);
        ivFailCheck = findViewById(R.id.ivFailCheck);
        rlFail.setOnClickListener(this);

        rlPending = findViewById(R.id.rlPending);
        ivPendingCheck = findViewById(R.id.ivPendingCheck);
        rlPending.setOnClickListener(this);

        // Runs last because it touches the row views, icons and calendar, which must all be bound
        // first. Calling it earlier would reach null fields.
        updateData();
    }

    /**
     * Redraws the cash-in row from isCashin: checked background and checked icon when on, normal
     * background and unchecked icon when off. The icon's foreground image is cleared only in the
     * checked branch.
     */
    private void updateCashin(){
        if(isCashin){
            rlCashin.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivCashInCheck.setImageResource(0);
            ivCashInCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            rlCashin.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            ivCashInCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }
    /**
     * Same pattern as updateCashin, applied to the cash-out row.
     */
    private void updateCashout(){
        if(isCashout){
            rlCashout.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivCashOutCheck.setImageResource(0);
            ivCashOutCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            rlCashout.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            ivCashOutCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }
    /**
     * Same pattern as updateCashin, applied to the service row.
     */
    private void updateService(){
        if(isService){
            rlService.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivServiceCheck.setImageResource(0);
            ivServiceCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            rlService.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            ivServiceCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }
    /**
     * Same pattern as updateCashin, applied to the transfer row.
     */
    private void updateTransfer(){
        if(isTransfer){
            rlTransfer.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivTransferCheck.setImageResource(0);
            ivTransferCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            rlTransfer.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            ivTransferCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }
    /**
     * Same pattern as updateCashin, applied to the success row.
     */
    private void updateSuccess(){
        if(isSuccess){
            rlSuccess.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivSuccessCheck.setImageResource(0);
            ivSuccessCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            rlSuccess.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            ivSuccessCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }
    /**
     * Same pattern as updateCashin, applied to the fail row.
     */
    private void updateFail(){
        if(isFail){
            rlFail.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivFailCheck.setImageResource(0);
            ivFailCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            rlFail.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            ivFailCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }
    /**
     * Same pattern as updateCashin, applied to the pending row.
     */
    private void updatePending(){
        if(isPending){
            rlPending.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivPendingCheck.setImageResource(0);
            ivPendingCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else{
            rlPending.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            ivPendingCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    /**
     * Copies the launch Intent's extras into the seven flags, each defaulting to false, and
     * redraws every row. When a start time was passed, it also selects the day range and moves the
     * calendar to it.
     */
    private void updateData(){
        Intent data = getIntent();
        if(data != null){
            isCashin = data.getBooleanExtra("IS_CASHIN", false);
            isCashout = data.getBooleanExtra("IS_CASHOUT", false);
            isTransfer = data.getBooleanExtra("IS_TRANSFER", false);
            isService = data.getBooleanExtra("IS_SERVICE", false);

            isSuccess = data.getBooleanExtra("IS_SUCCESS", false);
            isFail = data.getBooleanExtra("IS_FAIL", false);
            isPending = data.getBooleanExtra("IS_PENDING", false);

            // A missing start yields -1 and leaves the calendar unselected. A missing end falls
            // back to the start day.
            long timeStart = data.getLongExtra("TIME_START", -1);
            long timeEnd = data.getLongExtra("TIME_END", timeStart);

            updateCashin();
            updateCashout();
            updateService();
            updateTransfer();

            updateFail();
            updatePending();
            updateSuccess();

            // Both millisecond values become local Calendar instances and then CalendarDay values.
            // For example, a start on the 3rd and an end on the 9th pass a range covering those
            // days to selectRange.
            if(timeStart != -1){
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(timeStart);

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(timeEnd);

            CalendarDay calendarDayStart = CalendarDay.from(calendarStart);
            CalendarDay calendarDayEnd = CalendarDay.from(calendarEnd);
            cvSelectTime.selectRange(calendarDayStart, calendarDayEnd);
            // Moves the visible month to the start day so the preselected range is on screen.
            cvSelectTime.setCurrentDate(calendarDayStart);
            }
        }
    }

    /**
     * Close and apply finish the screen and return before the apply-button check, and so does an
     * unknown id. Every other branch falls through to setContinueButton at the end.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ivClose){
            finish();
            return;
        }else if(v.getId() == R.id.ivReload){
            isCashin = false;
            updateCashin();
            isCashout = false;
            updateCashout();
            isTransfer = false;
            updateTransfer();
            isService = false;
            updateService();

            isSuccess = false;
            updateSuccess();
            isFail = false;
            updateFail();
            isPending = false;
            updatePending();

            cvSelectTime.clearSelection();
        }else if(v.getId() == R.id.tvGroupAll){
            isCashin = true;
            isCashout = true;
            isTransfer = true;
            isService = true;
            rlCashin.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivCashInCheck.setImageResource(0);
            ivCashInCheck.setBackgroundResource(R.drawable.ic_history_checked);

            rlCashout.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivCashOutCheck.setImageResource(0);
            ivCashOutCheck.setBackgroundResource(R.drawable.ic_history_checked);

            rlTransfer.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivTransferCheck.setImageResource(0);
            ivTransferCheck.setBackgroundResource(R.drawable.ic_history_checked);

            rlService.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivServiceCheck.setImageResource(0);
            ivServiceCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else if(v.getId() == R.id.tvStateAll){
            isSuccess = true;
            isFail = true;
            isPending = true;

            rlSuccess.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivSuccessCheck.setImageResource(0);
            ivSuccessCheck.setBackgroundResource(R.drawable.ic_history_checked);

            rlFail.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivFailCheck.setImageResource(0);
            ivFailCheck.setBackgroundResource(R.drawable.ic_history_checked);

            rlPending.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            ivPendingCheck.setImageResource(0);
            ivPendingCheck.setBackgroundResource(R.drawable.ic_history_checked);
        }else if(v.getId() == R.id.rlCashin){
            isCashin = !isCashin;
            updateCashin();
        }else if(v.getId() == R.id.rlCashout){
            isCashout = !isCashout;
            updateCashout();
        }else if(v.getId() == R.id.rlTransfer){
            isTransfer = !isTransfer;
            updateTransfer();
        }else if(v.getId() == R.id.rlService){
            isService = !isService;
            updateService();
        }else if(v.getId() == R.id.rlSuccess){
            isSuccess = !isSuccess;
            updateSuccess();
        }else if(v.getId() == R.id.rlFail){
            isFail = !isFail;
            updateFail();
        }else if(v.getId() == R.id.rlPending){
            isPending = !isPending;
            updatePending();
        }else if(v.getId() == R.id.btnApply){
            Intent data = new Intent();
            data.putExtra("IS_CASHIN", isCashin);
            data.putExtra("IS_CASHOUT", isCashout);
            data.putExtra("IS_TRANSFER", isTransfer);
            data.putExtra("IS_SERVICE", isService);

            data.putExtra("IS_SUCCESS", isSuccess);
            data.putExtra("IS_FAIL", isFail);
            data.putExtra("IS_PENDING", isPending);

            // There are two paths, chosen by whether the calendar reports a single selected date.
            // In both, the selected days are copied and sorted oldest first. The earliest becomes
            // TIME_START, and the latest becomes TIME_END only if it differs from the earliest.
            // Example: days 9, 3 and 5 sort to 3, 5, 9, giving start 3 and end 9. A single day
            // gives only TIME_START, and updateData then uses it for the end as well.
            if(cvSelectTime.getSelectedDate() != null){
                if(cvSelectTime.getSelectedDates() != null && cvSelectTime.getSelectedDates().size() > 0){
                    List<CalendarDay> dates = cvSelectTime.getSelectedDates();
                    List<CalendarDay> mCalendarDays = new ArrayList<>(dates);
                    // Orders days by isBefore and equals. Any pair that is neither before nor
                    // equal counts as after.
                    Collections.sort(mCalendarDays, new Comparator<CalendarDay>() {
                        @Override
                        public int compare(CalendarDay o1, CalendarDay o2) {
                            if(o1.isBefore(o2)){
                                return -1;
                            }else if(o1.equals(o2)){
                                return 0;
                            }
                            return 1;
                        }
                    });
                    if(mCalendarDays.size() > 0){
                        data.putExtra("TIME_START", mCalendarDays.get(0).getCalendar().getTimeInMillis());
                        if(mCalendarDays.size() > 1){
                            // The end is written only when the latest day differs from the
                            // earliest.
                            if(!mCalendarDays.get(mCalendarDays.size() - 1).equals(mCalendarDays.get(0))){
                                long timeEnd = mCalendarDays.get(mCalendarDays.size() - 1).getCalendar().getTimeInMillis();
                                data.putExtra("TIME_END", timeEnd);
                            }
                        }
                    }
                }else{
                    // A single selected date with a null or empty list sends just that day as
                    // TIME_START.
                    data.putExtra("TIME_START", cvSelectTime.getSelectedDate().getCalendar().getTimeInMillis());
                }
            }else{
                // With no single date, a non-null list goes through the same sort. An empty list
                // adds no time extras at all.
                if(cvSelectTime.getSelectedDates() != null){
                    List<CalendarDay> dates = cvSelectTime.getSelectedDates();
                    List<CalendarDay> mCalendarDays = new ArrayList<>(dates);
                    Collections.sort(mCalendarDays, new Comparator<CalendarDay>() {
                        @Override
                        public int compare(CalendarDay o1, CalendarDay o2) {
                            if(o1.isBefore(o2)){
                                return -1;
                            }else if(o1.equals(o2)){
                                return 0;
                            }
                            return 1;
                        }
                    });
                    if(mCalendarDays.size() > 0){
                        data.putExtra("TIME_START", mCalendarDays.get(0).getCalendar().getTimeInMillis());
                        if(mCalendarDays.size() > 1){
                            if(!mCalendarDays.get(mCalendarDays.size() - 1).equals(mCalendarDays.get(0))){
                                long timeEnd = mCalendarDays.get(mCalendarDays.size() - 1).getCalendar().getTimeInMillis();
                                data.putExtra("TIME_END", timeEnd);
                            }
                        }
                    }
                }
            }


            // RESULT_OK with the filled Intent goes back to whoever started this screen for a
            // result. Closing with ivClose finishes without calling setResult.
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }else{
            return;
        }

        // Reached only by reload, the two select-all buttons and the row toggles.
        setContinueButton();
    }
}
