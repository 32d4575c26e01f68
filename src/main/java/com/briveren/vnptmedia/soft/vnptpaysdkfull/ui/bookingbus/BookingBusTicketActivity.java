/*
 * Lets the user pick a departure place, an arrival place and a travel date, then opens the ticket
 * selection screen with a route request built from them. Each onResume downloads the destination
 * list in SearchDestinationAsyncTask until the session records that it was stored; each
 * destination becomes a row in the bus service content provider. Place ids and names come back
 * from BookingBusSearchDestinationActivity through onActivityResult, and the date comes from the
 * calendar panel. Pressing search builds the request from fromPlace, toPlace and departTime,
 * checks it in attemptSearchTicket, and forwards it together with the texts shown on screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db.BusServiceContentProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.GetDestinationRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.GetDestinationResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusTicketActivity extends BaseActivity implements View.OnClickListener{
    private TextView mBookingDateTextview;
    private ImageView mSearchDestination;
    private LinearLayout mFromDestinationLayout;
    private LinearLayout mToDestinationLayout;
    private LinearLayout mCalendarLayout;
    private CalendarView2 mCalendarView;
    private RelativeLayout mDateLayout;
    private TextView mFromTextview;
    private TextView mToTextview;
    private ImageView mSwitchDestination;
    private AwesomeProgressDialog mDialog;
    /**
     * Date string put into the route request. It starts as today so a search works without
     * touching the calendar, and it is replaced each time a calendar day is picked.
     */
    private String departTime = "";
    /**
     * Destination ids for the two ends of the trip; 0 means not chosen yet, which the <= 0 checks
     * in attemptSearchTicket reject.
     */
    private long fromPlace = 0;
    private long toPlace = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_main_fragment);
        ImageView ivBack = (ImageView)findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDialog = new AwesomeProgressDialog(BookingBusTicketActivity.this);
        mBookingDateTextview = (TextView)findViewById(R.id.bookingDateTextview);
        Date date = new Date();
        // The header fills the bus_booking_date resource string with the day-of-week label and the
        // formatted date of today.
        mBookingDateTextview.setText(String.format(getResources().getString(R.string.bus_booking_date),DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(date))) + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date))));

        departTime = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date));

        //booking item layout
        mSearchDestination = (ImageView)findViewById(R.id.searchDestination);
        // Whether the search icon is clickable is set again in onResume, from whether both place
        // labels hold text.
        mSearchDestination.setClickable(false);
        mSearchDestination.setOnClickListener(this);
        mFromDestinationLayout = (LinearLayout)findViewById(R.id.fromDestinationLayout);
        mFromDestinationLayout.setOnClickListener(this);
        mToDestinationLayout = (LinearLayout)findViewById(R.id.toDestinationLayout);
        mToDestinationLayout.setOnClickListener(this);
        mCalendarLayout = (LinearLayout)findViewById(R.id.calendarLayout);
        mCalendarView = (CalendarView2)mCalendarLayout.findViewById(R.id.calendarView);
        // single date selection
        mCalendarView.setSelectionMode(1);
        // The minimum date is today, so past days cannot be selected.
        mCalendarView.state().edit().setMinimumDate(Calendar.getInstance()).commit();
        mCalendarView.setCurrentDate(Calendar.getInstance());
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
                Calendar cal = Calendar.getInstance();
                // The CalendarDay fields are passed straight to Calendar.set, and the time of day
                // keeps the current time.
                cal.set(date.getYear(), date.getMonth(), date.getDay());
                Date newDate = cal.getTime();
                // Unlike the header set in onCreate, this text is only the day label and the date,
                // without the bus_booking_date wrapper.
                mBookingDateTextview.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(newDate))) + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(newDate)));
                departTime = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(newDate));
                // Picking a date closes the calendar panel; a click on dateLayout only opens it.
                if(mCalendarLayout.isShown()) {
                    mCalendarLayout.setVisibility(View.GONE);
                }
            }
        });
        mDateLayout = (RelativeLayout)findViewById(R.id.dateLayout);
        mDateLayout.setOnClickListener(this);
        mFromTextview = (TextView)findViewById(R.id.fromPlace);
        mToTextview = (TextView)findViewById(R.id.toPlace);
        mSwitchDestination = (ImageView)findViewById(R.id.switchDestination);
        mSwitchDestination.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download repeats on every resume until a run stores at least one row and sets the
        // session flag.
        if(!SessionManager.getInstance(this).hasBusDestination()) {
            SearchDestinationAsyncTask searchDestinationAsyncTask = new SearchDestinationAsyncTask(BookingBusTicketActivity.this);
            searchDestinationAsyncTask.execute();
        }
        // This runs after onActivityResult, which Android calls before onResume, so newly picked
        // places enable the search icon straight away.
        if(mFromTextview.getText().equals("") || mToTextview.getText().equals("")) {
            mSearchDestination.setClickable(false);
            mSearchDestination.setImageDrawable(getDrawable(R.drawable.search_disable));
        } else {
            mSearchDestination.setClickable(true);
            mSearchDestination.setImageDrawable(getDrawable(R.drawable.search));
        }
    }

    /**
     * The checks run in a fixed order (from, to, date, then same place), and only the first that
     * fails shows a warning. For example, fromPlace 5 with toPlace 0 warns about the missing
     * arrival place; fromPlace 5 with toPlace 5 and a date reaches the fourth check and warns that
     * both places are the same. Only a request that passes every check starts the next screen.
     */
    private void attemptSearchTicket(CarBookingSearchRouteRequest mCarBookingSearchRouteRequest) {
        boolean cancel = false;
        if(mCarBookingSearchRouteRequest.getFromPlace() <= 0) {
            new AwesomeWarningDialog(this)
                    .setTitle("Sample Wallet")
                    .setMessage("Bạn chưa chọn nơi đi.")
                    .setWarningButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        } else if (mCarBookingSearchRouteRequest.getToPlace() <= 0) {
            new AwesomeWarningDialog(this)
                    .setTitle("Sample Wallet")
                    .setMessage("Bạn chưa chọn nơi đến.")
                    .setWarningButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        } else if (TextUtils.isEmpty(mCarBookingSearchRouteRequest.getDate())) {
            new AwesomeWarningDialog(this)
                    .setTitle("Sample Wallet")
                    .setMessage("Vui lòng chọn ngày đi.")
                    .setWarningButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        } else if(mCarBookingSearchRouteRequest.getToPlace() == mCarBookingSearchRouteRequest.getFromPlace()) {
            new AwesomeWarningDialog(this)
                    .setTitle("Sample Wallet")
                    .setMessage("Không được chọn điểm đi và điểm đến trùng nhau.")
                    .setWarningButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
            cancel = true;
        }
        if(!cancel) {
            Intent intent = new Intent(BookingBusTicketActivity.this, BookingTicketSelectionActivity.class);
            // The cast throws ClassCastException at run time unless the request class implements
            // Serializable.
            intent.putExtra("carBookingSearchRouteRequest", (Serializable) mCarBookingSearchRouteRequest);
            // The receiving screen gets the display texts of the header and the two labels, which
            // are separate from the ids and date inside the request.
            intent.putExtra("dateRoute", mBookingDateTextview.getText().toString());
            intent.putExtra("fromPlace",mFromTextview.getText().toString());
            intent.putExtra("toPlace", mToTextview.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                DestinationObject destinationObject = extras.getParcelable("destinationObject");
                String type = (String)extras.getSerializable("type");
                if (type.equals("FROM")) {
                    mFromTextview.setText(destinationObject.getName());
                    fromPlace = destinationObject.getId();
                } else if (type.equals("TO")) {
                    mToTextview.setText(destinationObject.getName());
                    toPlace = destinationObject.getId();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.searchDestination) {
            // The route request takes the current fromPlace, toPlace and departTime. The fixed
            // strings are passed as they stand.
            CarBookingSearchRouteRequest carBookingSearchRouteRequest = new CarBookingSearchRouteRequest("search_route", "1.0.6", "YOUR_APP_ID", "39",fromPlace,toPlace, departTime, "");
            attemptSearchTicket(carBookingSearchRouteRequest);
        } else if (v.getId() == R.id.fromDestinationLayout) {
            Intent intent = new Intent(BookingBusTicketActivity.this, BookingBusSearchDestinationActivity.class);
            intent.putExtra("type", "FROM");
            // The "type" extra tells the picker which side is being chosen, and onActivityResult
            // expects the same key back.
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.toDestinationLayout) {
            Intent intent = new Intent(BookingBusTicketActivity.this, BookingBusSearchDestinationActivity.class);
            intent.putExtra("type", "TO");
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.dateLayout) {
            // A second click while the calendar is shown does nothing; the panel closes only when
            // a date is selected.
            if (!mCalendarLayout.isShown()) {
                mCalendarLayout.setVisibility(View.VISIBLE);
            } else {
                return;
            }
        } else if (v.getId() == R.id.switchDestination) {
            // The ids are swapped first, and then the labels are moved to match. If one label is
            // empty, the text moves to the other side and its old side is cleared. Example: from
            // "A" with id 3 and an empty to with id 0 becomes an empty from with id 0 and to "A"
            // with id 3.
            long tmpPlace = fromPlace;
            fromPlace = toPlace;
            toPlace = tmpPlace;
            if (mFromTextview.getText().equals("")) {
                if (mToTextview.getText().equals("")) {
                    return;
                } else {
                    mFromTextview.setText(mToTextview.getText().toString());
                    mToTextview.setText(null);
                }
            } else if (mToTextview.getText().equals("")) {
                mToTextview.setText(mFromTextview.getText().toString());
                mFromTextview.setText(null);
            } else {
                String tmp = mToTextview.getText().toString();
                mToTextview.setText(mFromTextview.getText().toString());
                mFromTextview.setText(tmp);
            }
        } else {
            return;
        }
    }

    /**
     * Downloads the destination list. onPreExecute shows the progress dialog on the UI thread,
     * doInBackground makes the service call, and onPostExecute parses the JSON and inserts one
     * provider row per destination.
     */
    private class SearchDestinationAsyncTask extends AsyncTask<String, String, String> {
        private Context mContext;
        public SearchDestinationAsyncTask(Context context){
            this.mContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            GetDestinationRequest tempRequest = new GetDestinationRequest("get_destination", "1.0.6", "YOUR_APP_ID", "39", "");
            return BusServiceCommon.getDestination(tempRequest);
        }

        @Override
        protected void onPostExecute(String result) {
            // A null or empty response skips parsing, but the dialog is still hidden below.
            if (result != null && !"".equalsIgnoreCase(result)) {
                try {
                    Gson gson = new Gson();
                    GetDestinationResponse getDestinationResponse = gson.fromJson(result, GetDestinationResponse.class);
                    if (getDestinationResponse == null) {
                        new AwesomeWarningDialog(BookingBusTicketActivity.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Không tìm thấy thông tin khuyến mãi.")
                                .setWarningButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .show();
                    } else if (getDestinationResponse.getErrorCode().equalsIgnoreCase("101")) {
                        // Error code "101" is the only code handled as success here. count serves
                        // both as the next _id and as the number of rows stored.
                        int count = 0;
                        ContentResolver cr = CustomApplication.getApplication().getContentResolver();
                        for (DestinationObject destinationObject : getDestinationResponse.getDestinations()) {
                            ContentValues values = new ContentValues();
                            // count advances only after an insert succeeds, so the _id of a failed
                            // row is reused by the next destination.
                            values.put("_id", "" + count);
                            values.put("id_city", destinationObject.getId());
                            values.put("name", destinationObject.getName());
                            // The name is lowercased with the default locale and then passed
                            // through Unicode2Nosign before it is stored in its own column.
                            values.put("name_no_sign", Unicode2Nosign.convert(destinationObject.getName().toLowerCase(Locale.getDefault())));
                            values.put("is_city", destinationObject.isCity());
                            try {
                                cr.insert(BusServiceContentProvider.BUS_SERVICE,values);
                                count++;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        // The session flag is set only when at least one row was stored; otherwise
                        // the next onResume downloads again.
                        if(count > 0) {
                            SessionManager.getInstance(mContext).setBusDestination(true);
                        }
                    } else {
                        // Any other error code shows the description from the response in an error
                        // dialog.
                        new AwesomeErrorDialog(BookingBusTicketActivity.this)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getDestinationResponse.getDescription())
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
            }
            // Hiding here covers every path, including a blank result and a caught exception.
            mDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }
}
