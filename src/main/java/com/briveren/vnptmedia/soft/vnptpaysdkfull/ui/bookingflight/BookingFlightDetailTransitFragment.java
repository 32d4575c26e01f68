/*
 * Shows a summary of the chosen outbound flight, an optional return flight and their combined
 * price, then moves on to the passenger-info step. Everything arrives through the arguments, and
 * onCreateView binds only the first segment of each leg to text views. The return block is hidden
 * when the request is one-way. Prices are added up as each leg is shown. The continue button
 * passes the same five arguments unchanged to BookingFlightAddInfoFragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightDetailTransitFragment extends Fragment {
    private static final String TAG = BookingFlightDetailTransitFragment.class.getCanonicalName();

    private SearchFlyRequest mSearchFlyRequest;
    private InboundObject inboundObject;
    private OutboundObject outboundObject;
    /**
     * These two strings are never displayed here; they are only carried forward to the next
     * fragment.
     */
    private String departTime = "";
    private String returnTime = "";
    /**
     * Maps a city code to the place name shown; a code missing from the map gives null.
     */
    private LinkedHashMap<String, String> airportsCode = AirportsCode.getAirports();
    /**
     * The depart* views show the outbound leg, but departTo* shows where the inbound leg departs
     * from, so these names follow screen position, not the flight.
     */
    private CustomTextView departCode,
                           departDuration,
            departFromCodeDetail,
            departFromPlace,
            departFromTime,
            departFromAirportName,
            departToCodeDetail,
            departToPlace,
            departToTime,
            departToAirportName;

    /**
     * arrivalCode and arrivalDuration show the inbound flight, arrivalFrom* shows where the
     * outbound leg lands, and arrivalTo* shows where the inbound leg lands.
     */
    private CustomTextView arrivalCode, arrivalDuration, arrivalFromCodeDetail,
            arrivalFromPlace,
            arrivalFromTime,
            arrivalFromAirportName,
            arrivalToCodeDetail,
            arrivalToPlace,
            arrivalToTime,
            arrivalToAirportName;
    private ImageView departBrandImage;
    private ImageView arrivalBrandImage;

    private LinearLayout arrivalLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.booking_flight_transit_detail_fragment,
                container, false);

        // The arguments must be set, and the keys must match the ones the continue button writes
        // for the next step.
        departTime = getArguments().getString("departTime");
        returnTime = getArguments().getString("returnTime");
        outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
        inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
        mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
        departBrandImage = rootView.findViewById(R.id.departBrandImage);
        departCode = rootView.findViewById(R.id.departCode);
        departDuration = rootView.findViewById(R.id.departDuration);
        departFromCodeDetail = rootView.findViewById(R.id.departFromCodeDetail);
        departFromPlace = rootView.findViewById(R.id.departFromPlace);
        departFromAirportName = rootView.findViewById(R.id.departFromAirportName);
        departFromTime = rootView.findViewById(R.id.departFromTime);

        // The arrivalFrom* views are looked up unconditionally because the outbound arrival is
        // shown for one-way trips too.
        arrivalFromCodeDetail = rootView.findViewById(R.id.arrivalFromCodeDetail);
        arrivalFromPlace = rootView.findViewById(R.id.arrivalFromPlace);
        arrivalFromAirportName = rootView.findViewById(R.id.arrivalFromAirportName);
        arrivalFromTime = rootView.findViewById(R.id.arrivalFromTime);

        // Running total of getPriceNotFee for each leg that gets displayed.
        long sumAmount = 0;
        if (outboundObject != null) {
            sumAmount += outboundObject.getPriceNotFee();
            // Only the first segment's airline picks the logo, so each leg needs at least one
            // segment; an unmatched code leaves the image from the layout.
            if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));
            }

            // Only the first segment's flight number is shown, even when a leg has more segments.
            departCode.setText(outboundObject.getSegments().get(0).getFlightNo());
            // A null total time leaves the label with nothing after it.
            departDuration.setText("Thời gian bay: " + (outboundObject.getTotalTime() == null ? "" :
                    outboundObject.getTotalTime()));
            departFromCodeDetail.setText(outboundObject.getSegments().get(0).getDeparture().getAirportCode());
            departFromPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getDeparture().getCityCode()));
            departFromAirportName.setText(String.format(getResources().getString(R.string.text_flight_airport), outboundObject.getSegments().get(0).getDeparture().getAirportName()));
            // The part before 'T' is parsed as yyyy-MM-dd and reformatted by DateProc, and the
            // text after 'T' up to the last colon is appended; for example "...T08:30:00" gives
            // "08:30". A value without 'T' makes substring(0, -1) throw, which is logged and
            // leaves the view's layout text.
            try {
                Date departureTime =
                        new SimpleDateFormat("yyyy-MM-dd").parse(outboundObject.getSegments().get(0).getDepartureTime().substring(0, outboundObject.getSegments().get(0).getDepartureTime().indexOf("T")));
                departFromTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(departureTime))
                        + " " + outboundObject.getSegments().get(0).getDepartureTime().substring(outboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, outboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
            }
            catch (Exception e){
                PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
            }



            // This is the first segment's arrival, not necessarily the last stop of the leg.
            arrivalFromCodeDetail.setText(outboundObject.getSegments().get(0).getArrive().getAirportCode());
            arrivalFromPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getArrive().getCityCode()));
            arrivalFromAirportName.setText(String.format(getResources().getString(R.string.text_flight_airport), outboundObject.getSegments().get(0).getArrive().getAirportName()));
            try {
                Date arrivalTime = new SimpleDateFormat("yyyy-MM-dd").parse(outboundObject.getSegments().get(0).getArriveTime().substring(0, outboundObject.getSegments().get(0).getArriveTime().indexOf("T")));
                arrivalFromTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(arrivalTime))
                        + " " + outboundObject.getSegments().get(0).getArriveTime().substring(outboundObject.getSegments().get(0).getArriveTime().indexOf("T") + 1, outboundObject.getSegments().get(0).getArriveTime().lastIndexOf(":")));
            }
            catch (Exception e){
                PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
            }
        }
        arrivalLayout = rootView.findViewById(R.id.arrivalLayout);
        // With a null request, the return block is neither hidden nor filled and stays as laid
        // out.
        if (mSearchFlyRequest != null) {
            if (!mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {
                arrivalLayout.setVisibility(View.GONE);
            } else {
                // The return views are looked up only in this branch, so they remain null for
                // one-way trips and any use outside it must check.
                arrivalBrandImage = rootView.findViewById(R.id.arrivalBrandImage);
                arrivalCode = rootView.findViewById(R.id.arrivalCode);

                arrivalDuration = rootView.findViewById(R.id.arrivalDuration);

                departToCodeDetail = rootView.findViewById(R.id.departToCodeDetail);
                departToPlace = rootView.findViewById(R.id.departToPlace);
                departToAirportName = rootView.findViewById(R.id.departToAirportName);
                departToTime = rootView.findViewById(R.id.departToTime);

                arrivalToCodeDetail = rootView.findViewById(R.id.arrivalToCodeDetail);
                arrivalToPlace = rootView.findViewById(R.id.arrivalToPlace);
                arrivalToAirportName = rootView.findViewById(R.id.arrivalToAirportName);
                arrivalToTime = rootView.findViewById(R.id.arrivalToTime);

                //set data of arrival
                if (inboundObject != null) {
                    // The inbound price is added only here, so a one-way total counts just the
                    // outbound leg even if inboundObject is set.
                    sumAmount += inboundObject.getPriceNotFee();
                    if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));
                    }

                    arrivalCode.setText(inboundObject.getSegments().get(0).getFlightNo());
                    arrivalDuration.setText("Thời gian bay: " + (inboundObject.getTotalTime() == null ? "" :
                            inboundObject.getTotalTime()));

                    departToCodeDetail.setText(inboundObject.getSegments().get(0).getDeparture().getAirportCode());
                    departToPlace.setText(airportsCode.get(inboundObject.getSegments().get(0).getDeparture().getCityCode()));
                    departToAirportName.setText(String.format(getResources().getString(R.string.text_flight_airport), inboundObject.getSegments().get(0).getDeparture().getAirportName()));
                    // Same date and time split as the outbound departure, and a malformed value is
                    // also only logged.
                    try {
                        Date departureArrivalTime =
                                new SimpleDateFormat("yyyy-MM-dd").parse(inboundObject.getSegments().get(0).getDepartureTime().substring(0, inboundObject.getSegments().get(0).getDepartureTime().indexOf("T")));
                        departToTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(departureArrivalTime))
                                + " " + inboundObject.getSegments().get(0).getDepartureTime().substring(inboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, inboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
                    }
                    catch (Exception e){
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                    }


                    arrivalToCodeDetail.setText(inboundObject.getSegments().get(0).getArrive().getAirportCode());
                    arrivalToPlace.setText(airportsCode.get(inboundObject.getSegments().get(0).getArrive().getCityCode()));
                    arrivalToAirportName.setText(String.format(getResources().getString(R.string.text_flight_airport), inboundObject.getSegments().get(0).getArrive().getAirportName()));
                    try {
                        Date departureArrivalTime =
                                new SimpleDateFormat("yyyy-MM-dd").parse(inboundObject.getSegments().get(0).getArriveTime().substring(0, inboundObject.getSegments().get(0).getArriveTime().indexOf("T")));
                        arrivalToTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(departureArrivalTime))
                                + " " + inboundObject.getSegments().get(0).getArriveTime().substring(inboundObject.getSegments().get(0).getArriveTime().indexOf("T") + 1, inboundObject.getSegments().get(0).getArriveTime().lastIndexOf(":")));
                    }
                    catch (Exception e){
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                    }
                }
            }
        }

        CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        // Groups thousands and appends the currency sign; for example 1500000 shows as
        // "1,500,000đ" in a locale that groups with commas.
        tvSumAmount.setText(new DecimalFormat("###,###").format(sumAmount) + "đ");

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the activity, which pops this screen when it was added to the back
                // stack.
                getActivity().onBackPressed();
            }
        });

        Button continueButton = rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the objects under the same keys this fragment reads, so the next step
                // receives identical input.
                Bundle bundle = new Bundle();
                bundle.putSerializable("outboundObject", outboundObject);
                bundle.putSerializable("inboundObject", inboundObject);
                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                bundle.putString("departTime", departTime);
                bundle.putString("returnTime", returnTime);

                Fragment verifyFragment = new BookingFlightAddInfoFragment();
                verifyFragment.setArguments(bundle);

                // Replaces whatever is in R.id.fragment; addToBackStack lets Back return here, and
                // commitAllowingStateLoss does not throw after state is saved, though the change
                // may be lost on restore.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, verifyFragment)
                        .commitAllowingStateLoss();
            }
        });


        return rootView;
    }
}
