/*
 * Lets the user choose a start and end date for a transaction history search and returns them to
 * the calling activity as compact timestamp strings. onCreate fills both date labels with
 * defaults, wires one shared CalendarView and registers this class as the click handler. Tapping
 * either date row opens the calendar and records in isFromDateClick which label the next picked
 * day goes to. The continue button checks the order of the two dates and, if the start is not
 * after the end, continueClick sets the result extras and finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Both date rows share a single calendar panel, and the panel's title is changed to match the row
 * that opened it.
 */
public class TransactionHistoryActivitySearchOption extends BaseActivity implements View.OnClickListener {
    private Button mContinue;
    private LinearLayout mCalendarLayout;
    private CalendarView mCalendarView;
    private TextView mCalendarTitle;


    private String departTime = "";
    private long fromPlace = 0;
    private long toPlace = 0;
    private String mBookingDate;
    private long mCurrentDate;
    private CustomTextView mFromDate, mToDate;
    private LinearLayout mLnFromDateLayout,mLnToDateLayout;
    /**
     * Written by onClick and read by the calendar listener, so it must be set before the calendar
     * is shown.
     */
    boolean isFromDateClick;




    /**
     * Expects both arguments in dd/MM/yyyy form with exactly three slash-separated parts, or the
     * array indexing throws.
     */
    private void continueClick(String datefrom, String dateTo) {
            String []dateFromArr = datefrom.split("/");
        String []dateToArr = dateTo.split("/");


        // Reverses the parts and appends end-of-day time, e.g. DD/MM/YYYY becomes YYYYMMDD235959,
        // so the whole last day is included.
        String requestDateTo = dateToArr[2] + dateToArr[1] + dateToArr[0] + "235959";

        // Start-of-day suffix, e.g. DD/MM/YYYY becomes YYYYMMDD000000.
        String requestDateFrom = dateFromArr[2] + dateFromArr[1] + dateFromArr[0] + "000000";



        Intent intent = new Intent();
        intent.putExtra("fromTime", requestDateFrom);
        intent.putExtra("toTime", requestDateTo);
        // A monthSelected value of 0 goes back with the explicit range.
        intent.putExtra("monthSelected",0);

        // The caller reads fromTime and toTime from the result intent, and finish() closes this
        // screen right after.
        setResult(Activity.RESULT_OK, intent);
        finish();


    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.lnFromDate)
        {
            mCalendarTitle.setText("Ch\u1ecdn ng\u00e0y b\u1eaft \u0111\u1ea7u");
            isFromDateClick = true;
            // If the calendar is already open, only the title and target field change, so the user
            // can switch targets without closing it.
            if(mCalendarLayout.isShown())
            {

            }
            else
            {
                mCalendarLayout.setVisibility(View.VISIBLE);
            }

        }else if(view.getId() == R.id.lnToDate)
        {
            mCalendarTitle.setText("Ch\u1ecdn ng\u00e0y k\u1ebft th\u00fac");
            isFromDateClick = false;
            if(mCalendarLayout.isShown())
            {

            }
            else
            {
                mCalendarLayout.setVisibility(View.VISIBLE);
            }

        }else if (view.getId() == R.id.continue_button) {
            // Uses the same dd/MM/yyyy pattern that continueClick splits by hand.
            SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
            boolean isDateAvalible = true;
            try {
                Date date1 = dates.parse(mFromDate.getText().toString().trim());
                Date date2 = dates.parse(mToDate.getText().toString().trim());
                long datediff = date2.getTime() - date1.getTime();
                // A difference of zero means both dates are the same day, which is accepted.
                if(datediff >= 0)
                {
                    isDateAvalible = true;
                }
                else
                {
                    isDateAvalible = false;
                }
            } catch (ParseException e) {

                e.printStackTrace();
            }

            if(isDateAvalible) {
                continueClick(mFromDate.getText().toString().trim(),mToDate.getText().toString().trim());
            }else
            {
                // Shown only when the start date is later than the end date; the activity stays
                // open so the user can correct it.
                new AwesomeErrorDialog(this).setTitle(getString(R.string.app_name)).setMessage("T\u1eeb ng\u00e0y ph\u1ea3i nh\u1ecf h\u01a1n ho\u1eb7c b\u1eb1ng \u0111\u1ebfn ng\u00e0y.").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).setButtonText(getString(R.string.dialog_ok_button)).show();
            }



        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_activity_search_option);
        mFromDate = (CustomTextView) findViewById(R.id.tvFrom);
        mToDate = (CustomTextView) findViewById(R.id.tvTo);
        Date dateNow = new Date();
        mBookingDate = DateProc.Timestamp2DDMMYYYY2(DateProc.createDateTimestamp(dateNow));


        try
        {

            // Defaults the end date to today; the start date comes from DateProc.getFirstDay for
            // the same instant.
            mToDate.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(dateNow)));
            mFromDate.setText(String.format(DateProc.getFirstDay(dateNow)));
        }
        catch (Exception ex)
        {
            Log.e("==ex",ex.getMessage());
        }


                //Calendar view


        mCalendarLayout = (LinearLayout) findViewById(R.id.calendarLayout);
        mCalendarView = (CalendarView) mCalendarLayout.findViewById(R.id.calendarView);
        mCalendarTitle = (TextView) findViewById(R.id.calendar_title);
        // Caps selection at the current moment, so days after today cannot be picked.
        mCalendarView.setMaxDate(Calendar.getInstance().getTimeInMillis());
        mCurrentDate = mCalendarView.getDate();
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override

            public void onSelectedDayChange(
                    CalendarView view,
                    int year,
                    int month,
                    int dayOfMonth) {


                Calendar calendar = Calendar.getInstance();

                // The month argument is zero-based, as CalendarView supplies it, and the time of
                // day stays at the current clock time.
                calendar.set(year, month, dayOfMonth);
                Date date = calendar.getTime();
                // Routes the picked day to whichever label last opened the calendar.
                if(isFromDateClick) {

                    mFromDate.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date)));
                }else
                {
                    mToDate.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date)));
                }

                // Closes the panel after every pick, so each selection takes one tap on a date row
                // followed by one day.
                if(mCalendarLayout.isShown())
                {
                    mCalendarLayout.setVisibility(View.GONE);
                }

            }
        });

        // Both date rows and the button share onClick, which tells them apart by view id.
        mLnFromDateLayout = (LinearLayout) findViewById(R.id.lnFromDate);
        mLnFromDateLayout.setOnClickListener(this);
        mLnToDateLayout = (LinearLayout) findViewById(R.id.lnToDate);
        mLnToDateLayout.setOnClickListener(this);
        mContinue = (Button) findViewById(R.id.continue_button);
        mContinue.setOnClickListener(this);




    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
