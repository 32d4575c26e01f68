/*
 * Collects a flight search (origin and destination airports, one-way or round-trip dates,
 * passenger counts by category and an optional carrier) and submits it. Destination picks come
 * back through onActivityResult from a search activity started with request code 1. Dates come
 * from a picker dialog that calls back into two listeners held here; those listeners rewrite the
 * shared date lists, the departTime and returnTime strings and the date labels. The passenger
 * buttons keep the counts within limits and recompute sumPeople, and setButtonContinue restyles
 * the continue button from that total and the two airport codes. Continue builds a
 * SearchFlyRequest, which attemptSearchTicket validates and runs on SearchFlightTask; its result
 * either opens the results fragment or shows an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;
import com.tooltip.Tooltip;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightListviewBottomSheetAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightItemBottomSheet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.TooltipWindow;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightBuyTicketFragment extends Fragment implements View.OnClickListener, BookingFlightListviewBottomSheetAdapter.ItemListener {
    /**
     * Tag passed to PLog for the range-selection log line.
     */
    private static final String TAG = BookingFlightBuyTicketFragment.class.getName();
    /**
     * Root view cached across onCreateView calls. The widget setup runs only while this is null,
     * so a fragment that comes back from the back stack keeps its widgets, listeners and entered
     * state.
     */
    private View view;
    /**
     * True for a round trip. It starts true in onCreateView and decides which date list the picker
     * receives, which listener branch runs and whether a return date is validated.
     */
    private boolean isAround;
    /**
     * The search task now running, if any. Its onPostExecute and onCancelled set this back to
     * null, and each new search replaces it.
     */
    private SearchFlightTask mAuthTask = null;
    private OnDateSelectedListener mOnDateSelectedListener;
    private OnRangeSelectedListener mOnRangeSelectedListener;
    /**
     * The end of the range that the picker is editing: 1 when the dialog was opened from the
     * start-date row, 2 from the end-date row. The range listener swaps it after each full range
     * selection.
     */
    private int mType;
    private ImageView mSwitchDestination;
    private CustomTextView mFromPlace;
    private CustomTextView mFromPlaceAirport;
    private CustomTextView mToPlace;
    private CustomTextView mToPlaceAirport;
    private Button mOneWay;
    private Button mTwoWay;
    /**
     * Round-trip dates: index 0 is departure and the last index is return. It is seeded with today
     * and today plus three days, and the listeners keep it at two entries.
     */
    private List<CalendarDay> mRangeSelectedDate;
    /**
     * One-way date, held as a single entry seeded with today. Switching to one-way rebuilds the
     * start label and departTime from it.
     */
    private List<CalendarDay> mSingleSelectedDate;
    private LinearLayout mEndTimeLayout;
    private LinearLayout mStartTimeLayout;
    private CustomTextView mStartTime;
    private CustomTextView mEndTime;
    private ImageView mAddAdult;
    private ImageView mMinusAdult;
    private ImageView mAddChild;
    private ImageView mMinusChild;
    private ImageView mAddWasBorn;
    private ImageView mMinusWasBorn;
    private CustomTextView mNumberWasBorn;
    private CustomTextView mNumberAdult;
    private CustomTextView mNumberChild;
    /**
     * Adults start at 1, so sumPeople also starts at 1. The add handlers compare sumPeople against
     * 9 before adding, which keeps the total at or below 9.
     */
    private int countAdult = 1;
    private int countChildren = 0;
    private int countWasBorn = 0;
    /**
     * Total passengers, recomputed as adults plus children plus infants after every count change.
     * It feeds the 9-person cap, setButtonContinue and the final check in attemptSearchTicket.
     */
    private int sumPeople = 1;
    private Button mContinue;
    private RelativeLayout mFlightCompanyLayout;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Carrier options shown in the bottom sheet dialog. The list is rebuilt from createItems on
     * every onCreateView.
     */
    private List<FlightItemBottomSheet> mListItem;
    /**
     * Behavior of the inline bottom sheet in the layout. showBottomSheetDialog and onItemClick
     * collapse it.
     */
    private BottomSheetBehavior behavior;
    private RecyclerView mRecyclerView;
    private BookingFlightListviewBottomSheetAdapter mBookingFlightAddInfoRecylerAdapter;
    private CustomTextView mFlightBrand;
    /**
     * The most recent date picker. The date listener reads its title and calendar view, so a date
     * tap relies on a picker opened through the date-row click.
     */
    private BookingFlightChooseDateFragment mFlightChooseDateFragment;
    /**
     * Airport code of the origin. An empty string means none has been chosen yet, which
     * setButtonContinue and attemptSearchTicket both check for.
     */
    private String departureCode = "";
    private String arrivalCode = "";
    /**
     * Departure and return days, produced by DateProc.Timestamp2YYYYMMDD and parsed with the
     * yyyy-MM-dd pattern on continue. Both are passed to the request and to the results fragment.
     */
    private String departTime = "";
    private String returnTime = "";
    private ImageView mGuideAdult;
    private ImageView mGuideChild;
    private ImageView mGuideWasBorn;
    /**
     * Created in onCreateView, but the info icons show their hints through Tooltip.Builder in
     * onClick instead.
     */
    TooltipWindow mAdultInfo;

    /**
     * Builds the screen once: round-trip mode, today as departure, three days later as return,
     * zero children and infants, and all click wiring. The airport-code labels and the carrier
     * list are refreshed on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.booking_flight_buy_ticket_fragment, container, false);

            ImageView mBack = view.findViewById(R.id.ivBack);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon hands off to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });

            mAdultInfo = new TooltipWindow(getActivity(), R.layout.tooltip_layout);

            mGuideAdult = view.findViewById(R.id.adultInfo);
            mGuideAdult.setOnClickListener(this);
            mGuideChild = view.findViewById(R.id.childInfo);
            mGuideChild.setOnClickListener(this);
            mGuideWasBorn = view.findViewById(R.id.wasBornInfo);
            mGuideWasBorn.setOnClickListener(this);

            mFromPlace = view.findViewById(R.id.fromPlace);
            mFromPlace.setOnClickListener(this);
            mToPlace = view.findViewById(R.id.toPlace);
            mToPlace.setOnClickListener(this);

            // Round trip is the default, so the two-way button gets the highlighted drawable and
            // white text, and the one-way button gets a transparent background.
            isAround = true;
            mOneWay = view.findViewById(R.id.oneWay);
            mOneWay.setOnClickListener(this);
            mOneWay.setBackgroundColor(getResources().getColor(R.color.transparent));
            mOneWay.setTextColor(getResources().getColor(R.color.black));

            mTwoWay = view.findViewById(R.id.twoWay);
            mTwoWay.setOnClickListener(this);
            mTwoWay.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mTwoWay.setTextColor(getResources().getColor(R.color.white));

            // The picker starts out editing the departure end of the range.
            mType = 1;
            mStartTime = view.findViewById(R.id.startTime);
            mEndTime = view.findViewById(R.id.endTime);
            mEndTimeLayout = view.findViewById(R.id.endTimeLayout);
            mEndTimeLayout.setOnClickListener(this);
            mStartTimeLayout = view.findViewById(R.id.startTimeLayout);
            mStartTimeLayout.setOnClickListener(this);

            mRangeSelectedDate = new ArrayList<>();
            mSingleSelectedDate = new ArrayList<>();
            // Labels show a day-of-week name followed by day, month and year. departTime keeps the
            // same day in compact form for the request.
            mStartTime.setText(DateProc.convertDayOfWeek(
                    DateProc.getDayInWeek(DateProc.createDateTimestamp(
                            Calendar.getInstance().getTime()))) + " " + DateProc.Timestamp2DDMMYYYY(
                    DateProc.createDateTimestamp(Calendar.getInstance().getTime())));
            mSingleSelectedDate.add(CalendarDay.today());
            departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(Calendar.getInstance().getTime()));
            // isAround was set true just above, so this branch fills the return side. For example,
            // a Friday start gives a Monday return, and both ends also seed mRangeSelectedDate.
            if (isAround) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 3);
                mEndTime.setText(DateProc.convertDayOfWeek(
                        DateProc.getDayInWeek(DateProc.createDateTimestamp(
                                calendar.getTime()))) + " " + DateProc.Timestamp2DDMMYYYY(
                        DateProc.createDateTimestamp(calendar.getTime())));
                returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(calendar.getTime()));
                mRangeSelectedDate.add(CalendarDay.today());
                mRangeSelectedDate.add(CalendarDay.from(calendar));
            } else {
                departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(Calendar.getInstance().getTime()));
            }
            // Called by the picker for a single tapped day. In one-way mode it writes that day
            // straight into the start label and departTime. In round-trip mode it retitles the
            // dialog, folds the tap into the range with updateRange, and then rebuilds both labels
            // and both date strings from the range's first and last entries.
            mOnDateSelectedListener = new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull CalendarView2 widget, @NonNull CalendarDay date, boolean selected) {
                   Calendar calendar = Calendar.getInstance();
                   // Builds a Calendar at the tapped day. It starts from the current time, so the
                   // time of day is kept; only the date parts are replaced.
                   calendar.set(date.getYear(), date.getMonth(), date.getDay());
                    Date cd = calendar.getTime();
                    if (!isAround) {
                        mStartTime.setText(DateProc.convertDayOfWeek(
                                DateProc.getDayInWeek(DateProc.createDateTimestamp(cd))) + " " + DateProc.Timestamp2DDMMYYYY(
                                DateProc.createDateTimestamp(cd)));
                        departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(cd));
                        // Only a selection, not a deselection, replaces the stored one-way date.
                        // The label and departTime are updated either way.
                        if (selected) {
                            mSingleSelectedDate.clear();
                            mSingleSelectedDate.add(date);
                        }

                    } else {
                        // When the departure end is being edited, the title prompts for the return
                        // day; otherwise it prompts for the departure day.
                        if (mType == 1) {
                            mFlightChooseDateFragment.getCalendarTitle().setText("Chọn ngày về");
                        } else {
                            mFlightChooseDateFragment.getCalendarTitle().setText("Chọn ngày đi");
                        }
                        updateRange(date, calendar);
                        // The same Calendar is reused: it is set to the range start to make the
                        // departure label, then to the range end to make the return label.
                        calendar.set(mRangeSelectedDate.get(0).getYear(), mRangeSelectedDate.get(0).getMonth(), mRangeSelectedDate.get(0).getDay());
                        cd = calendar.getTime();
                        mStartTime.setText(DateProc.convertDayOfWeek(
                                DateProc.getDayInWeek(DateProc.createDateTimestamp(cd))) + " " + DateProc.Timestamp2DDMMYYYY(
                                DateProc.createDateTimestamp(cd)));
                        departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(cd));
                        calendar.set(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getYear(), mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getMonth(),
                                mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getDay());
                        cd = calendar.getTime();
                        mEndTime.setText(DateProc.convertDayOfWeek(
                                DateProc.getDayInWeek(DateProc.createDateTimestamp(cd))) + " " + DateProc.Timestamp2DDMMYYYY(
                                DateProc.createDateTimestamp(cd)));
                        returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(cd));
                    }
                }
            };
            // Called when the picker reports a whole range. It keeps only the range's first and
            // last days, so a five-day span becomes two entries. It swaps the end being edited,
            // rewrites both labels and date strings, and closes the dialog.
            mOnRangeSelectedListener = new OnRangeSelectedListener() {
                @Override
                public void onRangeSelected(@NonNull CalendarView2 widget, @NonNull List<CalendarDay> dates) {
                    mRangeSelectedDate.clear();
                    mRangeSelectedDate.add(0, dates.get(0));
                    mRangeSelectedDate.add(1, dates.get(dates.size() - 1));
                    // Swaps 1 and 2, so the next single tap edits the opposite end from before.
                    if (mType == 1) {
                        mType = 2;
                    } else if (mType == 2) {
                        mType = 1;
                    }
                    // Range highlight colour applied to the picker's calendar.
                    widget.setSelectionColor(Color.parseColor("#00BCD4"));
                    PLog.d(TAG, PLog.LogCategory.UI, " - onRageSelected");
                    mStartTime.setText(DateProc.convertDayOfWeek(
                            DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime()))) + " " + DateProc.Timestamp2DDMMYYYY(
                            DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime())));
                    departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime()));
                    mEndTime.setText(DateProc.convertDayOfWeek(
                            DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime()))) + " " + DateProc.Timestamp2DDMMYYYY(
                            DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime())));
                    returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime()));
                    // Null check because the range listener is only useful while a picker exists.
                    if (mFlightChooseDateFragment != null) {
                        mFlightChooseDateFragment.dismiss();
                    }
                }
            };
            // The swap button and the six passenger buttons all route to onClick, which tells them
            // apart by view id.
            mSwitchDestination = view.findViewById(R.id.switchDestination);
            mSwitchDestination.setOnClickListener(this);

            mAddAdult = view.findViewById(R.id.addAdult);
            mAddAdult.setOnClickListener(this);
            mMinusAdult = view.findViewById(R.id.minusAdult);
            mMinusAdult.setOnClickListener(this);
            mAddChild = view.findViewById(R.id.addChild);
            mAddChild.setOnClickListener(this);
            mMinusChild = view.findViewById(R.id.minusChild);
            mMinusChild.setOnClickListener(this);
            mAddWasBorn = view.findViewById(R.id.addWasBorn);
            mAddWasBorn.setOnClickListener(this);
            mMinusWasBorn = view.findViewById(R.id.minusWasBorn);
            mMinusWasBorn.setOnClickListener(this);
            mNumberWasBorn = view.findViewById(R.id.numberWasBorn);
            mNumberAdult = view.findViewById(R.id.numberAdult);
            mNumberChild = view.findViewById(R.id.numberChild);
            mContinue = view.findViewById(R.id.continue_button);
            mContinue.setOnClickListener(this);
            mFlightCompanyLayout = view.findViewById(R.id.chooseFlightBrand);
            mFlightCompanyLayout.setOnClickListener(this);
            // The inline bottom sheet's callback ignores state changes and slides.
            behavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) { }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
            });
            mFlightBrand = view.findViewById(R.id.flightBrand);
        }
        // These run on every onCreateView, outside the once-only block. The carrier list is
        // therefore reset to its initial flags each time the view is handed out.
        mFromPlaceAirport = view.findViewById(R.id.fromPlaceAirport);
        mToPlaceAirport = view.findViewById(R.id.toPlaceAirport);
        mListItem = new ArrayList<>();
        mListItem.addAll(createItems());
        return view;
    }

    /**
     * Builds the four carrier options. Only the first, the catch-all label, is created with the
     * true flag. The labels matter: after a pick, continue maps the text shown in mFlightBrand to
     * a carrier code, and the catch-all label falls through to an empty code.
     */
    private List<FlightItemBottomSheet> createItems() {
        List<FlightItemBottomSheet> mList = new ArrayList<>();
        mList.add(new FlightItemBottomSheet("Tất cả", "", true));
        mList.add(new FlightItemBottomSheet("Vietnam Airlines", "", false));
        mList.add(new FlightItemBottomSheet("Jetstar", "", false));
        mList.add(new FlightItemBottomSheet("Vietjet Air", "", false));
        return mList;
    }
    /**
     * Folds a single tapped day into the two-entry range, then pushes the result into the picker's
     * calendar. With the start end active (mType 1): a tap after the current end makes the old end
     * the new start and the tap the new end, and any other tap becomes the new start. For example,
     * with 10–13, a tap on 15 gives 13–15, 12 gives 12–13 and 8 gives 8–13.
     */
    private void updateRange(CalendarDay date, Calendar calendar) {
        if (mType == 1) {
            if (mRangeSelectedDate.size() > 0) {
                if (!mRangeSelectedDate.get(0).isAfter(date)) {
                    if(mRangeSelectedDate.get(mRangeSelectedDate.size()-1).isBefore(date)){
                        mRangeSelectedDate.set(0, mRangeSelectedDate.get(mRangeSelectedDate.size()-1));
                        mRangeSelectedDate.set(1, CalendarDay.from(calendar));
                    }else{
                        mRangeSelectedDate.set(0, CalendarDay.from(calendar));
                    }
                } else {
                    mRangeSelectedDate.set(0, CalendarDay.from(calendar));
                }
            }
        } else {
            if (!mRangeSelectedDate.get(0).isAfter(date)) {
                if(mRangeSelectedDate.get(mRangeSelectedDate.size()-1).isBefore(date)){
                    mRangeSelectedDate.set(1, CalendarDay.from(calendar));
                }else{
                    mRangeSelectedDate.set(1, CalendarDay.from(calendar));
                }
            } else {
                mRangeSelectedDate.set(1, mRangeSelectedDate.get(0));
                mRangeSelectedDate.set(0, CalendarDay.from(calendar));
            }
        }
        // Reads the calendar from the picker held in mFlightChooseDateFragment, so that picker
        // must exist when this runs.
        CalendarView2 calendarView = mFlightChooseDateFragment.getCalendarView();
        calendarView.selectRange(mRangeSelectedDate.get(0), mRangeSelectedDate.get(mRangeSelectedDate.size() - 1));
    }

    /**
     * Receives the destination picked in the search activity; request code 1 is the code both
     * place rows start it with. The type extra says which end was picked. A code equal to the one
     * already chosen for the other end is rejected with an alert; otherwise the place name, code
     * and visible code label are set. An unknown type returns before the continue button is
     * restyled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                SearchFlightDestination destinationObject = data.getExtras().getParcelable("destinationObject");
                String type = (String) data.getExtras().getSerializable("type");
                if (type.equals("FROM")) {
                    if (!arrivalCode.equals("") && destinationObject.getCodeName().equals(arrivalCode)) {
                        String content = "Bạn đã chọn điểm đi và điểm đến trùng nhau. Vui lòng chọn lại.";
                        alert(content);
                    } else {
                        mFromPlace.setText(destinationObject.getName());
                        departureCode = destinationObject.getCodeName();
                        mFromPlaceAirport.setText(departureCode);
                        mFromPlaceAirport.setVisibility(View.VISIBLE);
                    }
                } else if (type.equals("TO")) {
                    if (!departureCode.equals("") && destinationObject.getCodeName().equals(departureCode)) {
                        String content = "Bạn đã chọn điểm đi và điểm đến trùng nhau. Vui lòng chọn lại.";
                        alert(content);
                    } else {
                        mToPlace.setText(destinationObject.getName());
                        arrivalCode = destinationObject.getCodeName();
                        mToPlaceAirport.setText(arrivalCode);
                        mToPlaceAirport.setVisibility(View.VISIBLE);
                    }
                } else {
                    return;
                }
                setButtonContinue();
            }
        }
    }

    /**
     * Dispatches every click by view id. The typeface and tooltip builder are created on each
     * click, but only the three info icons show them.
     */
    @Override
    public void onClick(View v) {
        String textContent;
        String itemSelect;
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        Tooltip.Builder builder1 = new Tooltip.Builder(v, R.style.ToolTip)
                .setTypeface(typeface)
                .setCancelable(true)
                .setDismissOnClick(false)
                .setCornerRadius(20f)
                .setBackgroundColor(Color.parseColor("#2e3038"))
                .setGravity(Gravity.TOP);
        // Both place rows open the same search activity and differ only in the type extra, which
        // onActivityResult reads back.
        if (v.getId() == R.id.fromPlace) {
            Intent intent = new Intent(getActivity(), BookingFlightSearchDestinationActivity.class);
            intent.putExtra("type", "FROM");
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.toPlace) {
            Intent intent = new Intent(getActivity(), BookingFlightSearchDestinationActivity.class);
            intent.putExtra("type", "TO");
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.oneWay) {
            if (isAround) {
                mTwoWay.setTextColor(getResources().getColor(R.color.black));
                mTwoWay.setBackgroundColor(getResources().getColor(R.color.transparent));
                mOneWay.setTextColor(getResources().getColor(R.color.white));
                mOneWay.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                isAround = false;
                mEndTimeLayout.setVisibility(View.GONE);
                mStartTime.setText(DateProc.convertDayOfWeek(
                        DateProc.getDayInWeek(DateProc.createDateTimestamp(mSingleSelectedDate.get(0).getCalendar().getTime()))) + " " + DateProc.Timestamp2DDMMYYYY(
                        DateProc.createDateTimestamp(mSingleSelectedDate.get(0).getCalendar().getTime())));
                departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mSingleSelectedDate.get(0).getCalendar().getTime()));
            }
        } else if (v.getId() == R.id.twoWay) {
            if (!isAround) {
                mOneWay.setTextColor(getResources().getColor(R.color.black));
                mOneWay.setBackgroundColor(getResources().getColor(R.color.transparent));
                mTwoWay.setTextColor(getResources().getColor(R.color.white));
                mTwoWay.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                isAround = true;
                mEndTimeLayout.setVisibility(View.VISIBLE);
                mStartTime.setText(DateProc.convertDayOfWeek(
                        DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime()))) + " " + DateProc.Timestamp2DDMMYYYY(
                        DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime())));
                departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime()));
                mEndTime.setText(DateProc.convertDayOfWeek(
                        DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime()))) + " " + DateProc.Timestamp2DDMMYYYY(
                        DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime())));
                returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime()));
            }
        } else if (v.getId() == R.id.switchDestination) {
            // Swaps the place names. If only the destination is set, it moves to the origin; if
            // both are set, they trade places; if only the origin is set, it moves to the
            // destination.
            if (mFromPlace.getText().equals("")) {
                if (!mToPlace.getText().equals("")) {
                    mFromPlace.setText(mToPlace.getText().toString());
                    mToPlace.setText(null);
                }
            } else {
                if (!mToPlace.getText().equals("")) {
                    String temp = mToPlace.getText().toString();
                    mToPlace.setText(mFromPlace.getText().toString());
                    mFromPlace.setText(temp);
                } else {
                    mToPlace.setText(mFromPlace.getText().toString());
                    mFromPlace.setText(null);
                }
            }
            // The airport codes and their labels follow the names, so the search runs the swapped route.
            String tempCode = departureCode;
            departureCode = arrivalCode;
            arrivalCode = tempCode;
            CharSequence tempAirport = mFromPlaceAirport.getText();
            mFromPlaceAirport.setText(mToPlaceAirport.getText());
            mToPlaceAirport.setText(tempAirport);
        } else if (v.getId() == R.id.addAdult) {
            // The cap uses the total before adding. For example, 5 adults, 3 children and 1 infant
            // make 9, so any add shows the 9-person alert.
            if (sumPeople >= 9) {
                String content = "Số lượng hành khách tối đa cho một lần đặt vé là 9 người.";
                alert(content);
            } else {
                countAdult += 1;
                mNumberAdult.setText(countAdult + "");
                sumPeople = countAdult + countChildren + countWasBorn;
                setButtonContinue();
            }
        } else if (v.getId() == R.id.minusAdult) {
            // Adults may not go below the infant count. With 2 adults and 1 infant, one press
            // leaves 1 adult and the next shows the alert. With no infants, adults can drop to 0,
            // which leaves the continue button styled as disabled.
            if ((countAdult <= 0) || (countAdult <= countWasBorn)) {
                if (countAdult > countWasBorn) return;
                String content = "Số lượng người lớn phải lớn hơn hoặc bằng số lượng em bé.";
                alert(content);
            } else {
                countAdult -= 1;
                mNumberAdult.setText(countAdult + "");
                sumPeople = countAdult + countChildren + countWasBorn;
                setButtonContinue();
            }
        } else if (v.getId() == R.id.addChild) {
            if (sumPeople >= 9) {
                String content = "Số lượng hành khách tối đa cho một lần đặt vé là 9 người.";
                alert(content);
            } else {
                countChildren += 1;
                mNumberChild.setText(countChildren + "");
                sumPeople = countAdult + countChildren + countWasBorn;
                setButtonContinue();
            }
        } else if (v.getId() == R.id.minusChild) {
            // Children stop at zero without a message.
            if (countChildren <= 0) return;
            countChildren -= 1;
            mNumberChild.setText(countChildren + "");
            sumPeople = countAdult + countChildren + countWasBorn;
            setButtonContinue();
        } else if (v.getId() == R.id.addWasBorn) {
            // An infant is added only while the total is under 9 and infants are fewer than
            // adults. When both limits are hit, the 9-person alert is the one shown. For example,
            // 2 adults and 2 infants show the infant alert.
            if (countWasBorn >= countAdult || sumPeople >= 9) {
                if (sumPeople >= 9) {
                    String content = "Số lượng hành khách tối đa cho một lần đặt vé là 9 người.";
                    alert(content);
                } else if (countWasBorn >= countAdult) {
                    String content = "Số lượng hành khách em bé phải nhỏ hơn số lượng người lớn.";
                    alert(content);
                }
            } else {
                countWasBorn += 1;
                mNumberWasBorn.setText(countWasBorn + "");
                sumPeople = countAdult + countChildren + countWasBorn;
                setButtonContinue();
            }
        } else if (v.getId() == R.id.minusWasBorn) {
            if (countWasBorn <= 0) return;
            countWasBorn -= 1;
            mNumberWasBorn.setText(countWasBorn + "");
            sumPeople = countAdult + countChildren + countWasBorn;
            setButtonContinue();
        } else if (v.getId() == R.id.adultInfo) {
            textContent = "Bạn được chọn tối đa \n09 người bao gồm người lớn,\ntrẻ em và em bé.";
            builder1.setText(textContent);
            builder1.show();
        } else if (v.getId() == R.id.childInfo) {
            textContent = "Trẻ em có thể đi một mình";
            builder1.setText(textContent);
            builder1.show();
        } else if (v.getId() == R.id.wasBornInfo) {
            textContent = "Một người lớn chỉ được đi kèm 01 em bé";
            builder1.setText(textContent);
            builder1.show();
        } else if (v.getId() == R.id.chooseFlightBrand) {
            showBottomSheetDialog();
        } else if (v.getId() == R.id.startTimeLayout || v.getId() == R.id.endTimeLayout) {
            if (v.getId() == R.id.startTimeLayout) {
                mType = 1;
            } else {
                mType = 2;
            }
            boolean around = isAround;
            OnDateSelectedListener onDateSelectedListener = mOnDateSelectedListener;
            OnRangeSelectedListener onRangeSelectedListener = mOnRangeSelectedListener;
            int type = mType;
            // The picker gets its own copy of the list, while the listeners still edit
            // mRangeSelectedDate and mSingleSelectedDate directly.
            ArrayList<CalendarDay> selectedDate = around ? new ArrayList<>(mRangeSelectedDate) : new ArrayList<>(mSingleSelectedDate);
            mFlightChooseDateFragment = BookingFlightChooseDateFragment.newInstance(around, onDateSelectedListener, onRangeSelectedListener, type, selectedDate);
            mFlightChooseDateFragment.show(getActivity().getSupportFragmentManager(), "BookingFlightChooseDateFragment");
        } else if (v.getId() == R.id.continue_button) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            boolean isDate = true;
            try {
                Date date1 = format.parse(departTime);
                Date date2 = format.parse(returnTime);

                if (date2.getTime() < date1.getTime()) isDate = false;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SearchFlyRequest request;
            // Maps the carrier label shown in mFlightBrand to a two-letter code. The catch-all
            // label and any other text give an empty code.
            switch (mFlightBrand.getText().toString()) {
                case "Vietnam Airlines":
                    itemSelect = "VN";
                    break;
                case "Jetstar":
                    itemSelect = "BL";
                    break;
                case "Vietjet Air":
                    itemSelect = "VJ";
                    break;
                case "Bamboo Airways":
                    itemSelect = "QH";
                    break;
                default:
                    itemSelect = "";
                    break;
            }
            // One-way searches send the departure day as the return day too, so the request and
            // the results bundle carry the same date twice.
            if (!isAround) {
                returnTime = departTime;

                try {
                    // Cancels the previous task so its onCancelled runs instead of onPostExecute,
                    // which stops a stale search from opening results.
                    if (mAuthTask != null) {
                        mAuthTask.cancel(true);
                        mAuthTask = null;
                    }
                } catch (Exception e) {
                    Log.e("---exxx", e.getMessage().toString());
                }
                SearchFlightInput searchFlightInput = new SearchFlightInput(itemSelect, departureCode
                        , arrivalCode, departTime, returnTime, countAdult, countChildren, countWasBorn, isAround);
                // The request is built with fixed constant fields and the current time in
                // milliseconds as a string.
                request = new SearchFlyRequest("search_flights", "1.0.6", "2380", "38", System.currentTimeMillis() + "", searchFlightInput, "");
                attemptSearchTicket(request);
            } else {
                // A round trip whose return comes before departure shows an error and does not
                // search.
                if (!isDate) {
                    new AwesomeErrorDialog(getActivity())
                            .setTitle("Acme Wallet")
                            .setMessage("Bạn đã chọn ngày về nhỏ hơn ngày đi. Vui lòng chọn lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                } else {
                    try {
                        if (mAuthTask != null) {
                            mAuthTask.cancel(true);
                            mAuthTask = null;
                        }
                    } catch (Exception e) {
                        Log.e("---exxx", e.getMessage().toString());
                    }
                    SearchFlightInput searchFlightInput = new SearchFlightInput(itemSelect, departureCode
                            , arrivalCode, departTime, returnTime, countAdult, countChildren, countWasBorn, isAround);
                    request = new SearchFlyRequest("search_flights", "1.0.6", "2380", "38", System.currentTimeMillis() + "", searchFlightInput, "");
                    attemptSearchTicket(request);
                }
            }
        }
    }

    /**
     * Shows an error dialog with the given message and a button that does nothing besides closing
     * it.
     */
    private void alert(String content) {
        new AwesomeErrorDialog(getActivity())
                .setTitle("Thông Báo")
                .setMessage(content)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                .show();
    }

    /**
     * Only changes the look of the button. Continue still handles clicks when it looks disabled,
     * and attemptSearchTicket repeats the same checks before searching. The active style needs at
     * least one passenger and both airport codes non-empty.
     */
    private void setButtonContinue() {
        if ((sumPeople > 0) && !("".equalsIgnoreCase(departureCode)) && !("".equalsIgnoreCase(arrivalCode))) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Collapses the inline sheet if it is expanded, then builds a new dialog each time with a
     * RecyclerView over the shared mListItem.
     */
    private void showBottomSheetDialog() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.booking_flight_brand_company_bottom_sheet, null);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Tapping a row dismisses the dialog and copies the row's label into mFlightBrand, which
        // continue later maps to a carrier code. The fragment's own onItemClick is not this
        // listener.
        mBookingFlightAddInfoRecylerAdapter = new BookingFlightListviewBottomSheetAdapter(getActivity(), mListItem, 1, new BookingFlightListviewBottomSheetAdapter.ItemListener() {
            @Override
            public void onItemClick(FlightItemBottomSheet item) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                    mFlightBrand.setText(item.getText1());
                }
                mBookingFlightAddInfoRecylerAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mBookingFlightAddInfoRecylerAdapter);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        // Clearing the field on dismiss makes the row handler skip its dismiss and label update
        // once the dialog is gone.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Checks the request in this order: departure code, arrival code, departure day, return day
     * (round trip only, read from the fragment's isAround), then passenger total. The first
     * failure shows its message and stops; if all pass, a new SearchFlightTask runs.
     */
    private void attemptSearchTicket(SearchFlyRequest searchFlyRequest) {
        Boolean cancel = false;
        if (TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getDepartureCode())) {
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn nơi đi!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        } else if (TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getArrivalCode())) {
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn nơi đến!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        } else if (TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getDepartTime())) {
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn ngày đi!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        } else if (isAround && TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getReturnTime())) {
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn ngày về!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        } else if (sumPeople <= 0) {
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Chưa chọn hành khách!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        }

        if (!cancel) {
            try {
                if (mAuthTask != null) {

                    mAuthTask = null;
                }
            } catch (Exception e) {
            }

            // execute runs onPreExecute on the main thread to show the progress dialog, then
            // doInBackground on a worker thread.
            mAuthTask = new SearchFlightTask(searchFlyRequest);
            mAuthTask.execute();
        }
    }

    /**
     * The fragment's own ItemListener callback only collapses the inline bottom sheet.
     */
    @Override
    public void onItemClick(FlightItemBottomSheet item) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Runs the search off the main thread and handles the result. As an inner class, it reads and
     * writes the fragment's fields. Its progress dialog is created with the activity current when
     * the task is constructed.
     */
    public class SearchFlightTask extends AsyncTask<String, String, String> {

        final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final SearchFlyRequest mSearchFlyRequest;

        public SearchFlightTask(SearchFlyRequest mSearchFlyRequest) {
            this.mSearchFlyRequest = mSearchFlyRequest;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The response text from FlightServiceCommon.searchFlight goes back to onPostExecute
            // on the main thread.
            String iRes = FlightServiceCommon.searchFlight(mSearchFlyRequest);
            Log.e("------OUT", iRes);
            return iRes;
        }

        @Override
        protected void onPostExecute(String s) {
            // Clears the field first so a later search sees no running task.
            mAuthTask = null;
            pDialog.hide();
            SearchFlyResponse searchFlyResponse = null;
            AwesomeErrorDialog awesomeErrorDialog = null;
            //parse data search
            if (s != null && !"".equalsIgnoreCase(s)) {
                ObjectMapper objectMapper = new ObjectMapper();

                try {
                    // The Jackson ObjectMapper maps the JSON text into SearchFlyResponse. An
                    // IOException leaves it null, which leads to the no-data dialog.
                    searchFlyResponse = objectMapper.readValue(s, SearchFlyResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (searchFlyResponse == null) {
                    awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle("Thông Báo")
                            .setMessage("Không tìm thấy dữ liệu");
                } else if (searchFlyResponse.getResponseCode().equalsIgnoreCase("101")) {
                    //đẩy data qua fragment
                    String message = "Không tìm thấy thông tin chuyến bay";
                    // Response code 101 is the success path. Missing data still produces the
                    // not-found dialog.
                    if (searchFlyResponse.getData() == null || searchFlyResponse.getData().getData() == null) {
                        awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle("Thông Báo")
                                .setMessage(message);
                    } else {
                        // A non-empty flight list is packed into a bundle together with the
                        // request, both dates, the trip mode and the three passenger counts for
                        // the results fragment.
                        int countData = searchFlyResponse.getData().getData().size();
                        if (countData > 0) {
                            final BookingFlightDepartSearchResultFragment searchTicketFragment = new BookingFlightDepartSearchResultFragment();
                            final Bundle bundle = new Bundle();
                            bundle.putSerializable("listDataSearchFlight", (Serializable) searchFlyResponse.getData().getData());
                            bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putBoolean("isAround", isAround);
                            bundle.putInt("countAdult", countAdult);
                            bundle.putInt("countChildren", countChildren);
                            bundle.putInt("countWasBorn", countWasBorn);

                            // The replacement waits for the timer's finish, about two seconds
                            // later. The null check covers a fragment detached during that wait,
                            // and commitAllowingStateLoss lets the commit go through even after
                            // the state has been saved.
                            new CountDownTimer(2000, 1000) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    if (getFragmentManager() != null) {
                                        searchTicketFragment.setArguments(bundle);
                                        getFragmentManager().beginTransaction().
                                                addToBackStack(null).replace(R.id.fragment, searchTicketFragment).commitAllowingStateLoss();
                                    }
                                }
                            }.start();
                            // Returns early so the shared error dialog at the end is not shown on
                            // success.
                            return;

                        } else {
                            awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage(message);
                        }
                    }

                } else {
                    // Any other response code looks up its message in Constants.ERRORS_FLYNOW and
                    // falls back to the generic not-found text.
                    String message = Constants.ERRORS_FLYNOW.get(searchFlyResponse.getResponseCode()) != null ? Constants.ERRORS_FLYNOW.get(searchFlyResponse.getResponseCode()) : "Không tìm thấy thông tin chuyến bay";
                    awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle("Thông Báo")
                            .setMessage(message);
                }


            } else {
                awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Không tìm thấy thông tin chuyến bay");
            }

            // Each branch that gets here has set awesomeErrorDialog, so it is shown with a button
            // that does nothing besides closing it.
            awesomeErrorDialog.setErrorButtonClick(new Closure() {
                @Override
                public void exec() {

                }
            }).show();

        }

        @Override
        protected void onCancelled() {
            // Runs after cancel(true) in place of onPostExecute. It frees the field and hides this
            // task's progress dialog.
            mAuthTask = null;
            pDialog.hide();
        }
    }
}
