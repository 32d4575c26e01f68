/*
 * Shows a cinema seat map, lets the user pick seats, validates the picks and passes them to the
 * next booking screen. Seat rows come from an add-ticket response in the fragment arguments, or,
 * when that is absent, from a GetSeatDataTask that fetches and parses them off the main thread.
 * Both paths end in setUpUI, which builds one horizontal view per row and records each row's free
 * seats in arrAllSeatFilm. Seat clicks update mSeatFilmList and countSeatTicket and refresh the
 * continue button through setButtonContinue. On continue, checkSeatSeleted tests the picks against
 * arrAllSeatFilm and the ticket quantities, then prices are filled in and the next fragment is
 * opened. Static fields outlive any one instance and are reset in onDestroy.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.DataCoupleInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetSeatDataRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetSeatFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatFilmData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.BusItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps its inflated view for the life of the instance, so the seat map is built once; all
 * selection state lives in instance fields that the per-seat click listeners read and change.
 */
public class FilmGetSeatMapFragment extends Fragment {
    private final static String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmGetSeatMapFragment";
    private View view;
    private GetSeatDataRequest getSeatDataRequest;

    /**
     * Progress dialog shown by GetSeatDataTask.onPreExecute and hidden in onPostExecute; it is
     * created in onCreateView before the task can start.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Reference to the running fetch so onDestroy can cancel it; the task sets it back to null
     * when it finishes or is cancelled.
     */
    private GetSeatDataTask mGetSeatDataTask;

    private SessionManager sessionManager;
    private Typeface font_regular;

    /**
     * Keeps "0" unless the session reports a logged-in user.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private int walletId = 0;
    private GetSeatFilmResponse getSeatFilmResponse = null;
    private int count = 0;
    /**
     * Text for the continue-button error dialogs. setButtonContinue, checkSeatSeleted and the seat
     * click handler overwrite it, so a dialog shows the message of the check that failed last.
     */
    private String msgError = "Vui lòng điền đầy đủ thông tin!";
    private BusItemDecoration itemDecoration;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private LinearLayout lnInput;
    private int sumSeat = 0;
    /**
     * Selected seats keyed by seat code, in the order they were picked; deselecting removes by the
     * same code. The whole map is passed as a Serializable to the next fragment.
     */
    private LinkedHashMap<String, SeatFilm> mSeatFilmList = new LinkedHashMap<>();
    private Button mContinue;

    /*Seat Selected*/
    private static Data mData;
    private SecondLevelTreeHolder.IconTreeItem mItem;
    /**
     * Static, so its value is shared across instances until onDestroy clears it; it is recomputed
     * from zero on every successful continue.
     */
    private static long amount;
    private static ArrayList<String> codeSeat = new ArrayList<>();
    private static ArrayList<String> seats = new ArrayList<>();
    private Film mFilm;
    private SessionResult sessionResult;

    /**
     * Seats currently chosen, where a double seat (type 2 or 3) counts as two; compared against
     * the 10-seat cap and mTotalSeat when a new seat is picked.
     */
    int countSeatTicket = 0;

    /**
     * Per row, a pair of the row letter and that row's free seats (status 0, type not 9 to 12)
     * found while building the map; checkSeatSeleted looks rows up here by letter.
     */
    private List<Pair<String, List<SeatFilm>>> arrAllSeatFilm = new ArrayList<>();// dung de kiem tra ghe bi bo trong ca 2 hang

    /**
     * Seats allowed by the purchased tickets, with areas named "Couple" counting twice; stays 0
     * when no add-ticket response was passed, so only the 10-seat cap applies then.
     */
    private int mTotalSeat = 0;
    /**
     * Read from the add-ticket result and forwarded to the next fragment; stays empty when seats
     * were fetched by GetSeatDataTask.
     */
    private String userSessionId = "";

    private AddTicketFilmResponse mAddTicketFilmResponse;
    private List<TicketFilm> ticketCount;
    /**
     * Ticket prices per area; on continue, each selected seat whose area id matches an entry gets
     * that entry's price.
     */
    private List<GetListTicketTypeResult> mListTicketTypeResult = new ArrayList<>();

    public FilmGetSeatMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // User details are copied once here; the logged-in state is checked again on continue to
        // choose the next fragment.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is kept in a field, so when the fragment comes back from the back stack its
        // seat map and selections are reused instead of rebuilt and refetched.
        if (view == null) {
            view = inflater.inflate(R.layout.film_seat_map_fragment, container, false);
            font_regular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            mDialog = new AwesomeProgressDialog(getActivity());

            itemDecoration = new BusItemDecoration(getActivity(), R.dimen.giftcard_padding_top);

            // A failed cast or lookup is only logged and leaves the affected fields null; a null
            // mAddTicketFilmResponse then sends the flow to the fetch branch below.
            if (getArguments() != null) {
                try {
                    sessionResult = (SessionResult) getArguments().getSerializable("sessionResult");
                    mFilm = (Film) getArguments().getSerializable("mFilm");
                    mItem = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");

                    mAddTicketFilmResponse = (AddTicketFilmResponse) getArguments().getSerializable("addTicketFilmResponse");
                    ticketCount = (List<TicketFilm>) getArguments().getSerializable("ticketCount");
                    mListTicketTypeResult = (List<GetListTicketTypeResult>) getArguments().getSerializable("listTicketTypeResult");
                } catch (Exception e){
                    PLog.e(TAG,"=="+e.getMessage());
                }
            }

            lnInput = (LinearLayout) view.findViewById(R.id.lnInput);

            // With an add-ticket response the seat rows arrive ready and nothing is fetched;
            // without one, sessionResult must be present because its session id goes into the
            // request.
            if(mAddTicketFilmResponse != null){
                try {
                    userSessionId = mAddTicketFilmResponse.getAddTicketResponse().getResult().getUserSessionId();
                    List<List<SeatFilm>> seats = mAddTicketFilmResponse.getAddTicketResponse().getResult().getSeatdata().getSeats();

                    if(ticketCount != null){
                        for (TicketFilm ticket : ticketCount){
                            // Example: 2 tickets in a standard area and 1 ticket in an area whose
                            // name contains "Couple" give 2 + 1 × 2 = 4 seats. The indexOf test is
                            // case-sensitive.
                            mTotalSeat += ticket.getArea_name().indexOf("Couple") >= 0 ? ticket.getQuantity() * 2 : ticket.getQuantity();
                        }
                    }
                    // setUpUI also fills arrAllSeatFilm, which checkSeatSeleted needs later; an
                    // exception thrown during drawing is only logged, and the map may be left
                    // partly built.
                    setUpUI(seats);
                } catch (Exception e){
                    Log.e("-----LOI: ",e.getMessage());
                }
            } else {
                // The request carries fixed parameters plus the session id from sessionResult, and
                // the fetch starts at once.
                getSeatDataRequest = new GetSeatDataRequest("get_seat_data", "1.0.6", "2380", "42", sessionResult.getSessionId() + "", "");
                mGetSeatDataTask = new GetSeatDataTask(getSeatDataRequest);
                mGetSeatDataTask.execute();
            }

            mContinue = (Button) view.findViewById(R.id.continue_button);
            mContinue.setClickable(false);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation runs in order: at least one seat must be selected, then the
                    // placement and ticket-count rules in checkSeatSeleted must pass. Each failure
                    // shows msgError as left by the failing check.
                    if (!setButtonContinue()) {
                        AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(msgError);
                        mDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    } else if(!checkSeatSeleted(mSeatFilmList)){
                        AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(msgError);
                        mDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    } else {
                        amount = 0;
                        // Prices are filled in first, so the total below uses each area's ticket
                        // price; with no ticket types, the prices already in the seat data are
                        // summed.
                        if(mListTicketTypeResult != null && mListTicketTypeResult.size() > 0){
                            for (Map.Entry<String, SeatFilm> entry : mSeatFilmList.entrySet()) {
                                String key = entry.getKey();
                                SeatFilm value = entry.getValue();
                                for (GetListTicketTypeResult result : mListTicketTypeResult){
                                    if(value.getData().getArea_id() == result.getAreaId()){
                                        value.getData().setPrice(result.getTypePrice());
                                        // Putting an existing key back only replaces its value and
                                        // leaves the map's structure unchanged, so iteration over
                                        // entrySet continues normally.
                                        mSeatFilmList.put(key, value);
                                    }
                                }
                            }
                        }

                        // Example: two selected seats in an area priced 90,000 give amount
                        // 180,000.
                        for (Map.Entry<String, SeatFilm> entry : mSeatFilmList.entrySet()) {
                            String key = entry.getKey();
                            SeatFilm value = entry.getValue();
                            amount += value.getData().getPrice();
                        }

                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("sessionResult", sessionResult);
                        mBundle.putSerializable("mFilm", mFilm);
                        mBundle.putSerializable("mSeatFilmList", mSeatFilmList);
                        mBundle.putSerializable("item", mItem);
                        mBundle.putLong("amount", amount);
                        mBundle.putString("userSessionId",userSessionId);
                        Fragment mFragment;
                        // Logged-in users go to FilmInfoFragment and others to
                        // FilmAddInfoFragment; both receive the same bundle.
                        if (sessionManager.isLoggedIn()) {
                            mFragment = new FilmInfoFragment();
                        } else {
                            mFragment = new FilmAddInfoFragment();
                        }
                        mFragment.setArguments(mBundle);
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction xfm = fm.beginTransaction();
                        // Added to the back stack, so pressing back returns here and reuses the
                        // kept view along with its selections.
                        xfm.addToBackStack(null);
                        xfm.replace(R.id.fragment, mFragment).commitAllowingStateLoss();
                    }
                }
            });
        }
        return view;
    }

    /**
     * Builds one horizontal LinearLayout per row, sizes each seat cell from the screen width,
     * tints it by type and status, and attaches a click listener that toggles selection. Type 2
     * and 3 entries are handled in pairs: the first one met while firstCouple is false is only
     * remembered, and the next is drawn at double width and linked to the first through
     * DataCoupleInput. Each row's free seats are stored in arrAllSeatFilm under the first letter
     * of their code.
     */
    private void setUpUI(final List<List<SeatFilm>> seats) {
        // Setup bo ghe ngoi
        WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        int width = mDisplay.getWidth();
        int height = mDisplay.getHeight();
        final Context context = getContext();

        if (seats != null && seats.size() > 0) {
            for (int i = 0; i < seats.size(); i++) {
                final List<SeatFilm> seatRows = seats.get(i);

                LinearLayout.LayoutParams mM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout mParent = new LinearLayout(context);
                // The 40 px side margins on each row match the 80 subtracted from the screen width
                // when cells are sized.
                mM.setMargins(40, 10, 40, 10);
                mParent.setLayoutParams(mM);
                mParent.setOrientation(LinearLayout.HORIZONTAL);
                mParent.setGravity(Gravity.CENTER);
                // special, groupName and coupleCode carry the remembered first half of a double
                // seat over to the second half.
                SeatFilmData special = new SeatFilmData();

                List<SeatFilm> effectList = new ArrayList<>();

                String prevCode = "";
                boolean firstCouple = false;
                String groupName = "";
                String coupleCode = "";
                for (int j = 0; j < seatRows.size(); j++) {
                    final SeatFilm mSeatFilm = seatRows.get(j);
                    // ghe doi
                    if (!firstCouple && (mSeatFilm.getType() == 3 || mSeatFilm.getType() == 2)) {
                        if (mSeatFilm.getType() != 3 && mSeatFilm.getType() != 2) {
                            continue;
                        } else {
                            special = mSeatFilm.getData();
                            groupName = mSeatFilm.getGroup();
                            coupleCode = mSeatFilm.getCode();
                            firstCouple = true;
                            continue;
                        }
                    }

                    RelativeLayout mSeatRL = new RelativeLayout(context);
                    if (mSeatFilm.getType() == 3 || mSeatFilm.getType() == 2) {
                        // Each cell gets an equal share of the width left after the margins, and a
                        // double seat gets two shares. Example: a 1080 px screen with 20 entries
                        // in the row gives (1080 − 80) / 20 = 50 px, or 100 px for a double seat;
                        // the undrawn first halves still count in the divisor.
                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(((width - 80) / seatRows.size()) * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                        mSeatRL.setLayoutParams(mParams);
                    } else {
                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((width - 80) / seatRows.size(), LinearLayout.LayoutParams.WRAP_CONTENT);
                        mSeatRL.setLayoutParams(mParams);
                    }
                    mSeatRL.setGravity(Gravity.CENTER);

                    final LinearLayout mSeat = new LinearLayout(context);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    mParams.setMargins(5, 0, 5, 0);
                    mSeat.setLayoutParams(mParams);
                    if (mSeatFilm.getType() == 3 || mSeatFilm.getType() == 2) {
                        mSeat.setBackground(getResources().getDrawable(R.drawable.seat_double_disable));
                    } else {
                        mSeat.setBackground(getResources().getDrawable(R.drawable.seat_active));
                    }

                    // Only free seats whose type is not one of the transparent types 9 to 12 are
                    // kept for gap checking; prevCode ends up as the first letter of the last such
                    // seat and becomes the row's key.
                    if(mSeatFilm.getType() != 9 && mSeatFilm.getType() != 10 && mSeatFilm.getType() != 11 && mSeatFilm.getType() != 12 && mSeatFilm.getStatus() == 0){
                        effectList.add(mSeatFilm); // lay tat ca ghe trong
                        prevCode = mSeatFilm.getCode().substring(0,1);
                    }

                    // The tint is chosen by type, then by status: status 0 gets the type's free
                    // colour, status 1 gets film_seat_disable and any other status gets
                    // film_seat_inactive, while types 9 to 12 are drawn transparent.
                    if (mSeatFilm.getType() != 3 && mSeatFilm.getType() != 2) {
                        if (mSeatFilm.getType() == 1) {
                            if (mSeatFilm.getStatus() == 0) {
                                mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dialogWarningBackgroundColor)));
                            } else {
                                if (mSeatFilm.getStatus() == 1) {
                                    mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_disable)));
                                } else {
                                    mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_inactive)));
                                }
                            }
                        } else {
                            switch (mSeatFilm.getType()){
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                    mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                                    break;
                                default:
                                    if (mSeatFilm.getStatus() == 0) {
                                        mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_active)));
                                    } else {
                                        if (mSeatFilm.getStatus() == 1) {
                                            mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_disable)));
                                        } else {
                                            mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_inactive)));
                                        }
                                    }
                            }
                        }
                    } else {
                        if (mSeatFilm.getStatus() == 0) {
                            mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBottomNavigationAccent)));
                        } else {
                            if (mSeatFilm.getStatus() == 1) {
                                mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_disable)));
                            } else {
                                mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_inactive)));
                            }
                        }

                        // The pair link is set only when both halves share a group;
                        // DataCoupleInput gets the first half's code and its area, row and column
                        // indexes. Any exception here is swallowed, and the seat is then left
                        // without the link.
                        if (mSeatFilm.getGroup().equalsIgnoreCase(groupName)) {
                            if (special != null) {
                                try {
                                    int area_id = special.getArea_id();
                                    int area_index = special.getArea_index();
                                    int row_index = special.getRow_index();
                                    int col_index = special.getCol_index();

                                    mSeatFilm.setDataCoupleInput(new DataCoupleInput(coupleCode, area_id, area_index, row_index, col_index));
                                } catch (Exception e){

                                }
                            }

                        }
                        // Reset so the next type 2 or 3 entry starts a new pair.
                        firstCouple = false;
                    }

                    CustomTextView mTV = new CustomTextView(getContext());
                    mTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    mTV.setGravity(Gravity.CENTER);
                    // Seats with status 2 show X instead of their code.
                    mTV.setText(mSeatFilm.getStatus() == 2 ? "X" : mSeatFilm.getCode());
                    mTV.setTextColor(mSeatFilm.getType() == 10 ? getContext().getResources().getColor(R.color.colorTextPrimary) : getContext().getResources().getColor(R.color.white));
                    mTV.setTypeface(font_regular);
                    mTV.setTextSize(7);
                    mSeat.addView(mTV);

                    mSeatRL.addView(mSeat);

                    // A one-element array lets the anonymous listener change this seat's selected
                    // flag, because locals captured by an inner class must be effectively final.
                    final boolean[] isSelected = {false};
                    mSeatRL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only free seats of types 0 to 3 toggle; clicks on any other seat
                            // skip straight to the button refresh.
                            if (mSeatFilm.getStatus() == 0 && (mSeatFilm.getType() == 0 || mSeatFilm.getType() == 1 || mSeatFilm.getType() == 2 || mSeatFilm.getType() == 3)) {
                                if (isSelected[0]) {
                                    isSelected[0] = false;
                                    if (mSeatFilm.getType() == 0) {
                                        mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_active)));
                                    } else {
                                        if (mSeatFilm.getType() == 1) {
                                            mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dialogWarningBackgroundColor)));
                                        } else if (mSeatFilm.getType() == 2 || mSeatFilm.getType() == 3) {
                                            mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBottomNavigationAccent)));
                                        }
                                    }
                                    mSeatFilmList.remove(mSeatFilm.getCode());

                                    // Deselecting a double seat releases two from the count, any
                                    // other seat one.
                                    countSeatTicket = (mSeatFilm.getType() == 2 || mSeatFilm.getType() == 3) ? (countSeatTicket - 2) : countSeatTicket - 1;
                                } else {
                                    // The count after this pick is tested before anything changes,
                                    // so a double seat needs two free slots. Example: with
                                    // mTotalSeat 3 and two seats already picked, a double seat
                                    // gives 2 + 2 = 4 > 3 and is refused with the limit 3 in the
                                    // message.
                                    int count = (mSeatFilm.getType() == 2 || mSeatFilm.getType() == 3) ? (countSeatTicket + 2) : countSeatTicket + 1;
                                    // The 10-seat cap always applies; the ticket total applies
                                    // only when an add-ticket response was passed.
                                    if(count > 10 || (mAddTicketFilmResponse != null && count > mTotalSeat)){
                                        msgError = "Bạn chỉ được chọn tối đa 10 ghế.";
                                        // When mTotalSeat is 0, the message keeps the 10-seat
                                        // wording.
                                        if(count > mTotalSeat && mTotalSeat > 0){
                                            msgError = "Bạn chỉ được chọn tối đa " + mTotalSeat + " ghế.";
                                        }
                                        AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getActivity())
                                                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                                .setMessage(msgError);
                                        mDialog.setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        }).show();
                                    }else {
                                        isSelected[0] = true;
                                        mSeat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_selected)));
                                        // Keyed by seat code, so a later deselect removes exactly
                                        // this entry.
                                        mSeatFilmList.put(mSeatFilm.getCode(), mSeatFilm);

                                        countSeatTicket = (mSeatFilm.getType() == 2 || mSeatFilm.getType() == 3) ? (countSeatTicket + 2) : countSeatTicket + 1;
                                    }
                                }
                            }

                            // Runs on every click, ignored ones included, so the button state
                            // always follows mSeatFilmList.
                            setButtonContinue();
                        }
                    });

                    mParent.addView(mSeatRL);
                }

                lnInput.addView(mParent);

                // Rows without free seats are not recorded, so checkSeatSeleted finds no entry for
                // them.
                if(effectList.size() > 0){
                    arrAllSeatFilm.add(new Pair(prevCode, effectList));
                }
            }
        }
    }

    /**
     * Enables the continue button exactly when at least one seat is selected and otherwise sets
     * the prompt message; it returns the same condition, which the continue handler uses as its
     * first check.
     */
    private boolean setButtonContinue() {
        boolean bResult = false;
        if (mSeatFilmList.size() > 0) {
            bResult = true;
        } else {
            msgError = "Vui lòng chọn ghế ngồi.";
        }

        if (bResult) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
        return bResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetSeatDataTask != null) {
            mGetSeatDataTask.cancel(true);
        }
        mData = null;
        amount = 0;
        codeSeat = new ArrayList<>();
        seats = new ArrayList<>();
        count = 0;
    }

    /**
     * Fetches the seat layout off the main thread: the progress dialog appears before the call,
     * and the returned JSON is parsed and drawn in onPostExecute on the main thread.
     */
    public class GetSeatDataTask extends AsyncTask<String, String, String> {
        private GetSeatDataRequest mGetSeatDataRequest;

        public GetSeatDataTask(GetSeatDataRequest request) {
            mGetSeatDataRequest = request;
        }

        @Override
        protected String doInBackground(String... params) {
            // Raw response string; a null or empty result is reported as not found in
            // onPostExecute.
            String result = FilmServiceCommon.getSeatData(mGetSeatDataRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // When the task is cancelled, onPostExecute is not run, so the reference is cleared
            // here instead.
            mGetSeatDataTask = null;
        }

        @Override
        protected void onPostExecute(final String result) {
            mDialog.hide();
            // Cleared as soon as the task finishes, so onDestroy does not cancel a task that is
            // already done.
            mGetSeatDataTask = null;

            boolean isResult = (result != null);

            // The non-short-circuit | still behaves for null, since "".equalsIgnoreCase(null)
            // returns false and !isResult catches it.
            if ("".equalsIgnoreCase(result) | !isResult) {
                AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Không tìm thấy thông tin");
                mDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).show();
            } else {
                try {

                    // Gson maps the JSON onto GetSeatFilmResponse; malformed JSON throws and ends
                    // in the catch below.
                    GetSeatFilmResponse response = new Gson().fromJson(result, GetSeatFilmResponse.class);

                    if (response == null) {
                        {
                            AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getContext())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage("Không tìm thấy dữ liệu");
                            mDialog.setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                        }
                    }
                    // check loi tra ve tu thong tin app
                    else if (response.getErrorCode().equalsIgnoreCase("101")) {

                        // Only error code 101 leads to drawing; each level of the response is
                        // null-checked before setUpUI builds the rows.
                        if (response.getGetSeatDataResponse() != null
                                && response.getGetSeatDataResponse().getResult() != null
                                && response.getGetSeatDataResponse().getResult().getSeats() != null) {
                            List<List<SeatFilm>> seats = response.getGetSeatDataResponse().getResult().getSeats();
                            setUpUI(seats);
                        } else {
                            {
                                AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getContext())
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle("Thông Báo")
                                        .setMessage("Không tìm thấy dữ liệu");
                                mDialog.setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                            }
                        }
                    } else {

                        // Any other code shows the response's error description, or a default text
                        // when the description is null.
                        AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getContext())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle("Thông Báo")
                                .setMessage(
                                        response.getErrorDescription() != null ? response.getErrorDescription() : "Không tìm thấy dữ liệu.");
                        mDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }
                } catch (Exception e) {
                    // Failures in parsing or drawing, including those thrown from setUpUI, all end
                    // in the same not-found dialog.
                    PLog.e(TAG, PLog.LogCategory.UI, "-----LOI: " + e.getMessage());
                    AwesomeErrorDialog mDialog = new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle("Thông Báo")
                            .setMessage("Không tìm thấy dữ liệu");
                    mDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    }).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background call starts; onPostExecute hides it.
            mDialog.show();
        }
    }

    /**
     * Checks the selection against the row layout and the tickets. Selected seats are sorted by
     * code and grouped by first letter, and each group is checked for a single free seat left at a
     * row end or between two picks. With an add-ticket response, each ticket area's seat count
     * must also equal its quantity. Sets msgError on the first failure and returns false; returns
     * true when every check passes or nothing is selected.
     */
    private boolean checkSeatSeleted(LinkedHashMap<String, SeatFilm> mSeatFilmList) {
        boolean bResult = true;

        List<SeatFilm> arrSort = new ArrayList<>();
        for (Map.Entry<String, SeatFilm> entry : mSeatFilmList.entrySet()) {
            String key = entry.getKey();
            SeatFilm value = entry.getValue();
            arrSort.add(value);
        }

        // Sorting puts seats with the same letter next to each other, so the loop below can group
        // them in one pass; order within a row follows SeatFilm.COMPARE_BY_CODE_ASC.
        Collections.sort(arrSort, SeatFilm.COMPARE_BY_CODE_ASC);

        List<Pair<String, List<SeatFilm>>> arr = new ArrayList<>();
        // init key ban dau
        String prevChar = "";
        List<SeatFilm> mSeatFilmList1 = new ArrayList<>();


        // add to list the value
        for(int i = 0; i < arrSort.size(); i++){
            SeatFilm item = arrSort.get(i);
            String key = item.getCode().substring(0,1);

            if(i != 0){
                if(key.equalsIgnoreCase(prevChar)){
                    mSeatFilmList1.add(item);
                } else {
                    arr.add(new Pair<>(prevChar,mSeatFilmList1));
                    mSeatFilmList1 = new ArrayList<>();
                    mSeatFilmList1.add(item);
                    prevChar = key;
                }
            } else {
                prevChar = key;
                mSeatFilmList1.add(item);
            }

            if(i == arrSort.size() - 1){
                arr.add(new Pair<>(prevChar,mSeatFilmList1));
            }
        }

        if(arr.size() > 0){
            for (int i = 0; i < arr.size(); i++){
                if(!bResult){
                    break;
                }

                List<SeatFilm> seats = arr.get(i).second;
                List<SeatFilm> allSeat = new ArrayList<>();
                // The row's free seats come from arrAllSeatFilm and are sorted in place with the
                // same comparator, so their positions line up with the sorted picks.
                for (Pair<String, List<SeatFilm>> item : arrAllSeatFilm){
                    if(arr.get(i).first.equalsIgnoreCase(item.first)){
                        allSeat = item.second; // lay tat ca ghe de kiem tra
                        Collections.sort(allSeat, SeatFilm.COMPARE_BY_CODE_ASC);
                        break;
                    }
                }

                // Seat numbers are the part of the code after its first character, so codes must
                // be one letter followed by digits or parseInt throws. seatLeft and seatRight are
                // the first and last free seats of the row in sort order.
                int seatLeft = Integer.parseInt(allSeat.get(0).getCode().substring(1));
                int seatRight = Integer.parseInt(allSeat.get(allSeat.size() - 1).getCode().substring(1));

                // vi du hang a co 1,2,3,4,5 ghe hien tai ==> bo trong
                // kiem tra ghe bo trong o dau dau day va cuoi day. Ket qua : Bo trong ghe
                boolean bLeftAndRight = false;
                // End check: if the first pick is exactly one away from the row's first free seat,
                // or the last pick is exactly one away from its last free seat, a single free seat
                // would be left at the edge. Example: free seats A1 to A8 with picks A2 and A3
                // give |2 − 1| = 1, so the choice is rejected. Double seats are skipped in this
                // check and in the next one.
                for (int k = 0; k < seats.size(); k++){
                    if(!(seats.get(k).getType() == 2 || seats.get(k).getType() == 3)){
                        int posSeat = Integer.parseInt(seats.get(k).getCode().substring(1));
                        if((k == 0 && (Math.abs(posSeat - seatLeft)) == 1) || ( k == seats.size() - 1 && (Math.abs(seatRight - posSeat)) == 1)){
                            bLeftAndRight = true;
                            break;
                        }
                    }
                }

                if(bLeftAndRight){
                    // TH1: bo trong o dau hang
                    bResult = false;
                    msgError = "Bạn không thể bỏ trống ghế ở đầu mỗi dãy.";
                    break;
                }

                // TH2: bo trong ghe o giua
                int index_seat = 0;
                // Middle check: index_seat holds the position in allSeat of the previous pick, so
                // a difference of 2 means exactly one free seat lies between two picks. Example:
                // free seats A1 to A8 with picks A3 and A5 give positions 2 and 4, and 4 − 2 = 2
                // is rejected; the first pick (k = 0) only sets index_seat.
                for (int k = 0; k < seats.size(); k++){
                    if(!(seats.get(k).getType() == 2 || seats.get(k).getType() == 3)){
                        int seatCurrent = Integer.parseInt(seats.get(k).getCode().substring(1));

                        // tim index cua ghe trong cac ghe trong hang
                        for (int j = 0; j < allSeat.size(); j++) {
                            SeatFilm seat = allSeat.get(j);
                            if(seats.get(k).getCode().equalsIgnoreCase(seat.getCode())){
                                // If the code is not found, seatCurrent keeps the parsed seat
                                // number rather than a position.
                                seatCurrent = j;
                                break;
                            }
                        }

                        if(Math.abs(seatCurrent - index_seat) == 2){
                            if(k > 0){
                                bResult = false;
                                msgError = "Bạn không bỏ trống ghế ở giữa.";
                                break;
                            }
                        }
                        index_seat = seatCurrent;
                    }
                }
            }
        }

        // the selected seats of each area must match the ticket quantity (couple tickets count twice)
        if(bResult && mAddTicketFilmResponse != null){
            int sumSeat = 0;
            mAddTicketFilmResponse.getAddTicketResponse().getResult().getSeatdata().getAreaSummary();

            // Runs only with an add-ticket response and only after the placement checks passed;
            // ticketCount is read here, so it must be set whenever that response is. Example: 1
            // ticket in a "Couple" area needs 2 seats, and one double seat selected in that area
            // supplies exactly 2.
            for (TicketFilm ticket : ticketCount){
                int id = ticket.getArea_id();
                int quantity = ticket.getQuantity();

                quantity = ticket.getArea_name().indexOf("Couple") >=0 ? quantity * 2 : quantity;

                sumSeat = 0;

                for (SeatFilm item : arrSort){
                    if(item.getData().getArea_id() == id){
                        if(item.getType() == 2 || item.getType() == 3){
                            sumSeat+= 2;
                        } else {
                            sumSeat+=1;
                        }
                    }
                }

               // The first ticket whose area count differs stops the loop, and its type name goes
               // into the message.
               if(sumSeat != quantity){
                   bResult = false;
                   msgError = "Số lượng ghế " + ticket.getType_name() + " chưa chính xác. Vui lòng chọn lại.";
                   break;
               }
            }
        }

        return bResult;
    }
}
