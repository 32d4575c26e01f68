/*
 * Lets the user pick bus seats on one or two seat-map grids, keeps a running fare total and a list
 * of chosen seat codes, and passes the selection on to a customer-information screen. onCreateView
 * reads the trip data from the fragment arguments and wires the back and continue buttons. It then
 * calls setData to build one RecyclerView grid per coach, and restoreState to show the current
 * totals. Each grid's click listener maps a cell position back to a seat, toggles that seat,
 * updates the shared static amount, code lists and counter, and rechecks the continue button.
 * onDestroy clears that shared selection state so the next booking starts from zero.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridItemBusSeatView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewBusAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.BusItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Most trip and selection fields are static, so they belong to the class rather than to one
 * instance and keep their values across a recreated fragment until onDestroy resets them.
 */
public class BookingBusGetSeatMapFragment extends Fragment {
    private static final String TAG = BookingBusGetSeatMapFragment.class.getCanonicalName();
    private View view;
    private RecyclerView gvFloor1, gvFloor2;
    private AwesomeProgressDialog mDialog = null;
    private GridViewBusAdapter adapterFloor1;
    private GridViewBusAdapter adapterFloor2;
    /**
     * Seat layout of the trip; setData and both click listeners read the coach templates from it,
     * so it must be set before any seat is tapped.
     */
    private static Data mData;
    private static Datum mDatum;
    /**
     * Static views written by the click listeners and by restoreState; onDestroy sets them to
     * null.
     */
    private static TextView tvCodeSeat, tvAmount;
    private Button mContinue;
    private static CarBookingSearchRouteRequest carBookingSearchRouteRequest;
    /**
     * Grid cell index of each seat of the first coach, stored at the same index as that seat in
     * its seat list; the click listener relies on that pairing to turn a tapped position back into
     * a seat.
     */
    private ArrayList<Integer> listSelectionMap1 = new ArrayList<>();
    private ArrayList<Integer> listSelectionMap2 = new ArrayList<>();
    /**
     * Running total of the chosen fares, raised and lowered as seats toggle; setButtonContinue
     * treats any value above zero as a valid selection.
     */
    private static long amount = 0;
    /**
     * codeSeat holds the plain seat codes shown to the user, and seats holds composite ids made of
     * code, coach number, row and column; both grow and shrink together on each toggle.
     */
    private static ArrayList<String> codeSeat = new ArrayList<>(), seats = new ArrayList<>();
    /**
     * Number of seats currently chosen across both coaches; a new seat is refused once it reaches
     * 6.
     */
    private int count = 0;
    /**
     * Message shown by the continue button's error dialog; setButtonContinue overwrites it with
     * the seat prompt when nothing is chosen.
     */
    private String msgError = "Vui lòng điền đầy đủ thông tin!";
    private BusItemDecoration itemDecoration;
    private StaggeredGridLayoutManager mLayoutManager1;
    private StaggeredGridLayoutManager mLayoutManager2;
    private LinearLayout lnTo;
    private static String dateRoute;
    private static String fromPlace;
    private static String toPlace;
    /**
     * Groups digits in threes for the fare label, e.g. 150000 becomes 150,000, using the default
     * locale's grouping separator.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /*************************************************************
     * Shows the stored amount and selected seat codes
     */
    private void restoreState() {
        // Local formatter with the same pattern as the nft field.
        DecimalFormat nft = new DecimalFormat("###,###");
        //submit price
        tvAmount.setText(nft.format(amount) + "đ");
        //selected seat codes
        String secureCode = "";
        // Joins the codes with a comma and a space, the same format the click listeners use, e.g.
        // A1 and B2 give "A1, B2"; an empty list leaves the label empty.
        for (int i = 0; i < codeSeat.size(); i++) {
            secureCode = secureCode + ((i >= 1) ? ", " : "") + codeSeat.get(i);
        }
        tvCodeSeat.setText(secureCode);
    }

    /**************************************************************************************************
     * setColorButton
     */
    private boolean setButtonContinue() {
        // Only the total decides readiness; a positive amount implies at least one chosen seat,
        // because fares are added only when a seat becomes selected.
        boolean isDone = true;
        if (amount <= 0) {
            isDone = false;
            msgError = "Vui lòng chọn chỗ ngồi.";
        }

        // Swaps the background and clickability so the button's look matches readiness; callers
        // also use the return value to choose between the error dialog and navigation.
        if (isDone) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
        return isDone;
    }

    /**************************************************************************************************
     * initView
     */
    public void initView(View v) {
        // The two summary text views go into static fields, so restoreState and the click
        // listeners write to the views of the latest inflation.
        lnTo = v.findViewById(R.id.lnTo);
        tvCodeSeat = v.findViewById(R.id.tvCodeSeat);
        tvAmount = v.findViewById(R.id.tvAmount);
    }

    /**************************************************************************************************
     * onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field. When the fragment comes back from the back
        // stack with its instance kept, the same view is returned and the arguments, listeners and
        // grids are not rebuilt.
        if (view == null) {
            view = inflater.inflate(R.layout.booking_bus_seat_map_activity, container, false);

            // The back arrow delegates to the activity, which pops the back stack when this
            // fragment was added to it.
            ImageView back = view.findViewById(R.id.ivBack);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            mDialog = new AwesomeProgressDialog(getActivity());

            // A single decoration instance, built from a dimension resource, is added to both
            // grids in setData.
            itemDecoration = new BusItemDecoration(getActivity(), R.dimen.giftcard_padding_top);

            //reiceve bundle from another screen
            if (getArguments() != null) {
                // Reads the trip strings and the serialized models. Any failure is only logged,
                // which leaves earlier static values in place, while setData below still needs
                // mData to hold seat templates.
                try {
                    dateRoute = getArguments().getString("dateRoute");
                    fromPlace = getArguments().getString("fromPlace");
                    toPlace = getArguments().getString("toPlace");
                    mData = (Data) getArguments().getSerializable("data");
                    mDatum = (Datum) getArguments().getSerializable("datum");
                    carBookingSearchRouteRequest = (CarBookingSearchRouteRequest) getArguments().getSerializable("carBookingSearchRouteRequest");
                } catch (Exception ex) {
                    PLog.e(TAG, "==" + ex.getMessage());
                }
            }

            // Must run before setData, which shows or hides lnTo, and before restoreState, which
            // writes to tvAmount and tvCodeSeat.
            initView(view);

            gvFloor1 = view.findViewById(R.id.gvFloor1);
            gvFloor2 = view.findViewById(R.id.gvFloor2);

            mContinue = view.findViewById(R.id.continue_button);
            mContinue.setClickable(false);
            // In Android, setOnClickListener makes a view clickable again, so this listener still
            // runs when no seat is chosen; it rechecks readiness itself and shows msgError in a
            // dialog in that case.
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!setButtonContinue()) {
                        // The dialog's button closure has no action of its own.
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
                    } else {
                        // Joins the composite seat ids with a bare comma, e.g.
                        // "A1|1|3|2,B2|2|1|1".
                        String strSeat = "";
                        for (int i = 0; i < seats.size(); i++) {
                            strSeat = strSeat + ((i >= 1) ? "," : "") + seats.get(i);
                        }
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable("carBookingSearchRouteRequest", carBookingSearchRouteRequest);
                        mBundle.putSerializable("datum", mDatum);
                        mBundle.putSerializable("data", mData);
                        // The "seatCode" key carries the composite ids and "seatId" carries the
                        // displayed comma-and-space code list, so the next screen receives both
                        // forms.
                        mBundle.putString("seatCode", strSeat);
                        mBundle.putString("seatId", tvCodeSeat.getText().toString().trim());
                        mBundle.putString("dateRoute", dateRoute);
                        mBundle.putString("fromPlace", fromPlace);
                        mBundle.putString("toPlace", toPlace);
                        mBundle.putLong("amount", amount);

                        // Replacing the content of R.id.fragment and adding the transaction to the
                        // back stack lets the back button return to this seat map;
                        // commitAllowingStateLoss commits even after the activity has saved its
                        // state.
                        Fragment fragment = new BookingBusCustomerInforFragment();
                        fragment.setArguments(mBundle);
                        getFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, fragment)
                                .commitAllowingStateLoss();
                    }
                }
            });
            // setData dereferences its argument at once, so the arguments must have supplied
            // "data".
            setData(mData);
            // After a fresh inflation this shows whatever totals the static fields hold, which are
            // zero and empty unless an earlier selection has not yet been cleared by onDestroy.
            restoreState();

            if (getArguments() != null) {
                PLog.d(TAG, PLog.LogCategory.UI, " ------");
            }
        }
        // Returned on every call, whether it was newly inflated or cached.
        return view;
    }

    /**
     * Resets the shared seat selection state
     */
    @Override
    public void onDestroy() {
        // Clears the static selection state so a later instance starts with no seats, a zero total
        // and a zero count; the text view references are dropped so they no longer point at this
        // fragment's views.
        super.onDestroy();
        mData = null;
        amount = 0;
        codeSeat = new ArrayList<>();
        seats = new ArrayList<>();
        count = 0;
        tvCodeSeat = null;
        tvAmount = null;
    }

    /**************************************************************************************************
     * onViewStateRestored
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Only defers to the superclass; the selection lives in the static fields rather than in
        // the saved bundle.
        super.onViewStateRestored(savedInstanceState);
    }

    /**************************************************************************************************
     * setData
     */
    public void setData(Data data) {
        int k = 0;
        // With no coach templates nothing is built, and both grids stay without an adapter.
        if (data.getCoachSeatTemplate().size() > 0) {
            // The first coach's column count sets the span count, so the grid places cells across
            // each row before moving down; the second coach gets its own manager below.
            mLayoutManager1 = new StaggeredGridLayoutManager(data.getCoachSeatTemplate().get(0).getNumCols(), StaggeredGridLayoutManager.VERTICAL);
            gvFloor1.addItemDecoration(itemDecoration);
            gvFloor1.setLayoutManager(mLayoutManager1);
            // grid cell index of each seat, row by row
            for (int i = 0; i < data.getCoachSeatTemplate().get(0).getSeats().size(); i++) {
                // Rows and columns are one-based in the seat data. Example: with 4 columns, a seat
                // at row 3, column 2 gives (3 - 1) * 4 + 2 = 10, and subtracting 1 yields the
                // zero-based cell index 9.
                k = ((data.getCoachSeatTemplate().get(0).getSeats().get(i).getRowNum() - 1) * data.getCoachSeatTemplate().get(0).getNumCols()) + data.getCoachSeatTemplate().get(0).getSeats().get(i).getColNum();
                k = k - 1;
                listSelectionMap1.add(k);
            }
            // The adapter gets the grid size, this coach's seats and the index list; the position
            // passed to onItemClick is matched against that list.
            adapterFloor1 = new GridViewBusAdapter(
                    data.getCoachSeatTemplate().get(0).getNumRows(),
                    data.getCoachSeatTemplate().get(0).getNumCols(),
                    data.getCoachSeatTemplate().get(0).getSeats(),
                    getActivity(),
                    listSelectionMap1,
                    getActivity(),
                    new GridViewBusAdapter.OnClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            int i = 0;
                            // Linear search for the seat whose cell index equals the tapped
                            // position; a cell with no seat matches nothing, and the tap changes
                            // nothing.
                            while (i < listSelectionMap1.size()) {
                                if (listSelectionMap1.get(i) == position) {
                                    // Reads the static mData, not the data parameter; both refer
                                    // to the same object when setData is called from onCreateView.
                                    if (mData.getCoachSeatTemplate().get(0).getSeats().get(i).getIsAvailable()) {
                                        Seat seat = mData.getCoachSeatTemplate().get(0).getSeats().get(i);
                                        int coachNum = mData.getCoachSeatTemplate().get(0).getCoachNum();
                                        // Deselecting is still allowed at the limit; only adding a
                                        // seventh seat brings up the limit dialog.
                                        if (count >= 6 && !seat.getSelected()) {
                                            new AwesomeErrorDialog(getActivity())
                                                    .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                                    .setMessage(getString(R.string.exceed_choosing_seat))
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {

                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            // Composite id, e.g. code A1 in coach 1 at row 3,
                                            // column 2 gives "A1|1|3|2"; it is built the same way
                                            // when removing, so remove finds the string added
                                            // earlier.
                                            String seatId = seat.getSeatCode() + "|" + coachNum + "|" + seat.getRowNum() + "|" + seat.getColNum();
                                            // The toggle changes the Seat object's selected flag,
                                            // the counter, the total and both lists together, so
                                            // they stay consistent with one another.
                                            if (seat.getSelected()) {
                                                seat.setSelected(false);
                                                count = count - 1;
                                                // The fare is truncated to int before it is
                                                // subtracted, mirroring the addition, so selecting
                                                // and then deselecting a seat returns amount to its
                                                // prior value.
                                                amount = amount - seat.getFare().intValue();
                                                tvAmount.setText(nft.format(amount) + "đ");
                                                // remove on a String list drops the first equal
                                                // entry.
                                                codeSeat.remove(seat.getSeatCode());
                                                seats.remove(seatId);
                                            } else {
                                                seat.setSelected(true);
                                                count = count + 1;
                                                amount = amount + seat.getFare().intValue();
                                                tvAmount.setText(nft.format(amount) + "đ");
                                                codeSeat.add(seat.getSeatCode());
                                                seats.add(seatId);
                                            }
                                            // The code label is rebuilt from the whole list only
                                            // when the tapped seat has a non-empty code; otherwise
                                            // the label keeps its previous text.
                                            String strSeatCode = seat.getSeatCode();
                                            String strSeat = "";
                                            if (!strSeatCode.equals("")) {
                                                for (int j = 0; j < codeSeat.size(); j++) {
                                                    strSeat = strSeat + ((j >= 1) ? ", " : "") + codeSeat.get(j);
                                                }
                                                tvCodeSeat.setText(strSeat);
                                            }
                                            // getChildAt takes an index among the currently
                                            // attached child views and can return null; the cast
                                            // and the call are wrapped so any exception is only
                                            // printed, and notifyDataSetChanged below rebinds
                                            // every cell anyway.
                                            try {
                                                View childAt = gvFloor1.getChildAt(position);
                                                if (seat != null && seat.getIsAvailable()) {
                                                    ((GridItemBusSeatView) childAt).display(seat.getSelected(), seat.getIsAvailable());
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            adapterFloor1.notifyDataSetChanged();
                                        }
                                        // Runs after both the toggle and the limit case, so the
                                        // continue button reflects the current total.
                                        setButtonContinue();
                                    } else {
                                        // A seat marked unavailable only brings up a dialog and
                                        // changes no state.
                                        new AwesomeErrorDialog(getActivity())
                                                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                                .setMessage(getString(R.string.seat_not_available))
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {

                                                    }
                                                })
                                                .show();
                                    }
                                    // Stops at the first matching cell, so one tap toggles at most
                                    // one seat.
                                    break;
                                }
                                i++;
                            }
                        }
                    });
            gvFloor1.setAdapter(adapterFloor1);

            // Only exactly two coaches builds the second grid and shows lnTo. One coach hides
            // lnTo, and any other count leaves its visibility unchanged and builds no second grid.
            if (data.getNumCoaches() == 2) {
                lnTo.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getCoachSeatTemplate().get(1).getSeats().size(); i++) {
                    // Same cell index rule as the first coach, using the second template's column
                    // count.
                    k = ((data.getCoachSeatTemplate().get(1).getSeats().get(i).getRowNum() - 1)
                            * data.getCoachSeatTemplate().get(1).getNumCols()) + data.getCoachSeatTemplate().get(1).getSeats().get(i).getColNum();
                    k = k - 1;
                    listSelectionMap2.add(k);
                }
                mLayoutManager2 = new StaggeredGridLayoutManager(data.getCoachSeatTemplate().get(1).getNumCols(), StaggeredGridLayoutManager.VERTICAL);
                gvFloor2.addItemDecoration(itemDecoration);
                gvFloor2.setLayoutManager(mLayoutManager2);
                // This listener repeats the first coach's logic on template 1 and gvFloor2. It
                // shares count, amount and both lists with the first grid, so the six-seat limit
                // and the total span both coaches.
                adapterFloor2 = new GridViewBusAdapter(
                        data.getCoachSeatTemplate().get(1).getNumRows(),
                        data.getCoachSeatTemplate().get(1).getNumCols(),
                        data.getCoachSeatTemplate().get(1).getSeats(),
                        getActivity(),
                        listSelectionMap2,
                        getActivity(),
                        new GridViewBusAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                int i = 0;
                                while (i < listSelectionMap2.size()) {
                                    if (listSelectionMap2.get(i) == position) {
                                        if (mData.getCoachSeatTemplate().get(1).getSeats().get(i).getIsAvailable()) {
                                            Seat seat = mData.getCoachSeatTemplate().get(1).getSeats().get(i);
                                            int coachNum = mData.getCoachSeatTemplate().get(1).getCoachNum();
                                            // The count checked here includes seats chosen on the
                                            // first coach.
                                            if (count >= 6 && !seat.getSelected()) {
                                                new AwesomeErrorDialog(getActivity())
                                                        .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                                        .setMessage(getString(R.string.exceed_choosing_seat))
                                                        .setErrorButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {

                                                            }
                                                        })
                                                        .show();
                                            } else {
                                                String seatId = seat.getSeatCode() + "|" + coachNum + "|" + seat.getRowNum() + "|" + seat.getColNum();
                                                if (seat.getSelected()) {
                                                    seat.setSelected(false);
                                                    count = count - 1;
                                                    amount = amount - seat.getFare().intValue();
                                                    tvAmount.setText(nft.format(amount) + "đ");
                                                    codeSeat.remove(seat.getSeatCode());
                                                    seats.remove(seatId);
                                                } else {
                                                    seat.setSelected(true);
                                                    count = count + 1;
                                                    amount = amount + seat.getFare().intValue();
                                                    tvAmount.setText(nft.format(amount) + "đ");
                                                    codeSeat.add(seat.getSeatCode());
                                                    seats.add(seatId);
                                                }
                                                String strSeatCode = seat.getSeatCode();
                                                String strSeat = "";
                                                if (!strSeatCode.equals("")) {
                                                    for (int j = 0; j < codeSeat.size(); j++) {
                                                        strSeat = strSeat + ((j >= 1) ? ", " : "") + codeSeat.get(j);
                                                    }
                                                    tvCodeSeat.setText(strSeat);
                                                }
                                                try {
                                                    // Same best-effort refresh as on the first grid; the
                                                    // full rebind follows.
                                                    View childAt = gvFloor2.getChildAt(position);
                                                    if (seat != null && seat.getIsAvailable()) {
                                                        ((GridItemBusSeatView) childAt).display(seat.getSelected(), seat.getIsAvailable());
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                adapterFloor2.notifyDataSetChanged();
                                            }
                                            // Keeps the continue button in step with the combined
                                            // total after any tap on this coach.
                                            setButtonContinue();
                                        } else {
                                            new AwesomeErrorDialog(getActivity())
                                                    .setButtonText(getString(R.string.bus_exceed_choose_accept))
                                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                                    .setMessage(getString(R.string.seat_not_available))
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {

                                                        }
                                                    })
                                                    .show();
                                        }
                                        break;
                                    }
                                    i++;
                                }
                            }
                        });
                // Attached only when the trip has two coaches.
                gvFloor2.setAdapter(adapterFloor2);
            } else if (data.getNumCoaches() == 1) {
                // With one coach the second grid stays without an adapter.
                lnTo.setVisibility(View.GONE);
            }
        }
    }
}
