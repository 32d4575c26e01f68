/*
 * Shows the review screen for a flight booking that already has a hold, then waits for the hold to
 * be confirmed before moving on to checkout. onCreateView reads the flight, search and order
 * objects from the fragment arguments. It fills the depart section, and for round trips the return
 * section, with airline logo, route, time and price breakdown, and stores the computed grand total
 * in mSumAmount. Pressing continue starts a two-minute CountDownTimer that polls the booking
 * status; status "3" saves the ticket locally (unless fromMain is set) and opens the checkout
 * fragment, and any other outcome shows a failure dialog that closes the activity. onDestroy
 * cancels the timer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetBookingStatusTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Each leg's price parts are kept in fields so the grand total can add them up after both sections
 * are built, and so the timer callbacks and the save step can read the same values.
 */
public class BookingFlightReviewFragment extends Fragment {
    /**
     * Used only as the log tag when a date or time cannot be shown.
     */
    private static final String TAG = BookingFlightReviewFragment.class.getName();

    /**
     * Read from the search request in onCreateView; it decides whether the return section is
     * shown, whether return prices go into the total, and which form of the ticket record is
     * saved.
     */
    private boolean isRoundTrip;
    private CustomTextView departureFromTime, arrivalFromTime;
    private String departTime = "";
    private String returnTime = "";
    private InboundObject inboundObject;
    private OutboundObject outboundObject;
    /**
     * Hold and transaction ids come from the arguments; they go into the status request, the saved
     * ticket and the payment data for the next screen.
     */
    private String mHoldId = "";
    private String mTransactionId = "";

    private CustomTextView departSumTicket, arrivalSumTicket, adultNumber, departSumAmount,
            arrivalSumAmount, finalAmount, departTaxAndFee, arrivalTaxAndFee, childNumber, wasBornNumber,
            departPackage, arrivalPackage;

    private ImageView departBrandImage, arrivalBrandImage;

    private LinearLayout mWholeArrivalLayout;
    private LinearLayout mTitleDepartLayout;
    /**
     * These request and response objects are not changed here; they are passed on unchanged to the
     * checkout fragment, and two of them are also saved as JSON.
     */
    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderResponse mCreateOrderResponse = null;

    private RelativeLayout returnBagLayout, departBagLayout;
    /**
     * Baggage amounts for the depart and return legs; they are added straight into each leg's
     * total and also saved with the ticket.
     */
    private long fromWeightAmount, toWeightAmount;
    private CustomTextView mArrivalFromPlace, mArrivalToPlace, mDepartFromPlace, mDepartToPlace;
    /**
     * Starts as the amount from the arguments, but onCreateView replaces it with the grand total
     * it computes whenever the search request is present.
     */
    private long mSumAmount = 0;
    private long departAmount = 0;

    /**
     * Kept in a field so onDestroy can cancel it, which stops any further ticks or a later
     * onFinish.
     */
    private CountDownTimer countDownTimer;
    /**
     * A new task is built on every tick, and the field is cleared in onFinish.
     */
    private GetBookingStatusTask mGetBookingStatus;
    /**
     * When true, the confirmed hold is not written to the local ticket store, but navigation to
     * checkout still happens.
     */
    private boolean fromMain;

    private Button mContinue;
    /**
     * Maps a city code to the name shown for the route; a code missing from the map gives null
     * from get.
     */
    private LinkedHashMap<String, String> airportsCode = AirportsCode.getAirports();

    /**
     * Base fare totals per passenger type and leg, each computed as base price times passenger
     * count.
     */
    private long noTaxArrivalAdult, noTaxArrivalChild, noTaxArrivalWasBorn,
            noTaxDepartAdult, noTaxDepartChild, noTaxDepartWasBorn;
    /**
     * Fee totals per passenger type and leg: 10% of that type's base fare total, plus the
     * per-person service, ticket and airport fees times the passenger count.
     */
    private long feeDepartAdult, feeArrivalAdult,feeDepartChild,feeArrivalChild,feeDepartWasBorn,feeArrivalWasBorn;

    /**
     * Left empty because the framework recreates fragments through a public no-argument
     * constructor; all input comes through setArguments.
     */
    public BookingFlightReviewFragment() {
    }

    /**
     * Lưu vé máy bay vào cơ sở dữ liệu
     *
     * @param holdId              mã giữ chỗ
     * @param jsonOutboundObject  chuyến đi
     * @param jsonInboundObject   chuyến về
     * @param bookingCode         mã đặt chỗ
     * @param departTime          ngày đi
     * @param is_two_way          có phải khứ hồi
     */
    public long addAirTicketService(String holdId, String jsonOutboundObject, String jsonInboundObject,
                                    String transactionId, String bookingCode, String departTime, String returnTime, boolean is_two_way,
                                    long sumAmount, String jsonSearchFlyRequest, String jsonCreateOrderRequest, long departWeight,
                                    long returnWeight) {
        // Passes every value unchanged to AirTicketWrapper, built on the host activity, and
        // returns its addAirTicket result; the only caller in this class ignores that value.
        long ret = new AirTicketWrapper(getActivity()).addAirTicket(holdId, jsonOutboundObject,
                jsonInboundObject, transactionId, bookingCode, departTime, returnTime, is_two_way, sumAmount,
                jsonSearchFlyRequest, jsonCreateOrderRequest, departWeight, returnWeight);
        // Logs the value that addAirTicket returned.
        Log.e("flightdev", "===========: "  +ret);
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout serves both trip types; for one-way trips the return section and the depart
        // title are hidden further down.
        View view = inflater.inflate(R.layout.booking_flight_review_two_way, container, false);
        // nút quay lại
        ImageView mToolbar = (ImageView) view.findViewById(R.id.ivBack);
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back the same way as the system back button.
                getActivity().onBackPressed();
            }
        });
        //format tiền tệ
        DecimalFormat formatter = new DecimalFormat("###,###");
        // Bundle getters give null for missing string and serializable keys, 0 for missing longs
        // and false for the missing boolean, so absent keys leave prices at zero and turn off
        // fromMain.
        if (getArguments() != null) {
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            mHoldId = getArguments().getString("holdId");
            mTransactionId = getArguments().getString("transactionId");
            mSumAmount = getArguments().getLong("sumAmount");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            mCreateOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
            fromWeightAmount = getArguments().getLong("fromWeightAmount");
            toWeightAmount = getArguments().getLong("toWeightAmount");
            fromMain = getArguments().getBoolean("fromMain");
        }
        // depart
        mWholeArrivalLayout = (LinearLayout) view.findViewById(R.id.wholeArrivalLayout);
        mTitleDepartLayout = (LinearLayout) view.findViewById(R.id.titleDepartLayout);
        arrivalBrandImage = (ImageView) view.findViewById(R.id.arrivalBrandImage);
        departBrandImage = (ImageView) view.findViewById(R.id.departBrandImage);

        // Only the logo and route names are guarded by this check; the date, price and baggage
        // code below read outboundObject directly.
        if (outboundObject != null) {
            // The logo is chosen from the first segment's airline code, ignoring case; "BL" and
            // "JQ" share one drawable, and an unknown code leaves the image as the layout set it.
            if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
            } else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));
            }
            mDepartFromPlace = (CustomTextView) view.findViewById(R.id.departFromPlace);
            mDepartToPlace = (CustomTextView) view.findViewById(R.id.departToPlace);
            // Route names come from the first segment's departure and arrival city codes, looked
            // up in airportsCode.
            mDepartFromPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getDeparture().getCityCode()));
            mDepartToPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getArrive().getCityCode()));
        }

        departureFromTime = (CustomTextView) view.findViewById(R.id.departureFromTime);
        // The day comes from departTime in yyyy-MM-dd form, and the clock time is the text of the
        // segment's departure time between the "T" and the last ":", so "...T08:30:00" gives
        // "08:30". If anything throws, the exception is logged and the text stays as it was.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(departTime);
            departureFromTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date)) + " "
                    + outboundObject.getSegments().get(0).getDepartureTime().substring(
                    outboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1,
                    outboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
        } catch (Exception e) {
            PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
        }

        // sumTicket
        departSumTicket = (CustomTextView) view.findViewById(R.id.departSumTicket);

        // The cast applies to the base price alone, before the multiplication by the passenger
        // count.
        noTaxDepartAdult = (long) outboundObject.getPriceDetail().getBasePriceAdult()
                * mSearchFlyRequest.getSearchFlightInput().getAdults();
        noTaxDepartChild = (long) outboundObject.getPriceDetail().getBasePriceChild()
                * mSearchFlyRequest.getSearchFlightInput().getChild();
        noTaxDepartWasBorn = (long) outboundObject.getPriceDetail().getBasePriceInf()
                * mSearchFlyRequest.getSearchFlightInput().getInf();
        // The "###,###" pattern groups thousands with the default locale's separator and drops
        // fractions, so 2000000 shows as "2,000,000đ" in an English locale.
        departSumTicket.setText(formatter.format(noTaxDepartAdult + noTaxDepartChild + noTaxDepartWasBorn) + "đ");

        // tax and fee
        departTaxAndFee = (CustomTextView) view.findViewById(R.id.departTaxAndFee);

        // Example: base adult price 1,000,000 with 2 adults gives noTaxDepartAdult 2,000,000; with
        // fees 50,000 + 20,000 + 30,000 per person the fee is 0.1 × 2,000,000 + 100,000 × 2 =
        // 400,000, and the cast to long drops any fraction.
        feeDepartAdult = (long) (0.1 * noTaxDepartAdult + (outboundObject.getPriceDetail().getServiceFeeAdult()
                + outboundObject.getPriceDetail().getFeeAdult()
                + outboundObject.getPriceDetail().getAirportFeeAdult())
                * mSearchFlyRequest.getSearchFlightInput().getAdults());
        feeDepartChild = (long) (0.1 * noTaxDepartChild + (outboundObject.getPriceDetail().getServiceFeeChild()
                + outboundObject.getPriceDetail().getFeeChild()
                + outboundObject.getPriceDetail().getAirportFeeChild())
                * mSearchFlyRequest.getSearchFlightInput().getChild());
        feeDepartWasBorn = (long) (0.1 * noTaxDepartWasBorn + (outboundObject.getPriceDetail().getServiceFeeInf()
                + outboundObject.getPriceDetail().getFeeInf()
                + outboundObject.getPriceDetail().getAirportFeeInf())
                * mSearchFlyRequest.getSearchFlightInput().getInf());

        // Shows the three passenger types' fee totals added together for the depart leg.
        departTaxAndFee.setText(formatter.format(feeDepartAdult + feeDepartChild + feeDepartWasBorn) + "đ");

        // fromWeight
        departBagLayout = (RelativeLayout) view.findViewById(R.id.departBagLayout);
        // This airline check uses case-sensitive equals, unlike the logo match; the baggage row is
        // hidden for that code or when the amount is zero, and the price text is set only when the
        // amount is positive.
        if (outboundObject.getSegments().get(0).getAirline().equals("VN") || fromWeightAmount == 0) {
            departBagLayout.setVisibility(View.GONE);
        } else {
            if (fromWeightAmount > 0) {
                departPackage = (CustomTextView) view.findViewById(R.id.departPackage);
                departPackage.setText(formatter.format(fromWeightAmount) + "đ");
            }
        }

        departSumAmount = (CustomTextView) view.findViewById(R.id.departSumAmount);
        // Depart leg total = baggage + all fees + all base fares; with the numbers above and no
        // baggage, one adult pair gives 2,000,000 + 400,000 = 2,400,000.
        departSumAmount.setText(formatter.format((fromWeightAmount) + feeDepartAdult + feeDepartChild + feeDepartWasBorn +
                (noTaxDepartAdult + noTaxDepartChild + noTaxDepartWasBorn)) + "đ");

        // arrival
        if (mSearchFlyRequest != null) {
            // Everything from here to the passenger counts runs only when a search request was
            // passed; otherwise isRoundTrip stays false and the total and counts are not filled
            // in.
            isRoundTrip = mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip();
            // Fly 1 chiều
            if (!isRoundTrip) {
                mWholeArrivalLayout.setVisibility(View.GONE);
                mTitleDepartLayout.setVisibility(View.GONE);
            } else {
                // As with the depart leg, only the logo and route names are guarded; the return
                // time, baggage and prices below read inboundObject directly.
                if (inboundObject != null) {
                    if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                    } else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));
                    }

                    mArrivalFromPlace = (CustomTextView) view.findViewById(R.id.arrivalFromPlace);
                    mArrivalToPlace = (CustomTextView) view.findViewById(R.id.arrivalToPlace);
                    mArrivalFromPlace.setText(airportsCode.get(inboundObject.getSegments().get(0).getDeparture().getCityCode()));
                    mArrivalToPlace.setText(airportsCode.get(inboundObject.getSegments().get(0).getArrive().getCityCode()));
                }

                // arrivalFrom
                arrivalFromTime = (CustomTextView) view.findViewById(R.id.arrivalFromTime);

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(returnTime);
                    arrivalFromTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date)) + " "
                            + inboundObject.getSegments().get(0).getDepartureTime().substring(
                            inboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1,
                            inboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
                } catch (Exception e) {
                    PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                }

                // toWeight
                returnBagLayout = (RelativeLayout) view.findViewById(R.id.arrivalBagLayout);
                // Same baggage rule as the depart leg, applied to the return amount and the
                // inbound first segment's airline.
                if (inboundObject.getSegments().get(0).getAirline().equals("VN") || toWeightAmount == 0) {
                    returnBagLayout.setVisibility(View.GONE);
                } else {
                    if (toWeightAmount > 0) {
                        arrivalPackage = (CustomTextView) view.findViewById(R.id.arrivalPackage);
                        arrivalPackage.setText(formatter.format(toWeightAmount) + "đ");
                    }
                }

                // sumTicket
                arrivalSumTicket = (CustomTextView) view.findViewById(R.id.arrivalSumTicket);

                // Return base fares use the same passenger counts as the depart leg, since both
                // come from the one search request.
                noTaxArrivalAdult = (long) inboundObject.getPriceDetail().getBasePriceAdult() *
                        mSearchFlyRequest.getSearchFlightInput().getAdults();
                noTaxArrivalChild = (long) inboundObject.getPriceDetail().getBasePriceChild() *
                        mSearchFlyRequest.getSearchFlightInput().getChild();
                noTaxArrivalWasBorn = (long) inboundObject.getPriceDetail().getBasePriceInf() *
                        mSearchFlyRequest.getSearchFlightInput().getInf();

                arrivalSumTicket.setText(formatter.format(noTaxArrivalAdult + noTaxArrivalChild + noTaxArrivalWasBorn) + "đ");
                // tax and fee
                arrivalTaxAndFee = (CustomTextView) view.findViewById(R.id.arrivalTaxAndFee);

                // Same fee formula as the depart leg, using the inbound price details: 10% of the
                // base fare total plus per-person fees times the count.
                feeArrivalAdult = (long) (0.1 * noTaxArrivalAdult + (inboundObject.getPriceDetail().getServiceFeeAdult()
                        + inboundObject.getPriceDetail().getFeeAdult()
                        + inboundObject.getPriceDetail().getAirportFeeAdult())
                        * mSearchFlyRequest.getSearchFlightInput().getAdults());
                feeArrivalChild = (long) (0.1 * noTaxArrivalChild + (inboundObject.getPriceDetail().getServiceFeeChild()
                        + inboundObject.getPriceDetail().getFeeChild()
                        + inboundObject.getPriceDetail().getAirportFeeChild())
                        * mSearchFlyRequest.getSearchFlightInput().getChild());
                feeArrivalWasBorn = (long) (0.1 * noTaxArrivalWasBorn + (inboundObject.getPriceDetail().getServiceFeeInf()
                        + inboundObject.getPriceDetail().getFeeInf()
                        + inboundObject.getPriceDetail().getAirportFeeInf())
                        * mSearchFlyRequest.getSearchFlightInput().getInf());
                arrivalTaxAndFee.setText(formatter.format(feeArrivalAdult + feeArrivalChild + feeArrivalWasBorn) + "đ");

                arrivalSumAmount = (CustomTextView) view.findViewById(R.id.arrivalSumAmount);
                // Return leg total is built the same way as the depart total, so the grand total
                // equals the two shown leg totals added together.
                arrivalSumAmount.setText(formatter.format(toWeightAmount + feeArrivalAdult + feeArrivalChild + feeArrivalWasBorn +
                        (noTaxArrivalAdult + noTaxArrivalChild + noTaxArrivalWasBorn)) + "đ");
            }

            // Round trip adds both legs; one-way adds only the depart leg. For example, leg totals
            // of 2,400,000 and 1,600,000 give 4,000,000.
            long totalAmount = isRoundTrip ?
                    (toWeightAmount + feeArrivalAdult + feeArrivalChild + feeArrivalWasBorn
                            + noTaxArrivalAdult + noTaxArrivalChild + noTaxArrivalWasBorn
                            + fromWeightAmount + feeDepartAdult + feeDepartChild + feeDepartWasBorn
                            + noTaxDepartAdult + noTaxDepartChild + noTaxDepartWasBorn)
                    : (fromWeightAmount + feeDepartAdult + feeDepartChild + feeDepartWasBorn
                    + noTaxDepartAdult + noTaxDepartChild + noTaxDepartWasBorn) ;
            finalAmount = (CustomTextView) view.findViewById(R.id.finalAmount);

            finalAmount.setText(formatter.format(totalAmount) + "đ");
            // Replaces the amount from the arguments, so the saved ticket and the payment data
            // carry the total shown on screen.
            mSumAmount = totalAmount;

            adultNumber = (CustomTextView) view.findViewById(R.id.adultNumber);
            // The count is put into the localized template as a string; the adult row is always
            // shown.
            adultNumber.setText(String.format(getString(R.string.flight_adult_number), "" + mSearchFlyRequest.getSearchFlightInput().getAdults()));

            childNumber = (CustomTextView) view.findViewById(R.id.childNumber);
            // The child and infant rows are hidden when their count is zero.
            if (mSearchFlyRequest.getSearchFlightInput().getChild() > 0) {
                childNumber.setText(String.format(getString(R.string.flight_child_number), "" + mSearchFlyRequest.getSearchFlightInput().getChild()));
            } else {
                childNumber.setVisibility(View.GONE);
            }

            wasBornNumber = (CustomTextView) view.findViewById(R.id.wasBornNumber);
            if (mSearchFlyRequest.getSearchFlightInput().getInf() > 0) {
                wasBornNumber.setText(String.format(getString(R.string.flight_wasborn_number), "" + mSearchFlyRequest.getSearchFlightInput().getInf()));
            } else {
                wasBornNumber.setVisibility(View.GONE);
            }
        }

        mContinue = (Button) view.findViewById(R.id.continue_button);

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
                pDialog.show();
                // Built once per button press, so every poll sends the same hold and transaction
                // ids and the same millisecond timestamp string.
                final GetBookingStatusRequest getBookingStatusRequest = new GetBookingStatusRequest(
                        "get_booking_status", "1.0.6", mTransactionId, "2380", "38",
                        mHoldId, System.currentTimeMillis() + "", "");

                // kiểm tra trạng thái giữ chỗ mỗi 10 giây, tối đa 2 phút
                countDownTimer = new CountDownTimer(120000, 10000) {
                    // These fields belong to the timer instance and persist across ticks. Because
                    // the status starts at "-1", reaching onFinish without ever seeing "3" shows
                    // the failure dialog.
                    GetBookingStatusResponse result = null;
                    boolean isPayed = false;
                    String holdBookingStatus = "-1";
                    String holdDescription = "Giao dịch không thành công";
                    String expiredDate = "";

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Once polling has stopped, later ticks do nothing.
                        if (!isPayed) {
                            try {
                                mGetBookingStatus = new GetBookingStatusTask(getBookingStatusRequest);
                                // get() waits for the task's result. If it is interrupted or
                                // fails, the exception is printed and result keeps its value from
                                // the previous tick, which is null on the first tick.
                                result = mGetBookingStatus.execute().get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            if (result != null) {
                                if (result.getDescription() != null) {
                                    holdDescription = result.getDescription();
                                }
                                // The status string is read without a null check.
                                holdBookingStatus = result.getHoldBookingStatus();

                                // "3" is the only status that leads to the success path in
                                // onFinish, and it is the only case where the expiry date is kept
                                // for the next screen; "4" also stops polling but ends in the
                                // failure dialog.
                                if (holdBookingStatus.equalsIgnoreCase("3")) {
                                    expiredDate = result.getExpireDate();
                                    isPayed = true;
                                } else if (holdBookingStatus.equalsIgnoreCase("4")) {
                                    isPayed = true;
                                } else {
                                    // Any other status leaves polling running so the next tick
                                    // asks again, until the two-minute timer ends and onFinish
                                    // runs with that last status.
                                    return;
                                }
                            } else {
                                // No result stops polling; holdBookingStatus keeps its last value,
                                // so onFinish shows the failure dialog.
                                isPayed = true;
                                pDialog.hide();
                            }
                            // This always runs onFinish as soon as polling stops. The timer is
                            // cancelled first, so it does not call onFinish again at expiry.
                            this.cancel();
                            this.onFinish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs either from onTick after polling stops or when the timer reaches
                        // its end, and closes the progress dialog in both cases.
                        pDialog.hide();
                        mGetBookingStatus = null;

                        Log.e("===holdBookingStatus", holdBookingStatus);
                        // Success path: save the ticket, then open checkout.
                        if (holdBookingStatus.equalsIgnoreCase("3")) {// giữ chỗ thành công
                            try {
                                // Each object is turned into JSON only when present; a missing one
                                // is saved as an empty string.
                                String jsonOutboundObject = "";
                                if (outboundObject != null) {
                                    Gson gson = new Gson();
                                    jsonOutboundObject = gson.toJson(outboundObject);
                                }
                                String jsonSearchFlyRequest = "";
                                if (mSearchFlyRequest != null) {
                                    Gson gson = new Gson();
                                    jsonSearchFlyRequest = gson.toJson(mSearchFlyRequest);
                                }
                                String jsonCreateOrderRequest = "";
                                if (mCreateOrderRequest != null) {
                                    Gson gson = new Gson();
                                    jsonCreateOrderRequest = gson.toJson(mCreateOrderRequest);
                                }
                                // Round trips store the inbound flight JSON and the return time;
                                // one-way trips store empty strings for both.
                                if (!fromMain) {
                                    if(isRoundTrip){
                                        Gson gson = new Gson();
                                        String strInbound = gson.toJson(inboundObject);
                                    addAirTicketService(mHoldId, jsonOutboundObject,
                                            strInbound, mTransactionId, result.getBookingCode(), departTime, returnTime,
                                            isRoundTrip, mSumAmount, jsonSearchFlyRequest, jsonCreateOrderRequest, fromWeightAmount, toWeightAmount);
                                    }else{
                                        // Any exception thrown while saving is caught by the empty
                                        // catch below, so navigation to checkout still happens.
                                        addAirTicketService(mHoldId, jsonOutboundObject,
                                                "", mTransactionId, result.getBookingCode(), departTime, "",
                                                isRoundTrip, mSumAmount, jsonSearchFlyRequest, jsonCreateOrderRequest, fromWeightAmount, toWeightAmount);
                                    }
                                }

                                countDownTimer.cancel();
                            } catch (Exception e) {
                            }
                            //giữ chỗ thành công sang giao dịch thôi
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                            // The grand total is sent as a plain number string with no grouping,
                            // so 4,000,000 becomes "4000000".
                            inquirePartnerResponse.setOptions(outboundObject.getSegments().get(0).getAirline());// mã hãng bay
                            inquirePartnerResponse.setPaymentCode(mHoldId);// mã giữ chỗ
                            inquirePartnerResponse.setBillAmount(mSumAmount + "");// tổng số tiền
                            inquirePartnerResponse.setTransRequestId(mTransactionId);//mã giao dịch
                            inquirePartnerResponse.setTransResponseId(result.getBookingCode());//mã đặt chỗ
                            Bundle arguments = new Bundle();
                            Fragment fragment = new BookingFlightBeforeCheckoutFragment();
                            arguments.putSerializable("outboundObject", outboundObject);
                            arguments.putSerializable("inboundObject", inboundObject);
                            arguments.putString("departTime", departTime);
                            arguments.putString("returnTime", returnTime);
                            // The total is narrowed to int for the next screen, while the saved
                            // ticket keeps the long value.
                            arguments.putInt("sumAmount", (int) mSumAmount);
                            arguments.putString("expiredDate", expiredDate);
                            arguments.putString("paymentType", "FLYNOW");
                            arguments.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            arguments.putSerializable("createOrderRequest", mCreateOrderRequest);
                            arguments.putSerializable("createOrderResponse", mCreateOrderResponse);
                            arguments.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            arguments.putString("provinceId", "FLYNOW");
                            arguments.putString("serviceType", "38");

                            // commitAllowingStateLoss lets this run from a timer callback even
                            // after the activity has saved its state, which a plain commit would
                            // reject with an exception.
                            fragment.setArguments(arguments);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {

                            // The dialog is shown only while the fragment is still attached to an
                            // activity.
                            if (isAdded() && getActivity() != null) {
                                AwesomeErrorDialog dialogCanCel = new AwesomeErrorDialog(getActivity())
                                        .setButtonText("Bỏ qua")
                                        .setTitle("Thông Báo")
                                        .setMessage("Giữ chỗ không thành công")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                // Dismissing the failure dialog closes the whole
                                                // host activity, not just this screen.
                                                getActivity().finish();
                                            }
                                        });
                                dialogCanCel.show();
                            }
                        }
                    }
                }.start();

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops pending ticks and keeps onFinish from running against a destroyed
        // fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
