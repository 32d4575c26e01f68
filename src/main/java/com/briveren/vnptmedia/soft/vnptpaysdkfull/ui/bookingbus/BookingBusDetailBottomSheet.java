/*
 * Shows the details of one bus trip in a bottom sheet, built from the "datum" argument, then
 * fetches that trip's seat map in the background. When the reply parses, has response code "101"
 * and carries data, the sheet adds the seat count and wires the buy button. That button dismisses
 * the sheet and replaces R.id.fragment with BookingBusGetSeatMapFragment, handing on the trip, the
 * seat data and the route arguments. Every failure instead shows an error dialog. onCreateView
 * must run first, because it sets the shared view field and starts the task; onDestroyView cancels
 * a task that is still pending.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DepartureTime;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapResponse;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusDetailBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and put back to null by onPostExecute or onCancelled, so a non-null
     * value means a request may still be in flight and onDestroyView must cancel it.
     */
    private GetSeatmapTask mAuthTask = null;
    /**
     * These three stay empty until a seat map arrives; inItBottomSheetDetail then copies them from
     * the arguments so the buy button can forward them.
     */
    private String mFromPlace = "";
    private String mToPlace = "";
    private String mDateRoute = "";


    /**
     * Root of the inflated layout, kept so inItBottomSheetDetail can still find its views when the
     * task finishes later.
     */
    private View view;

    /**
     * Runs only from onPostExecute on full success. The seat count is set only while the fragment
     * is attached, because getResources throws on a detached fragment. The rest of the method
     * reads the route arguments and prepares the hand-off to the seat map screen.
     */
    private void inItBottomSheetDetail(Data data, Datum datum){
        TextView tvTotalSeatAvailable = view.findViewById(R.id.totalSeatAvailable);
        if (isAdded()){
            tvTotalSeatAvailable.setText(getResources().getString(R.string.bus_total_seat_available, data.getTotalAvailableSeats()));
        }

        TextView tvBusRouteName = view.findViewById(R.id.routeName);
        mFromPlace = getArguments().getString("fromPlace");
        mToPlace = getArguments().getString("toPlace");
        mDateRoute = getArguments().getString("dateRoute");
        // The request arrives under "searchRouteRequest" but leaves under
        // "carBookingSearchRouteRequest" as a Parcelable, so the next fragment must use the new
        // key.
        final CarBookingSearchRouteRequest carBookingSearchRouteRequest = (CarBookingSearchRouteRequest) getArguments().getSerializable("searchRouteRequest");
        tvBusRouteName.setText(mFromPlace+" - "+mToPlace);

        ImageView imageView = view.findViewById(R.id.buyItNow);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the transaction. The state-loss variants let both
                // steps go ahead even after the host has saved its state, at the cost of the
                // change being lost if the state is restored.
                dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                bundle.putParcelable("carBookingSearchRouteRequest",carBookingSearchRouteRequest);
                bundle.putSerializable("datum",datum);
                bundle.putSerializable("data",data);
                bundle.putString("dateRoute",mDateRoute);
                bundle.putString("fromPlace",mFromPlace);
                bundle.putString("toPlace",mToPlace);
                Fragment bookingBusGetSeatMapFragment = new BookingBusGetSeatMapFragment();
                bookingBusGetSeatMapFragment.setArguments(bundle);
                // addToBackStack(null) lets the back key return from the seat map to the screen
                // under this sheet.
                getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, bookingBusGetSeatMapFragment).commitAllowingStateLoss();


            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottom_sheet_bus_ticket_selection, container, false);

        // A "datum" argument is required; the header and the seat request all read it, and they
        // always use the first departure time entry.
        final Datum datum = (Datum) getArguments().getSerializable("datum");
        TextView textView = view.findViewById(R.id.busCompanyName);
        textView.setText(datum.getCompany().getName());

        TextView busPriceTicket = view.findViewById(R.id.busPriceTicket);
        // Groups digits in thousands, with the default locale's separator: a fare of 250000 shows
        // as "250,000đ" in an English locale.
        DecimalFormat formatter = new DecimalFormat("###,###");
        String priceTicket = formatter.format(datum.getRoute().getFare().getOriginal());
        busPriceTicket.setText(priceTicket+"đ");

        TextView departureTime = view.findViewById(R.id.departureTime);
        departureTime.setText(datum.getRoute().getDepartureTimes().get(0).getDepartureTime());

        TextView arriveTime = view.findViewById(R.id.arriveTime);
        // The arrival time comes from Utility.getFromToTime, fed the first departure's time text,
        // its hour and minute, and the route duration.
        String arrivalTime = Utility.getFromToTime(datum.getRoute().getDepartureTimes().get(0).getDepartureTime(),datum.getRoute().getDepartureTimes().get(0).getHour(),datum.getRoute().getDepartureTimes().get(0).getMinute(),datum.getRoute().getDuration());
        arriveTime.setText(arrivalTime);

        TextView fromAndToPlace = view.findViewById(R.id.fromAndToPlace);
        fromAndToPlace.setText(getResources().getString(R.string.from_and_to_bus_place,datum.getRoute().getFrom().getName(),datum.getRoute().getTo().getName()));

        TextView busType = view.findViewById(R.id.busType);
        busType.setText(getResources().getString(R.string.bus_type,datum.getRoute().getVehicleType()));


        TextView departTimeAndplace = view.findViewById(R.id.departTimeAndPlace);
        // Reuses the departure text already shown instead of reading datum again, so both places
        // show the same value.
        departTimeAndplace.setText(departureTime.getText()+" - "+datum.getRoute().getFrom().getName());

        TextView fromAddress = view.findViewById(R.id.fromAddress);
        fromAddress.setText(datum.getRoute().getFrom().getAddress()+", "+datum.getRoute().getFrom().getCity().getName()+", "+datum.getRoute().getFrom().getState().getName());

        TextView toAndArrivePlace = view.findViewById(R.id.toAndArrivePlace);
        toAndArrivePlace.setText(arriveTime.getText()+" - "+datum.getRoute().getTo().getName());

        TextView toAddress = view.findViewById(R.id.toAddress);
        toAddress.setText(datum.getRoute().getTo().getAddress()+", "+datum.getRoute().getTo().getCity().getName()+", "+datum.getRoute().getTo().getState().getName());

        TextView busTypeDetail = view.findViewById(R.id.busTypeDetail);
        busTypeDetail.setText(datum.getRoute().getVehicleType());


        // Asks for the seat map of the first departure's trip code; every other field is a fixed
        // literal.
        GetSeatMapRequest getSeatMapRequest = new GetSeatMapRequest("get_seat_map", "1.0.6", "2380", "", "", "39", "", datum.getRoute().getDepartureTimes().get(0).getTripCode(), "");

        mAuthTask = new GetSeatmapTask(getSeatMapRequest, datum);
        mAuthTask.execute();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (mAuthTask != null) {
            // With cancel(false) a running doInBackground still finishes, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so the views of the destroyed layout are never
            // filled.
            mAuthTask.cancel(false);
        }
        super.onDestroyView();
    }

    /**
     * An inner class, so it can clear the fragment's mAuthTask and call inItBottomSheetDetail. Its
     * progress dialog opens in onPreExecute and is hidden on every exit path.
     */
    public class GetSeatmapTask extends AsyncTask<String, String, String> {

        private final GetSeatMapRequest mgetSeatMapRequest;
        private final AwesomeProgressDialog pDialog;
        private final Datum mDatum;

        public GetSeatmapTask(GetSeatMapRequest getSeatMapRequest, Datum _datum) {
            // The dialog is bound to the activity current at construction time, which is while
            // onCreateView runs.
            this.pDialog = new AwesomeProgressDialog(getActivity());
            mgetSeatMapRequest = getSeatMapRequest;
            mDatum = _datum;

        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread and passes the raw reply, possibly null, to onPostExecute.
            String result = BusServiceCommon.getSeatMap(mgetSeatMapRequest);
            Log.e("------OUT", String.valueOf(result));
            return result;
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String result) {
            mAuthTask = null;
            // There are five outcomes: a null or empty reply, an unparseable reply, a code other
            // than "101", a "101" reply without data, and success. Only success fills the sheet.
            boolean isCheck = result != null;
            AwesomeErrorDialog errorDialog;
            // "".equalsIgnoreCase(null) is false, so a null reply passes the first test; it is
            // isCheck that sends null to the final else.
            if ((!"".equalsIgnoreCase(result)) & isCheck) {
                GetSeatMapResponse getSeatMapResponse;
                final Data data;
                Gson gson = new Gson();
                try {
                    // Malformed JSON makes Gson throw. The catch turns that into a null response
                    // so it falls into the first error branch below.
                    getSeatMapResponse = gson.fromJson(result, GetSeatMapResponse.class);
                } catch (Exception e) {
                    getSeatMapResponse = null;
                    pDialog.hide();
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (getSeatMapResponse == null) {
                    errorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Không tìm thấy thông tin danh sách ghế.");
                    pDialog.hide();
                    errorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                            .show();
                } else if (!getSeatMapResponse.getResponseCode().equalsIgnoreCase("101")) {
                    errorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getSeatMapResponse.getErrorDescFromPartner());
                    pDialog.hide();
                    errorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                            .show();

                } else {
                    data = getSeatMapResponse.getData();
                    if (data == null || data == null) {
                        errorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Không tìm thấy thông tin danh sách ghế.");
                        pDialog.hide();
                        errorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                                .show();
                    } else {
                        // The sheet is filled before the progress dialog is hidden, so the user
                        // never sees a half-empty sheet without the spinner.
                        inItBottomSheetDetail(data, mDatum);
                        pDialog.hide();
                    }

                }


            } else {
                errorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Không tìm thấy thông tin danh sách ghế.");
                pDialog.hide();
                errorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the spinner covers the whole
            // request.
            pDialog.show();
            super.onPreExecute();
        }
    }
}
