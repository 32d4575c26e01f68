/*
 * Collects a one-way train search (departure date, 0–4 passengers, from and to stations) and
 * writes it into the SearchTrain object owned by the hosting BookingTrainTicketActivity. onCreate
 * reads the user details and takes that shared object. onCreateView restores the saved date and
 * passenger count and, after returning from booking, rebuilds both stations. Every change (date
 * picker, plus/minus taps, setFromStation/setToStation from outside) runs validContinueButton,
 * which copies the valid fields into searchTrain and recolours the continue button. Pressing
 * continue validates again and either starts the activity's search or shows an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTrainOneWayFragment extends Fragment implements View.OnClickListener {
   
    private LinearLayout lnStartDate, lnEndDate;
    /**
     * Filled from the session map in onCreate; HashMap.get gives null for any key the map lacks.
     */
    private String userId = "", userName = "", email = "", phone = "";
    private DateBottomSheetFragmentV2 mDateBottomSheetFragment;
    private Button mContinue;
    private Station fromStation;
    private Station toStation;

    private ImageView minusAdult, addAdult;
    private CustomTextView textNumberPassenger;
    private TextView tvStartDate, tvEndDate;
    /**
     * The plus and minus handlers keep this between 0 and 4, but only 1 to 4 passes validation.
     */
    private int numberPassenger = 0;
    /**
     * Null until the user picks a date or one is restored from the one-way info; validation fails
     * while it is null.
     */
    private Calendar cStartDate;
    private String sStartDate;
    final DecimalFormat numberFormatter = new DecimalFormat("###,###");
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());


    private SessionManager session;
    /**
     * Same instance as the activity's field, so every setter call here is seen by the activity
     * when it runs the search.
     */
    public SearchTrain searchTrain;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getContext());
        HashMap<String, String> user = session.getUserDetails();
        // account
        userName = user.get("username");
        // id
        userId = user.get("userid");
        // Email
        email = user.get("email");
        // phone
        phone = user.get("phone");
        // Fails with ClassCastException unless the host is BookingTrainTicketActivity; it must run
        // before onCreateView, which reads searchTrain.
        searchTrain = ((BookingTrainTicketActivity) getActivity()).searchTrain;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());

        // The round-trip layout is reused; its end-date row is hidden further down.
        View view = lf.inflate(R.layout.booking_train_round_trip_fragment, container, false);

        tvStartDate = view.findViewById(R.id.tvStartDate);
        tvEndDate = view.findViewById(R.id.tvEndDate);
        lnStartDate = view.findViewById(R.id.lnStartDate);
        lnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current cStartDate, which may still be null on first
                // use.
                mDateBottomSheetFragment = DateBottomSheetFragmentV2.newInstance(0,
                        cStartDate, new DateBottomSheetFragmentV2.OnSelectionDateListener() {
                            @Override
                            public void onDateSelection(Calendar date) {
                                // Any exception from dismiss is swallowed so the chosen date is
                                // still stored and shown.
                                try {
                                    mDateBottomSheetFragment.dismiss();
                                } catch (Exception err) {

                                }
                                // Both fields must be set before setViewDate, which reads the
                                // Calendar and the formatted text.
                                cStartDate = date;
                                sStartDate = dateFormatter.format(cStartDate.getTime());
                                setViewDate();
                                validContinueButton();
                            }
                        });
                mDateBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
            }
        });
        lnEndDate = view.findViewById(R.id.lnEndDate);
        // A one-way search has no return date, so the shared layout's end-date row is removed.
        lnEndDate.setVisibility(View.GONE);
        mContinue = (Button) view.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(this);
        mContinue.setClickable(true);

        minusAdult = view.findViewById(R.id.minusAdult);
        minusAdult.setOnClickListener(this);
        addAdult = view.findViewById(R.id.addAdult);
        addAdult.setOnClickListener(this);
        textNumberPassenger = view.findViewById(R.id.numberAdult);


        // Restores the count kept in the one-way info, so the value survives recreating the view.
        numberPassenger = searchTrain.getVimoOneWayInfo().getNumberPassenger();

        if (searchTrain.getVimoOneWayInfo().getStartDate() != null) {
            cStartDate = searchTrain.getVimoOneWayInfo().getStartDate();
            sStartDate = dateFormatter.format(cStartDate.getTime());
            setViewDate();
        }


        // Returning from booking rebuilds both stations from the code and name saved in
        // searchTrain; validContinueButton then writes them back and sets the button's look.
        if (((BookingTrainTicketActivity) getActivity()).isBackFromBooking) {
            fromStation = new Station();
            fromStation.setTenGa(searchTrain.getTenGaDi());
            fromStation.setMaGa(searchTrain.getStartStation());

            toStation = new Station();
            toStation.setTenGa(searchTrain.getTenGaDen());
            toStation.setMaGa(searchTrain.getEndStation());
            validContinueButton();
        }

        textNumberPassenger.setText(numberPassenger + "");


        // Minus is greyed at 0 and plus at 4, matching the limits the click handlers enforce;
        // onClick repeats the same tinting after each change.
        if (numberPassenger <= 0) {
            minusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
        } else minusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

        if (numberPassenger >= 4) {
            addAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
        } else
            addAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        view.findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ticket detail screen with IS_PDF set to false.
                Intent intent = new Intent(BookingTrainOneWayFragment.this.getContext(), BookingTrainActivityDetailTickets.class);
                intent.putExtra("IS_PDF", false);
                startActivity(intent);
            }
        });
        return view;
    }


    private void setViewDate() {
        // Shows the weekday name, a comma and the dd/MM/yyyy text; both cStartDate and sStartDate
        // must be non-null.
        tvStartDate.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(cStartDate.getTime()))) + ", " + sStartDate);
    }


    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // At 4 the tap does nothing; at 3 it goes to 4 and the plus icon turns grey.
            case R.id.addAdult:
                if (numberPassenger < 4) {
                    numberPassenger++;
                    textNumberPassenger.setText(numberPassenger + "");
                    validContinueButton();

                    if (numberPassenger <= 0) {
                        minusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
                    } else minusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

                    if (numberPassenger >= 4) {
                        addAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
                    } else
                        addAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

                }
                break;
            case R.id.minusAdult:
                // At 0 the tap does nothing; going from 1 to 0 greys the minus icon and makes
                // validation fail.
                if (numberPassenger > 0) {
                    numberPassenger--;
                    textNumberPassenger.setText(numberPassenger + "");
                    validContinueButton();

                    if (numberPassenger <= 0) {
                        minusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
                    } else minusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

                    if (numberPassenger >= 4) {
                        addAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
                    } else
                        addAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

                }
                break;
            case R.id.continue_button:
                // Validation runs again here because the button stays clickable even when it looks
                // disabled.
                if (validContinueButton()) {
                    searchTrain.setOneWay(true);
                    ((BookingTrainTicketActivity) getActivity()).searchTrainQuerry();
                } else {
                    // The user-facing title and message are Vietnamese strings; the close callback
                    // does nothing.
                    new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle("Thông Báo")
                            .setMessage("Vui lòng nhập đủ thông tin!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Changes only the background drawable. The button stays clickable, so a tap while invalid
     * reaches the error dialog.
     */
    public void setContinuneButtonState(boolean isValid) {
        if (isValid)
            this.mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
        else
            this.mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
    }

    /**
     * Called from outside the fragment; a null station clears the start code and name to empty
     * strings before revalidating.
     */
    public void setFromStation(Station station) {
        fromStation = station;
        if (fromStation != null) {
            searchTrain.setStartStation(station.getMaGa());
            searchTrain.setTenGaDi(station.getTenGa());
        } else {
            searchTrain.setStartStation("");
            searchTrain.setTenGaDi("");
        }
        validContinueButton();
    }

    /**
     * Mirrors setFromStation for the destination; null clears the end code and name to empty
     * strings.
     */
    public void setToStation(Station station) {
        toStation = station;
        if (toStation != null) {
            searchTrain.setEndStation(toStation.getMaGa());
            searchTrain.setTenGaDen(toStation.getTenGa());
        } else {
            searchTrain.setEndStation("");
            searchTrain.setTenGaDen("");
        }
        validContinueButton();
    }


    /**
     * Checks stations, then date, then passenger count, and writes each part into searchTrain only
     * after the earlier checks pass. Example: both stations set, no date, count 2: the stations
     * are written, date and count are not, the method returns false and the button looks disabled.
     */
    public boolean validContinueButton() {
        boolean isValid = true;
        // The one-way flag is set on every call, whatever the result.
        searchTrain.setOneWay(true);
        if (fromStation == null || toStation == null) {
            isValid = false;
        } else {
            searchTrain.setStartStation(fromStation.getMaGa());
            searchTrain.setTenGaDi(fromStation.getTenGa());

            searchTrain.setEndStation(toStation.getMaGa());
            searchTrain.setTenGaDen(toStation.getTenGa());

            if (cStartDate == null) {
                isValid = false;
            } else {
                searchTrain.setStartDate1(cStartDate);
                searchTrain.getVimoOneWayInfo().setStartDate(cStartDate);
                // Valid range is 1 to 4 inclusive; 0, the starting value, fails.
                if (numberPassenger <= 0 || numberPassenger > 4) {
                    isValid = false;
                } else {
                    searchTrain.setNumberPassenger(numberPassenger);
                    searchTrain.getVimoOneWayInfo().setNumberPassenger(numberPassenger);
                }
            }
        }
        // The button's look is refreshed on every call, so it always matches the latest result.
        setContinuneButtonState(isValid);
        return isValid;
    }
}
