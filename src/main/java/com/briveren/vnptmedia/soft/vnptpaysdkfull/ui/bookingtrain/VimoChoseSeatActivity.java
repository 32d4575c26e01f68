/*
 * Lets the user pick train seats for one leg of a trip, hold them with the booking service, and
 * then open either the return-leg train list or the booking screen. On start it reads the trip
 * from the intent and loads the train's wagons into a list. Selecting a wagon requests its seats
 * and draws them with the wagon view class that matches the wagon's layout code. Seat taps come
 * back through onSeatSeclected; once confirmed in a popup, each adds a ticket and a seat to two
 * parallel lists that drive the bottom summary bar. Continue sends every ticket in one add
 * request: seats the server rejects are dropped and the rest released, while a full set moves on,
 * and coming back to this screen releases the holds again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatByWagonObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrainRequestContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoAddListTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoAddListTicketResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoAddedTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchSeatByWagonResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoWay;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonEightTeenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonEleventView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonFifteenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonFiveView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonFourTeenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonFourView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonNineTeenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonNineView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonOneView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonSevenTeenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonSevenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonSixView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonSixteenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonThirdTeenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonThreeView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTweentyFiveView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTweentyFourView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTweentyNineView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTweentyOneView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTweentySevenView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTweentyThreeView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTwelveView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTwentyEightView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTwentySixView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTwentyTwoView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonTwoView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.WagonView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as the wagon list's click listener and as the seat callback target for the wagon views.
 * Seat, add, release and return-search requests run as inner AsyncTasks whose onPostExecute
 * updates the fields below on the main thread.
 */
public class VimoChoseSeatActivity extends BaseActivity implements VimoTrainSearchSeatAdapter.SearchSeatItemClick, OnSeatSeclected {


    private RecyclerView recycleDrawTrain;
    private VimoTrainSearchSeatAdapter vimoTrainSearchSeatAdapter;
    private CustomTextView textChoseSeatTittle;
    private CustomTextView textNumberToa;
    private CustomTextView textToaXeDienGiai;
    /**
     * Holds the return-leg train search while it runs; the task clears it when it finishes.
     */
    private SearchTrainTask searchTrainTask;
    /**
     * Trip state decoded from the intent. Its chieuDi flag tells this screen which leg it is
     * booking and is flipped around the return-leg search and the back navigation.
     */
    private SearchTrain searchTrain;
    private RelativeLayout relaSeatLayout;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * The seat map currently shown, an instance of whichever WagonView subclass the current
     * wagon's layout code selected.
     */
    private WagonView wagonFiveView;
    private RelativeLayout relaBottomContinue;
    private CustomTextView textPassenger1;
    private CustomTextView textPasssenger2;
    private CustomTextView textPassesnger3;
    private CustomTextView textPassenger4;
    private CustomTextView textContinueBottom;
    private CustomTextView textPrice;
    /**
     * Shared error dialog. Several handlers reuse it through setMessage, and some methods replace
     * it, so its title and OK action depend on which code assigned it last.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeProgressDialog pDialog;
    private PopupWindow popupWindow;
    TextView text_chose_seat_kind_of_seat;
    private ImageView imageBack;
    /**
     * Groups digits in threes with the locale's separator. Prices are multiplied by 1000 before
     * formatting, so a stored value of 350 prints as 350,000.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    /**
     * Wagons backing the list adapter; loads append to it.
     */
    private ArrayList<ToaXe> toaXeArrayList = new ArrayList<>();
    private SearchSeatByWagonTask searchSeatByWagonTask;
    /**
     * Wagon the user last selected. Its id goes into seat searches and into every ticket built
     * from a tap.
     */
    private ToaXe currentToaXe = new ToaXe();
    /**
     * Last seat list loaded for the current wagon; onSeatSeclected looks up tapped seat numbers
     * here.
     */
    private VimoSearchSeatByWagonResult searchSeatByWagonResult;
    /**
     * Tickets picked so far. Kept index-aligned with chosenSeat: every add and remove touches both
     * lists at the same position.
     */
    private ArrayList<VimoTicket> vimoTicketArrayList = new ArrayList<>();
    /**
     * Server reply to the last add request. While it is non-empty, onResume sends a release for
     * the picked tickets.
     */
    private ArrayList<VimoAddedTicket> vimoAddedTicketArrayList = new ArrayList<>();
    private DeleteListTicketTask deleteListTicketTask;
    private AddTickKetListTask addTickKetListTask;
    private boolean isFromOnResult = false;
    private Gson gson = new Gson();
    /**
     * Seats matching vimoTicketArrayList index for index; the summary bar reads seat numbers,
     * prices and wagon ids from here.
     */
    private ArrayList<Seat> chosenSeat = new ArrayList<>();
    int cout = 0;
    private boolean isGetStatus = false;
    private AlertDialog dialog;
    private static final String TAG = VimoChoseSeatActivity.class.getName();
    /**
     * Train of the leg being booked, taken from the chosen way in onCreate.
     */
    private VimoTrain vimoTrain;
    /**
     * Wagon id for each chosen seat, rebuilt with the summary bar so that position i belongs to
     * seat label i.
     */
    private ArrayList<Integer> chosenToaXeID;
    /**
     * Set once the return-leg train list has been opened, so onResume can put this screen's copy
     * of the trip back on the outbound leg.
     */
    private boolean checkJumpedToBackWayChoseSeat = false;
    /**
     * Set just before leaving for a later screen. It stops the "seat taken" dialog when the
     * release sent from onResume succeeds, and that release clears it again.
     */
    private boolean checkJumpTonext = false;
    /**
     * Marks that the wagon load has already been retried once.
     */
    private boolean isCallMore = false;


    // Filter Pop
    private void filterSeatType(String content) {
        // The adapter's filter does the matching against the seat-type code; the "all" option
        // passes an empty string.
        vimoTrainSearchSeatAdapter.getFilter().filter(content);
    }

    View rela_chose_seat_layout;
    View llNoTrain;

    /**
     * Loads the wagons of the current train into the list and then opens the first wagon. A failed
     * reply is retried once before the screen falls back to the wagons carried in the intent data.
     */
    private void searchSeatWagon() {
        // The progress dialog is shown only for the first attempt, so the retry does not open it a
        // second time.
        if (!isCallMore) pDialog.show();
        TrainRequestHelper.searchSearchByWagon(searchTrain.getBookingCode(), vimoTrain, new TrainRequestHelper.OnTrainResponse() {
            @Override
            public void onResponse(SearchSeatWagonResponse response) {
                // On the first failure the load is repeated and isCallMore is set. On the second
                // failure the retry branch is skipped and the wagons embedded in vimoTrain are
                // used instead.
                if (!response.isSuccess) {
                    if (!isCallMore) {
                        searchSeatWagon();
                        isCallMore = true;
                    } else {
                        // Fallback source: the wagon list that came with the train in the intent
                        // JSON, not a server reply.
                        toaXeArrayList.addAll(vimoTrain.getToaXes());
                        vimoTrainSearchSeatAdapter = new VimoTrainSearchSeatAdapter(VimoChoseSeatActivity.this, toaXeArrayList, 0, VimoChoseSeatActivity.this);
                        recycleDrawTrain.setAdapter(vimoTrainSearchSeatAdapter);
                        pDialog.hide();
                        // Selecting position 0 fires the seat request for the first wagon, so a
                        // seat map appears without a tap.
                        searchSeatItemClick(0);
                    }
                    return;
                }
                // A reply with no wagons clears any seat map and shows the empty-state view
                // instead of building an adapter.
                if (response.toaXes != null && response.toaXes.size() > 0) {
                    llNoTrain.setVisibility(View.GONE);
                    // Appends rather than replaces; a second successful load would duplicate the
                    // wagons in the list.
                    toaXeArrayList.addAll(response.toaXes);
                    vimoTrainSearchSeatAdapter = new VimoTrainSearchSeatAdapter(VimoChoseSeatActivity.this, toaXeArrayList, 0, VimoChoseSeatActivity.this);
                    recycleDrawTrain.setAdapter(vimoTrainSearchSeatAdapter);
                    searchSeatItemClick(0);
                } else {
                    relaSeatLayout.removeAllViews();
                    llNoTrain.setVisibility(View.VISIBLE);
                }
                pDialog.hide();
            }
        });

    }

    /**
     * Expects the extra search_train_data to hold a SearchTrain as JSON. If it is missing, Gson
     * returns null and the next dereference throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapToaXe = new HashMap<>();
        setContentView(R.layout.activity_vimo_chose_seat);
        // The progress dialog must exist before searchSeatWagon runs, because that method shows it
        // straight away.
        pDialog = new AwesomeProgressDialog(this);
        Intent intent = getIntent();
        Gson gson = new Gson();
        String searchTrainData = intent.getStringExtra("search_train_data");
        recycleDrawTrain = findViewById(R.id.recycle_train_draw);
        searchTrain = gson.fromJson(searchTrainData, SearchTrain.class);
        // Chooses the way: a one-way trip uses goWay; a round trip uses backWay when chieuDi is
        // false and goWay otherwise. A round trip opened with chieuDi false therefore books the
        // return train.
        VimoWay onWay = searchTrain.isOneWay() ? searchTrain.getGoWay() : (!searchTrain.isChieuDi() ? searchTrain.getBackWay() : searchTrain.getGoWay());
        vimoTrain = onWay.getVimoTrain();
        // Copies the train's date onto the trip, because tickets built in onSeatSeclected take
        // their date from searchTrain.
        searchTrain.setNgay(vimoTrain.getNgay());
        recycleDrawTrain.setLayoutManager(new LinearLayoutManager(this));
        // Default error dialog with a titled header and an OK button that only closes it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this).setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        textChoseSeatTittle = findViewById(R.id.text_chose_seat_header);
        // Outbound shows the go-way train code and travel time. A round-trip return shows the
        // back-way train. A one-way trip with chieuDi false keeps the header unchanged.
        if (searchTrain.isChieuDi()) {
            textChoseSeatTittle.setText("Chiều đi - Tàu " + searchTrain.getGoWay().getVimoTrain().getMacTau() + " - " + searchTrain.getGoWay().getVimoTrain().getMovingTimeinMinute());
        } else if (!searchTrain.isOneWay() && !searchTrain.isChieuDi()) {
            textChoseSeatTittle.setText("Chiều về - Tàu " + searchTrain.getBackWay().getVimoTrain().getMacTau() + " - " + searchTrain.getBackWay().getVimoTrain().getMovingTimeinMinute());
        }

        textNumberToa = findViewById(R.id.text_number_toa);
        textToaXeDienGiai = findViewById(R.id.text_chose_seat_toa_xe_dien_giai);
        relaSeatLayout = findViewById(R.id.rela_seat_layout);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relaBottomContinue = findViewById(R.id.relate_chose_seat_continue);
        textPassenger1 = findViewById(R.id.text_chose_seat_cuntomer_one);
        textPasssenger2 = findViewById(R.id.text_chose_seat_cuntomer_two);
        textPassesnger3 = findViewById(R.id.text_chose_seat_cuntomer_three);
        textPassenger4 = findViewById(R.id.text_chose_seat_cuntomer_four);
        textContinueBottom = findViewById(R.id.text_continue);
        // Continue validates the seat count and sends the add-ticket request.
        textContinueBottom.setOnClickListener(new ContinueButtonClick());
        textPrice = findViewById(R.id.text_chose_seat_total_money);
        View rela_chose_seat_popup = findViewById(R.id.rela_chose_seat_popup);
        text_chose_seat_kind_of_seat = findViewById(R.id.text_chose_seat_kind_of_seat);
        rela_chose_seat_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFilterSeat();
            }
        });
        findViewById(R.id.ivHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainBottomHelper.showHelperTrainState(VimoChoseSeatActivity.this);
            }
        });
        rela_chose_seat_layout = findViewById(R.id.rela_chose_seat_layout);
        llNoTrain = findViewById(R.id.llNoTrain);
        // The empty-state view stays hidden until the wagon load or a filter finds nothing.
        llNoTrain.setVisibility(View.GONE);

        // No tickets are picked yet, so this call hides the bottom bar.
        showBottomContinueLayout();
        // The load starts after the list, seat area and empty-state views are bound, because its
        // callback uses all of them.
        searchSeatWagon();
        imageBack = findViewById(R.id.image_chose_seat_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts this screen's copy of the trip back on the outbound flag before closing;
                // the change lives only in this activity's object.
                if (!searchTrain.isChieuDi()) {
                    searchTrain.setChieuDi(true);
                }
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity; the extra finish has no further effect.
        super.onBackPressed();
        finish();
    }

    /**
     * Releases any seats held by an earlier add request whenever the screen comes back to the
     * foreground, such as after returning from the booking or return-leg screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFromOnResult = true;
        // The list stays empty until an add request has returned data, so a first start sends
        // nothing.
        if (vimoAddedTicketArrayList.size() > 0) {
            VimoAddListTicket vimoAddListTicket = new VimoAddListTicket();
            // The release lists the locally picked tickets. Those tickets stay selected here, so
            // Continue can add the same seats again.
            vimoAddListTicket.setListVe(vimoTicketArrayList);
            Gson gson = new Gson();
            TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest("vnpt-" + UUID.randomUUID().toString(), "DeleteListTicket", gson.toJson(vimoAddListTicket), "VNR", "TICKET_TRAIN");
            DeleteListTicketTask deleteListTicketTask = new DeleteListTicketTask(gson.toJson(trainBookingInfoRequest));
            deleteListTicketTask.execute();
        }
        // Undoes the return-leg direction after coming back from the return-leg train list.
        if (checkJumpedToBackWayChoseSeat) searchTrain.setChieuDi(true);
    }

    /**
     * Looks up the tapped seat number in the last loaded seat list; when several entries match,
     * the last one wins.
     */
    @Override
    public void onSeatSeclected(int chosenSeatNo, boolean isSelected, View view) {
        Seat chosenSeat = new Seat();
        for (int i = 0; i < searchSeatByWagonResult.getChoChinhs().size(); i++) {
            if (searchSeatByWagonResult.getChoChinhs().get(i).getChoSo() == chosenSeatNo) {
                chosenSeat = searchSeatByWagonResult.getChoChinhs().get(i);
            }
        }
        // Status 3 is the only status that can be picked; any other status shows the error dialog.
        if (chosenSeat.getStatus().Status == 3) {
            boolean isNotDupl = true;
            // Tapping a seat already in the picked list deselects it, removing the ticket and its
            // seat at the same index and rebuilding the bar instead of opening the popup.
            for (int i = 0; i < vimoTicketArrayList.size(); i++) {
                if (chosenSeat.getTicketId() == vimoTicketArrayList.get(i).getTicketId()) {
                    isNotDupl = false;
                    vimoTicketArrayList.remove(i);
                    this.chosenSeat.remove(i);
                    showBottomContinueLayout();
                }
            }
            if (!isNotDupl) {
                return;
            }

            // Caps picks at the passenger count: with 2 passengers and 2 tickets picked, a third
            // empty seat shows the "enough seats chosen" error.
            if (vimoTicketArrayList.size() < searchTrain.getNumberPassenger()) {
                VimoTicket vimoTicket = new VimoTicket();
                vimoTicket.setNgay(searchTrain.getNgay());
                vimoTicket.setTicketId(chosenSeat.getTicketId());
                vimoTicket.setBookingCode(searchTrain.getBookingCode());
                // The ticket direction is 0 for the outbound leg and 1 for the return leg.
                if (searchTrain.isChieuDi()) {
                    vimoTicket.setChieuDi(0);
                } else {
                    vimoTicket.setChieuDi(1);
                }
                vimoTicket.setDMTauVLId(vimoTrain.getDMTauVatLyId());
                vimoTicket.setDMChoVLId(chosenSeat.getId());
                vimoTicket.setDMToaVLId(currentToaXe.getId());
                vimoTicket.setDMTauId(vimoTrain.getId());
                // The ticket is only built here; it joins the picked list when the popup's confirm
                // button is pressed.
                showEmptySeatPopup(view, chosenSeat, vimoTicket);

            } else {
                mAwesomeErrorDialog = new AwesomeErrorDialog(this).setButtonText(getString(R.string.dialog_ok_button)).setMessage("Bạn đã chọn đủ số chỗ");
                mAwesomeErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
                mAwesomeErrorDialog.show();

            }
        } else {
            mAwesomeErrorDialog = new AwesomeErrorDialog(this).setButtonText(getString(R.string.dialog_ok_button)).setMessage("Chỉ được chọn ghế trống để đặt chỗ");
            mAwesomeErrorDialog.setErrorButtonClick(new Closure() {
                @Override
                public void exec() {

                }
            });
            mAwesomeErrorDialog.show();

        }
    }

    /**
     * Opens the wagon at a list position. Called from the list, with 0 after the wagons load,
     * after filtering, and from the summary bar labels.
     */
    @Override
    public void searchSeatItemClick(int pos) {
        vimoTrainSearchSeatAdapter.setClickedPosition(pos);
        currentToaXe = vimoTrainSearchSeatAdapter.getToaxe(pos);
        textNumberToa.setText("Toa " + currentToaXe.getToaSo());
        textToaXeDienGiai.setText(currentToaXe.getToaXeDienGiai());
        Gson gson = new Gson();
        SearchSeatByWagonObject searchSeatByWagonObject = new SearchSeatByWagonObject();
        searchSeatByWagonObject.setDMTauId(vimoTrain.getId());
        searchSeatByWagonObject.setBookingCode(searchTrain.getBookingCode());
        searchSeatByWagonObject.setDMToaVLId(currentToaXe.getId());
        // No seat type is sent; seat-type filtering happens on the wagon list through the adapter
        // filter.
        searchSeatByWagonObject.setLoaiCho(null);
        TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest("" + UUID.randomUUID().toString(), "SearchSeatByWagon", gson.toJson(searchSeatByWagonObject), "VNR", "TICKET_TRAIN");
        searchSeatByWagonTask = new SearchSeatByWagonTask(gson.toJson(trainBookingInfoRequest));
        // The reply is parsed by SearchSeatByWagonTask, which passes the seats to setSeatLayout.
        searchSeatByWagonTask.execute();
    }

    /**
     * Builds the seat map for the current wagon from its layout code and swaps it into the seat
     * area.
     */
    public void setSeatLayout(ArrayList<Seat> seatArrayList) {

        // Maps layout codes to WagonView subclasses. A code with no case leaves the field as the
        // last view built, so the null check below only skips drawing before any view exists.
        switch (currentToaXe.getToaXeLayout()) {
            case 1:
                wagonFiveView = new WagonOneView(VimoChoseSeatActivity.this);
                break;
            case 2:
                wagonFiveView = new WagonTwoView(VimoChoseSeatActivity.this);
                break;
            case 3:
                wagonFiveView = new WagonThreeView(VimoChoseSeatActivity.this);
                break;
            case 4:
                wagonFiveView = new WagonFourView(VimoChoseSeatActivity.this);
                break;
            case 5:
                wagonFiveView = new WagonFiveView(VimoChoseSeatActivity.this);
                break;
            case 6:
                wagonFiveView = new WagonSixView(VimoChoseSeatActivity.this);
                break;
            case 7:
                wagonFiveView = new WagonSevenView(VimoChoseSeatActivity.this);
                break;

            case 9:
                wagonFiveView = new WagonNineView(VimoChoseSeatActivity.this);
                break;
            case 11:
                wagonFiveView = new WagonEleventView(VimoChoseSeatActivity.this);
                break;
            case 12:
                wagonFiveView = new WagonTwelveView(VimoChoseSeatActivity.this);
                break;

            case 13:
                wagonFiveView = new WagonThirdTeenView(VimoChoseSeatActivity.this);
                break;

            case 14:
                wagonFiveView = new WagonFourTeenView(VimoChoseSeatActivity.this);
                break;
            case 15:
                wagonFiveView = new WagonFifteenView(VimoChoseSeatActivity.this);
                break;
            case 16:
                wagonFiveView = new WagonSixteenView(VimoChoseSeatActivity.this);
                break;
            case 17:
                wagonFiveView = new WagonSevenTeenView(VimoChoseSeatActivity.this);
                break;
            case 18:
                wagonFiveView = new WagonEightTeenView(VimoChoseSeatActivity.this);
                break;
            case 19:
                wagonFiveView = new WagonNineTeenView(VimoChoseSeatActivity.this);
                break;

            case 21:
                wagonFiveView = (new WagonTweentyOneView(VimoChoseSeatActivity.this));
                break;

            case 22:
                wagonFiveView = (new WagonTwentyTwoView(VimoChoseSeatActivity.this));
                break;

            case 23:
                wagonFiveView = (new WagonTweentyThreeView(VimoChoseSeatActivity.this));
                break;

            case 24:
                wagonFiveView = new WagonTweentyFourView(VimoChoseSeatActivity.this);
                break;

            case 25:
                wagonFiveView = new WagonTweentyFiveView(VimoChoseSeatActivity.this);
                break;

            case 26:
                wagonFiveView = (new WagonTwentySixView(VimoChoseSeatActivity.this));
                break;
            case 27:
                wagonFiveView = (new WagonTweentySevenView(VimoChoseSeatActivity.this));
                break;
            case 28:
                wagonFiveView = (new WagonTwentyEightView(VimoChoseSeatActivity.this));
                break;
            case 29:
                wagonFiveView = (new WagonTweentyNineView(VimoChoseSeatActivity.this));
                break;

        }
        if (wagonFiveView != null) {
            wagonFiveView.updateData(seatArrayList, VimoChoseSeatActivity.this);
            // Passes the picked tickets so seats already chosen on this wagon are drawn as
            // selected; the popup's confirm button refreshes this view after adding to that list.
            wagonFiveView.setSelectList(vimoTicketArrayList);
            wagonFiveView.refreshView();
            // The old map is removed first so the seat area holds a single wagon.
            relaSeatLayout.removeAllViews();
            relaSeatLayout.addView(wagonFiveView, layoutParams);
        }

    }

    /**
     * Rebuilds the bottom bar from the picked lists. It hides the bar when nothing is picked;
     * otherwise it shows up to four seat labels and the total price.
     */
    public void showBottomContinueLayout() {

        // Recreated on every call so its indices line up with chosenSeat after removals.
        chosenToaXeID = new ArrayList<>();
        if (vimoTicketArrayList.size() <= 0) {
            relaBottomContinue.setVisibility(View.GONE);
        } else {
            int totalPrice = 0;
            relaBottomContinue.setVisibility(View.VISIBLE);
            // All four labels are reset first, so a label whose seat was removed disappears. Seats
            // beyond the fourth get no label but still count toward the price.
            textPassenger1.setVisibility(View.INVISIBLE);
            textPasssenger2.setVisibility(View.INVISIBLE);
            textPassesnger3.setVisibility(View.INVISIBLE);
            textPassenger4.setVisibility(View.INVISIBLE);
            for (int i = 0; i < chosenSeat.size(); i++) {
                chosenToaXeID.add(chosenSeat.get(i).getDMToaXeVatLyId());
                totalPrice += chosenSeat.get(i).getGiaVe();
                if (i == 0) {
                    textPassenger1.setVisibility(View.VISIBLE);
                    textPassenger1.setText("" + chosenSeat.get(i).getChoSo());
                    textPassenger1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a seat label reopens the wagon that seat belongs to; the
                            // list is read when the tap happens.
                            findBackToaXeFromSeat(chosenToaXeID.get(0));
                        }
                    });
                }
                if (i == 1) {
                    textPasssenger2.setVisibility(View.VISIBLE);
                    textPasssenger2.setText("" + chosenSeat.get(i).getChoSo());
                    textPasssenger2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findBackToaXeFromSeat(chosenToaXeID.get(1));
                        }
                    });
                }
                if (i == 2) {
                    textPassesnger3.setVisibility(View.VISIBLE);
                    textPassesnger3.setText("" + chosenSeat.get(i).getChoSo());
                    textPassesnger3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findBackToaXeFromSeat(chosenToaXeID.get(2));
                        }
                    });
                }
                if (i == 3) {
                    textPassenger4.setVisibility(View.VISIBLE);
                    textPassenger4.setText("" + chosenSeat.get(i).getChoSo());
                    textPassenger4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findBackToaXeFromSeat(chosenToaXeID.get(3));
                        }
                    });
                }
            }
            // Example: two seats priced 350 and 420 sum to 770, shown as 770,000 followed by the đ
            // sign.
            textPrice.setText(numberFormat.format(totalPrice * 1000) + " " + "đ");
        }
    }

    /**
     * Sends the picked tickets for holding once the count reaches the passenger count.
     */
    class ContinueButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int passenger = searchTrain.getNumberPassenger();
            // Fewer tickets than passengers shows an error naming the required count, and no
            // request is sent.
            if (vimoTicketArrayList.size() < passenger) {
                mAwesomeErrorDialog = new AwesomeErrorDialog(VimoChoseSeatActivity.this).setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Bạn chưa chọn đủ " + searchTrain.getNumberPassenger() + " chỗ")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                mAwesomeErrorDialog.show();
            } else {
                VimoAddListTicket vimoAddListTicket = new VimoAddListTicket();
                vimoAddListTicket.setListVe(vimoTicketArrayList);
                Gson gson = new Gson();

                // The reply is handled by AddTickKetListTask, which drops rejected seats and
                // decides where to go next.
                TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest("vnpt-" + UUID.randomUUID().toString(), "AddListTicket", gson.toJson(vimoAddListTicket), "VNR", "TICKET_TRAIN");
                new AddTickKetListTask(gson.toJson(trainBookingInfoRequest)).execute();
            }
        }

    }

    /**
     * Shows a dialog with the tapped seat's number and price. Its button confirms the pick by
     * adding the prepared ticket and seat to the picked lists.
     */
    public void showEmptySeatPopup(View anchorView, Seat seat, VimoTicket vimoTicket) {
        View popupView = getLayoutInflater().inflate(R.layout.layout_chose_seat_popup_empty_seat, null);

        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int[] locationOfView = new int[2];
        anchorView.getLocationOnScreen(locationOfView);

        Rect anchorRect = new Rect();
        anchorRect.left = locationOfView[0];
        anchorRect.top = locationOfView[1];
        anchorRect.right = anchorRect.left + anchorView.getWidth();
        anchorRect.bottom = anchorRect.top + anchorView.getHeight();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;


        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();

        TextView chos_seat_number = popupView.findViewById(R.id.text_popup_chose_seat_seat_number);
        chos_seat_number.setText("Chỗ " + seat.getChoSo());
        TextView text_popup_chose_seat_price = popupView.findViewById(R.id.text_popup_chose_seat_price);
        // The price is multiplied by 1000 before formatting, the same scaling the summary bar
        // uses.
        text_popup_chose_seat_price.setText(numberFormat.format(seat.getGiaVe() * 1000) + " " + "đ");
        Button chose_seat_seat_saved = popupView.findViewById(R.id.button_chose_seat_popup_empty_seat);
        // The confirm action adds to both parallel lists together, keeping their indices aligned.
        chose_seat_seat_saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                vimoTicketArrayList.add(vimoTicket);
                // The seat keeps the description of the wagon it was picked from.
                seat.seatDesc = currentToaXe.getToaXeDienGiai();
                chosenSeat.add(seat);
                showBottomContinueLayout();
                wagonFiveView.refreshView();
                // Closes the dialog stored in the field; that field holds the dialog opened for
                // this popup, since a new one is assigned on each tap.
                dialog.dismiss();
                return;
            }
        });


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        alertDialogBuilder.setView(popupView);

        dialog = alertDialogBuilder.create();

        // Cancelling or touching outside closes the dialog without adding the ticket.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        return;

    }


    /**
     * Searches trains for the return leg once the outbound seats are held, then opens the train
     * list for that leg.
     */
    class SearchTrainTask extends AsyncTask<String, String, String> {

        /**
         * Each task owns a progress dialog, separate from the activity's.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(VimoChoseSeatActivity.this);
        private String mTrainBookingInfoRequest;

        public SearchTrainTask(String mTrainBookingInfoRequest) {
            this.mTrainBookingInfoRequest = mTrainBookingInfoRequest;
        }

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Every inner task sends its JSON request through this same call and handles the raw
            // string on the main thread.
            String result = Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest,
                    "VIMO",
                    "54",
                    "");
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            pDialog.hide();
            searchTrainTask = null;
            // The trip stays on the outbound leg unless the return trains open below, so a failed
            // search lets the next continue hold the outbound seats again.
            searchTrain.setChieuDi(true);
            if (result == null || "".equalsIgnoreCase(result)) {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
            } else {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                    } else if (response.getResponseCode() != null
                            && response.getResponseCode().equalsIgnoreCase("00")) {
                        ListStations searchTrainResult = null;
                        if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                            Gson gson = new Gson();
                            searchTrainResult = gson.fromJson(response.getOptions(), ListStations.class);
                        }
                        // A success code is not enough; the options must decode to a ListStations
                        // with non-empty data before the list opens.
                        if (searchTrainResult != null && searchTrainResult.getData() != null && !"".equalsIgnoreCase(searchTrainResult.getData())) {
                            Gson gson = new Gson();
                            // Switching the flag before serialising means the next screen receives
                            // the trip set for the return leg.
                            searchTrain.setChieuDi(false);
                            Intent intent = new Intent(VimoChoseSeatActivity.this, VimoChoseTrainActivity.class);
                            intent.putExtra("search_train_object", gson.toJson(searchTrain));
                            intent.putExtra("list_train_data", searchTrainResult.getData());
                            // Both flags are set so that onResume later restores the outbound flag
                            // and the release it sends does not show the "seat taken" dialog.
                            checkJumpedToBackWayChoseSeat = true;
                            checkJumpTonext = true;
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged; the user sees no message.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            }
        }
    }

    /**
     * Releases held tickets on the server. It runs after a partial add and whenever the screen
     * resumes with holds.
     */
    class DeleteListTicketTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(VimoChoseSeatActivity.this);
        private String mTrainBookingInfoRequest;

        public DeleteListTicketTask(String mTrainBookingInfoRequest) {
            this.mTrainBookingInfoRequest = mTrainBookingInfoRequest;
        }

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String result = Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest,
                    "VIMO",
                    "54",
                    "");
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            pDialog.hide();
            deleteListTicketTask = null;
            // An empty reply shows the busy message through the shared dialog.
            if (result == null || "".equalsIgnoreCase(result)) {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
            } else {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                    } else if (response.getResponseCode() != null) {
                        // Only "00" counts as success; a null code is ignored, and other codes
                        // show a short toast with the code.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            ListStations searchTrainResult = null;
                            if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                                Gson gson = new Gson();
                                searchTrainResult = gson.fromJson(response.getOptions(), ListStations.class);
                            }
                            if (searchTrainResult != null && searchTrainResult.getData() != null && !"".equalsIgnoreCase(searchTrainResult.getData())) {
                                // Clearing the reply list stops onResume from sending another
                                // release.
                                vimoAddedTicketArrayList = new ArrayList<>();
                                // After a partial add the flag is false, so the user is told the
                                // seat is taken. After a return from a later screen the flag is
                                // true and is only reset.
                                if (!checkJumpTonext) {
                                    showChoseSeatAddTicketAlertDialog();
                                } else {
                                    checkJumpTonext = false;
                                }
                            }
                        } else {
                            Toast.makeText(VimoChoseSeatActivity.this, "Error addticket" + response.getResponseCode(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            }
        }
    }

    private void showChoseSeatAddTicketAlertDialog() {
        // Replaces the shared dialog. From now on any message shown through it reloads the current
        // wagon's seats when OK is pressed.
        this.mAwesomeErrorDialog = new AwesomeErrorDialog(this).setButtonText(this.getString(R.string.dialog_ok_button)).setTitle("Thông Báo").setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
                SearchSeatByWagonObject searchSeatByWagonObject = new SearchSeatByWagonObject();
                searchSeatByWagonObject.setDMTauId(vimoTrain.getId());
                searchSeatByWagonObject.setBookingCode(searchTrain.getBookingCode());
                searchSeatByWagonObject.setDMToaVLId(currentToaXe.getId());
                searchSeatByWagonObject.setLoaiCho(null);
                // Same request as a wagon tap, for the wagon still selected, so the seat map shows
                // the latest seat states.
                TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest("" + UUID.randomUUID().toString(), "SearchSeatByWagon", gson.toJson(searchSeatByWagonObject), "VNR", "TICKET_TRAIN");
                searchSeatByWagonTask = new SearchSeatByWagonTask(gson.toJson(trainBookingInfoRequest));
                searchSeatByWagonTask.execute();
            }
        });
        mAwesomeErrorDialog.setMessage("Chỗ bạn chọn đang được người khác giao dịch. Vui lòng chọn ghế khác").show();
    }

    /**
     * Holds the picked tickets with the server. It drops the seats the server refuses, then either
     * releases the rest or moves to the next step.
     */
    class AddTickKetListTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(VimoChoseSeatActivity.this);
        private String mTrainBookingInfoRequest;

        public AddTickKetListTask(String mTrainBookingInfoRequest) {
            this.mTrainBookingInfoRequest = mTrainBookingInfoRequest;
        }

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String result = Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest,
                    "VIMO",
                    "54",
                    "");
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            pDialog.hide();
            addTickKetListTask = null;
            if (result == null || "".equalsIgnoreCase(result)) {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
            } else {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                    } else if (response.getResponseCode() != null
                            && response.getResponseCode().equalsIgnoreCase("00")) {
                        ListStations searchTrainResult = null;
                        if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                            Gson gson = new Gson();
                            searchTrainResult = gson.fromJson(response.getOptions(), ListStations.class);
                        }
                        if (searchTrainResult != null && searchTrainResult.getData() != null && !"".equalsIgnoreCase(searchTrainResult.getData())) {
                            Gson gson = new Gson();
                            // The data field is itself JSON holding a per-ticket result list.
                            VimoAddListTicketResult localVimoAddListTicketResult = gson.fromJson(searchTrainResult.getData(), VimoAddListTicketResult.class);
                            vimoAddedTicketArrayList = localVimoAddListTicketResult.getResult();
                            Iterator<VimoAddedTicket> vimoAddedTicketIterator = vimoAddedTicketArrayList.iterator();
                            while (vimoAddedTicketIterator.hasNext()) {
                                VimoAddedTicket vimoAddedTicket = vimoAddedTicketIterator.next();
                                // Status 1 means the server accepted the ticket; any other status
                                // removes the matching ticket and seat at the same index and
                                // redraws the bar and seat map.
                                if (vimoAddedTicket.getStatus() != 1) {
                                    for (int i = 0; i < vimoTicketArrayList.size(); i++) {
                                        if (vimoAddedTicket.getTicketId() == vimoTicketArrayList.get(i).getTicketId()) {
                                            vimoTicketArrayList.remove(i);
                                            VimoChoseSeatActivity.this.chosenSeat.remove(i);
                                            showBottomContinueLayout();
                                            wagonFiveView.refreshView();

                                        }
                                    }
                                }
                            }
                            // Example: 3 passengers, replies with statuses 1, 1 and 2. One ticket
                            // is dropped, 2 is less than 3, so the two accepted tickets are
                            // released and the user is asked to choose another seat.
                            if (vimoTicketArrayList.size() < searchTrain.getNumberPassenger()) {
                                VimoAddListTicket vimoAddListTicket = new VimoAddListTicket();
                                vimoAddListTicket.setListVe(vimoTicketArrayList);
                                Gson gson1 = new Gson();
                                TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest("" + UUID.randomUUID().toString(), "DeleteListTicket", gson1.toJson(vimoAddListTicket), "VNR", "TICKET_TRAIN");
                                DeleteListTicketTask deleteListTicketTask = new DeleteListTicketTask(gson1.toJson(trainBookingInfoRequest));
                                deleteListTicketTask.execute();
                            } else {
                                Intent intent;
                                // A full set leads three ways. The outbound leg of a round trip
                                // searches return trains; the return leg of a round trip opens
                                // booking; a one-way trip opens booking.
                                if (!searchTrain.isOneWay()) {
                                    if (searchTrain.isChieuDi()) {
                                        // Records when the seats were held; the timestamp travels
                                        // with the trip to later screens.
                                        searchTrain.setStartAddTicketTime(System.currentTimeMillis());
                                        searchTrain.setChieuDi(false);
                                        // The outbound seats are stored on goWay before the
                                        // direction changes, so they survive into the trip sent to
                                        // the return-leg list.
                                        searchTrain.getGoWay().setSeatArrayList(chosenSeat);
                                        SearchTrainRequestContent searchTrainRequestContent = new SearchTrainRequestContent();
                                        // The return search swaps the stations, going from the
                                        // trip's end station to its start station on the end date.
                                        searchTrainRequestContent.setMaGaDi(searchTrain.getEndStation());
                                        searchTrainRequestContent.setMaGaDen(searchTrain.getStartStation());
                                        searchTrainRequestContent.setNgayDi(searchTrain.getEndDateInFormat());
                                        searchTrainRequestContent.setBookingCode(searchTrain.getBookingCode());
                                        Gson gson1 = new Gson();
                                        TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest("vnpt-" + UUID.randomUUID().toString() + "", "SearchTrain", gson1.toJson(searchTrainRequestContent), "VNR", "TICKET_TRAIN");
                                        searchTrainTask = new SearchTrainTask(gson1.toJson(trainBookingInfoRequest));
                                        searchTrainTask.execute();
                                        // The return-leg train list opens from SearchTrainTask,
                                        // not from here.
                                        return;
                                    } else {
                                        // The return-leg seats are stored on backWay, and the trip
                                        // now carries both legs to the booking screen.
                                        searchTrain.getBackWay().setSeatArrayList(chosenSeat);
                                        intent = new Intent(VimoChoseSeatActivity.this, SaveBookingActivity.class);
                                        intent.putExtra("search_train_data", gson.toJson(searchTrain));
                                        // Marks the jump so the release sent when this screen
                                        // resumes does not show the "seat taken" dialog.
                                        checkJumpTonext = true;
                                    }
                                } else {
                                    searchTrain.setStartAddTicketTime(System.currentTimeMillis());
                                    searchTrain.getGoWay().setSeatArrayList(chosenSeat);
                                    intent = new Intent(VimoChoseSeatActivity.this, SaveBookingActivity.class);
                                    intent.putExtra("search_train_data", gson.toJson(searchTrain));
                                    checkJumpTonext = true;
                                }
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            }
        }
    }

    /**
     * Loads the seats of one wagon and passes them to setSeatLayout for drawing.
     */
    class SearchSeatByWagonTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(VimoChoseSeatActivity.this);
        private String mTrainBookingInfoRequest;

        public SearchSeatByWagonTask(String mTrainBookingInfoRequest) {
            this.mTrainBookingInfoRequest = mTrainBookingInfoRequest;
        }

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String result = Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest,
                    "VIMO",
                    "54",
                    "");
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            pDialog.hide();
            searchSeatByWagonTask = null;
            if (result == null || "".equalsIgnoreCase(result)) {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
            } else {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                    } else if (response.getResponseCode() != null
                            && response.getResponseCode().equalsIgnoreCase("00")) {
                        ListStations stations = null;
                        if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                            Gson gson = new Gson();
                            stations = gson.fromJson(response.getOptions(), ListStations.class);
                        }
                        // The seat data sits two JSON levels deep: the response options decode to
                        // ListStations, whose data string decodes to the seat result.
                        if (stations != null && stations.getData() != null && !"".equalsIgnoreCase(stations.getData())) {
                            Gson gson = new Gson();
                            searchSeatByWagonResult = new VimoSearchSeatByWagonResult();
                            searchSeatByWagonResult = gson.fromJson(stations.getData(), VimoSearchSeatByWagonResult.class);
                            // Only the main seat list from the result is drawn, and
                            // onSeatSeclected looks up taps in the same list.
                            setSeatLayout(searchSeatByWagonResult.getChoChinhs());
                        }
                    }
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            }
        }
    }

    // filter seat
    private void showDialogFilterSeat() {
        View popupView = LayoutInflater.from(VimoChoseSeatActivity.this).inflate(R.layout.view_filter_seat_type, null);
        popupView.findViewById(R.id.tvAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_chose_seat_kind_of_seat.setText("Tất cả");
                popupWindow.dismiss();
                // The "all" option clears the filter with an empty code; the others pass fixed
                // codes paired with the label shown.
                filterSeatType("");
            }
        });
        popupView.findViewById(R.id.tvOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_chose_seat_kind_of_seat.setText("Ngồi mềm");
                popupWindow.dismiss();
                filterSeatType("NGM");
            }
        });
        popupView.findViewById(R.id.tvTwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_chose_seat_kind_of_seat.setText("Ngồi cứng");
                popupWindow.dismiss();
                filterSeatType("NGC");
            }
        });
        popupView.findViewById(R.id.tvThree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_chose_seat_kind_of_seat.setText("Nằm khoang 4");
                popupWindow.dismiss();
                filterSeatType("NAM");
            }
        });
        popupView.findViewById(R.id.tvFour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_chose_seat_kind_of_seat.setText("Nằm khoang 6");
                popupWindow.dismiss();
                filterSeatType("NAC");
            }
        });
        popupView.findViewById(R.id.tvFive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_chose_seat_kind_of_seat.setText("Ghế phụ");
                popupWindow.dismiss();
                filterSeatType("GP");
            }
        });
        // A focusable popup with outside touch enabled closes when the user taps elsewhere.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Closes the popup window when touch outside.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            popupWindow.setElevation(20.0f);
        // Removes default background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Anchored below the seat-type label with no offset.
        popupWindow.showAsDropDown(text_chose_seat_kind_of_seat, 0, 0);
    }

    /**
     * Called after the wagon list is filtered. It clears the seat map, then shows the empty-state
     * view or opens the first remaining wagon.
     */
    @Override
    public void filterFromSeat() {
        relaSeatLayout.removeAllViews();

        if (vimoTrainSearchSeatAdapter.getItemCount() <= 0) {
            llNoTrain.setVisibility(View.VISIBLE);
        } else {
            llNoTrain.setVisibility(View.GONE);
            // Opening position 0 of the filtered list keeps the seat map in step with the visible
            // wagons.
            searchSeatItemClick(0);
        }
    }
    Map<Integer, View> mapToaXe;
    /**
     * Reopens the wagon with the given id, using its position in the adapter's filtered data so
     * the list highlight matches.
     */
    public void findBackToaXeFromSeat(int chosenToaXeID) {

        // Positions come from the filtered data. A wagon hidden by the current filter is not found
        // and nothing happens, and every matching position triggers its own seat request.
        for (int i = 0; i < vimoTrainSearchSeatAdapter.getmFilterData().size(); i++) {
            if (chosenToaXeID == vimoTrainSearchSeatAdapter.getmFilterData().get(i).getId()) {
                searchSeatItemClick(i);
            }
        }
    }

}
