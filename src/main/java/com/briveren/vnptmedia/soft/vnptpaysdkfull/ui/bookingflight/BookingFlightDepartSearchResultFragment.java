/*
 * Turns flight search results passed in the fragment arguments into a list of outbound rows, one
 * row per fare of each flight that has at most one segment. The same pass also builds the matching
 * return-leg rows and the duration bounds and lists needed by later screens. onCreateView does the
 * parsing once, wires the RecyclerView and four sort headers, and applies a first price sort
 * through sortListTicket, which rebuilds the adapter and its row-tap handler. The filter icon
 * opens BookingFlightFilterSelectionActivity with the full outbound list. onActivityResult turns
 * the returned selections into Guava predicates that narrow listOutbound into listOutBoundFilter,
 * the list every sort and the adapter work on. A row tap forwards the chosen outbound object and
 * the inbound list to a transit detail screen or to the return-flight list, depending on the
 * round-trip flag and whether inbound rows exist.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightSearchResultAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.DataSearchFlightObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.PriceDetailSearchFlyObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.PricesObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SegmentsObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightDepartSearchResultFragment extends Fragment {
    /**
     * Log tag passed to every PLog call in this class.
     */
    private static final String TAG = BookingFlightDepartSearchResultFragment.class.getName();
    /**
     * Root view kept across calls, so a return from the back stack reuses the same hierarchy,
     * adapter, sort state and filter result instead of parsing again.
     */
    private View view;
    private RecyclerView mRecyclerView;
    private BookingFlightSearchResultAdapter mBookingFlightSearchResultAdapter;
    private CustomTextView mNumRoute;
    private CustomTextView mFromPlace;
    private CustomTextView mToPlace;
    private CustomTextView mFromDate;
    private ImageView mFilter;
    /**
     * Departure date in yyyy-MM-dd form, read from the arguments; it is shown in the header and
     * forwarded unchanged to the next screen.
     */
    private String departTime = "";
    /**
     * Forwarded unchanged to the next screen; it is never parsed here.
     */
    private String returnTime = "";

    /**
     * Its round-trip flag, together with listInbound, decides which screen a row tap opens.
     */
    private SearchFlyRequest mSearchFlyRequest;
    /**
     * Raw search results, one entry per source; each entry may carry both an outbound and an
     * inbound flight list.
     */
    private List<DataSearchFlightObject> listDataSearchFlight;
    /**
     * Air code of the last tapped row; sortListTicket clears it.
     */
    private String mAirCode = "";
    private String serviceType = "";

    /**
     * Every outbound row built from the search, unfiltered. Because the field is static it is
     * shared by all instances of this class. It is the source list for filtering and is what the
     * filter screen receives.
     */
    private static List<AirTicketInfo> listOutbound;
    /**
     * Return-leg rows, forwarded to the next screen. It stays null when the arguments hold no
     * search data, and a null value sends a tap down the one-way path.
     */
    private List<AirTicketInfo> listInbound = null;
    /**
     * The rows the adapter shows. The sort headers reorder it in place, and onActivityResult
     * replaces it with a filtered copy or with listOutbound itself.
     */
    private static List<AirTicketInfo> listOutBoundFilter;
    /**
     * Sort direction flags, flipped on each tap of their header; true means ascending. The
     * air-code header toggles isSortTotalTimeAsc.
     */
    private boolean isSortPriceAsc = false;
    private boolean isSortTotalTimeAsc = false;
    private boolean isSortTimeFromAsc = false;
    private boolean isSortTimeToAsc = false;

    /**
     * Outbound object of the tapped row; a null value shows a warning dialog instead of
     * navigating.
     */
    private OutboundObject mOutboundObject = null;
    /**
     * Raw totalTime strings of the longest and shortest single-segment flights, kept in the form
     * received rather than as the parsed number, so they can be handed on as display text.
     */
    private String mMaxOutBoundStr = "";
    private String mMinOutBoundStr = "";
    private String mMaxInBoundStr = "";
    private String mMinInBoundStr = "";
    /**
     * Distinct parsed durations, sorted ascending, handed to the filter screen (outbound) and to
     * the return screen (inbound).
     */
    private List<Long> mOutBoundDuration;
    private List<Long> mInBoundDuration;
    /**
     * Passenger counts from the arguments; they multiply the base fares into each row's price
     * without fees.
     */
    private int countAdult, countChildren, countWasBorn;
    /**
     * Loop index and current value used while building filter predicates. Because they are fields
     * and not locals, each predicate copies tmp into its own final local before capturing it.
     */
    private int count;
    /**
     * Which filter groups are active. The filter icon resets all five to false, and only
     * onActivityResult sets them to true.
     */
    private boolean isFilterDepart = false;
    private boolean isFilterArrival = false;
    private boolean isFilterAirline = false;
    private boolean isFilterTicket = false;
    private boolean isFilterDuration = false;
    /**
     * Duration chosen on the filter screen, matched against each row's outbound totalTime by exact
     * string equality.
     */
    private String filterDuration = "";
    private String tmp = "";
    /**
     * Request code that marks results coming back from the filter screen.
     */
    private final static int FILTER_FLIGHT = 1;

    /**
     * Last selections returned by the filter screen. A SelectAll flag set to true makes that group
     * inactive even if its list is not empty.
     */
    private boolean mDepartSelectAll;
    private ArrayList<String> mDepartSelectedList;
    private boolean mArrivalSelectAll;
    private ArrayList<String> mArrivalSelectedList;
    private boolean mAirlineSelectAll;
    private ArrayList<BookingFlightFilterObject> mAirlineSelectedList;
    private boolean mTicketSelectAll;
    private ArrayList<BookingFlightFilterObject> mTicketSelectedList;

    private ImageView sortTimeDepartUp, sortTimeDepartDown;
    private ImageView sortPriceUp, sortPriceDown;
    private ImageView sortTimeArrivalUp, sortTimeArrivalDown;
    private ImageView sortBrandUp, sortBrandDown;
    private CustomTextView sortDepartText, sortAircodeText, sortArrivalText, sortPriceText;
    private LinearLayout lnSortAircode, lnSortTimeFrom, lnSortTimeTo, lnSortPrice;

    /**
     * Which sort header is highlighted: 1 for air code, 2 for departure time, 3 for arrival time,
     * 4 for price. It starts at 0, so the first revertColor call changes nothing.
     */
    private int isSelecting;

    /**
     * Does all parsing and wiring only on the first call and returns the cached view afterwards.
     * Any change to the arguments after the first creation has no effect.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is null only on the first call. Every later call skips straight to the return
        // at the end.
        if (view == null) {
            view = inflater.inflate(R.layout.booking_flight_search_result_fragment, container, false);

            mFromPlace = view.findViewById(R.id.fromPlace);
            mToPlace = view.findViewById(R.id.toPlace);
            mFromDate = view.findViewById(R.id.dateRoute);

            if (getArguments() != null) {
                try {
                    departTime = getArguments().getString("departTime");
                    // departTime is read first and parsed before returnTime, the request and the
                    // result list are read. If parsing fails, the catch skips those reads too:
                    // listDataSearchFlight stays null and no rows are built.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    mFromDate.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(dateFormat.parse(departTime)))) + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(dateFormat.parse(departTime))));
                    returnTime = getArguments().getString("returnTime");
                    mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                    // Checked before the cast so a missing key leaves the list null instead of
                    // assigning null through the cast.
                    if (getArguments().getSerializable("listDataSearchFlight") != null) {
                        listDataSearchFlight = (List<DataSearchFlightObject>) getArguments().getSerializable("listDataSearchFlight");
                    }
                } catch (Exception e) {
                    // The exception is only logged. Setup goes on with whatever fields were filled
                    // before it was thrown.
                    PLog.e(TAG, PLog.LogCategory.COMMON, " - " + e.getMessage());
                }

                // Read outside the try so they are set even when date parsing fails; Bundle.getInt
                // gives 0 for a missing key, which removes that passenger type from every price.
                countAdult = getArguments().getInt("countAdult");
                countChildren = getArguments().getInt("countChildren");
                countWasBorn = getArguments().getInt("countWasBorn");

            }

            // Groups thousands for price text. In a locale that uses a comma separator, 1250000
            // becomes "1,250,000", and the currency sign is appended afterwards.
            DecimalFormat formatter = new DecimalFormat("###,###");

            // Only non-empty data creates the row and duration lists. Otherwise the null check
            // after the loop supplies empty lists.
            if (listDataSearchFlight != null && listDataSearchFlight.size() > 0) {

                listInbound = new ArrayList<AirTicketInfo>();

                listOutbound = new ArrayList<AirTicketInfo>();
                mOutBoundDuration = new ArrayList<>();
                mInBoundDuration = new ArrayList<>();
                // Starting bounds far outside real durations, so the first valid duration replaces
                // both max and min.
                long maxOutBound = -999999999;
                long minOutBound = 999999999;
                long maxInBound = -999999999;
                long minInBound = 999999999;
                // Header city codes are taken from the first outbound segment found and are then
                // left alone.
                String fromPlace = "";
                String toPlace = "";
                // Each source entry adds its outbound rows and then its inbound rows; the bounds
                // and the distinct duration lists accumulate across all entries.
                for (int k = 0;k<listDataSearchFlight.size();k++){

                    // Entries with a null or empty outbound list add no outbound rows, but the
                    // filter list is still rebuilt after this block.
                    if (listDataSearchFlight.get(k).getOutbound() != null && listDataSearchFlight.get(k).getOutbound().size() > 0) {
                        for (OutboundObject outboundObject : listDataSearchFlight.get(k).getOutbound()) {
                            /* need review */
                            SegmentsObject segmentsObject = new SegmentsObject();

                            /* list ve` toan` chang bay */
                            if (outboundObject.getSegments() == null || outboundObject.getSegments().size() <= 1) {
                                /* get max + min + list row */
                                long valueTime = Utility.convertFromTotalTime(outboundObject.getTotalTime());
                                // Negative results from convertFromTotalTime are left out of the
                                // duration list and the bounds; the row itself is still added
                                // below.
                                if (valueTime >= 0) {
                                    // contains keeps the list distinct; boxed Long values are
                                    // compared with equals, so equal durations are stored once.
                                    if (!mOutBoundDuration.contains(valueTime)) {
                                        mOutBoundDuration.add(valueTime);
                                    }
                                    // With durations 90, 150 and 75 in that order, the max string
                                    // ends up as the 150 flight's totalTime and the min string as
                                    // the 75 flight's.
                                    if (valueTime > maxOutBound) {
                                        maxOutBound = valueTime;
                                        mMaxOutBoundStr = outboundObject.getTotalTime();
                                    }
                                    if (valueTime < minOutBound) {
                                        minOutBound = valueTime;
                                        mMinOutBoundStr = outboundObject.getTotalTime();
                                    }
                                }

                                /* end */
                                if (outboundObject.getSegments() != null && outboundObject.getSegments().size() > 0) {
                                    // Only the first segment is used: it supplies the times,
                                    // flight number, city codes and fare list for every row of
                                    // this flight.
                                    segmentsObject = outboundObject.getSegments().get(0);

                                    if (segmentsObject != null){
                                        // The empty-string check means only the first segment
                                        // processed sets the header, so later flights never
                                        // overwrite it.
                                        if (fromPlace.equals("")) {
                                            fromPlace = segmentsObject.getDeparture().getCityCode();
                                            mFromPlace.setText(fromPlace);
                                        }
                                        if (toPlace.equals("")) {
                                            toPlace = segmentsObject.getArrive().getCityCode();
                                            mToPlace.setText(toPlace);
                                        }
                                    }

                                }

                                /* lay list loai ve= */
                                for (PricesObject pricesObject : segmentsObject.getPrices()) {

                                    // A fresh OutboundObject per fare, so each row carries its own
                                    // price detail. The last argument is null here and is filled
                                    // in just below.
                                    OutboundObject outbound = new OutboundObject(outboundObject.getUId(), outboundObject.getId(), outboundObject.getGroupCode(), outboundObject.getSegments(), outboundObject.getTotalPrice(), outboundObject.getTotalDiscount(), outboundObject.getTotalTime(), null);

                                    // These stay empty if extraction fails, and the row is still
                                    // added with blank fields.
                                    String depart_time = "";
                                    String price = "";
                                    String arriv_time = "";
                                    try {
                                        // The price text is built from the fare's total price,
                                        // while the row's price without fees is computed
                                        // separately below.
                                        price = formatter.format(pricesObject.getTotalPrice()) + "đ";
                                        // Takes the text between the first "T" and the last ":". A
                                        // value ending in "T07:30:00" gives "07:30". A value
                                        // ending in "T07:30" gives only "07", because the last
                                        // colon is then the one before the minutes.
                                        if (segmentsObject.getDepartureTime().contains("T") && segmentsObject.getDepartureTime().contains(":"))
                                            depart_time = segmentsObject.getDepartureTime().substring(segmentsObject.getDepartureTime().indexOf("T") + 1, segmentsObject.getDepartureTime().lastIndexOf(":"));
                                        if (segmentsObject.getArriveTime().contains("T") && segmentsObject.getArriveTime().contains(":"))
                                            arriv_time = segmentsObject.getArriveTime().substring(segmentsObject.getArriveTime().indexOf("T") + 1, segmentsObject.getArriveTime().lastIndexOf(":"));
                                    } catch (Exception e) {

                                    }

                                    // Copies every fare field into the row's own price detail, so
                                    // each row's outbound object matches the fare it shows.
                                    outbound.setPriceDetail(new PriceDetailSearchFlyObject(pricesObject.getId(), pricesObject.getTicketClass(), pricesObject.getBasePriceAdult(), pricesObject.getBasePriceChild(), pricesObject.getBasePriceInf(), pricesObject.getFeeAdult(), pricesObject.getFeeChild(), pricesObject.getFeeInf(), pricesObject.getAirportFeeAdult(), pricesObject.getAirportFeeChild(), pricesObject.getAirportFeeInf(), pricesObject.getServiceFeeAdult(), pricesObject.getServiceFeeChild(), pricesObject.getServiceFeeInf(), pricesObject.getDiscount(), pricesObject.getTotalTaxPrice(), pricesObject.getTotalPrice()));

                                    // Base fares times passenger counts, without fees or taxes.
                                    // For example, 2 adults at 1,000,000, 1 child at 750,000 and 0
                                    // infants give 2,750,000.
                                    long upPrice = countAdult * pricesObject.getBasePriceAdult() + countChildren * pricesObject.getBasePriceChild() + countWasBorn * pricesObject.getBasePriceInf();

                                    AirTicketInfo airTicketInfo = new AirTicketInfo(depart_time, arriv_time, listDataSearchFlight.get(k).getSourcePrice(), price, outbound.getTotalTime(), segmentsObject.getFlightNo(), outbound, pricesObject.getTicketClass(), pricesObject.getTotalPrice());

                                    // Stored on the row and copied onto the outbound object when
                                    // the row is tapped.
                                    airTicketInfo.setPriceNotFee(upPrice);

                                    listOutbound.add(airTicketInfo);
                                }
                            }
                        }
                    }
                    // Runs once per source entry, so the duration list is sorted again after each
                    // entry's outbound flights are added.
                    Collections.sort(mOutBoundDuration);

                    // A new list is made on every pass, so after the last entry it holds a copy of
                    // every outbound row. Being a separate ArrayList, sorting it does not reorder
                    // listOutbound.
                    listOutBoundFilter = new ArrayList<AirTicketInfo>();
                    listOutBoundFilter.addAll(listOutbound);


                    /* ve` khu ho*/
                    if (listDataSearchFlight.get(k).getInbound() != null && listDataSearchFlight.get(k).getInbound().size() > 0) {
                        // Inbound flights go through the same steps as outbound ones, but they do
                        // not touch the header city codes and they extract times without the
                        // character checks.
                        for (InboundObject inboundObject : listDataSearchFlight.get(k).getInbound()) {

                            /* need review */
                            SegmentsObject segmentsObject = new SegmentsObject();

                            // As on the outbound side, flights with more than one segment add no
                            // rows.
                            if (inboundObject.getSegments() == null || inboundObject.getSegments().size() <= 1) {


                                /* get max + min + list row */
                                long valueTime = Utility.convertFromTotalTime(inboundObject.getTotalTime());
                                // The same distinct-list and bound tracking as on the outbound
                                // side, kept separately for the return leg.
                                if (valueTime >= 0) {
                                    if (!mInBoundDuration.contains(valueTime)) {
                                        mInBoundDuration.add(valueTime);
                                    }
                                    if (valueTime > maxInBound) {
                                        maxInBound = valueTime;
                                        mMaxInBoundStr = inboundObject.getTotalTime();
                                    }
                                    if (valueTime < minInBound) {
                                        minInBound = valueTime;
                                        mMinInBoundStr = inboundObject.getTotalTime();
                                    }
                                }
                                /* end */

                                if (inboundObject.getSegments() != null && inboundObject.getSegments().size() > 0) {
                                    // With null or empty segments the placeholder SegmentsObject
                                    // stays in use for the fare loop.
                                    segmentsObject = inboundObject.getSegments().get(0);
                                }
                                // One return row is added per fare of the first segment.
                                for (PricesObject pricesObject : segmentsObject.getPrices()) {
                                    // A separate InboundObject per fare, so each return row
                                    // carries its own price detail.
                                    InboundObject inbound = new InboundObject(inboundObject.getUId(), inboundObject.getId(), inboundObject.getGroupCode(), inboundObject.getSegments(), inboundObject.getTotalPrice(), inboundObject.getTotalDiscount(), inboundObject.getTotalTime(), null);

                                    String depart_time = "";
                                    String price = "";
                                    String arriv_time = "";
                                    try {
                                        price = formatter.format(pricesObject.getTotalPrice()) + "đ";
                                        // With no "T", indexOf returns -1 and the substring starts
                                        // at index 0. With no ":", substring throws; the arrival
                                        // time then stays empty and the exception is only logged.
                                        depart_time = segmentsObject.getDepartureTime().substring(segmentsObject.getDepartureTime().indexOf("T") + 1, segmentsObject.getDepartureTime().lastIndexOf(":"));
                                        arriv_time = segmentsObject.getArriveTime().substring(segmentsObject.getArriveTime().indexOf("T") + 1, segmentsObject.getArriveTime().lastIndexOf(":"));
                                    } catch (Exception e) {
                                        PLog.d(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                                    }

                                    inbound.setPriceDetail(new PriceDetailSearchFlyObject(pricesObject.getId(), pricesObject.getTicketClass(), pricesObject.getBasePriceAdult(), pricesObject.getBasePriceChild(), pricesObject.getBasePriceInf(), pricesObject.getFeeAdult(), pricesObject.getFeeChild(), pricesObject.getFeeInf(), pricesObject.getAirportFeeAdult(), pricesObject.getAirportFeeChild(), pricesObject.getAirportFeeInf(), pricesObject.getServiceFeeAdult(), pricesObject.getServiceFeeChild(), pricesObject.getServiceFeeInf(), pricesObject.getDiscount(), pricesObject.getTotalTaxPrice(), pricesObject.getTotalPrice()));
                                    // Same base-fare total as on the outbound side, using the same
                                    // passenger counts.
                                    long upPrice = countAdult * pricesObject.getBasePriceAdult() + countChildren * pricesObject.getBasePriceChild() + countWasBorn * pricesObject.getBasePriceInf();

                                    AirTicketInfo airTicketInfo = new AirTicketInfo(depart_time, arriv_time, listDataSearchFlight.get(k).getSourcePrice(), price, inbound.getTotalTime(), segmentsObject.getFlightNo(), inbound, pricesObject.getTicketClass(), pricesObject.getTotalPrice());

                                    airTicketInfo.setPriceNotFee(upPrice);

                                    // Collected for the return-flight screen; this screen never
                                    // shows these rows.
                                    listInbound.add(airTicketInfo);
                                }
                            }

                        }
                    }

                    // Sorted ascending before the return screen receives it as its duration list.
                    if (mInBoundDuration != null) {
                        Collections.sort(mInBoundDuration);
                    }
                }
            }

            // Because listOutbound is static, this check sees null only before any instance has
            // built it. If no instance has built it yet, both lists start empty so the adapter and
            // the count label get non-null lists.
            if (listOutbound == null) {
                listOutbound = new ArrayList<AirTicketInfo>();
                listOutBoundFilter = new ArrayList<AirTicketInfo>();
            }
            mNumRoute = view.findViewById(R.id.numberRoute);
            // The label shows the number of unfiltered outbound rows; onActivityResult replaces it
            // with the filtered count.
            mNumRoute.setText(getString(R.string.flight_search_number_route, "Chiều đi", listOutbound.size()));

            mRecyclerView = view.findViewById(R.id.recyclerView);
            // Item changes do not change the RecyclerView's own size, so layout is not redone on
            // every data change.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // A vertical divider with the app's own drawable between rows.
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.winset_list_divider));
            mRecyclerView.addItemDecoration(dividerDecoration);

            // The first adapter shows listOutBoundFilter. sortListTicket, called at the end of
            // this setup, replaces it with a new adapter and handler.
            mBookingFlightSearchResultAdapter = new BookingFlightSearchResultAdapter(getActivity(), listOutBoundFilter, new BookingFlightSearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AirTicketInfo airTicketInfo) {
                    // The tapped row's outbound object and air code are kept in fields before
                    // either branch reads them.
                    mOutboundObject = airTicketInfo.getOutboundObject();
                    mAirCode = airTicketInfo.getAirCode();
                    // A row without an outbound object shows the warning dialog instead of
                    // navigating.
                    if (mOutboundObject != null) {
                        /* add tong so tien ko bao gom phi bay + thue + truoc khi apply ma` khuyen mai */
                        mOutboundObject.setPriceNotFee(airTicketInfo.getPriceNotFee());

                        // Taken when the trip is one-way or no inbound rows were built; a round
                        // trip that has inbound rows takes the else branch.
                        if (listInbound == null || !mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {

                            // The inbound object mirrors the outbound object's fields, so the next
                            // screen receives a filled object for both legs.
                            InboundObject inboundObject = new InboundObject();

                            inboundObject.setUId(mOutboundObject.getUId());
                            inboundObject.setPriceDetail(mOutboundObject.getPriceDetail());
                            inboundObject.setGroupCode(mOutboundObject.getGroupCode());
                            inboundObject.setSegments(mOutboundObject.getSegments());

                            inboundObject.setTotalPrice(mOutboundObject.getTotalPrice());
                            inboundObject.setTotalDiscount(mOutboundObject.getTotalDiscount());
                            inboundObject.setTotalTime(mOutboundObject.getTotalTime());

                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            mBundle.putSerializable("outboundObject", mOutboundObject);
                            mBundle.putSerializable("inboundObject", inboundObject);
                            mBundle.putSerializable("listInbound", (Serializable) listInbound);

                            mBundle.putString("airCode", mAirCode);
                            mBundle.putString("departTime", departTime);
                            mBundle.putString("returnTime", returnTime);

                            BookingFlightArrivalSearchResultFragment fragment = new BookingFlightArrivalSearchResultFragment();
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

                        } else {
                            // Round-trip path: only the outbound object and the inbound list are
                            // forwarded, and the next screen picks the return flight.
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            mBundle.putSerializable("outboundObject", mOutboundObject);
                            mBundle.putSerializable("listInbound", (Serializable) listInbound);
                            mBundle.putString("airCode", mAirCode);
                            mBundle.putString("departTime", departTime);
                            mBundle.putString("returnTime", returnTime);
                            // The place codes are read back from the header text set during
                            // parsing.
                            if (mFromPlace!=null && mFromPlace.getText() != null){
                                mBundle.putString("fromPlace",mFromPlace.getText().toString());
                            }

                            if (mToPlace!=null && mToPlace.getText() != null) {
                                mBundle.putString("toPlace", mToPlace.getText().toString());
                            }

                            Fragment fragment = new BookingFlightArrivalSearchResultFragment();
                            fragment.setArguments(mBundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

                        }
                    } else {
                        // The dialog's button callback does nothing further.
                        new AwesomeWarningDialog(getActivity()).setTitle("Thông Báo").setMessage("Vui lòng chọn chuyến bay!").setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).setButtonText(getString(R.string.dialog_ok_button)).show();
                    }
                }

            });

            // The adapter is attached only after the divider and layout manager are set.
            mRecyclerView.setAdapter(mBookingFlightSearchResultAdapter);

            /* image di? chieu` */
            sortTimeDepartUp = view.findViewById(R.id.sortTimeDepartUp);
            // Each sort header has an up and a down arrow; the active direction is tinted with the
            // highlight colour and the other is greyed.
            sortTimeDepartDown = view.findViewById(R.id.sortTimeDepartDown);

            sortPriceUp = view.findViewById(R.id.sortPriceUp);
            sortPriceDown = view.findViewById(R.id.sortPriceDown);

            /* image den chieu` */
            sortTimeArrivalUp = view.findViewById(R.id.sortTimeArrivalUp);
            sortTimeArrivalDown = view.findViewById(R.id.sortTimeArrivalDown);

            sortBrandDown = view.findViewById(R.id.sortBrandDown);
            sortBrandUp = view.findViewById(R.id.sortBrandUp);

            // Header labels, tinted while their sort is active and reset by revertColor.
            sortDepartText = view.findViewById(R.id.sortDepartText);
            sortAircodeText = view.findViewById(R.id.sortAircodeText);
            sortArrivalText = view.findViewById(R.id.sortArrivalText);
            sortPriceText = view.findViewById(R.id.sortPriceText);

            /* click tang` luong* hang khong */
            lnSortAircode = view.findViewById(R.id.lnSortAircode);
            // Any exception while attaching the listener is swallowed, so setup continues.
            try {
                // Every header tap follows the same order: grey the previous header, record this
                // header in isSelecting, flip the direction, sort listOutBoundFilter in place,
                // then rebuild the adapter.
                lnSortAircode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revertColor();
                        isSelecting = 1;
                        sortAircodeText.setTextColor(Color.parseColor("#057aff"));
                        // The first tap turns false into true, so the first air-code sort is
                        // ascending.
                        isSortTotalTimeAsc = !isSortTotalTimeAsc;
                        if (isSortTotalTimeAsc) {
                            sortBrandUp.setColorFilter(Color.parseColor("#057aff"));
                            sortBrandDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            // The sort is in place, so the order stays until another sort or a
                            // filter result replaces the list.
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_AIRCODE_ASC);
                        } else {
                            sortBrandDown.setColorFilter(Color.parseColor("#057aff"));
                            sortBrandUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_AIRCODE_DESC);
                        }
                        // Rebuilding also clears the pending row selection.
                        sortListTicket();
                    }
                });
            } catch (Exception e) {

            }
            /* click tang` luong* thoi gian bay */
            lnSortTimeFrom = view.findViewById(R.id.lnSortTimeFrom);
            try {
                // Same sequence as the air-code header, sorting by departure time text.
                lnSortTimeFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revertColor();
                        isSelecting = 2;
                        sortDepartText.setTextColor(Color.parseColor("#057aff"));
                        // Starts false, so the first tap sorts ascending.
                        isSortTimeFromAsc = !isSortTimeFromAsc;
                        if (isSortTimeFromAsc) {
                            sortTimeDepartUp.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeDepartDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_FROMTIME_ASC);
                        } else {
                            sortTimeDepartDown.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeDepartUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_FROMTIME_DESC);
                        }

                        // The new adapter receives the reordered list.
                        sortListTicket();
                    }
                });
            } catch (Exception e) {

            }
            /* click tang` luong* thoi gian bay den */
            lnSortTimeTo = view.findViewById(R.id.lnSortTimeTo);
            try {
                // Same sequence again, sorting by arrival time text.
                lnSortTimeTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revertColor();
                        isSelecting = 3;
                        sortArrivalText.setTextColor(Color.parseColor("#057aff"));
                        // Starts false, so the first tap sorts ascending.
                        isSortTimeToAsc = !isSortTimeToAsc;
                        if (isSortTimeToAsc) {
                            sortTimeArrivalUp.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeArrivalDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_TOTIME_ASC);
                        } else {
                            sortTimeArrivalDown.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeArrivalUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_TOTIME_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception e) {

            }
            /* click tang` luong* hang ve?? */
            lnSortPrice = view.findViewById(R.id.lnSortPrice);
            try {
                // Same sequence again, sorting by total amount.
                lnSortPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revertColor();
                        isSelecting = 4;
                        sortPriceText.setTextColor(Color.parseColor("#057aff"));
                        // Setup has already flipped this flag once, so the first tap here gives a
                        // descending sort.
                        isSortPriceAsc = !isSortPriceAsc;
                        if (isSortPriceAsc) {
                            sortPriceUp.setColorFilter(Color.parseColor("#057aff"));
                            sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_ASC);
                        } else {
                            sortPriceDown.setColorFilter(Color.parseColor("#057aff"));
                            sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_DESC);
                        }

                        sortListTicket();
                    }
                });
            } catch (Exception e) {

            }
            // The opening sort marks the price header directly, with no revertColor call, because
            // nothing is highlighted yet.
            isSelecting = 4;
            /* mark tang, giam gia ve* vi tri cho lưot dau tien */
            sortPriceText.setTextColor(Color.parseColor("#057aff"));
            // isSortPriceAsc starts false and becomes true here, so the list opens sorted by
            // ascending total amount.
            isSortPriceAsc = !isSortPriceAsc;
            if (isSortPriceAsc) {
                sortPriceUp.setColorFilter(Color.parseColor("#057aff"));
                sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_ASC);
            } else {
                sortPriceDown.setColorFilter(Color.parseColor("#057aff"));
                sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                Collections.sort(listOutBoundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_DESC);
            }
            // Installs the adapter and row handler that stay in use until the next header tap.
            sortListTicket();

            mFilter = view.findViewById(R.id.filter);
            // Opening the filter screen resets all active groups and shows the full list, so every
            // filter pass starts again from all outbound rows.
            mFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFilterDepart = isFilterArrival = isFilterAirline = isFilterTicket = isFilterDuration = false;
                    // The adapter now shows listOutbound itself, while listOutBoundFilter keeps
                    // its previous contents until a result arrives.
                    mBookingFlightSearchResultAdapter.setList(listOutbound);

                    Intent intent = new Intent(getActivity(), BookingFlightFilterSelectionActivity.class);
                    // The filter screen receives the full unfiltered list.
                    intent.putExtra("airTicketInfo", (Serializable) listOutbound);
                    intent.putExtra("isDepart", true);
                    // Equal min and max strings mean there is at most one distinct duration, or
                    // none at all, since both then stay empty, so the filter screen is asked to
                    // hide the duration choice.
                    if (mMinOutBoundStr != null && mMinOutBoundStr != null && mMinOutBoundStr.equals(mMaxOutBoundStr)) {
                        intent.putExtra("goneDuration", true);
                    } else {
                        intent.putExtra("minDuration", mMinOutBoundStr);
                        intent.putExtra("maxDuration", mMaxOutBoundStr);
                        intent.putExtra("listDuration", (Serializable) mOutBoundDuration);
                    }

                    // Started from the fragment, so the result reaches this fragment's
                    // onActivityResult with FILTER_FLIGHT.
                    BookingFlightDepartSearchResultFragment.this.startActivityForResult(intent, FILTER_FLIGHT);
                }
            });


            ImageView ivBack = view.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to the activity's back handling, which pops the previous
                    // back-stack entry.
                    getActivity().onBackPressed();
                }
            });
        }

        // On later calls this returns the cached view unchanged.
        return view;
    }

    /**
     * Clears the pending selection, then attaches a new adapter over the current
     * listOutBoundFilter with a fresh row handler. Every header tap and the opening sort call it.
     * Its one-way path opens BookingFlightDetailTransitFragment, and its round-trip path also
     * forwards the inbound duration bounds.
     */
    public void sortListTicket() {
        // Any row chosen before the re-sort is forgotten, so the next tap sets both fields again.
        mOutboundObject = null;
        mAirCode = "";

        /* refresh layout */
        mBookingFlightSearchResultAdapter = new BookingFlightSearchResultAdapter(getActivity(), listOutBoundFilter, new BookingFlightSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AirTicketInfo airTicketInfo) {
                mOutboundObject = airTicketInfo.getOutboundObject();
                mAirCode = airTicketInfo.getAirCode();
                if (mOutboundObject != null) {
                    /* add tong so tien ko bao gom phi bay + thue + truoc khi apply ma` khuyen mai */
                    mOutboundObject.setPriceNotFee(airTicketInfo.getPriceNotFee());

                    // One-way trips, or a search with no inbound rows, skip the return-flight
                    // list.
                    if (listInbound == null || !mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {

                        // Mirrors the outbound fields, including the price without fees, so the
                        // detail screen can treat the single leg as both directions.
                        InboundObject inboundObject = new InboundObject();
                        inboundObject.setUId(mOutboundObject.getUId());
                        inboundObject.setPriceDetail(mOutboundObject.getPriceDetail());
                        inboundObject.setGroupCode(mOutboundObject.getGroupCode());
                        inboundObject.setSegments(mOutboundObject.getSegments());

                        inboundObject.setTotalPrice(mOutboundObject.getTotalPrice());
                        inboundObject.setTotalDiscount(mOutboundObject.getTotalDiscount());
                        inboundObject.setTotalTime(mOutboundObject.getTotalTime());
                        /* add tong so tien ko bao gom phi bay + thue + truoc khi apply ma` khuyen mai */
                        inboundObject.setPriceNotFee(mOutboundObject.getPriceNotFee());
                        // Everything the detail screen needs for a single-leg booking is
                        // forwarded.
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                        mBundle.putSerializable("outboundObject", mOutboundObject);
                        mBundle.putSerializable("inboundObject", inboundObject);
                        mBundle.putSerializable("listInbound", (Serializable) listInbound);

                        mBundle.putString("airCode", mAirCode);
                        mBundle.putString("departTime", departTime);
                        mBundle.putString("returnTime", returnTime);

                        // The arguments are set before the transaction, and the transaction allows
                        // state loss.
                        Fragment fragment = new BookingFlightDetailTransitFragment();
                        fragment.setArguments(mBundle);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).addToBackStack(null).commitAllowingStateLoss();

                    } else {
                        // Round-trip path: the return screen receives the outbound choice, the
                        // inbound rows and the data for its own duration filter.
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                        mBundle.putSerializable("outboundObject", mOutboundObject);
                        mBundle.putSerializable("listInbound", (Serializable) listInbound);
                        mBundle.putString("airCode", mAirCode);
                        mBundle.putString("departTime", departTime);
                        mBundle.putString("returnTime", returnTime);

                        /* chuoi min, max cho chieu ve */
                        mBundle.putString("minDuration", mMinInBoundStr);
                        // These are the inbound strings and list, not the outbound ones, because
                        // the next screen filters return flights.
                        mBundle.putString("maxDuration", mMaxInBoundStr);
                        mBundle.putSerializable("listDuration", (Serializable) mInBoundDuration);

                        // The city codes come from the header text, which stays empty when no
                        // outbound segment was found.
                        if (mFromPlace!=null && mFromPlace.getText()!= null){
                            mBundle.putString("fromPlace", mFromPlace.getText().toString());
                        }

                        if (mToPlace != null && mToPlace.getText() != null){
                            mBundle.putString("toPlace", mToPlace.getText().toString());
                        }

                        // Added to the back stack, so back returns to this list with its cached
                        // view.
                        Fragment fragment = new BookingFlightArrivalSearchResultFragment();
                        fragment.setArguments(mBundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

                    }
                } else {
                    // Shown when the tapped row has no outbound object; no navigation happens.
                    new AwesomeWarningDialog(getActivity()).setTitle("Thông Báo").setMessage("Vui lòng chọn chuyến bay!").setWarningButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    }).setButtonText(getString(R.string.dialog_ok_button)).show();
                }
            }

        });

        // Replacing the adapter redraws the list from the start.
        mRecyclerView.setAdapter(mBookingFlightSearchResultAdapter);
    }

    /**
     * Puts the header numbered by isSelecting back to its default text colour and greys both of
     * its arrows; 0 or any other value changes nothing.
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


            // Reached for 0, before any header has been marked.
            default:

        }
    }

    /**
     * Builds the filtered outbound list from the filter screen's result and refreshes the adapter,
     * the count label and, when nothing matches, an error dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the list and flags unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FILTER_FLIGHT:
                    // Missing boolean extras default to false, so a group counts as not select-all
                    // unless the filter screen says otherwise.
                    mDepartSelectAll = data.getBooleanExtra("isDepartSelectAll", false);
                    mDepartSelectedList = data.getStringArrayListExtra("departSelected");
                    mArrivalSelectAll = data.getBooleanExtra("isArrivalSelectAll", false);
                    mArrivalSelectedList = data.getStringArrayListExtra("arrivalSelected");
                    mAirlineSelectAll = data.getBooleanExtra("isAirlineSelectAll", false);
                    mAirlineSelectedList = (ArrayList) data.getSerializableExtra("airlineSelected");
                    mTicketSelectAll = data.getBooleanExtra("isTicketSelectAll", false);
                    mTicketSelectedList = (ArrayList) data.getSerializableExtra("ticketSelected");
                    // "0h 0m" and the empty string both mean no duration filter.
                    filterDuration = data.getStringExtra("duration");
                    if (!filterDuration.equals("") && !filterDuration.equals("0h 0m")) {
                        isFilterDuration = true;
                    }
                    // A group is active only when it is not select-all and has at least one
                    // selected value.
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

                    // Values within a group are joined with Predicates.or and the groups with
                    // Predicates.and further down, so a ticket is kept only if it matches one
                    // selected value from every active group. For example, choosing morning
                    // departures and one airline shows only that airline's morning flights.
                    final List<Predicate<AirTicketInfo>> filters = new ArrayList<>();
                    // Compares the outbound totalTime string with the chosen one; any exception,
                    // such as a missing outbound object, counts as no match.
                    if (isFilterDuration) {
                        filters.add(new Predicate<AirTicketInfo>() {
                            public boolean apply(@Nullable AirTicketInfo input) {
                                try {
                                    return input.getOutboundObject().getTotalTime().equals(filterDuration);
                                } catch (Exception e) {
                                    return false;
                                }
                            }
                        });
                    }
                    if (isFilterDepart) {
                        final List<Predicate<AirTicketInfo>> group = new ArrayList<>();
                        // Each selected value adds one predicate to the group.
                        for (count = 0; count < mDepartSelectedList.size(); count++) {
                            tmp = mDepartSelectedList.get(count);
                            // each predicate keeps its own selected value
                            final String selectedValue = tmp;
                            group.add(new Predicate<AirTicketInfo>() {
                                public boolean apply(@Nullable AirTicketInfo input) {
                                    // The -1 limit keeps empty parts. "07:30" gives hour 7, which
                                    // matches bucket "2". An empty time gives a single empty part
                                    // and matches nothing.
                                    String[] time = input.getFromTime().split(":", -1);
                                    if (time.length > 0 && !time[0].isEmpty()) {
                                        int timeHour = Integer.parseInt(time[0]);
                                        switch (selectedValue) {
                                            // Hour buckets: 0 to 5, 6 to 11, 12 to 17, 18 to 23.
                                            case "1": //early morning
                                                if (timeHour >= 0 && timeHour < 6) {
                                                    return true;
                                                }
                                                break;
                                            case "2": //morning
                                                if (timeHour >= 6 && timeHour < 12) {
                                                    return true;
                                                }
                                                break;
                                            case "3": //afternoon
                                                if (timeHour >= 12 && timeHour < 18) {
                                                    return true;
                                                }
                                                break;
                                            case "4": //night
                                                if (timeHour >= 18 && timeHour < 24) {
                                                    return true;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    return false;
                                }
                            });
                        }
                        // A departure matches if it falls in any chosen bucket.
                        filters.add(Predicates.or(group));
                    }
                    // The same bucket logic, applied to the arrival time.
                    if (isFilterArrival) {
                        final List<Predicate<AirTicketInfo>> group = new ArrayList<>();
                        for (count = 0; count < mArrivalSelectedList.size(); count++) {
                            tmp = mArrivalSelectedList.get(count);
                            final String selectedValue = tmp;
                            group.add(new Predicate<AirTicketInfo>() {
                                public boolean apply(@Nullable AirTicketInfo input) {
                                    // Uses the arrival time text built during parsing.
                                    String[] time = input.getToTime().split(":", -1);
                                    if (time.length > 0 && !time[0].isEmpty()) {
                                        int timeHour = Integer.parseInt(time[0]);
                                        switch (selectedValue) {
                                            case "1": //early morning
                                                if (timeHour >= 0 && timeHour < 6) {
                                                    return true;
                                                }
                                                break;
                                            case "2": //morning
                                                if (timeHour >= 6 && timeHour < 12) {
                                                    return true;
                                                }
                                                break;
                                            case "3": //afternoon
                                                if (timeHour >= 12 && timeHour < 18) {
                                                    return true;
                                                }
                                                break;
                                            case "4": //night
                                                if (timeHour >= 18 && timeHour < 24) {
                                                    return true;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    return false;
                                }
                            });
                        }
                        // An arrival matches if it falls in any chosen bucket.
                        filters.add(Predicates.or(group));
                    }
                    if (isFilterAirline) {
                        final List<Predicate<AirTicketInfo>> group = new ArrayList<>();
                        for (count = 0; count < mAirlineSelectedList.size(); count++) {
                            // Each selected airline is matched by the value of its filter object.
                            tmp = mAirlineSelectedList.get(count).getValue();
                            final String selectedValue = tmp;
                            group.add(new Predicate<AirTicketInfo>() {
                                public boolean apply(@Nullable AirTicketInfo input) {
                                    // Calling equals on the selected value means a null air code
                                    // gives false instead of an exception.
                                    return selectedValue.equals(input.getAirCode());
                                }
                            });
                        }
                        filters.add(Predicates.or(group));
                    }
                    if (isFilterTicket) {
                        final List<Predicate<AirTicketInfo>> group = new ArrayList<>();
                        for (count = 0; count < mTicketSelectedList.size(); count++) {
                            // Each selected ticket class is matched by the value of its filter
                            // object.
                            tmp = mTicketSelectedList.get(count).getValue();
                            final String selectedValue = tmp;
                            group.add(new Predicate<AirTicketInfo>() {
                                public boolean apply(@Nullable AirTicketInfo input) {
                                    // Only the first segment's ticket class is checked, which
                                    // covers every row built here since all have at most one
                                    // segment.
                                    return input.getOutboundObject().getSegments().get(0).getTicketClass().equals(selectedValue);
                                }
                            });
                        }
                        filters.add(Predicates.or(group));
                    }

                    // With no active group, the full list is shown.
                    if (isFilterDuration || isFilterDepart || isFilterArrival || isFilterAirline || isFilterTicket) {
                        List<AirTicketInfo> tempList = new ArrayList<AirTicketInfo>();
                        Predicate<AirTicketInfo> finalPredicate = Predicates.and(filters);
                        // Collections2.filter returns a filtered view that is a Collection, not a
                        // List; copying it gives the ArrayList that Collections.sort and the
                        // adapter need.
                        tempList.addAll(Collections2.filter(listOutbound, finalPredicate));
                        listOutBoundFilter = tempList;
                    } else {
                        // Here the filter list becomes the same object as listOutbound, so later
                        // header sorts reorder listOutbound too.
                        listOutBoundFilter = listOutbound;
                    }
                    // The existing adapter gets the new list; it is not rebuilt, so the current
                    // row handler stays.
                    mBookingFlightSearchResultAdapter.setList(listOutBoundFilter);
                    mBookingFlightSearchResultAdapter.notifyDataSetChanged();
                    // The label now shows the filtered count.
                    mNumRoute.setText(getString(R.string.flight_search_number_route, "Chiều đi", listOutBoundFilter.size()));

                    // The empty list is still shown, and the dialog only tells the user that no
                    // flight matched.
                    if (listOutBoundFilter.size() == 0){
                        new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.phone_ban_dialog_title)).setMessage("Không có chuyến bay nào phù hợp").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }
                    // Other request codes fall through the switch without any effect.
                    break;
            }
        }
    }
}
