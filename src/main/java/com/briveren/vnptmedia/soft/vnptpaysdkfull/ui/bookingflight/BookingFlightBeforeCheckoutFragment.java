/*
 * Shows a confirmation screen for a held flight booking and then passes the same booking data on
 * to the payment-method screen. onCreateView reads everything from the fragment arguments, fills
 * the outbound flight block from the first outbound segment, and fills the return block only when
 * the search was a round trip. It then shows the total, the contact details, the ticket code and
 * the payment deadline. "Pay later" first shows a dialog that can go home or continue to payment,
 * while "buy now" goes straight to payment. Both payment paths build the same bundle and replace
 * the container R.id.fragment, adding the change to the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightBeforeCheckoutFragment extends Fragment {
    /**
     * Tag passed to PLog when parsing a date or time for display throws.
     */
    private final String TAG = BookingFlightBeforeCheckoutFragment.class.getName();
    /**
     * The three request and response objects are only read from the arguments and forwarded
     * unchanged to the payment screen; this fragment uses only the contact info from
     * mCreateOrderRequest.
     */
    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderResponse mCreateOrderResponse = null;

    private CustomTextView departTitle;
    private ImageView arrivalBrandImage, departBrandImage;
    private CustomTextView departAirTicketCode, arrivalAirTicketCode;
    private CustomTextView departureFromTime, arrivalFromTime;
    private CustomTextView departSeatType, arrivalSeatType;
    private CustomTextView mDepartFromPlace, mDepartToPlace, mArrivalFromPlace, mArrivalToPlace;
    private CustomTextView finalAmount;
    private LinearLayout mWholeArrivalLayout, mTitleDepartLayout;

    /**
     * Start as empty strings but are replaced by the argument values whenever arguments exist, so
     * their final value depends on what the previous screen put in the bundle.
     */
    private String departTime = "";
    private String returnTime = "";
    private String mHoldId = "";
    private String mTransactionId = "";
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    /**
     * Read with getInt and widened to long, then cast back to int when forwarded, so the value
     * always fits an int on both ends.
     */
    private long mSumAmount = 0;


    /**
     * Maps an airport city code to the name shown in the from and to views; a code missing from
     * the map makes the lookup return null.
     */
    private LinkedHashMap<String, String> airportsCode = AirportsCode.getAirports();
    private InquirePartnerResponse inquirePartnerResponse = null;
    private CustomTextView payTime;
    /**
     * Shown verbatim in the payTime view and in the pay-later dialog message, with no parsing.
     */
    private String expiredDate = "";
    /**
     * Kept as a field so the dialog's button closures can reach the instance and hide it.
     */
    private AwesomeInfoDialog dialog;
    private CustomTextView departTicketCode;
    private CustomTextView arrivalTicketCode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters, and the
        // fragment manager attaches the view.
        View v = inflater.inflate(R.layout.booking_flight_confirm, container, false);
        ImageView mBack = (ImageView) v.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the activity, which normally pops this fragment off the
                // back stack.
                getActivity().onBackPressed();
            }
        });
        // Groups thousands for the total, e.g. 1500000 becomes "1,500,000" in a locale whose
        // grouping separator is a comma, and "đ" is appended later.
        DecimalFormat formatter = new DecimalFormat("###,###");

        // Every value below comes from these argument keys, and the buttons forward the same keys,
        // so the two screens must agree on them.
        if (getArguments() != null) {
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            mHoldId = getArguments().getString("holdId");
            mTransactionId = getArguments().getString("transactionId");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            mCreateOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
            mSumAmount = getArguments().getInt("sumAmount");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            expiredDate = getArguments().getString("expiredDate");


        }

        departTitle = v.findViewById(R.id.departTitle);
        mWholeArrivalLayout = v.findViewById(R.id.wholeArrivalLayout);
        mTitleDepartLayout = v.findViewById(R.id.titleDepartLayout);

        arrivalBrandImage = v.findViewById(R.id.arrivalBrandImage);
        departBrandImage = v.findViewById(R.id.departBrandImage);
        departSeatType = v.findViewById(R.id.departSeatType);
        departAirTicketCode = v.findViewById(R.id.departAirTicketCode);


        // Only the first segment is used for the airline logo, places, class and flight number; an
        // airline code other than the four branches leaves the image from the layout.
        if (outboundObject != null) {
            if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ"))
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
            else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN"))
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
            else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ"))
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
            else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH"))
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));

            mDepartFromPlace = v.findViewById(R.id.departFromPlace);
            mDepartToPlace = v.findViewById(R.id.departToPlace);
            // Departure and arrival names come from the segment city codes looked up in
            // airportsCode.
            mDepartFromPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getDeparture().getCityCode()));
            mDepartToPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getArrive().getCityCode()));
            departSeatType.setText(outboundObject.getSegments().get(0).getTicketClass());
            departAirTicketCode.setText(outboundObject.getSegments().get(0).getFlightNo());
        }

        departureFromTime = v.findViewById(R.id.departTime);
        // Builds "date time": departTime must match yyyy-MM-dd and is reformatted by DateProc, and
        // the time is cut from the segment's departure time between the first "T" and the last
        // ":". For example, "...T08:30:00" gives "08:30".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(departTime);
            String tp = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(d));
            departureFromTime.setText(tp + " " + outboundObject.getSegments().get(0).getDepartureTime().substring(outboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, outboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
        } catch (Exception ex) {
            PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
        }

        // When no search request was passed, the return block and title row keep their layout
        // visibility and are not filled.
        if (mSearchFlyRequest != null) {
            // A one-way search hides the whole return block and the outbound title row.
            if (!mSearchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {
                mWholeArrivalLayout.setVisibility(View.GONE);
                mTitleDepartLayout.setVisibility(View.GONE);
            } else {
                departTitle.setText("Chiều đi");
                // A round trip without an inbound object keeps the return block visible but leaves
                // its views unfilled.
                if (inboundObject != null) {
                    if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ"))
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
                    else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN"))
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
                    else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ"))
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                    else if (inboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH"))
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.bammbo_icon));

                    // Return-flight views are looked up only on this path, so these fields stay
                    // null for one-way bookings.
                    mArrivalFromPlace = v.findViewById(R.id.arrivalFromPlace);
                    mArrivalToPlace = v.findViewById(R.id.arrivalToPlace);
                    arrivalSeatType = v.findViewById(R.id.arrivalSeatType);
                    arrivalAirTicketCode = v.findViewById(R.id.arrivalAirTicketCode);

                    mArrivalFromPlace.setText(airportsCode.get(inboundObject.getSegments().get(0).getDeparture().getCityCode()));
                    mArrivalToPlace.setText(airportsCode.get(inboundObject.getSegments().get(0).getArrive().getCityCode()));
                    arrivalSeatType.setText(inboundObject.getSegments().get(0).getTicketClass());
                    arrivalAirTicketCode.setText(inboundObject.getSegments().get(0).getFlightNo());
                    arrivalFromTime = v.findViewById(R.id.arrivalTime);
                    // Same date and time composition as the outbound block, using returnTime and
                    // the first inbound segment's departure time.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = sdf.parse(returnTime);
                        String tp = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(d));
                        arrivalFromTime.setText(tp + " " + inboundObject.getSegments().get(0).getDepartureTime().substring(inboundObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, inboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));
                    } catch (Exception ex) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
                    }
                }


            }


        }

        // Total is the formatted mSumAmount with the currency sign "đ" appended.
        finalAmount = v.findViewById(R.id.amount);
        finalAmount.setText(formatter.format(mSumAmount) + "đ");
        CustomTextView r1 = v.findViewById(R.id.contactName);
        CustomTextView r2 = v.findViewById(R.id.contactPhone);
        CustomTextView r3 = v.findViewById(R.id.contactEmail);
        departTicketCode = v.findViewById(R.id.departTicketCode);
        arrivalTicketCode = v.findViewById(R.id.arrivalTicketCode);

        // Contact name, phone and email are filled only when an order request was passed;
        // otherwise the views keep their layout text.
        if (mCreateOrderRequest != null) {
            r1.setText(mCreateOrderRequest.getData().getContactInfo().getName());
            r2.setText(mCreateOrderRequest.getData().getContactInfo().getPhone());
            r3.setText(mCreateOrderRequest.getData().getContactInfo().getEmail());

            // The outbound and return ticket-code views both show the same transaction response id
            // from the inquiry response.
            departTicketCode.setText(inquirePartnerResponse.getTransResponseId());
            arrivalTicketCode.setText(inquirePartnerResponse.getTransResponseId());

        }


        // The payment deadline is shown exactly as the argument string.
        payTime = v.findViewById(R.id.payTime);
        payTime.setText(expiredDate);

        // Pay later asks the user first, and only the dialog's positive button leads to the
        // payment screen.
        Button mPayLater = v.findViewById(R.id.payLater);
        mPayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new dialog is created on each click and replaces the previous one in the
                // field, so the closures hide the latest dialog.
                dialog = new AwesomeInfoDialog(getContext());
                // The message repeats the ticket code and the expiry string that the screen
                // already shows.
                dialog.setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Bạn đã giữ chỗ thành công\n Mã vé điện tử là " + inquirePartnerResponse.getTransResponseId() + "\nHệ thống sẽ tự động hủy giữ chỗ nếu Bạn không thanh toán trước " + expiredDate)
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getString(R.string.text_title_payment))
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // The neutral button starts ActivityHome on top and then hides the
                                // dialog; nothing here finishes the current activity.
                                Intent intent = new Intent(getContext(), ActivityHome.class);
                                startActivity(intent);

                                dialog.hide();

                            }
                        })
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // The positive button hides the dialog before navigating, then
                                // builds the same bundle as the buy-now button.
                                dialog.hide();
                                Bundle bundle = new Bundle();
                                Fragment fragment = new PaymentMethodFragmentSelection();

                                // Fly Now
                                bundle.putSerializable("outboundObject", outboundObject);
                                bundle.putSerializable("inboundObject", inboundObject);
                                bundle.putString("departTime", departTime);
                                bundle.putString("returnTime", returnTime);
                                // mSumAmount is narrowed back to int because the payment screen
                                // gets it through putInt.
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putString("expiredDate", expiredDate);


                                // The fixed "FLYNOW" and "38" values travel with the booking on
                                // both payment paths, so a change here must also be made in the
                                // buy-now handler.
                                bundle.putString("paymentType", "FLYNOW");
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                                bundle.putSerializable("createOrderResponse", mCreateOrderResponse);
                                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                                bundle.putString("provinceId", "FLYNOW");
                                bundle.putString("serviceType", "38");

                                // replace with addToBackStack lets back return to this
                                // confirmation screen. commitAllowingStateLoss still commits after
                                // the activity state is saved, but the transaction can be lost if
                                // that state is later restored.
                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                            }
                        }).show();

            }
        });

        // Buy now skips the dialog and forwards the bundle directly, with the same keys and values
        // as the dialog's positive button.
        Button mBuyItNow = v.findViewById(R.id.buyItNow);
        mBuyItNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                Fragment fragment = new PaymentMethodFragmentSelection();

                // Fly Now
                bundle.putSerializable("outboundObject", outboundObject);
                bundle.putSerializable("inboundObject", inboundObject);
                bundle.putString("departTime", departTime);
                bundle.putString("returnTime", returnTime);
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putString("expiredDate", expiredDate);

                bundle.putString("paymentType", "FLYNOW");
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                bundle.putSerializable("createOrderResponse", mCreateOrderResponse);
                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                bundle.putString("provinceId", "FLYNOW");
                bundle.putString("serviceType", "38");

                // Same transaction as the pay-later path: it replaces R.id.fragment and keeps this
                // screen on the back stack.
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });

        // The returned view already has all listeners attached, and every field was filled from
        // arguments that were present at creation time.
        return v;
    }
}
