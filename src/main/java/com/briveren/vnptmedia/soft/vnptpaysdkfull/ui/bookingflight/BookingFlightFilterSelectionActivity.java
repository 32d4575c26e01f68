/*
 * Collects flight filter choices and hands them back to the calling screen as an activity result.
 * The caller passes in the tickets, a list of durations and some flags. The four departure-time
 * boxes and the four arrival-time boxes toggle their slot ids in and out of two lists, and the
 * seek bar moves a duration label along the given durations. The airline and ticket-class rows
 * open BookingFlightFilterOtherActivity with the distinct values found in the tickets, and
 * onActivityResult stores what that screen sends back. Pressing the back arrow packs the slot
 * lists, the select-all flags, the returned lists and the duration label into one intent, sets
 * RESULT_OK and finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightFilterSelectionActivity extends BaseActivity {

    private static final String TAG = BookingFlightFilterSelectionActivity.class.getName();

    /**
     * These select-all flags are static, so a value set by onActivityResult outlives this activity
     * instance and is shared by every instance. A later screen reads back the last stored value
     * until a new result overwrites it.
     */
    private static boolean mAirlineSelectAll;
    private static boolean mTicketSelectAll;
    private LinearLayout departLayout1;
    private LinearLayout departLayout2;
    private LinearLayout departLayout3;
    private LinearLayout departLayout4;
    private LinearLayout arriveLayout1;
    private LinearLayout arriveLayout2;
    private LinearLayout arriveLayout3;
    private LinearLayout arriveLayout4;
    private LinearLayout arriveFilterLayout;
    private LinearLayout mDurationLayout;
    /**
     * Each list holds the slot ids "1" to "4" of the boxes now highlighted. The click handlers
     * remove an id that is present and add one that is absent, so no id is ever stored twice.
     */
    private ArrayList<String> mDepartSelected;
    private ArrayList<String> mArrivalSelected;
    private ArrayList<String> mListSelected;
    /**
     * These lists are only assigned in onActivityResult. They stay null until the other-filter
     * screen returns RESULT_OK, and the back handler puts them into the result as they are.
     */
    private ArrayList<BookingFlightFilterObject> mAirlineSelectedList;
    private ArrayList<BookingFlightFilterObject> mTicketSelectedList;
    /**
     * Request codes passed to startActivityForResult. onActivityResult compares requestCode with
     * them to tell an airline result from a ticket-class result.
     */
    private static int FILTER_AIRLINE = 1;
    private static int FILTER_TICKET_CLASS = 2;
    private SeekBar mSeekBar;
    private List<AirTicketInfo> mList;
    /**
     * Element 0 is the origin of the seek bar and the first label shown. The last element sets the
     * seek bar's upper end.
     */
    private ArrayList<Long> mListDuration;
    private TextView mDuration;
    private boolean isDepart;
    private boolean mGoneDuration;
    /**
     * Starts at the first duration and then follows the last seek bar position that lands on a
     * listed duration.
     */
    private long intDuration;
    private int typeSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_filter_selection_fragment);

        // The back arrow is the only path shown here that sets a result. It reports the current
        // state of every filter and then closes the screen.
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                // The select-all flags for the time slots are worked out at the time of the click
                // from the list sizes, not stored as fields.
                i.putExtra("isDepartSelectAll", isDepartSelectAll());
                i.putExtra("departSelected", mDepartSelected);
                i.putExtra("isArrivalSelectAll", isArrivalSelectAll());
                i.putExtra("arrivalSelected", mArrivalSelected);
                i.putExtra("isAirlineSelectAll", mAirlineSelectAll);
                i.putExtra("airlineSelected", mAirlineSelectedList);
                i.putExtra("isTicketSelectAll", mTicketSelectAll);
                i.putExtra("ticketSelected", mTicketSelectedList);
                // The duration goes back as the displayed label text, not as the number in
                // intDuration. With no durations the label is hidden but its text is still read.
                i.putExtra("duration", mDuration.getText().toString());
                setResult(RESULT_OK, i);
                finish();
            }
        });

        // Picks the leg used for ticket classes: the outbound leg when true, the inbound leg when
        // false or when the extra is absent.
        isDepart = getIntent().getBooleanExtra("isDepart", false);

        mList = (List<AirTicketInfo>) getIntent().getSerializableExtra("airTicketInfo");
        mListDuration = (ArrayList<Long>) getIntent().getSerializableExtra("listDuration");
        typeSelected = 0;
        mDuration = findViewById(R.id.duration);
        // With at least one duration, the label starts at the first value. Otherwise the label is
        // hidden and its text is never set here.
        if (mListDuration != null && mListDuration.size() != 0) {
            mDuration.setText(Utility.convertTimeToString(mListDuration.get(0)));
        } else {
            mDuration.setVisibility(View.GONE);
        }

        mDepartSelected = new ArrayList<>();
        mArrivalSelected = new ArrayList<>();
        mListSelected = new ArrayList<>();
        departLayout1 = findViewById(R.id.departLayout1);
        // Each time box flips between two states. A selected box has its id in mDepartSelected and
        // the blue background; an unselected box has no id and the disabled background. The same
        // pattern repeats for boxes 2 to 4 and for the arrival boxes.
        departLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDepartSelected.contains("1")) {
                    departLayout1.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    // remove("1") takes the String overload of remove, so it deletes by value, not
                    // by index.
                    mDepartSelected.remove("1");
                } else {
                    mDepartSelected.add("1");
                    departLayout1.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        departLayout2 = findViewById(R.id.departLayout2);
        departLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDepartSelected.contains("2")) {
                    departLayout2.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    mDepartSelected.remove("2");
                } else {
                    mDepartSelected.add("2");
                    departLayout2.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        departLayout3 = findViewById(R.id.departLayout3);
        departLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDepartSelected.contains("3")) {
                    departLayout3.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    mDepartSelected.remove("3");
                } else {
                    mDepartSelected.add("3");
                    departLayout3.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        departLayout4 = findViewById(R.id.departLayout4);
        departLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDepartSelected.contains("4")) {
                    departLayout4.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    mDepartSelected.remove("4");
                } else {
                    mDepartSelected.add("4");
                    departLayout4.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        arriveFilterLayout = findViewById(R.id.arriveFilterLayout);

        // The arrival boxes mirror the departure boxes but write to mArrivalSelected, so both
        // lists can be chosen on their own.
        arriveLayout1 = findViewById(R.id.arriveLayout1);
        arriveLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mArrivalSelected.contains("1")) {
                    arriveLayout1.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    mArrivalSelected.remove("1");
                } else {
                    mArrivalSelected.add("1");
                    arriveLayout1.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        arriveLayout2 = findViewById(R.id.arriveLayout2);
        arriveLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mArrivalSelected.contains("2")) {
                    arriveLayout2.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    mArrivalSelected.remove("2");
                } else {
                    mArrivalSelected.add("2");
                    arriveLayout2.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        arriveLayout3 = findViewById(R.id.arriveLayout3);
        arriveLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mArrivalSelected.contains("3")) {
                    arriveLayout3.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    mArrivalSelected.remove("3");
                } else {
                    mArrivalSelected.add("3");
                    arriveLayout3.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        arriveLayout4 = findViewById(R.id.arriveLayout4);
        arriveLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mArrivalSelected.contains("4")) {
                    arriveLayout4.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    mArrivalSelected.remove("4");
                } else {
                    mArrivalSelected.add("4");
                    arriveLayout4.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });

        // When goneDuration is true, the whole duration block is hidden and the min and max extras
        // are not read.
        mGoneDuration = getIntent().getBooleanExtra("goneDuration", false);
        mDurationLayout = findViewById(R.id.durationLayout);
        if (mGoneDuration) {
            mDurationLayout.setVisibility(View.GONE);
        } else {
            String maxDuration = getIntent().getStringExtra("maxDuration");
            String minDuration = getIntent().getStringExtra("minDuration");
            CustomTextView startDuration = findViewById(R.id.startDuration);
            // A missing min or max extra hides its label instead of showing empty text.
            if (minDuration != null) {
                startDuration.setText(minDuration);
            } else {
                startDuration.setVisibility(View.GONE);
            }
            CustomTextView endDuration = findViewById(R.id.endDuration);
            if (maxDuration != null) {
                endDuration.setText(maxDuration);
            } else {
                endDuration.setVisibility(View.GONE);
            }
        }
        RelativeLayout brandLayout = findViewById(R.id.flightBrandLayout);
        brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filterType extra and every built entry use the same airline string resource
                // as their type. This lets the other screen and onActivityResult agree on the key.
                Intent intent = new Intent(BookingFlightFilterSelectionActivity.this, BookingFlightFilterOtherActivity.class);
                intent.putExtra("filterType", getResources().getString(R.string.text_airline_code_filter));

                Bundle mBundle = new Bundle();
                if (mList != null) {
                    ArrayList<BookingFlightFilterObject> listFilter = new ArrayList<>();
                    // Builds a list of distinct air codes in order of first appearance. For
                    // example, the codes VN, VJ, VN give two entries, VN then VJ. Each ticket is
                    // checked against every entry built so far, which is a linear scan.
                    for (AirTicketInfo airInfo : mList) {
                        boolean isExist = false;
                        for (BookingFlightFilterObject bookingInfo : listFilter) {
                            if (airInfo.getAirCode().equals(bookingInfo.getValue())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            BookingFlightFilterObject bookingInfo = new BookingFlightFilterObject();
                            bookingInfo.setValue(airInfo.getAirCode());
                            bookingInfo.setType(getResources().getString(R.string.text_airline_code_filter));
                            listFilter.add(bookingInfo);
                        }
                    }
                    // When mList is null, the bundle goes out empty and carries no
                    // "airTicketFilter" key.
                    mBundle.putSerializable("airTicketFilter", listFilter);
                }
                intent.putExtra("bundle", mBundle);

                startActivityForResult(intent, FILTER_AIRLINE);
            }
        });
        RelativeLayout seatLayout = findViewById(R.id.flightSeatLayout);
        seatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ticket-class row follows the airline flow. The differences are the
                // filterType string, the request code, and values taken from the ticket class of a
                // leg.
                Intent intent = new Intent(BookingFlightFilterSelectionActivity.this, BookingFlightFilterOtherActivity.class);
                intent.putExtra("filterType", getResources().getString(R.string.text_ticket_class_filter));

                Bundle mBundle = new Bundle();
                if (mList != null) {
                    ArrayList<BookingFlightFilterObject> listFilter = new ArrayList<>();
                    for (AirTicketInfo airInfo : mList) {
                        boolean isExist = false;
                        for (BookingFlightFilterObject bookingInfo : listFilter) {
                            // The class is read from the first segment of the outbound leg when
                            // isDepart is true, or of the inbound leg otherwise. That leg must
                            // have at least one segment for get(0) to succeed.
                            if (isDepart) {
                                if (airInfo.getOutboundObject().getSegments().get(0).getTicketClass().equals(bookingInfo.getValue())) {
                                    isExist = true;
                                    break;
                                }
                            } else {
                                if (airInfo.getInboundObject().getSegments().get(0).getTicketClass().equals(bookingInfo.getValue())) {
                                    isExist = true;
                                    break;
                                }
                            }

                        }
                        // A class not yet seen gets a new entry. For example, tickets with
                        // first-segment classes ECO, BUS, ECO give two entries, ECO then BUS.
                        if (!isExist) {
                            BookingFlightFilterObject bookingInfo = new BookingFlightFilterObject();
                            bookingInfo.setType(getResources().getString(R.string.text_ticket_class_filter));
                            if (isDepart) {
                                bookingInfo.setValue(airInfo.getOutboundObject().getSegments().get(0).getTicketClass());
                            } else {
                                bookingInfo.setValue(airInfo.getInboundObject().getSegments().get(0).getTicketClass());
                            }
                            listFilter.add(bookingInfo);
                        }
                    }
                    mBundle.putSerializable("airTicketFilter", listFilter);
                }
                intent.putExtra("bundle", mBundle);

                startActivityForResult(intent, FILTER_TICKET_CLASS);
            }
        });
        mSeekBar = findViewById(R.id.seekBar);
        if (mListDuration != null && mListDuration.size() > 0) {
            // The seek bar counts steps from the first duration. For example, durations 120, 150
            // and 200 give a max of 200 - 120 = 80. Both ends are converted with intValue before
            // subtracting.
            mSeekBar.setMax(mListDuration.get(mListDuration.size() - 1).intValue() - mListDuration.get(0).intValue());
            intDuration = mListDuration.get(0);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label only changes when the position lands exactly on a listed duration.
                    // With durations 120, 150 and 200, a progress of 30 gives 150, which updates
                    // the label and intDuration. A progress of 31 gives 151, which leaves both
                    // unchanged.
                    long duration = mListDuration.get(0) + progress;
                    if (mListDuration.contains(duration)) {
                        mDuration.setText(Utility.convertTimeToString(progress + mListDuration.get(0).intValue()));
                        intDuration = duration;
                        PLog.d(TAG, PLog.LogCategory.UI, " - duration = " + intDuration);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            // With no durations, the duration block is hidden here even if goneDuration was false
            // and the min and max labels were filled above.
            mDurationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when all four departure ids are present. Duplicates cannot occur, so a
     * size of 4 means every box is selected. An empty or null list gives false.
     */
    private boolean isDepartSelectAll() {
        if (mDepartSelected != null
                && mDepartSelected.size() == 4) {
            return true;
        }
        return false;
    }

    /**
     * This is the same check as isDepartSelectAll, but for the four arrival boxes.
     */
    private boolean isArrivalSelectAll() {
        if (mArrivalSelected != null
                && mArrivalSelected.size() == 4) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        // Results other than RESULT_OK, such as a cancel, leave the stored flags and lists
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == FILTER_AIRLINE) {
                    // The select-all extra is looked up under the same string resource that was
                    // sent as filterType. The returned selection is always read from
                    // "otherSelectedList", whichever filter was opened.
                    mAirlineSelectAll = Data.getBooleanExtra(getResources().getString(R.string.text_airline_code_filter), false);
                    mAirlineSelectedList = (ArrayList<BookingFlightFilterObject>) Data.getSerializableExtra("otherSelectedList");
                } else if (requestCode == FILTER_TICKET_CLASS) {
                    // This replaces the ticket-class flag and list as a whole. Earlier choices are
                    // not merged with the new ones.
                    mTicketSelectAll = Data.getBooleanExtra(getResources().getString(R.string.text_ticket_class_filter), false);
                    mTicketSelectedList = (ArrayList<BookingFlightFilterObject>) Data.getSerializableExtra("otherSelectedList");
                }
                break;
            default:
                break;
        }
    }
}
