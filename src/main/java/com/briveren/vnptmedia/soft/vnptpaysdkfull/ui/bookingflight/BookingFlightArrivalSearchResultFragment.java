/*
 * Shows the return-leg flights for one airline, lets the user sort and filter them, and opens the
 * detail screen when a valid return flight is tapped. onCreateView reads the fragment arguments
 * and keeps only the tickets whose air code matches mAirCode. It wires four sort columns that
 * reorder listInboundFilter in place, then applies an ascending price sort. Every sort ends in
 * sortListTicket, which installs a new adapter. That adapter's click handler accepts a flight only
 * if it leaves after the outbound flight arrives, then pushes BookingFlightDetailTransitFragment.
 * The filter button opens BookingFlightFilterSelectionActivity, and onActivityResult rebuilds the
 * displayed list from listInbound using Guava predicates.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightSearchResultAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SegmentsObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The ticket lists live in static fields, so listInboundBefore, listInbound and listInboundFilter
 * are shared by every instance of this fragment and are replaced whenever any instance builds its
 * view.
 */
public class BookingFlightArrivalSearchResultFragment extends Fragment {
    private static final String TAG = BookingFlightArrivalSearchResultFragment.class.getName();
    private View view;
    private BookingFlightSearchResultAdapter mBookingFlightSearchResultAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Air code used to pick tickets out of listInboundBefore while the view is built;
     * sortListTicket sets it to "" right after, so it plays no part once the list has been copied.
     */
    private String mAirCode;
    private String departTime = "";
    private String returnTime = "";
    private OutboundObject outboundObject;
    /**
     * Return-leg tickets exactly as received in the "listInbound" argument, before the airline
     * match.
     */
    private static List<AirTicketInfo> listInboundBefore;
    /**
     * Tickets from listInboundBefore whose air code equals mAirCode ignoring case;
     * onActivityResult filters from this list rather than from what is on screen, so successive
     * filter results replace each other instead of narrowing further.
     */
    private static List<AirTicketInfo> listInbound;
    /**
     * The list the adapter shows and the sort handlers reorder in place; it starts as a separate
     * copy of listInbound but becomes the same list object after a filter result with no active
     * criteria.
     */
    private static List<AirTicketInfo> listInboundFilter;
    /**
     * Inbound flight of the last tapped row; sortListTicket resets it to null each time it
     * installs a new adapter.
     */
    private InboundObject mInboundObject = null;
    /**
     * Request code passed to startActivityForResult for the filter screen and matched again in
     * onActivityResult.
     */
    private static int FILTER_FLIGHT = 1;
    private CustomTextView mFromPlace;
    private CustomTextView mToPlace;
    private CustomTextView mNumRoute;
    private CustomTextView mFromDate;
    private ImageView mFilter;
    /**
     * Each sort flag is flipped before it is tested, so the first tap on a column sorts ascending
     * and the next one descending; the airline column keeps its direction in isSortTotalTimeAsc.
     */
    private boolean isSortPriceAsc = false;
    private boolean isSortTotalTimeAsc = false;
    private boolean isSortTimeFromAsc = false;
    private boolean isSortTimeToAsc = false;
    private CustomTextView sortAircodeText;
    private CustomTextView sortDepartText;
    private CustomTextView sortArrivalText;
    private CustomTextView sortPriceText;
    /**
     * Duration values from the "listDuration" argument, forwarded unchanged to the filter screen
     * unless the duration filter is hidden.
     */
    private ArrayList<Long> mListDuration;
    /**
     * Shortest and longest duration strings from the arguments; when they are equal the filter
     * screen is asked to hide its duration filter.
     */
    private String mMinStr = "";
    private String mMaxStr = "";
    private SearchFlyRequest mSearchFlyRequest;
    private int count;
    private String fromPlace = "";
    private String toPlace = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so all of this setup runs only on the first
        // onCreateView call of this instance; later calls, such as returning from the back stack,
        // get the same view with its current sort and filter state.
        if (view == null) {
            view = inflater.inflate(R.layout.booking_flight_search_result_fragment, container, false);
            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            mFromPlace = view.findViewById(R.id.fromPlace);
            mToPlace = view.findViewById(R.id.toPlace);
            mFromDate = view.findViewById(R.id.dateRoute);

            if (getArguments() != null) {
                // Any exception here is only logged and skips the remaining reads, leaving later
                // fields at their defaults; for example a returnTime that does not parse as
                // yyyy-MM-dd leaves outboundObject, listInboundBefore and the place names unset.
                try {
                    mAirCode = getArguments().getString("airCode");
                    departTime = (String) getArguments().getSerializable("departTime");
                    returnTime = (String) getArguments().getSerializable("returnTime");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // The date row shows the return date: returnTime is parsed with the yyyy-MM-dd
                    // pattern, turned into a timestamp, and rendered as a weekday name followed by
                    // DateProc's day-month-year string.
                    mFromDate.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(dateFormat.parse(returnTime))))
                            + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(dateFormat.parse(returnTime))));
                    outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                    listInboundBefore = (List<AirTicketInfo>) getArguments().getSerializable("listInbound");
                    mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                    mMinStr = getArguments().getString("minDuration");
                    mMaxStr = getArguments().getString("maxDuration");
                    fromPlace = getArguments().getString("fromPlace");
                    toPlace = getArguments().getString("toPlace");
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.COMMON, " - " + e.getMessage());
                }
                // Read outside the try block, so the duration list is still taken even when an
                // earlier argument fails to parse.
                mListDuration = (ArrayList<Long>) getArguments().getSerializable("listDuration");
            }

            // A fresh list on every view build, so tickets from an earlier instance never carry
            // over through the static field.
            listInbound = new ArrayList<>();
            try {
                // listInbound is cleared on each new view before the incoming list is copied in.
                if (listInboundBefore != null && listInboundBefore.size() > 0) {
                    // The match ignores case, and a null mAirCode matches no ticket; a ticket with
                    // a null air code throws, the empty catch swallows it, and copying stops with
                    // whatever was added before that ticket.
                    for (AirTicketInfo airTicket : listInboundBefore) {
                        if (airTicket.getAirCode().equalsIgnoreCase(mAirCode)) {
                            listInbound.add(airTicket);
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            // For the return leg the labels are swapped: the origin label shows toPlace and the
            // destination label shows fromPlace.
            mFromPlace.setText(toPlace);
            mToPlace.setText(fromPlace);

            // A separate copy, so sorting the display list leaves listInbound in its received
            // order.
            listInboundFilter = new ArrayList<>();
            listInboundFilter.addAll(listInbound);
            mNumRoute = view.findViewById(R.id.numberRoute);
            // The route count is the number of airline-matched return tickets before any filter;
            // onActivityResult rewrites it with the filtered count.
            mNumRoute.setText(getString(R.string.flight_search_number_route, "Chiều về", (listInbound.size())));

            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mRecyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            Drawable verticalDivider = ContextCompat.getDrawable(getContext(), R.drawable.winset_list_divider);
            dividerItemDecoration.setDrawable(verticalDivider);
            mRecyclerView.addItemDecoration(dividerItemDecoration);

            // This adapter, with its empty click handler, is short-lived: the initial price sort
            // below calls sortListTicket, which replaces it with an adapter that reacts to taps.
            mBookingFlightSearchResultAdapter = new BookingFlightSearchResultAdapter(getActivity(), listInboundFilter, new BookingFlightSearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AirTicketInfo item) {
                }
            });
            mRecyclerView.setAdapter(mBookingFlightSearchResultAdapter);

            // Up and down arrow icons and header texts for each sort column; the handlers
            // highlight one arrow of the active column and grey out the other.
            sortTimeDepartUp = (ImageView) view.findViewById(R.id.sortTimeDepartUp);
            sortTimeDepartDown = (ImageView) view.findViewById(R.id.sortTimeDepartDown);
            sortPriceUp = (ImageView) view.findViewById(R.id.sortPriceUp);
            sortPriceDown = (ImageView) view.findViewById(R.id.sortPriceDown);
            sortTimeArrivalUp = (ImageView) view.findViewById(R.id.sortTimeArrivalUp);
            sortTimeArrivalDown = (ImageView) view.findViewById(R.id.sortTimeArrivalDown);
            sortBrandDown = view.findViewById(R.id.sortBrandDown);
            sortBrandUp = view.findViewById(R.id.sortBrandUp);
            sortDepartText = view.findViewById(R.id.sortDepartText);
            sortAircodeText = view.findViewById(R.id.sortAircodeText);
            sortArrivalText = view.findViewById(R.id.sortArrivalText);
            sortPriceText = view.findViewById(R.id.sortPriceText);
            //Sort Brand
            lnSortAircode = view.findViewById(R.id.lnSortAircode);
            try {
                lnSortAircode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the previously active column to its inactive colors before this
                        // one is highlighted; isSelecting records which column that was.
                        revertColor();

                        isSelecting = 1;
                        sortAircodeText.setTextColor(Color.parseColor("#057aff"));
                        // The airline column stores its direction in isSortTotalTimeAsc, so after
                        // a first ascending tap a second tap sorts by air code descending.
                        isSortTotalTimeAsc = !isSortTotalTimeAsc;
                        if (isSortTotalTimeAsc) {
                            sortBrandUp.setColorFilter(Color.parseColor("#057aff"));
                            sortBrandDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo
                                    .COMPARE_BY_AIRCODE_ASC);
                        } else {
                            sortBrandDown.setColorFilter(Color.parseColor("#057aff"));
                            sortBrandUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo
                                    .COMPARE_BY_AIRCODE_DESC);
                        }
                        // sortListTicket builds a new adapter over the list just reordered in
                        // place.
                        sortListTicket();
                    }
                });
            } catch (Exception ignored) {

            }

            //Sort Depart
            lnSortTimeFrom = view.findViewById(R.id.lnSortTimeFrom);
            try {
                lnSortTimeFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelecting 2 marks the departure-time column for the next revertColor
                        // call.
                        revertColor();

                        isSelecting = 2;
                        sortDepartText.setTextColor(Color.parseColor("#057aff"));
                        isSortTimeFromAsc = !isSortTimeFromAsc;
                        if (isSortTimeFromAsc) {
                            sortTimeDepartUp.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeDepartDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            // Sorts the shared display list in place; the comparators are defined
                            // on AirTicketInfo.
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_FROMTIME_ASC);
                        } else {
                            sortTimeDepartDown.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeDepartUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_FROMTIME_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception ignored) {

            }

            //Sort Time_to
            lnSortTimeTo = view.findViewById(R.id.lnSortTimeTo);
            try {
                lnSortTimeTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelecting 3 marks the arrival-time column.
                        revertColor();

                        isSelecting = 3;
                        sortArrivalText.setTextColor(Color.parseColor("#057aff"));
                        // The arrival column has its own direction flag, so switching columns does
                        // not reset the direction each column had last time.
                        isSortTimeToAsc = !isSortTimeToAsc;
                        if (isSortTimeToAsc) {
                            sortTimeArrivalUp.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeArrivalDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo
                                    .COMPARE_BY_TOTIME_ASC);
                        } else {
                            sortTimeArrivalDown.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeArrivalUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo
                                    .COMPARE_BY_TOTIME_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception ignored) {

            }

            //Sort by Total Money .
            lnSortPrice = (view.findViewById(R.id.lnSortPrice));
            try {
                lnSortPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelecting 4 marks the price column, which is also the column
                        // highlighted when the screen first opens.
                        revertColor();
                        isSelecting = 4;
                        sortPriceText.setTextColor(Color.parseColor("#057aff"));
                        isSortPriceAsc = !isSortPriceAsc;
                        if (isSortPriceAsc) {
                            sortPriceUp.setColorFilter(Color.parseColor("#057aff"));
                            sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo
                                    .COMPARE_BY_SUMAMOUNT_ASC);
                        } else {
                            sortPriceDown.setColorFilter(Color.parseColor("#057aff"));
                            sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo
                                    .COMPARE_BY_SUMAMOUNT_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception ignored) {

            }
            // Opening state: the price column is highlighted, and because isSortPriceAsc starts
            // false and is flipped inside the condition, the list opens in ascending price; the
            // next tap on the price column then sorts descending.
            isSelecting = 4;
            sortPriceText.setTextColor(Color.parseColor("#057aff"));
            if (isSortPriceAsc = !isSortPriceAsc) {
                sortPriceUp.setColorFilter(Color.parseColor("#057aff"));
                sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                Collections.sort(listInboundFilter, AirTicketInfo
                        .COMPARE_BY_SUMAMOUNT_ASC);
            } else {
                sortPriceDown.setColorFilter(Color.parseColor("#057aff"));
                sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                Collections.sort(listInboundFilter, AirTicketInfo
                        .COMPARE_BY_SUMAMOUNT_DESC);
            }
            // Installs the adapter whose click handler validates the chosen flight and opens the
            // detail screen.
            sortListTicket();

            mFilter = view.findViewById(R.id.filter);
            mFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BookingFlightFilterSelectionActivity.class);

                    // Equal minimum and maximum strings, both non-null, send only goneDuration;
                    // otherwise the range and the duration list are sent, even if just one of them
                    // is null.
                    if (mMinStr != null && mMaxStr != null && mMinStr.equals(mMaxStr)) {
                        intent.putExtra("goneDuration", true);
                    } else {
                        intent.putExtra("minDuration", mMinStr);
                        intent.putExtra("maxDuration", mMaxStr);
                        intent.putExtra("listDuration", mListDuration);
                    }
                    // The filter screen receives listInbound, the airline-matched list before any
                    // filter, not the list currently shown.
                    intent.putExtra("airTicketInfo", (Serializable) listInbound);
                    // isDepart is sent as false from this return-leg screen.
                    intent.putExtra("isDepart", false);
                    // The chosen criteria come back through onActivityResult under FILTER_FLIGHT.
                    startActivityForResult(intent, FILTER_FLIGHT);
                }
            });
        }

        return view;
    }

    ////// SORT key

    private ImageView sortTimeDepartUp;
    /**
     * Clickable column headers and arrow icons found in onCreateView and recolored by the sort
     * handlers and revertColor.
     */
    private ImageView sortTimeDepartDown;
    private ImageView sortPriceUp;
    private ImageView sortPriceDown;
    private LinearLayout lnSortAircode;
    private LinearLayout lnSortPrice;
    private ImageView sortTimeArrivalUp;
    private ImageView sortTimeArrivalDown;
    private LinearLayout lnSortTimeFrom;
    private LinearLayout lnSortTimeTo;
    private ImageView sortBrandDown;
    private ImageView sortBrandUp;
    /**
     * Active sort column: 1 airline, 2 departure time, 3 arrival time, 4 price; the default 0
     * matches no case in revertColor.
     */
    private int isSelecting;

    /**
     * Does not reorder anything itself: it installs a new adapter over listInboundFilter in
     * whatever order the caller left it and clears mInboundObject and mAirCode. The adapter's
     * click handler accepts a return flight only if its first segment departs strictly after the
     * outbound flight's first segment arrives. An accepted flight opens the detail fragment; any
     * other tap shows an error dialog.
     */
    public void sortListTicket() {
        mInboundObject = null;
        mAirCode = "";
        mBookingFlightSearchResultAdapter = new BookingFlightSearchResultAdapter(getActivity(), listInboundFilter, new BookingFlightSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AirTicketInfo item) {
                // A ticket without an inbound object falls through to the dialog that asks the
                // user to pick a flight.
                mInboundObject = item.getInboundObject();
                if (mInboundObject != null) {
                    // Copies the ticket's price without fees onto the inbound object, which is
                    // what gets passed on to the detail screen.
                    mInboundObject.setPriceNotFee(item.getPriceNotFee());
                    // compareResult starts at 1, so if a time is missing or fails to parse, the
                    // exception is swallowed and the flight is accepted as if it departed later.
                    int compareResult = 1;
                    try {
                        // Every '-' becomes '/' and every 'T' becomes a space, so both strings
                        // take the shape that StringYYYYMMDDHHMMSS2Timestamp parses; ts1 is the
                        // outbound arrival and ts2 the return departure.
                        String ts1 = outboundObject.getSegments().get(0).getArriveTime().replaceAll("-", "/").replaceAll("T", " ");
                        String ts2 = mInboundObject.getSegments().get(0).getDepartureTime().replaceAll("-", "/").replaceAll("T", " ");
                        PLog.e(TAG, PLog.LogCategory.UI, "==COMPARE " + ts1 + "===" + ts2);
                        // Positive only when the return departure is later than the outbound
                        // arrival; identical times give 0 and are rejected like an earlier
                        // departure.
                        compareResult = DateProc.StringYYYYMMDDHHMMSS2Timestamp(ts2).compareTo(DateProc.StringYYYYMMDDHHMMSS2Timestamp(ts1));
                        PLog.e(TAG, PLog.LogCategory.UI, "==COMPARE " + compareResult + "");
                    } catch (Exception ignored) {

                    }
                    // Both legs, the search request and both travel dates go to the detail
                    // fragment as arguments.
                    if (compareResult > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", mInboundObject);
                        bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        Fragment fragment = new BookingFlightDetailTransitFragment();
                        fragment.setArguments(bundle);
                        // Replaces the container R.id.fragment and adds the change to the back
                        // stack, so Back returns here with the cached view;
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state.
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment, fragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    } else {
                        // The dialog's button closure is empty, so dismissing it changes nothing;
                        // the user stays on the list and can tap another flight.
                        new AwesomeErrorDialog(getActivity())
                                .setTitle("Demo Wallet")
                                .setMessage("Bạn đã chọn giờ về nhỏ hơn giờ đi.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .show();
                    }
                } else {
                    // Reached when the tapped ticket carries no inbound object; the dialog only
                    // informs.
                    new AwesomeErrorDialog(getActivity())
                            .setTitle("Thông Báo")
                            .setMessage("Vui lòng chọn chuyến bay!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }
            }
        });
        // Setting a new adapter makes the RecyclerView redraw from the first row of the list.
        mRecyclerView.setAdapter(mBookingFlightSearchResultAdapter);
    }

    /**
     * Restores dark text and two grey arrows on the column recorded in isSelecting. Each handler
     * sets isSelecting to its own column right after this call, so only one column is highlighted
     * at a time.
     */
    private void revertColor() {
        switch (isSelecting) {
            case 1:
                sortAircodeText.setTextColor(Color.parseColor("#333333"));
                sortBrandDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortBrandUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
            case 2:
                sortDepartText.setTextColor(Color.parseColor("#333333"));
                sortTimeDepartDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortTimeDepartUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
            case 3:
                sortArrivalText.setTextColor(Color.parseColor("#333333"));
                sortTimeArrivalDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortTimeArrivalUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
            case 4:
                sortPriceText.setTextColor(Color.parseColor("#333333"));
                sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
            default:
                break;
        }
    }

    /**
     * This joins the predicates added from index start onward into one or-predicate.
     */
    private static void groupCategory(List<Predicate<AirTicketInfo>> predicates, int start) {
        // The tail is copied before it is cleared because the subList is a view that clearing
        // would empty. For example, [duration, slot1, slot2] with start 1 becomes [duration,
        // or(slot1, slot2)]. Callers add at least one predicate first; an empty group would become
        // an or-predicate that matches nothing.
        List<Predicate<AirTicketInfo>> group = new ArrayList<>(predicates.subList(start, predicates.size()));
        predicates.subList(start, predicates.size()).clear();
        predicates.add(Predicates.or(group));
    }

    /**
     * Select-all flags and chosen values from the filter screen; a category filters only when its
     * select-all flag is false and its list is non-null and non-empty.
     */
    private boolean mDepartSelectAll;
    private boolean mArrivalSelectAll;
    private boolean mAirlineSelectAll;
    private boolean mTicketSelectAll;
    private ArrayList<String> mDepartSelectedList;
    private ArrayList<String> mArrivalSelectedList;
    private ArrayList<BookingFlightFilterObject> mAirlineSelectedList;
    private ArrayList<BookingFlightFilterObject> mTicketSelectedList;

    /**
     * These flags are recomputed from each result from the filter screen.
     */
    private boolean isFilterDepart = false;
    /**
     * One flag per category, all reset before the new result is read.
     */
    private boolean isFilterArrival = false;
    private boolean isFilterAirline = false;
    private boolean isFilterTicket = false;

    /**
     * filterDuration holds the duration string from the filter screen, compared exactly with each
     * inbound object's total time.
     */
    private boolean isFilterDuration = false;
    private String filterDuration = "";
    private String tmp = "";

    /**
     * Acts only on RESULT_OK for FILTER_FLIGHT; a cancelled filter screen leaves the list
     * untouched. listInboundFilter is rebuilt from listInbound, so the result replaces any earlier
     * filter rather than narrowing it. The filtered list keeps listInbound's order rather than the
     * last sort, while the column highlight stays as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILTER_FLIGHT) {
                mDepartSelectAll = data.getBooleanExtra("isDepartSelectAll", false);
                mDepartSelectedList = data.getStringArrayListExtra("departSelected");
                mArrivalSelectAll = data.getBooleanExtra("isArrivalSelectAll", false);
                mArrivalSelectedList = data.getStringArrayListExtra("arrivalSelected");
                mAirlineSelectAll = data.getBooleanExtra("isAirlineSelectAll", false);
                mAirlineSelectedList = (ArrayList<BookingFlightFilterObject>) data.getSerializableExtra("airlineSelected");
                mTicketSelectAll = data.getBooleanExtra("isTicketSelectAll", false);
                mTicketSelectedList = (ArrayList<BookingFlightFilterObject>) data.getSerializableExtra("ticketSelected");
                filterDuration = data.getStringExtra("duration");
                // Clearing every flag first means a category switched off in this result no longer
                // filters.
                isFilterDuration = isFilterDepart = isFilterArrival = isFilterAirline = isFilterTicket = false;
                // An empty string or "0h 0m" means the user left the duration open, so no duration
                // predicate is added.
                if (!filterDuration.equals("") && !filterDuration.equals("0h 0m")) {
                    isFilterDuration = true;
                }

                // Either select-all or an empty list means the departure category adds no
                // predicate.
                if (!mDepartSelectAll && mDepartSelectedList != null && mDepartSelectedList.size() > 0) {
                    isFilterDepart = true;
                }

                if (!mArrivalSelectAll && mArrivalSelectedList != null && mArrivalSelectedList.size() > 0) {
                    isFilterArrival = true;
                }

                if (!mAirlineSelectAll && mAirlineSelectedList != null && mAirlineSelectedList.size() > 0) {
                    isFilterAirline = true;
                }

                if (!mTicketSelectAll && mTicketSelectedList != null && mTicketSelectedList.size() > 0) {
                    isFilterTicket = true;
                }

                List<Predicate<AirTicketInfo>> predicates = new ArrayList<>();

                // A ticket whose inbound object or total time is missing throws inside the try and
                // is treated as not matching.
                if (isFilterDuration) {
                    predicates.add(new Predicate<AirTicketInfo>() {
                        @Override
                        public boolean apply(@Nullable AirTicketInfo input) {
                            try {
                                return input.getInboundObject().getTotalTime().equals(filterDuration);
                            } catch (Exception e) {
                                return false;
                            }
                        }
                    });
                }

                // Each predicate keeps its own selected value; the predicates are applied later
                if (isFilterDepart) {
                    // start marks where this category's predicates begin, so groupCategory can
                    // fold just these into one or-predicate.
                    int start = predicates.size();
                    for (count = 0; count < mDepartSelectedList.size(); count++) {
                        final String selectedSlot = mDepartSelectedList.get(count);
                        tmp = selectedSlot;
                        predicates.add(new Predicate<AirTicketInfo>() {
                            @Override
                            public boolean apply(@Nullable AirTicketInfo input) {
                                // The hour is the text before the first ':' of the ticket's
                                // fromTime; slots "1" to "4" cover hours 0-5, 6-11, 12-17 and
                                // 18-23. For example "14:30" gives hour 14, which only slot "3"
                                // accepts, and a slot value outside "1" to "4" accepts nothing.
                                String fromTime = input.getFromTime();
                                String[] departTimeArray = fromTime.split(":", -1);
                                boolean isAllow = false;
                                // An empty hour part, as for fromTime "" or ":30", rejects the
                                // ticket without parsing, since split with limit -1 still returns
                                // at least one element.
                                if (departTimeArray.length > 0 && !departTimeArray[0].isEmpty()) {
                                    int hour = Integer.parseInt(departTimeArray[0]);
                                    switch (selectedSlot) {
                                        case "1":
                                            if (hour >= 0 && hour < 6) {
                                                isAllow = true;
                                            }
                                            break;
                                        case "2":
                                            if (hour >= 6 && hour < 12) {
                                                isAllow = true;
                                            }
                                            break;
                                        case "3":
                                            if (hour >= 12 && hour < 18) {
                                                isAllow = true;
                                            }
                                            break;
                                        case "4":
                                            if (hour >= 18 && hour < 24) {
                                                isAllow = true;
                                            }
                                            break;
                                    }
                                }
                                return isAllow;
                            }
                        });
                    }
                    groupCategory(predicates, start);
                }
                if (isFilterArrival) {
                    // The arrival category is grouped separately, so its slots are or-ed together
                    // and and-ed with the other categories.
                    int start = predicates.size();
                    for (count = 0; count < mArrivalSelectedList.size(); count++) {
                        final String selectedSlot = mArrivalSelectedList.get(count);
                        tmp = selectedSlot;
                        predicates.add(new Predicate<AirTicketInfo>() {
                            @Override
                            public boolean apply(@Nullable AirTicketInfo input) {
                                // Same slot bands as for departure, applied to the hour before the
                                // first ':' of toTime.
                                String toTime = input.getToTime();
                                String[] arriveTimeArray = toTime.split(":", -1);
                                boolean isAllow = false;
                                if (arriveTimeArray.length > 0 && !arriveTimeArray[0].isEmpty()) {
                                    int hour = Integer.parseInt(arriveTimeArray[0]);
                                    switch (selectedSlot) {
                                        case "1":
                                            if (hour >= 0 && hour < 6) {
                                                isAllow = true;
                                            }
                                            break;
                                        case "2":
                                            if (hour >= 6 && hour < 12) {
                                                isAllow = true;
                                            }
                                            break;
                                        case "3":
                                            if (hour >= 12 && hour < 18) {
                                                isAllow = true;
                                            }
                                            break;
                                        case "4":
                                            if (hour >= 18 && hour < 24) {
                                                isAllow = true;
                                            }
                                            break;
                                    }
                                }
                                return isAllow;
                            }
                        });
                    }
                    groupCategory(predicates, start);
                }
                if (isFilterAirline) {
                    int start = predicates.size();
                    for (count = 0; count < mAirlineSelectedList.size(); count++) {
                        // Each airline option's value is matched against the ticket's air code;
                        // unlike the match in onCreateView, this comparison is case-sensitive.
                        final String selectedSlot = mAirlineSelectedList.get(count).getValue();
                        tmp = selectedSlot;
                        predicates.add(new Predicate<AirTicketInfo>() {
                            @Override
                            public boolean apply(@Nullable AirTicketInfo input) {
                                return selectedSlot.equals(input.getAirCode());
                            }
                        });
                    }
                    groupCategory(predicates, start);
                }
                if (isFilterTicket) {
                    // Ticket-class options form their own or-group in the same way.
                    int start = predicates.size();
                    for (count = 0; count < mTicketSelectedList.size(); count++) {
                        final String selectedSlot = mTicketSelectedList.get(count).getValue();
                        tmp = selectedSlot;
                        predicates.add(new Predicate<AirTicketInfo>() {
                            @Override
                            public boolean apply(@Nullable AirTicketInfo input) {
                                // Only the first segment of the inbound object decides the ticket
                                // class, so other segments of a connecting flight are not checked.
                                List segments = input.getInboundObject().getSegments();
                                String resitapi = ((SegmentsObject) segments.get(0)).getTicketClass();
                                return resitapi.equals(selectedSlot);
                            }
                        });
                    }
                    groupCategory(predicates, start);
                }
                // Filtering runs only if at least one category is active; predicates then holds at
                // most five entries, one per category.
                if (isFilterDuration || isFilterDepart || isFilterArrival || isFilterAirline || isFilterTicket) {
                    List<AirTicketInfo> tmpList = new ArrayList<>();
                    // Criteria within a category are joined with or, and categories are joined
                    // with and. A ticket is kept if it matches at least one selection in every
                    // filtered category.
                    Collection<AirTicketInfo> filteredCollection = Collections2.filter(listInbound, Predicates.and(predicates));
                    // Collections2.filter returns a lazy view over listInbound, so copying into
                    // tmpList evaluates the predicates once and gives the display list its own
                    // storage.
                    tmpList.addAll(filteredCollection);
                    listInboundFilter = tmpList;
                } else {
                    // With no active criteria the display list becomes listInbound itself, so
                    // later sort taps reorder listInbound as well, and the next filter result
                    // starts from that order.
                    listInboundFilter = listInbound;
                }
                // Updates the existing adapter in place instead of calling sortListTicket, so its
                // click handler stays in use.
                mBookingFlightSearchResultAdapter.setList(listInboundFilter);
                mBookingFlightSearchResultAdapter.notifyDataSetChanged();
                // The count now reflects the filtered list rather than all airline-matched
                // tickets.
                mNumRoute.setText(getString(R.string.flight_search_number_route, "Chiều về", (listInboundFilter.size())));

                // An empty result leaves the empty list on screen and only adds a notice;
                // reopening the filter still offers the full listInbound.
                if (listInboundFilter.size() == 0) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Không tìm thấy chuyến bay phù hợp.\nXin bạn vui lòng thử lại")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                }
            }
        }
    }
}
