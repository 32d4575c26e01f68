/*
 * Shows the bus routes found for one search, and lets the user sort, filter and open them. The
 * flow starts in onCreateView, which reads the search request from the host activity's intent and
 * runs SearchDestinationAsyncTask. That task parses the JSON reply with Gson, stores the routes in
 * mRouteList, and binds a copy list to the adapter sorted by price descending. The sort buttons
 * reorder the adapter's list in place. The filter screen returns its selections to
 * onActivityResult, which rebuilds the shown list from mRouteList. Tapping a route's buy action
 * runs GetSeatmapTask, which swaps in the seat map fragment on success.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BookingBusSearchRouteAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Both background tasks are inner classes, so they read and reset this fragment's fields and call
 * getActivity() directly. They therefore rely on the fragment still being attached when their
 * callbacks run.
 */
public class BookingBusSearchRouteFragment extends Fragment implements View.OnClickListener {

    /**
     * Header views whose text is set from the fragment arguments and later forwarded to the detail
     * sheet and the seat map screen. mNumberRoute shows the count of routes currently listed.
     */
    private TextView mDateRoute, mFromPlace, mToPlace, mNumberRoute;
    private ImageView mBack;
    private ListView mListView;
    /**
     * mRouteList holds every route from the last successful search and is the fixed source for
     * filtering. mRouteFilterList is the subset currently handed to the adapter.
     */
    private List<Datum> mRouteList, mRouteFilterList;
    /**
     * Set while the route search runs; both the success and the cancel callbacks set it back to
     * null.
     */
    private SearchDestinationAsyncTask searchAsync;
    private CarBookingSearchRouteRequest carBookingSearchRouteRequest;
    private BookingBusSearchRouteAdapter mSearchRouteAdapter;
    /**
     * Set while a seat map request runs; the task clears it as soon as its result or cancellation
     * arrives.
     */
    private GetSeatmapTask mGetSeatMapTask = null;
    private ImageView sortTimeUp, sortTimeDown, sortPriceUp, sortPriceDown, mFilter;
    /**
     * Scratch holder for each filter value while predicates are built; every loop overwrites it,
     * which is why a final local copy is captured instead.
     */
    private String tmp = "";
    /**
     * Filter selections returned by the filter screen; any of them may be null or empty when
     * nothing was chosen in that group.
     */
    private ArrayList<String> mBrandSelected, mDepartSelected, mArrivalSelected, mBusTypeSelected;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the code passed to startActivityForResult for the filter screen in
            // onClick.
            if (requestCode == 1) {
                // Missing extras come back as null, which the size checks below treat as "no
                // selection in this group".
                mBrandSelected = intent.getStringArrayListExtra("brandSelected");
                mDepartSelected = intent.getStringArrayListExtra("departSelected");
                mArrivalSelected = intent.getStringArrayListExtra("arrivalSelected");
                mBusTypeSelected = intent.getStringArrayListExtra("busTypeSelected");

                // A route is kept when it matches any of the selected filter values
                List<Predicate<Datum>> buttingPredicates = new ArrayList<>();

                // One predicate is added per selected company name; a route passes when its
                // company name equals that value exactly.
                if (mBrandSelected != null && mBrandSelected.size() > 0) {
                    for (int i = 0; i < mBrandSelected.size(); i++) {
                        tmp = mBrandSelected.get(i);
                        // The anonymous Predicate needs a final variable, and the tmp field
                        // changes on every pass. Without this per-iteration copy, every predicate
                        // would compare against the last value read.
                        final String selected = tmp;
                        Predicate<Datum> checkCompany = new Predicate<Datum>() {
                            @Override
                            public boolean apply(@Nullable Datum datum) {
                                return datum.getCompany().getName().equals(selected);
                            }
                        };
                        buttingPredicates.add(checkCompany);
                    }
                }

                // Same pattern for departure place names, matched against the route's from-point
                // name.
                if (mDepartSelected != null && mDepartSelected.size() > 0) {
                    for (int i = 0; i < mDepartSelected.size(); i++) {
                        tmp = mDepartSelected.get(i);
                        final String selected = tmp;
                        Predicate<Datum> checkFrom = new Predicate<Datum>() {
                            @Override
                            public boolean apply(@Nullable Datum datum) {
                                return datum.getRoute().getFrom().getName().equals(selected);
                            }
                        };
                        buttingPredicates.add(checkFrom);
                    }
                }

                // Same pattern for arrival place names, matched against the route's to-point name.
                if (mArrivalSelected != null && mArrivalSelected.size() > 0) {
                    for (int i = 0; i < mArrivalSelected.size(); i++) {
                        tmp = mArrivalSelected.get(i);
                        final String selected = tmp;
                        Predicate<Datum> checkTo = new Predicate<Datum>() {
                            @Override
                            public boolean apply(@Nullable Datum datum) {
                                return datum.getRoute().getTo().getName().equals(selected);
                            }
                        };
                        buttingPredicates.add(checkTo);
                    }
                }

                // Same pattern for bus types, matched against the route's vehicle type string.
                if (mBusTypeSelected != null && mBusTypeSelected.size() > 0) {
                    for (int i = 0; i < mBusTypeSelected.size(); i++) {
                        tmp = mBusTypeSelected.get(i);
                        final String selected = tmp;
                        Predicate<Datum> checkVehicle = new Predicate<Datum>() {
                            @Override
                            public boolean apply(@Nullable Datum datum) {
                                return datum.getRoute().getVehicleType().equals(selected);
                            }
                        };
                        buttingPredicates.add(checkVehicle);
                    }
                }

                // Selections are combined with OR across groups as well as within them. Example:
                // picking company "A" and bus type "X" keeps a route of company "B" with type "X"
                // as well as any route of company "A".
                if (buttingPredicates.size() > 0) {
                    List<Datum> companyFilter = new ArrayList<>();
                    // Collections2.filter returns a live filtered view of mRouteList; copying it
                    // into a new ArrayList gives the adapter its own list that later sorts can
                    // reorder.
                    Collection<Datum> filter = Collections2.filter(mRouteList, Predicates.or(buttingPredicates));
                    companyFilter.addAll(filter);
                    mRouteFilterList = companyFilter;
                } else {
                    // With no selections the full list itself becomes the shown list, so later
                    // sorts through the adapter reorder mRouteList too.
                    mRouteFilterList = mRouteList;
                }
                // When no route matches, the adapter shows an empty list and the route count
                // shows zero.
                if (mRouteFilterList != null && mSearchRouteAdapter != null) {
                    mSearchRouteAdapter.setList(mRouteFilterList);
                    mSearchRouteAdapter.notifyDataSetChanged();
                    mNumberRoute.setText(getResources().getString(R.string.number_route, mRouteFilterList.size()));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each sort button highlights its own icon and resets the other three, so exactly one sort
        // direction appears selected.
        if (view.getId() == R.id.sortPriceDown) {
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down_selected));
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            // Before the search has finished the adapter is null, so a tap only changes the icons
            // and sorts nothing. The guard also ensures sortPrice and sortTime never reach their
            // unguarded adapter call with a null adapter.
            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortPrice(2, mSearchRouteAdapter.getSearchRouteList());
            }
        } else if (view.getId() == R.id.sortPriceUp) {
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up_selected));
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortPrice(1, mSearchRouteAdapter.getSearchRouteList());
            }
        } else if (view.getId() == R.id.sortTimeDown) {
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down_selected));
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortTime(2, mSearchRouteAdapter.getSearchRouteList());
            }
        } else if (view.getId() == R.id.sortTimeUp) {
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up_selected));
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortTime(1, mSearchRouteAdapter.getSearchRouteList());
            }
        } else if (view.getId() == R.id.filter) {
            // The full unfiltered list is shared through the static Constants.SEARCH_LIST. It is
            // assigned before the filter activity starts, so that screen can read it when it
            // opens.
            Intent intent = new Intent(getActivity(), BookingBusFilterActivity.class);
            Constants.SEARCH_LIST = mRouteList;
            // Request code 1 routes the returned selections into onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.booking_bus_ticket_selection_fragment, container, false);

        // Both lists start empty so that later filter and sort code always has a list to work on
        // before any search result arrives.
        mRouteList = new ArrayList<>();
        mRouteFilterList = new ArrayList<>();

        mBack = v.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mListView = v.findViewById(R.id.listRoute);
        mNumberRoute = v.findViewById(R.id.numberRoute);
        mDateRoute = v.findViewById(R.id.dateRoute);
        mFromPlace = v.findViewById(R.id.fromPlace);
        mToPlace = v.findViewById(R.id.toPlace);

        // Arguments only fill the header texts; the search itself comes from the activity intent
        // below.
        if (getArguments() != null) {
            mDateRoute.setText(getArguments().getString("dateRoute"));
            mFromPlace.setText(getArguments().getString("fromPlace"));
            mToPlace.setText(getArguments().getString("toPlace"));
        }

        // The request is read from the host activity's intent extras rather than the fragment
        // arguments. getExtras() would return null if the activity was started without extras.
        carBookingSearchRouteRequest = (CarBookingSearchRouteRequest) getActivity().getIntent().getExtras().getSerializable("carBookingSearchRouteRequest");

        sortTimeUp = v.findViewById(R.id.sortTimeUp);
        sortTimeUp.setOnClickListener(this);
        sortTimeDown = v.findViewById(R.id.sortTimeDown);
        sortTimeDown.setOnClickListener(this);
        sortPriceDown = v.findViewById(R.id.sortPriceDown);
        sortPriceDown.setOnClickListener(this);
        sortPriceUp = v.findViewById(R.id.sortPriceUp);
        sortPriceUp.setOnClickListener(this);
        mFilter = v.findViewById(R.id.filter);
        mFilter.setOnClickListener(this);

        // The search runs only when a request was passed; otherwise the list stays empty and the
        // route count keeps its layout text.
        if (carBookingSearchRouteRequest != null) {
            searchAsync = new SearchDestinationAsyncTask(carBookingSearchRouteRequest);
            searchAsync.execute();
        }
        return v;
    }

    /**
     * Sorts the given list in place by the original fare of each route's first departure. Type 1
     * gives ascending fares and any other value gives descending fares; equal fares fall back to
     * the earlier departure time. Example: routes (fare 100 at 08:00), (200 at 07:00) and (100 at
     * 06:00) with type 1 become 100@06:00, 100@08:00, 200@07:00.
     */
    public void sortPrice(final int type, List<Datum> accounts) {
        Collections.sort(accounts, type == 1 ? new Comparator<Datum>() {
            @Override
            public int compare(Datum o1, Datum o2) {
                // Only element 0 of getDepartureTimes() is compared, so a route's later departures
                // play no part in the order.
                int isEqual = o1.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(o2.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                if (isEqual == 0) {
                    return o1.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(o2.getRoute().getDepartureTimes().get(0).getDepartureTime());
                } else {
                    return o1.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(o2.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                }
            }
        } : new Comparator<Datum>() {
            @Override
            public int compare(Datum o1, Datum o2) {
                // The operands are swapped to give descending fares, but the tie-break keeps o1
                // before o2, so equal fares still list the earlier departure first.
                int isEqual = o2.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(o1.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                if (isEqual == 0) {
                    return o1.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(o2.getRoute().getDepartureTimes().get(0).getDepartureTime());
                } else {
                    return o2.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(o1.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                }
            }
        });
        // The sort changes the list object the adapter holds, so notifying it is enough to redraw.
        // No new list is set.
        mSearchRouteAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors sortPrice with the keys swapped: the first departure time is the primary key and the
     * original fare breaks ties. Type 1 sorts times ascending and any other value descending.
     * Example: (07:00, 200), (07:00, 100) and (06:00, 300) with type 1 become 06:00/300,
     * 07:00/100, 07:00/200.
     */
    public void sortTime(final int type, List<Datum> accounts) {
        Collections.sort(accounts, type == 1 ? new Comparator<Datum>() {
            @Override
            public int compare(Datum o1, Datum o2) {
                int isEqual = o1.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(o2.getRoute().getDepartureTimes().get(0).getDepartureTime());
                if (isEqual == 0) {
                    return o1.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(o2.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                } else {
                    return o1.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(o2.getRoute().getDepartureTimes().get(0).getDepartureTime());
                }
            }
        } : new Comparator<Datum>() {
            @Override
            public int compare(Datum o1, Datum o2) {
                // Descending by time, while ties on time still list the lower fare first because
                // the tie-break is not reversed.
                int isEqual = o2.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(o1.getRoute().getDepartureTimes().get(0).getDepartureTime());
                if (isEqual == 0) {
                    return o1.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(o2.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                } else {
                    return o2.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(o1.getRoute().getDepartureTimes().get(0).getDepartureTime());
                }
            }
        });
        // Callers must have created mSearchRouteAdapter first; onClick checks this, and the search
        // task calls sortPrice only right after building the adapter.
        mSearchRouteAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the route search off the main thread and builds the list UI from the reply. The
     * progress dialog is shown in onPreExecute and hidden in onPostExecute or onCancelled.
     */
    private class SearchDestinationAsyncTask extends AsyncTask<String, String, String> {
        /**
         * Built when the task is constructed, so getActivity() must be non-null at that point,
         * which holds when it is created from onCreateView.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final CarBookingSearchRouteRequest mCarBookingSearchRouteRequest;

        public SearchDestinationAsyncTask(CarBookingSearchRouteRequest searchRouteRequest) {
            this.mCarBookingSearchRouteRequest = searchRouteRequest;
        }

        @Override
        protected String doInBackground(String... args) {
            String response;
            // Blocking network call made on the background thread; its raw string reply is handed
            // unchanged to onPostExecute.
            response = BusServiceCommon.carBooking(this.mCarBookingSearchRouteRequest);
            Log.e("------OUT", response);
            return response;
        }

        @Override
        protected void onCancelled() {
            // Clearing the field on cancel as well as on completion keeps searchAsync non-null
            // only while a search is actually running.
            searchAsync = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String response) {
            // Runs on the main thread, so the views and adapter can be touched directly.
            searchAsync = null;
            pDialog.hide();
            CarBookingSearchRouteResponse searchRouteResponse = null;
            AwesomeErrorDialog mErrorDialog;
            // Uses a non-short-circuit &. A null response still ends up here in the else branch,
            // because "".equalsIgnoreCase(null) returns false.
            if (response != null & !"".equalsIgnoreCase(response)) {
                Gson gson = new Gson();
                try {
                    // A malformed reply throws inside fromJson. The catch leaves
                    // searchRouteResponse null, which then shows the generic no-data dialog below.
                    searchRouteResponse = gson.fromJson(response, CarBookingSearchRouteResponse.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (searchRouteResponse == null) {
                    mErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Không tìm thấy dữ liệu")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    mErrorDialog.show();
                } else if (searchRouteResponse.getResponseCode().equalsIgnoreCase("101")) {
                    // Reached only for response code "101". An empty or missing data list in that
                    // case shows a not-found dialog and a count of zero instead of the list.
                    if (searchRouteResponse.getData() != null && searchRouteResponse.getData().size() > 0) {
                        // mRouteList now refers to the response's own list, which is the source
                        // for every later filter.
                        mRouteList = searchRouteResponse.getData();
                        // Appends to the list created in onCreateView rather than replacing it.
                        // The adapter then works on this separate list, so sorting it leaves
                        // mRouteList's order untouched until a filter is cleared.
                        mRouteFilterList.addAll(mRouteList);
                        // The buy-it-now callback asks for the seat map of the route's first
                        // departure only, using its trip code in a fixed request. Each tap starts
                        // a new GetSeatmapTask.
                        mSearchRouteAdapter = new BookingBusSearchRouteAdapter(getActivity(), mRouteFilterList, new BookingBusSearchRouteAdapter.BuyItNowListener() {
                            @Override
                            public void onItemClick(Datum datum) {
                                GetSeatMapRequest getSeatMapRequest = new GetSeatMapRequest("get_seat_map", "1.0.6", "2380", "", "", "39", "", datum.getRoute().getDepartureTimes().get(0).getTripCode(), "");
                                mGetSeatMapTask = new GetSeatmapTask(getSeatMapRequest, datum);
                                mGetSeatMapTask.execute();
                            }
                        });
                        // The null check here always sees non-null data, because the enclosing
                        // branch already required a non-empty list.
                        mNumberRoute.setText(searchRouteResponse.getData() != null ? getResources().getString(R.string.number_route, searchRouteResponse.getData().size()) : getResources().getString(R.string.number_route, 0));
                        // The initial order is price descending; sorting happens before
                        // setAdapter, so the first drawing already shows that order.
                        sortPrice(2, mSearchRouteAdapter.getSearchRouteList());
                        mListView.setAdapter(mSearchRouteAdapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long count) {
                                // Reads the item at the tapped position from the adapter, so the
                                // route opened matches the current sorted or filtered order.
                                final Datum datum = mSearchRouteAdapter.getItem(position);
                                BottomSheetDialogFragment bottomSheetDialogFragment = new BookingBusDetailBottomSheet();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("datum", datum);
                                bundle.putString("fromPlace", mFromPlace.getText().toString());
                                bundle.putString("toPlace", mToPlace.getText().toString());
                                bundle.putSerializable("searchRouteRequest", carBookingSearchRouteRequest);
                                bundle.putSerializable("dateRoute", mDateRoute.getText().toString());
                                bottomSheetDialogFragment.setArguments(bundle);
                                // The bottom sheet gets the route, the header texts and the
                                // original search request, so it can show details without another
                                // network call.
                                bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "bookingBusDetailBottomSheet");

                            }
                        });
                    } else {
                        mNumberRoute.setText(getResources().getString(R.string.number_route, 0));
                        mErrorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Không tìm thấy thông tin chuyến xe")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                        mErrorDialog.show();
                    }
                } else {
                    // Any response code other than "101" shows the error description returned in
                    // the reply under the ban-dialog title.
                    mNumberRoute.setText(getResources().getString(R.string.number_route, 0));
                    mErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(searchRouteResponse.getErrorDescFromPartner())
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    mErrorDialog.show();
                }
            } else {
                // A null or empty reply sets the count to zero and shows a not-found message.
                mNumberRoute.setText(getResources().getString(R.string.number_route, 0));
                mErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Không tìm thấy thông tin chuyến đi")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                mErrorDialog.show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Fetches the seat map for one chosen route and, on success, replaces this fragment with the
     * seat map screen. Unlike the search task, it hides its progress dialog separately in each
     * branch of onPostExecute.
     */
    public class GetSeatmapTask extends AsyncTask<String, String, String> {
        /**
         * Created with the current activity when the buy action is tapped, so the fragment must
         * still be attached at that moment.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final GetSeatMapRequest mgetSeatMapRequest;
        private final Datum mDatum;

        public GetSeatmapTask(GetSeatMapRequest getSeatMapRequest, Datum datum) {
            this.mgetSeatMapRequest = getSeatMapRequest;
            this.mDatum = datum;
        }

        @Override
        protected String doInBackground(String... args) {
            String response;
            // Blocking call on the background thread; the raw reply string is passed on to
            // onPostExecute.
            response = BusServiceCommon.getSeatMap(this.mgetSeatMapRequest);
            Log.e("------OUT", response);
            return response;
        }

        @Override
        protected void onCancelled() {
            mGetSeatMapTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String seatMapResponse) {
            // Cleared first so that a new seat map request can be started while this result is
            // still being handled.
            mGetSeatMapTask = null;
            AwesomeErrorDialog mErrorDialog;
            // The null check is stored separately and combined with the empty-string test by a
            // non-short-circuit &. A null reply is safe here because "".equalsIgnoreCase(null)
            // returns false.
            boolean success = (seatMapResponse != null);
            if (!"".equalsIgnoreCase(seatMapResponse) & success) {
                Gson gson = new Gson();
                GetSeatMapResponse seatMap = null;
                try {
                    seatMap = gson.fromJson(seatMapResponse, GetSeatMapResponse.class);
                } catch (Exception ex) {
                    // A parse failure hides the dialog here, and the null branch below hides it
                    // again before showing the error.
                    pDialog.hide();
                    Log.e("-----LOI: ", ex.getMessage());
                }
                // Reached both when parsing failed and when Gson returned null for the reply.
                if (seatMap == null) {
                    pDialog.hide();
                    mErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Không tìm thấy thông tin danh sách ghế.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    mErrorDialog.show();
                } else if (seatMap.getResponseCode().equalsIgnoreCase("101")) {
                    // Both sides of this test check the same getData() value, so it only rejects a
                    // null data field.
                    if (seatMap.getData() != null && seatMap.getData() != null) {
                        Fragment fragment = new BookingBusGetSeatMapFragment();
                        Bundle bundle = new Bundle();

                        // The search request goes in as a Parcelable while the route and seat data
                        // go in as Serializable. The seat map fragment must read each key with the
                        // matching getter.
                        bundle.putParcelable("carBookingSearchRouteRequest", carBookingSearchRouteRequest);
                        bundle.putSerializable("datum", this.mDatum);
                        bundle.putSerializable("data", seatMap.getData());
                        bundle.putString("dateRoute", mDateRoute.getText().toString());
                        bundle.putString("fromPlace", mFromPlace.getText().toString());
                        bundle.putString("toPlace", mToPlace.getText().toString());

                        fragment.setArguments(bundle);
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // Adding the transaction to the back stack means Back returns to this
                        // route list instead of leaving the screen.
                        ft.addToBackStack(null);
                        // commitAllowingStateLoss lets the swap go through even if the activity
                        // has already saved its state by the time the reply arrives. The swap may
                        // then be lost if that state is restored.
                        ft.replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        // The progress dialog is hidden only after the fragment swap has been
                        // committed.
                        pDialog.hide();
                    } else {
                        pDialog.hide();
                        mErrorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Không tìm thấy thông tin danh sách ghế.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                        mErrorDialog.show();
                    }
                } else {
                    // A reply with a code other than "101" shows the error description returned in
                    // the reply.
                    pDialog.hide();
                    mErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(seatMap.getErrorDescFromPartner())
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    mErrorDialog.show();
                }
            } else {
                // A null or empty reply gets the same not-found message as a reply that failed to
                // parse.
                pDialog.hide();
                mErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Không tìm thấy thông tin danh sách ghế.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                mErrorDialog.show();

            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before the background work starts, so it covers the whole
            // network call.
            pDialog.show();
            super.onPreExecute();
        }
    }


}
