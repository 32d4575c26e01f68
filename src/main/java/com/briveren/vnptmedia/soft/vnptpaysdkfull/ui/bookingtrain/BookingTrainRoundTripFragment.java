/*
 * Collects the inputs for a round-trip train search and writes them into the SearchTrain object it
 * shares with the host BookingTrainTicketActivity. The inputs are the two stations, which the host
 * sets through setFromStation and setToStation, a start and end date picked in
 * DateRangeBottomSheetFragmentV2, and a passenger count from 0 to 4. Every change runs
 * validContinueButton. That method copies whatever is complete so far into searchTrain and its
 * round-trip info, and switches the continue button's background between two drawables. Pressing
 * continue checks again and either asks the host to run the search or shows an error dialog.
 * onCreate has to take searchTrain from the host before onCreateView reads it.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTrainRoundTripFragment extends Fragment implements View.OnClickListener {

    private ImageView imageAddAdult, imageMinusAdult;
    private TextView textNumberPassenger;

    private int numberPassenger = 0;

    private Button mContinue;
    private CustomButton btnContinue;
    private LinearLayout lnStartDate, lnEndDate;
    private TextView tvEndDate, tvStartDate;

    private Calendar cStartDate, cEndDate;
    private String sStartDate, sEndDate;
    private DateRangeBottomSheetFragmentV2 mDateRangeBottomSheetFragment;

    /**
     * Grouping formatter; nothing else in this class reads it.
     */
    final DecimalFormat nft = new DecimalFormat("###,###");

    private SessionManager session;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    /**
     * Uses the device default locale; the same formatter makes both sStartDate and sEndDate.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    private Station fromStation, toStation;
    private SearchTrain searchTrain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = android.view.LayoutInflater.from(getActivity()).inflate(R.layout.booking_train_round_trip_fragment, container, false);
        // giao diện

        tvStartDate = (TextView) rootView.findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) rootView.findViewById(R.id.tvEndDate);

        lnStartDate = (LinearLayout) rootView.findViewById(R.id.lnStartDate);
        // Both date rows open the same range picker with the current start and end dates; only the
        // first argument differs (0 here, 1 from the end-date row).
        lnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateRangeBottomSheetFragment = DateRangeBottomSheetFragmentV2.newInstance(
                        0,
                        cStartDate,
                        cEndDate,
                        new DateRangeBottomSheetFragmentV2.OnSelectionDateListener() {
                            @Override
                            public void onDateSelection(Calendar startDate, Calendar endDate) {
                                // Any exception from dismiss is swallowed, so the picked range is
                                // still stored and shown.
                                try {
                                    mDateRangeBottomSheetFragment.dismiss();
                                } catch (Exception e) {

                                }
                                // The picker returns both ends together, so both Calendars and
                                // their text forms are replaced as a pair.
                                cStartDate = startDate;
                                cEndDate = endDate;
                                sStartDate = dateFormatter.format(cStartDate.getTime());
                                sEndDate = dateFormatter.format(cEndDate.getTime());
                                setViewDate();
                            }
                        });
                mDateRangeBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");

            }
        });
        lnEndDate = (LinearLayout) rootView.findViewById(R.id.lnEndDate);
        lnEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDateRangeBottomSheetFragment = DateRangeBottomSheetFragmentV2.newInstance(
                        1,
                        cStartDate,
                        cEndDate,
                        new DateRangeBottomSheetFragmentV2.OnSelectionDateListener() {
                            @Override
                            public void onDateSelection(Calendar startDate, Calendar endDate) {
                                try {
                                    mDateRangeBottomSheetFragment.dismiss();
                                } catch (Exception e) {

                                }
                                cStartDate = startDate;
                                cEndDate = endDate;
                                sStartDate = dateFormatter.format(cStartDate.getTime());
                                sEndDate = dateFormatter.format(cEndDate.getTime());
                                setViewDate();
                            }
                        });
                mDateRangeBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
            }
        });

        mContinue = (Button) rootView.findViewById(R.id.continue_button);
        mContinue.setClickable(false);

        imageAddAdult = (ImageView) rootView.findViewById(R.id.addAdult);
        imageMinusAdult = (ImageView) rootView.findViewById(R.id.minusAdult);
        // The passenger count view is cast to CustomTextView but kept as a plain TextView.
        textNumberPassenger = (CustomTextView) rootView.findViewById(R.id.numberAdult);

        // Restores the count, and below the dates, from the round-trip info of an earlier visit,
        // so returning to this screen keeps what was entered.
        numberPassenger = searchTrain.getVimoRoundTripInfo().getNumberPassenger();
        if (searchTrain.getVimoRoundTripInfo().getStartDate1() != null) {
            cStartDate = searchTrain.getVimoRoundTripInfo().getStartDate1();
            sStartDate = dateFormatter.format(cStartDate.getTime());
        }
        if (searchTrain.getVimoRoundTripInfo().getStartDate2() != null) {
            cEndDate = searchTrain.getVimoRoundTripInfo().getStartDate2();
            sEndDate = dateFormatter.format(cEndDate.getTime());
            // setViewDate formats both cStartDate and cEndDate, so it runs only after the end date
            // has been restored.
            setViewDate();
            validContinueButton();
        }

        // After returning from booking, the host's flag rebuilds both Station objects from the
        // codes and names already in searchTrain. Without this validContinueButton would see null
        // stations and report invalid.
        if (((BookingTrainTicketActivity) getActivity()).isBackFromBooking) {
            fromStation = new Station();
            fromStation.setTenGa(searchTrain.getTenGaDi());
            fromStation.setMaGa(searchTrain.getStartStation());

            toStation = new Station();
            toStation.setTenGa(searchTrain.getTenGaDen());
            toStation.setMaGa(searchTrain.getEndStation());
            validContinueButton();
        }

        textNumberPassenger.setText("" + numberPassenger);

        // Looks up the same continue_button id as mContinue, so both fields point at one view.
        btnContinue = rootView.findViewById(R.id.continue_button);
        btnContinue.setClickable(true);

        imageAddAdult.setOnClickListener(this);
        imageMinusAdult.setOnClickListener(this);
        btnContinue.setOnClickListener(this);

        // Grey (hint_color) marks a limit that has been reached: minus at 0, plus at 4. This
        // matches the tints onClick sets later.
        if (numberPassenger <= 0) {
            imageMinusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
        } else {
            imageMinusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        }
        if (numberPassenger >= 4) {
            imageAddAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
        } else {
            imageAddAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        }
        rootView.findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ticket details screen with IS_PDF set to false when the guide view is
                // tapped.
                Intent intent = new Intent(getContext(), BookingTrainActivityDetailTickets.class);
                intent.putExtra("IS_PDF", false);
                startActivity(intent);
            }
        });
        return rootView;
    }

    private void setViewDate() {
        // Each label is the weekday name from DateProc followed by the dd/MM/yyyy string, for
        // example "<weekday>, 05/03/2024".
        tvStartDate.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(cStartDate.getTime()))) + ", " + sStartDate);
        tvEndDate.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(cEndDate.getTime()))) + ", " + sEndDate);

        // Re-validates so that a new date range can enable the continue button right away.
        validContinueButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session class instance
        session = new SessionManager(getContext());
        // Any key missing from the session map leaves the matching field null, because HashMap.get
        // returns null.
        HashMap<String, String> details = session.getUserDetails();
        // get name
        userName = details.get("username");
        // get id
        userId = details.get("userid");
        // get email
        email = details.get("email");
        // get phone
        phone = details.get("phone");
        // Keeps a reference, not a copy, so every setter call here changes the host's search state
        // directly.
        searchTrain = ((BookingTrainTicketActivity) getActivity()).searchTrain;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.minusAdult) {
            // The count is limited to 0..4. At 0 a minus tap does nothing, and a plus tap at 4
            // also does nothing.
            if (numberPassenger <= 0) return;
            numberPassenger--;
            textNumberPassenger.setText(numberPassenger + "");
            // Re-validates on every change because a count of 0 makes the form invalid. For
            // example, going from 1 to 0 turns the button off.
            validContinueButton();
            if (numberPassenger <= 0) {
                imageMinusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
            } else {
                imageMinusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            }
            if (numberPassenger < 4) {
                imageAddAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            } else {
                imageAddAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
            }
        } else if (v.getId() == R.id.addAdult) {
            if (numberPassenger >= 4) return;
            numberPassenger++;
            textNumberPassenger.setText(numberPassenger + "");
            validContinueButton();
            if (numberPassenger <= 0) {
                imageMinusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
            } else {
                imageMinusAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            }
            if (numberPassenger < 4) {
                imageAddAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            } else {
                imageAddAdult.setColorFilter(ContextCompat.getColor(getContext(), R.color.hint_color), PorterDuff.Mode.SRC_IN);
            }
        } else if (v.getId() == R.id.continue_button) {
            // Validates again at tap time, because the button's background is its only disabled
            // state and it stays clickable.
            if (validContinueButton()) {
                // Marks the search as round-trip before the host's searchTrainQuerry reads
                // searchTrain.
                searchTrain.setOneWay(false);
                ((BookingTrainTicketActivity) getActivity()).searchTrainQuerry();
            } else {
                // The Vietnamese title and message tell the user to fill in all the information.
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
        }
    }

    /**
     * Changes only the background drawable of mContinue; clickability is never changed here.
     */
    public void setContinuneButtonState(boolean state) {
        if (state) {
            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
        } else {
            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
        }
    }

    /**
     * A null station clears the start code and name to empty strings, so searchTrain holds no old
     * departure station.
     */
    public void setFromStation(Station station) {
        this.fromStation = station;
        if (this.fromStation != null) {
            searchTrain.setStartStation(fromStation.getMaGa());
            searchTrain.setTenGaDi(fromStation.getTenGa());
        } else {
            searchTrain.setStartStation("");
            searchTrain.setTenGaDi("");
        }
        validContinueButton();
    }

    /**
     * Same as setFromStation, but for the arrival code and name.
     */
    public void setToStation(Station station) {
        this.toStation = station;
        if (this.toStation != null) {
            searchTrain.setEndStation(toStation.getMaGa());
            searchTrain.setTenGaDen(toStation.getTenGa());
        } else {
            searchTrain.setEndStation("");
            searchTrain.setTenGaDen("");
        }
        validContinueButton();
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent data) {
        super.onActivityResult(arg0, arg1, data);
    }

    /**
     * Checks the inputs in order (stations, start date, end date, passengers) and stops at the
     * first missing one. Data that passed earlier checks is still written to searchTrain. For
     * example, with both stations and both dates set but 0 passengers, the dates are stored yet
     * the result is false. Each exit also sets the button background to match the result.
     */
    public boolean validContinueButton() {
        boolean isValid = false;
        // Forces round-trip mode on every call, even when the result is invalid.
        searchTrain.setOneWay(false);
        if (fromStation == null || toStation == null) {
            setContinuneButtonState(isValid);
            return isValid;
        }
        searchTrain.setStartStation(fromStation.getMaGa());
        searchTrain.setTenGaDi(fromStation.getTenGa());
        searchTrain.setEndStation(toStation.getMaGa());
        searchTrain.setTenGaDen(toStation.getTenGa());
        if (cStartDate == null) {
            setContinuneButtonState(isValid);
            return isValid;
        }
        if (cEndDate == null) {
            setContinuneButtonState(isValid);
            return isValid;
        }
        // The dates go both into searchTrain and into its round-trip info; onCreateView restores
        // from the round-trip info.
        searchTrain.setStartDate1(cStartDate);
        searchTrain.setStartDate2(cEndDate);
        searchTrain.getVimoRoundTripInfo().setStartDate1(cStartDate);
        searchTrain.getVimoRoundTripInfo().setStartDate2(cEndDate);
        // Valid counts are 1 to 4. The upper check mirrors the cap that onClick enforces.
        if (numberPassenger <= 0 || numberPassenger > 4) {
            setContinuneButtonState(isValid);
            return isValid;
        }
        searchTrain.setNumberPassenger(numberPassenger);
        searchTrain.getVimoRoundTripInfo().setNumberPassenger(numberPassenger);
        isValid = true;
        setContinuneButtonState(isValid);
        return isValid;
    }


}
