/*
 * Shows the booking confirmation once a flight payment succeeds, filled from the fragment's
 * arguments and the session. onCreateView reads the arguments and picks one of two layouts by
 * payment method. It then fills the outbound row, plus the return row for round trips, from the
 * first segment of each leg. It also shows contact details, the amount and the transaction id, and
 * deletes the stored ticket for that transaction. The continue button restarts the home screen in
 * a fresh task, and a promotion dialog is set up whose button depends on login state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightPaymentSuccess extends Fragment {

    private ImageView arrivalBrandImage, departBrandImage;
    private CustomTextView mDepartFromPlace, mDepartToPlace;
    private CustomTextView mArrivalFromPlace, mArrivalToPlace;
    private CustomTextView arrivalSeatType, departSeatType;
    private CustomTextView departTicketCode, arrivalTicketCode;
    private CustomTextView departureFromTime, arrivalFromTime;
    private CustomTextView arrivalAirTicketCode, departAirTicketCode;
    private CustomTextView departTitle;
    private LinearLayout mWholeArrivalLayout, mTitleDepartLayout;
    private SessionManager sessionManager;
    private String departTime = "";
    private String returnTime = "";
    /**
     * Total paid, read from an int argument and shown with grouping separators.
     */
    private long mSumAmount = 0;
    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Maps a city code to the place text shown for each leg; a code not in the map yields null
     * text.
     */
    private LinkedHashMap<String, String> airportsCode = AirportsCode.getAirports();
    private String username = "";
    private String phone = "";
    private String customerAddress = "";
    private String customerId = "";
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    private CustomTextView finalAmount;
    /**
     * Chooses the layout and whether the transaction id is shown in the outbound code field.
     */
    private boolean paidByCookingCode;
    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private int mSumAmountGiftCard = 0;
    private String bankCode = "";
    private String merchantOrderId = "";

    private static final String TAG = BookingFlightPaymentSuccess.class.getCanonicalName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup orderInfoContainer, Bundle savedInstanceState) {

        // With a comma grouping locale, 1500000 formats as "1,500,000"; 0 formats as "0".
        DecimalFormat formatter = new DecimalFormat("###,###");

        sessionManager = SessionManager.getInstance(getActivity());
        username = sessionManager.getUsername();
        phone = sessionManager.getPhoneNumber();
        customerAddress = sessionManager.getAddress();
        customerId = sessionManager.getIdNumber();

        // Without arguments every field keeps its default, so no flight rows are filled and the
        // amount shows "0đ".
        if(getArguments() != null) {

            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            // getInt returns 0 when the key is absent.
            mSumAmount = getArguments().getInt("sumAmount");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            bankCode = getArguments().getString("bankCode");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            merchantOrderId = getArguments().getString("merchantOrderId");
        }

        // The booking-code layout and the regular layout must both contain every id looked up
        // below, except departTime, which is null-checked.
        View view = inflater.inflate(paidByCookingCode ? R.layout.booking_code_flight_success : R.layout.booking_flight_success, orderInfoContainer, false);

        departAirTicketCode = view.findViewById(R.id.departAirTicketCode);
        // The transaction id is set first. It is replaced by the flight number at the outbound
        // step whenever an outbound object exists.
        if(paidByCookingCode && inquirePartnerResponse != null) {
            departAirTicketCode.setText(inquirePartnerResponse.getTransResponseId());
        }

        departTitle = view.findViewById(R.id.departTitle);
        mWholeArrivalLayout = view.findViewById(R.id.wholeArrivalLayout);
        mTitleDepartLayout = view.findViewById(R.id.titleDepartLayout);
        arrivalBrandImage = view.findViewById(R.id.arrivalBrandImage);
        departBrandImage = view.findViewById(R.id.departBrandImage);
        departSeatType = view.findViewById(R.id.departSeatType);

        if(outboundObject != null) {

            // Only the first segment decides the logo. BL and JQ share one image, and any other
            // code keeps the layout's default image.
            if( (outboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("VJ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.vj));
            }
            else if((outboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("VN")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.vietnamairlines));
            }
            else if((outboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("BL") ||
                    (outboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("JQ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.jesstar));
            }
            else if((outboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("QH")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.bammbo_icon));
            }

            mDepartFromPlace = view.findViewById(R.id.departFromPlace);
            mDepartToPlace = view.findViewById(R.id.departToPlace);

            // Departure and arrival city codes are mapped to place text through airportsCode.
            mDepartFromPlace.setText(airportsCode.get((outboundObject.getSegments().get(0)).getDeparture()
                    .getCityCode()));
            mDepartToPlace.setText(airportsCode.get((outboundObject.getSegments().get(0)).getArrive()
                    .getCityCode()));

            departSeatType.setText((outboundObject.getSegments().get(0)).getTicketClass());
            departAirTicketCode.setText((outboundObject.getSegments().get(0)).getFlightNo());
        }


        departureFromTime = view.findViewById(R.id.departTime);
        // findViewById returns null when the inflated layout has no such view, so the time is only
        // filled where it exists.
        if(departureFromTime != null) {

            try {
                // departTime must be "yyyy-MM-dd". It becomes a day/month/year string, followed by
                // the time part of the segment's departure time.
                DateFormat inputFormatter1 = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = inputFormatter1.parse(departTime);

                // The text between "T" and the last ":" is kept, so a value ending "T08:30:00"
                // yields "08:30".
                departureFromTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date1)) + " " + (outboundObject.getSegments().get(0)).getDepartureTime().
                        substring((outboundObject.getSegments().get(0)).getDepartureTime().indexOf("T") + 1, (outboundObject.getSegments().get(0)).getDepartureTime().lastIndexOf(":")) );

            } catch (Exception e) {
                PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
            }
        }


        if(mSearchFlyRequest != null) {

            // One-way trips hide the whole return block and the direction title, so only the
            // outbound row remains.
            if(!mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {
                mWholeArrivalLayout.setVisibility(View.GONE);
                mTitleDepartLayout.setVisibility(View.GONE);
            }
            else {
                departTitle.setText("Chiều đi");
                // For a round trip without an inbound object, the return block stays visible with
                // its layout defaults.
                if(inboundObject != null) {

                    if( (inboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("VJ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(
                                R.drawable.vj));
                    }
                    else if((inboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("VN")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(
                                R.drawable.vietnamairlines));
                    }
                    else if((inboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("BL") ||
                            (inboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("JQ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(
                                R.drawable.jesstar));
                    }
                    else if((inboundObject.getSegments().get(0)).getAirline().equalsIgnoreCase("QH")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(
                                R.drawable.bammbo_icon));
                    }

                    mArrivalFromPlace = view.findViewById(R.id.arrivalFromPlace);
                    mArrivalToPlace = view.findViewById(R.id.arrivalToPlace);

                    arrivalSeatType = view.findViewById(R.id.arrivalSeatType);
                    arrivalAirTicketCode = view.findViewById(R.id.arrivalAirTicketCode);

                    mArrivalFromPlace.setText(airportsCode.get((inboundObject.getSegments().get(0)).getDeparture().getCityCode()));
                    mArrivalToPlace.setText(airportsCode.get((inboundObject.getSegments().get(0)).getArrive().getCityCode()));

                    arrivalSeatType.setText((inboundObject.getSegments().get(0)).getTicketClass());
                    arrivalAirTicketCode.setText((inboundObject.getSegments().get(0)).getFlightNo());

                    arrivalFromTime = view.findViewById(R.id.arrivalTime);
                    try {
                        DateFormat inputFormatter2 = new SimpleDateFormat("yyyy-MM-dd");
                        Date date2 = inputFormatter2.parse(returnTime);

                        // Same date-plus-time format as the outbound row, using returnTime and the
                        // inbound segment.
                        arrivalFromTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date2)) + " " + (inboundObject.getSegments().get(0)).getDepartureTime().
                                substring((inboundObject.getSegments().get(0)).getDepartureTime().indexOf("T") + 1, (inboundObject.getSegments().get(0)).getDepartureTime().lastIndexOf(":")) );

                    } catch (Exception e) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                    }
                }
            }
        }

        finalAmount = view.findViewById(R.id.amount);
        finalAmount.setText( formatter.format(mSumAmount) + "đ" );

        AppCompatTextView contactName = view.findViewById(R.id.contactName);
        AppCompatTextView contactPhone = view.findViewById(R.id.contactPhone);
        AppCompatTextView contactEmail = view.findViewById(R.id.contactEmail);
        departTicketCode = view.findViewById(R.id.departTicketCode);
        arrivalTicketCode = view.findViewById(R.id.arrivalTicketCode);

        if(mCreateOrderRequest != null) {
            contactName.setText(mCreateOrderRequest.getData().getContactInfo().getName());
            contactPhone.setText(mCreateOrderRequest.getData().getContactInfo().getPhone());
            contactEmail.setText(mCreateOrderRequest.getData().getContactInfo().getEmail());

            // Both ticket code fields show the same transaction id, and only when order data is
            // also present.
            if(inquirePartnerResponse != null) {
                departTicketCode.setText(inquirePartnerResponse.getTransResponseId());
                arrivalTicketCode.setText(inquirePartnerResponse.getTransResponseId());
            }
        }


        //delete after payment success
        if(inquirePartnerResponse != null) {
            // The stored ticket is removed by transaction id each time this view is created with a
            // response. The returned count is only logged.
            int result = FlightServiceCommon.deleteAirTicketByCode(getActivity(), inquirePartnerResponse.getTransResponseId());
            PLog.d(TAG, PLog.LogCategory.UI, "result deleted = " + result);
        }

        Button continueButton = view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // Clearing the task drops the booking and payment screens, so Back from home
                // cannot return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // The dialog is built and configured here; its message and button action depend on whether
        // a user is logged in.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        if(SessionManager.getInstance(getActivity()).isLoggedIn()) {
            // Logged-in users get a view-detail button that opens the promotion screen.
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent iAction = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(iAction);
                        }
                    });
        } else {
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
        }
        return view;
    }

    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
}
