/*
 * Shows the confirmation step of a cinema ticket booking and hands the finished order to payment
 * selection. onCreate caches wallet session values. onCreateView reads the film, showtime, chosen
 * seats, total and contact details from the fragment arguments, then fills the banner, cinema,
 * distance, seat list and show time and wires two actions. The change link sends the contact
 * details to FilmAddInfoActivity, and onActivityResult writes the edited details back into the
 * text views. The continue button reads those text views, turns the seat map into order lines and
 * replaces this fragment with PaymentMethodFragmentSelection, keeping this one on the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.BookingFilmData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.DataMovieInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmInfoFragment extends Fragment {
    private final static String TAG = FilmInfoFragment.class.getName();

    private Film mFilm;

    private AwesomeProgressDialog mDialog = null;

    private LinearLayout mParentLayout;
    private ImageView mBackground;
    private CustomTextView cinemaName;
    private CustomTextView dub;
    private ImageView cinemaLogo;
    private CustomTextView distance;

    private Typeface font_regular;

    private CustomTextView tvAmount;

    private CustomTextView tvContactName;
    private CustomTextView tvContactPhoneNumber;
    private CustomTextView tvContactEmail;
    private CustomTextView tvChange;
    private ContactInfoFilm contactInfoFilm;
    private LinearLayout lnShowContactInfo;
    private CustomTextView tvSeatId;
    private CustomTextView tvTimeAction;

    private View view;

    private final static ArrayList<String> codeSeat = new ArrayList<>();
    private final static ArrayList<String> seats = new ArrayList<>();

    /**
     * Stays "0" for guests; onCreate overwrites it only when the session reports a logged-in user.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private SecondLevelTreeHolder.IconTreeItem mItem;
    private String active_balance = "";
    private int walletId = 0;
    private String filmId = "";
    private String seatId = "";
    private SessionManager sessionManager;

    private Button mContinue;
    private MaterialRatingBar filmRatingBar;
    private CustomTextView filmRatingText;
    private SessionResult sessionResult;

    private String userSessionId = "";

    private final String msgError = "Vui lòng điền đầy đủ thông tin!";


    /**
     * Groups thousands with the default locale's separator and shows no decimals, e.g. 150000
     * becomes "150,000" under an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Keyed by seat label; the linked map keeps insertion order, so the seat text and the order
     * lines list seats in the order they were added. onCreateView replaces this empty map with the
     * "mSeatFilmList" argument.
     */
    private LinkedHashMap<String, SeatFilm> mSeatFilmList = new LinkedHashMap<>();
    /**
     * Held per instance. The view build sets it from the "amount" argument.
     */
    private long amount = 0;


    /**
     * Gives the continue button its ripple background and makes it clickable. It always returns
     * true, so the continue handler always goes on to build the order.
     */
    private boolean setButtonContinue() {
        mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        mContinue.setClickable(true);
        return true;
    }

    /**
     * Request code 1 matches the startActivityForResult call in the change-link handler; a
     * cancelled edit leaves the shown contact details untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    contactInfoFilm = (ContactInfoFilm) data.getSerializableExtra("contactInfoFilm");
                    if (contactInfoFilm != null) {
                        tvContactName.setText(contactInfoFilm.getName());
                        tvContactPhoneNumber.setText(contactInfoFilm.getPhoneNumber());
                        tvContactEmail.setText(contactInfoFilm.getEmail());
                    }

                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the session values once per fragment instance; later login changes are not picked
        // up until the fragment is recreated.
        sessionManager = SessionManager.getInstance(getActivity());
        userName = sessionManager.getUsername();
        if (sessionManager.isLoggedIn()) {
            userId = sessionManager.getWalletUserId();
        }
        email = sessionManager.getEmail();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        walletId = sessionManager.getWalletId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so returning from the back stack reuses the same
        // layout, listeners and filled text instead of rebuilding them. Only setButtonContinue
        // below runs on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.film_info_fragment, container, false);

            font_regular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

            ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            mDialog = new AwesomeProgressDialog(getActivity());

            // All arguments are read inside one try, so a failed cast logs the error and leaves
            // that field and every later field at its default value.
            if (getArguments() != null) {
                try {
                    contactInfoFilm = (ContactInfoFilm) getArguments().getSerializable("contactInfoFilm");
                    sessionResult = (SessionResult) getArguments().getSerializable("sessionResult");
                    mFilm = (Film) getArguments().getSerializable("mFilm");
                    mItem = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");
                    mSeatFilmList = (LinkedHashMap) getArguments().getSerializable("mSeatFilmList");
                    amount = getArguments().getLong("amount");
                    userSessionId = getArguments().getString("userSessionId");
                } catch (Exception e) {
                    PLog.e(TAG, "==" + e.getMessage());
                }
            }

            mParentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);

            mBackground = (ImageView) view.findViewById(R.id.filmBackground);

            this.cinemaName = view.findViewById(R.id.cinemaName);

            this.dub = view.findViewById(R.id.dub);

            this.cinemaLogo = view.findViewById(R.id.cinemaLogo);
            this.filmRatingBar = view.findViewById(R.id.filmRatingBar);
            this.filmRatingText = view.findViewById(R.id.filmRatingText);

            if (sessionResult != null) {
                this.cinemaName.setText(sessionResult.getCinemaInfo().getCinemaName());
                this.cinemaName.setText(sessionResult.getCinemaInfo().getCinemaName());
                // The screen-format label is looked up by version id and followed by a dubbed or
                // subtitled label, depending on isIsDub.
                this.dub.setText(Constants.FILM_SCREEN_FORMAT.get(mItem.sessionResult.getVersionId()) + " - " + (mItem.sessionResult.isIsDub() ? "Thuyết minh" : "Phụ đề"));
                this.distance = view.findViewById(R.id.distance);
                LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                // Distance is shown only when location permission is granted and some enabled
                // provider has a last known fix; otherwise the field is hidden.
                if (Utility.checkPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    List<String> providers = locationManager.getProviders(true);
                    // Pick the most accurate last known location among enabled providers
                    Location bestLocation = null;
                    for (String provider : providers) {
                        Location l = locationManager.getLastKnownLocation(provider);
                        if (l == null) {
                            continue;
                        }
                        if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                            bestLocation = l;
                        }
                    }
                    if (bestLocation != null) {
                        double lat = bestLocation.getLatitude();
                        double lng = bestLocation.getLongitude();
                        Location locationA = new Location("locationA");
                        locationA.setLatitude(lat);
                        locationA.setLongitude(lng);

                        Location locationB = new Location("locationB");
                        locationB.setLatitude(Double.parseDouble(sessionResult.getCinemaInfo().getCinemaLatitude()));
                        locationB.setLongitude(Double.parseDouble(sessionResult.getCinemaInfo().getCinemaLongitude()));
                        // distanceTo returns metres between the device fix and the cinema
                        // coordinates, which are parsed from strings.
                        double dis = locationA.distanceTo(locationB);

                        // The cast applies to dis before dividing, so the division is on integers
                        // and rounds down: 2750.4 m becomes 2750 / 1000 = 2, shown as "2km", and
                        // anything under 1000 m shows "0km".
                        this.distance.setText((int) dis / 1000 + "km");
                        this.distance.setVisibility(View.VISIBLE);
                    } else {
                        this.distance.setVisibility(View.GONE);
                    }
                } else {
                    this.distance.setVisibility(View.GONE);
                }

            }
            // Banner and cinema logo load asynchronously through Glide. The logo reads
            // sessionResult, so this block also needs the showtime argument. The text shows the
            // IMDb score, and the bar shows the average point.
            if (mFilm != null) {
                filmId = "" + mFilm.getFilmId();
                Glide.with(getContext())
                        .load(mFilm.getFilmBanner())
                        .into(mBackground);

                Glide.with(getContext())
                        .load(sessionResult.getCinemaInfo().getPCinemaLogo())
                        .into(cinemaLogo);
                this.filmRatingText.setText(mFilm.getImdbPoint() + "");
                this.filmRatingBar.setRating(mFilm.getAvgPoint());
            }
            tvAmount = (CustomTextView) view.findViewById(R.id.tvAmount);
            // The total comes from the "amount" argument and is only formatted here, not
            // recomputed from seat prices.
            tvAmount.setText(nft.format(amount) + "đ");

            tvTimeAction = (CustomTextView) view.findViewById(R.id.tvTimeAction);
            tvSeatId = (CustomTextView) view.findViewById(R.id.tvSeatId);

            // Builds a comma-separated label from the map keys, e.g. keys A1 and A2 give "A1,A2,".
            for (Map.Entry<String, SeatFilm> item : mSeatFilmList.entrySet()) {
                String seatNumber = item.getKey();
                seatId += seatNumber + ",";
            }
            // Drops the trailing comma. This needs at least one seat, because an empty string
            // would call substring(0, -1).
            seatId = seatId.substring(0, seatId.length() - 1);
            tvSeatId.setText(seatId);

            // Expects the session time as "date time" separated by a space, with the date in
            // yyyy-MM-dd. Any parse failure is swallowed, leaving tvTimeAction as the layout
            // defines it.
            try {
                String sessionTime = sessionResult.getSessionTime();
                String[] sessionDay = sessionTime.trim().split(" ");

                java.sql.Timestamp l = DateProc.createDateTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(sessionDay[0]));
                String day = DateProc.Timestamp2DDMMYYYY(l).replaceAll("/", ".");
                // Cuts at the last colon to drop seconds, e.g. "19:30:00" becomes "19:30", shown
                // before the dotted day.
                String time = sessionDay[1].substring(0,sessionDay[1].lastIndexOf(":"));
                tvTimeAction.setText(time + " " + day);
            } catch (Exception e) {

            }


            lnShowContactInfo = (LinearLayout) view.findViewById(R.id.lnShowContactInfo);

            tvContactName = (CustomTextView) view.findViewById(R.id.tvContactName);
            tvContactPhoneNumber = (CustomTextView) view.findViewById(R.id.tvContactPhoneNumber);
            tvContactEmail = (CustomTextView) view.findViewById(R.id.tvContactEmail);

            tvChange = (CustomTextView) view.findViewById(R.id.tvChange);
            // Sends the currently shown contact details, not the original argument, so repeated
            // edits build on each other.
            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ContactInfoFilm contactInfoFilm = new ContactInfoFilm(
                                tvContactName.getText().toString(),
                                tvContactPhoneNumber.getText().toString(),
                                tvContactEmail.getText().toString());


                        Intent intent = new Intent(getActivity(), FilmAddInfoActivity.class);
                        intent.putExtra("contactInfoFilm", contactInfoFilm);
                        // The result arrives in onActivityResult under request code 1.
                        startActivityForResult(intent, 1);

                    } catch (Exception e) {

                    }
                }
            });

            // Contact source priority: the contact argument first, then the logged-in session's
            // name, phone and email; guests with no argument get the section hidden.
            if (contactInfoFilm != null) {
                tvContactName.setText(contactInfoFilm.getName());
                tvContactPhoneNumber.setText(contactInfoFilm.getPhoneNumber());
                tvContactEmail.setText(contactInfoFilm.getEmail());
            } else {
                if (!sessionManager.isLoggedIn()) {
                    lnShowContactInfo.setVisibility(View.GONE);
                } else {
                    lnShowContactInfo.setVisibility(View.VISIBLE);
                    tvContactName.setText(sessionManager.getUsername());
                    tvContactPhoneNumber.setText(sessionManager.getPhoneNumber());
                    tvContactEmail.setText(sessionManager.getEmail());
                }
            }


            mContinue = (Button) view.findViewById(R.id.continue_button);
            // setButtonContinue at the end of onCreateView makes the button clickable again and
            // restyles it.
            mContinue.setClickable(false);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!setButtonContinue()) {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(msgError)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                        return;
                    }

                    try {
                        // Reads the text views rather than the contactInfoFilm field, so edits
                        // returned through onActivityResult are included.
                        ContactInfoFilm contactInfoFilm = new ContactInfoFilm(
                                tvContactName.getText().toString(),
                                tvContactPhoneNumber.getText().toString(),
                                tvContactEmail.getText().toString());


                        List<SeatOrderInput> list = new ArrayList<>();
                        // Each selected seat becomes one order line carrying its code, type,
                        // status, group and position data.
                        for (Map.Entry<String, SeatFilm> item : mSeatFilmList.entrySet()) {
                            String seatNumber = item.getKey();

                            SeatFilm value = item.getValue();

                            DataMovieInput data = new DataMovieInput(value.getData().getPrice(),
                                    value.getData().getArea_id(),
                                    value.getData().getArea_index(),
                                    value.getData().getRow_index(),
                                    value.getData().getCol_index());

                            SeatOrderInput seatOrderInput = new SeatOrderInput(
                                    value.getCode(),
                                    value.getType(),
                                    value.getStatus(),
                                    value.getGroup(),
                                    data);
                            list.add(seatOrderInput);

                            // Grouped seats of type 2 or 3 also book their paired seat
                            try {
                                // A seat with a non-empty group and type 2 or 3 adds a second line
                                // for its paired seat. That line uses the pair's code and position
                                // but this seat's price. A failure here skips only the paired
                                // line; the seat's own line is already added.
                                if (value.getGroup() != null) {
                                    String group = value.getGroup();
                                    if (!group.equalsIgnoreCase("")) {
                                        if (value.getType() == 3 || value.getType() == 2) {
                                            DataMovieInput data2 = new DataMovieInput(value.getData().getPrice(),
                                                    value.getDataCoupleInput().getArea_id(),
                                                    value.getDataCoupleInput().getArea_index(),
                                                    value.getDataCoupleInput().getRow_index(),
                                                    value.getDataCoupleInput().getCol_index());

                                            SeatOrderInput seatOrderInput2 = new SeatOrderInput(
                                                    value.getDataCoupleInput().getSeat_code(),
                                                    value.getType(),
                                                    value.getStatus(),
                                                    value.getGroup(),
                                                    data2);
                                            list.add(seatOrderInput2);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }


                        // userSessionId comes from the "userSessionId" argument and ties the seat
                        // lines to the booking session.
                        BookingFilmData bookingFilmData = new BookingFilmData(userSessionId, list);

                        // Combines the contact details with the showtime, room, film and cinema
                        // details into the order passed to payment.
                        CreateOrderFilmInput createOrderFilmInput = new CreateOrderFilmInput(
                                contactInfoFilm.getName(),
                                contactInfoFilm.getEmail(),
                                contactInfoFilm.getPhoneNumber(),
                                sessionResult.getSessionId(),
                                sessionResult.getSessionTime(),
                                sessionResult.getRoomName(),
                                mFilm.getFilmName(),
                                sessionResult.getCinemaInfo().getCinemaName(),
                                sessionResult.getCinemaInfo().getCinemaAddress(),
                                bookingFilmData);




                        Fragment mFragment = new PaymentMethodFragmentSelection();
                        Bundle bundle = new Bundle();
                        // The payment screen receives fixed service identifiers for film tickets,
                        // the order object and the total.
                        bundle.putString("serviceType", "42");
                        bundle.putString("serviceName", "Mua vé xem phim");
                        bundle.putString("provinceId", "FILM123");
                        bundle.putSerializable("createOrderFilmInput",createOrderFilmInput);

                        bundle.putString("paymentType", "FILM123");
                        // The long total is narrowed to int; values above Integer.MAX_VALUE would
                        // wrap.
                        bundle.putInt("sumAmount", (int) amount);

                        mFragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Keeping this transaction on the back stack lets Back return to this
                        // fragment and reuse its cached view.
                        fragmentTransaction.addToBackStack(null);
                        // commitAllowingStateLoss lets the switch go ahead even after the activity
                        // has saved its state, at the cost of losing it if that state is restored.
                        fragmentTransaction.replace(R.id.fragment, mFragment).commitAllowingStateLoss();
                    } catch (Exception e) {
                        // Any failure while building the order is only logged, and the user stays
                        // on this screen.
                        PLog.e(TAG, "==" + e.getMessage());
                    }
                }
            });
        }

        // Runs on every onCreateView, including when the cached view is reused.
        setButtonContinue();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
