/*
 * Shows a confirmation summary of a bus booking and computes the final price after any coupon.
 * onCreateView reads the booking, route, seat, customer and coupon data from the fragment
 * arguments. It fills the summary views from that data and works out the promotion and total
 * amounts. Pressing continue packs the total, a payment inquiry object and a booking summary into
 * a Bundle. It then replaces the R.id.fragment container with PaymentMethodFragmentSelection.
 * Several booking fields are static, so their values are shared by every instance of this
 * fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CheckCouponInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusConfirmFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so each onCreateView with arguments overwrites these for all instances; a value that
     * is not read again keeps the previous booking's value.
     */
    private static String bookingCode;
    private static CarBookingSearchRouteRequest carBookingSearchRouteRequest;
    private static String dateRoute;
    private static String fromPlace;
    private static String toPlace;
    private static String seatId;
    private static String seatCode;
    private static Datum mDatum;
    private static Data mData;
    private static CheckCouponInfo mCouponInfo;
    private String mPhone = "";
    private String mName = "";
    private String mEmail = "";
    private String mTransactionId = "";
    private String from = "";
    private String to = "";
    private TextView tvBusName;
    private TextView tvStartTime;
    private TextView tvRouteName;
    private TextView tvSeatCode;
    private TextView tvDeparturePlace;
    private TextView tvReturnPlace;
    private TextView tvBusType;
    private TextView tvTicketCount;
    private TextView tvCouponCode;
    private TextView tvName;
    private TextView tvEmail;
    private TextView tvPhoneNumber;
    private TextView tvTicketAmount;
    private TextView tvPromotion;
    private TextView tvSumAmount;
    private Button mContinue;
    private BusTransactionDetail busTransactionDetail = null;
    /**
     * Groups digits in threes, e.g. 185000 becomes "185,000"; the separator follows the default
     * locale.
     */
    DecimalFormat nft = new DecimalFormat("###,###");
    private String msgError = "Vui lòng điền đầy đủ thông tin!";
    /**
     * Pre-discount ticket total, promotion, and amount to pay; onCreateView sets all three before
     * the continue button gets its listener.
     */
    private long mTicketAmount = 0;
    private long mPromotionAmount = 0;
    private long mSumAmount = 0;
    private View focusView = null;

    /**
     * Gives the continue button its active background and makes it clickable; the true result
     * sends onClick down the payment path.
     */
    private boolean setButtonContinue() {
        mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        mContinue.setClickable(true);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            if (!setButtonContinue()) {
                new AwesomeWarningDialog(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage(msgError)
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .show();
                focusView.requestFocus();
            } else {
                // Uses the on-screen pickup and drop-off texts, so a custom "from"/"to" argument
                // carries through; the amount is the computed total as a string.
                BookingBusSuccess bookingBusSuccess = new BookingBusSuccess(mDatum.getCompany().getName(), tvDeparturePlace.getText().toString(), tvReturnPlace.getText().toString(), mDatum.getRoute().getDepartureTimes().get(0).getPickupDate(), fromPlace + " - " + toPlace, bookingCode, seatId, mDatum.getRoute().getFrom().getAddress(), mDatum.getRoute().getTo().getAddress(), mDatum.getRoute().getVehicleType(), tvTicketCount.getText().toString(), mName, mPhone, mEmail, mSumAmount+"");
                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                inquirePartnerResponse.setPaymentCode(bookingCode);
                inquirePartnerResponse.setBillAmount(mSumAmount + "");
                inquirePartnerResponse.setTransRequestId(mTransactionId);

                Bundle bundle = new Bundle();
                // The total is narrowed to int, which matches values up to Integer.MAX_VALUE.
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putString("paymentType", "BUS");
                bundle.putString("provinceId", "VEXERE");
                bundle.putString("serviceType", "39");
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                bundle.putSerializable("busTransactionDetail", busTransactionDetail);
                Fragment fragmentPayment = new PaymentMethodFragmentSelection();
                fragmentPayment.setArguments(bundle);
                // The back stack entry lets the back button return to this summary, and
                // commitAllowingStateLoss lets the commit run even after the activity has saved
                // its state.
                this.getFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, fragmentPayment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_bus_confirm_fragment, container, false);
        ImageView imageBack = (ImageView) view.findViewById(R.id.ivBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Arguments are read in order, and any exception stops the reads; fields after the failing
        // one keep their earlier values, which for the static fields may come from an earlier
        // booking.
        if (getArguments() != null) {
            try {
                bookingCode = getArguments().getString("bookingCode");
                dateRoute = getArguments().getString("dateRoute");
                fromPlace = getArguments().getString("fromPlace");
                toPlace = getArguments().getString("toPlace");
                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
                mDatum = (Datum) getArguments().getSerializable("datum");
                mData = (Data) getArguments().getSerializable("data");
                mCouponInfo = (CheckCouponInfo) getArguments().getSerializable("couponInfo");
                carBookingSearchRouteRequest = (CarBookingSearchRouteRequest) getArguments().getSerializable("carBookingSearchRouteRequest");
                seatCode = getArguments().getString("seatCode");
                seatId = getArguments().getString("seatId");
                mTicketAmount = getArguments().getLong("amount");
                mPhone = getArguments().getString("phone");
                mName = getArguments().getString("name");
                mEmail = getArguments().getString("email");
                from = getArguments().getString("from");
                to = getArguments().getString("to");
                mTransactionId = getArguments().getString("transactionId");
            } catch (Exception e) {

            }


        }

        tvBusName = (TextView) view.findViewById(R.id.busCompanyName);
        tvBusName.setText(mDatum.getCompany().getName());

        tvStartTime = (TextView) view.findViewById(R.id.time);
        // The shown time is the pickup date of the first departure in the route's list.
        tvStartTime.setText(mDatum.getRoute().getDepartureTimes().get(0).getPickupDate());

        tvRouteName = (TextView) view.findViewById(R.id.routeName);
        tvRouteName.setText(fromPlace + " - " + toPlace);

        tvSeatCode = (TextView) view.findViewById(R.id.seatCode);
        tvSeatCode.setText(seatId);

        tvDeparturePlace = (TextView) view.findViewById(R.id.startPlace);
        // An empty "from" argument falls back to "name - address" of the route's origin; the
        // drop-off text below follows the same rule with "to".
        tvDeparturePlace.setText(from.equals("") ? (mDatum.getRoute().getFrom().getName() + " - " + mDatum.getRoute().getFrom().getAddress()):from);
        tvReturnPlace = (TextView) view.findViewById(R.id.endPlace);
        tvReturnPlace.setText(to.equals("") ? (mDatum.getRoute().getTo().getName() + " - " + mDatum.getRoute().getTo().getAddress()):to);
        tvBusType = (TextView) view.findViewById(R.id.busType);
        tvBusType.setText(mDatum.getRoute().getVehicleType());


        tvTicketCount = (TextView) view.findViewById(R.id.numberTicket);
        // Counts tickets as comma-separated seat ids, e.g. "A1,A2,A3" gives 3; an empty string
        // still yields 1, because split returns one empty element.
        int count = seatId.split(",").length;
        tvTicketCount.setText(count + "");


        tvCouponCode = (TextView) view.findViewById(R.id.couponCode);
        if (mCouponInfo != null) {
            tvCouponCode.setText(mCouponInfo.getCode());
        } else {
            tvCouponCode.setText("");
        }


        tvName = (TextView) view.findViewById(R.id.customerName);
        tvName.setText(mName);
        tvEmail = (TextView) view.findViewById(R.id.email);
        tvEmail.setText(mEmail);
        tvPhoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
        tvPhoneNumber.setText(mPhone);

        tvTicketAmount = (TextView) view.findViewById(R.id.unDiscountAmount);
        tvTicketAmount.setText(nft.format(mTicketAmount) + "đ");

        tvPromotion = (TextView) view.findViewById(R.id.discountAmount);
        tvSumAmount = (TextView) view.findViewById(R.id.totalAmount);

        try{
            if (mCouponInfo != null) {
                // Type 1: fixed price per ticket; type 2: discount in VND or percent
                if (mCouponInfo.getType().equalsIgnoreCase("1")) {
                    // Worked example: 2 tickets at a coupon value of 90000 give 180000 to pay;
                    // with a 200000 ticket amount the promotion is 20000.
                    mSumAmount = count * (Integer.parseInt(mCouponInfo.getValue()));
                    mPromotionAmount = mTicketAmount - mSumAmount;

                } else if (mCouponInfo.getType().equalsIgnoreCase("2")) {
                    if (mCouponInfo.getUnitDescription().equalsIgnoreCase("VND")) {
                        // A VND coupon subtracts its value directly, e.g. 30000 off 200000 leaves
                        // 170000.
                        mPromotionAmount = Integer.parseInt(mCouponInfo.getValue());
                    } else {
                        // Percent uses integer division, e.g. 10% of 199999 gives 19999; a
                        // positive maximum caps it, so 10% of 200000 with a maximum of 15000 gives
                        // 15000.
                        mPromotionAmount = mTicketAmount * Integer.parseInt(mCouponInfo.getValue()) / 100;
                        if (Integer.parseInt(mCouponInfo.getMaxDiscountValue()) > 0 && mPromotionAmount > Integer.parseInt(mCouponInfo.getMaxDiscountValue())) {
                            mPromotionAmount = Integer.parseInt(mCouponInfo.getMaxDiscountValue());
                        }
                    }
                    mSumAmount = mTicketAmount - mPromotionAmount;
                    // The total is clamped to 0 when a fixed discount exceeds the ticket amount.
                    if(mSumAmount<0){
                        mSumAmount = 0;
                    }

                }
            } else {
                // Without a coupon, mPromotionAmount keeps its field value, which starts at 0, so
                // the total equals the ticket amount.
                mSumAmount = mTicketAmount - mPromotionAmount;
            }

            tvPromotion.setText(nft.format(mPromotionAmount) + "đ");

            // Covers the fixed-price type, whose total is never clamped inside its branch.
            if (mSumAmount < 0) {
                mSumAmount = 0;
            }
            tvSumAmount.setText(nft.format(mSumAmount) + "Đ");

        }catch (Exception e){
            // A non-numeric coupon value, a null type or unit, or a missing maximum lands here and
            // charges the full ticket amount with no promotion.
            mPromotionAmount = 0;
            mSumAmount = mTicketAmount;
            tvPromotion.setText(nft.format(mPromotionAmount) + "đ");
            tvSumAmount.setText(nft.format(mSumAmount) + "Đ");
        }

        mContinue = (Button) view.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(this);

        return view;
    }
}
