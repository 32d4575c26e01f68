/*
 * Shows the confirmation screen for a completed bus ticket booking, filling its text views from a
 * BookingBusSuccess object passed in the fragment arguments. onCreateView reads the session user
 * data and the arguments, then binds every field. It wires two navigation controls, and both go to
 * ActivityHome and finish the hosting activity. It also builds a lucky-draw notice dialog whose
 * message and button depend on whether the session is logged in. For logged-in users, that button
 * opens PromotionActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * All state is built in onCreateView; until then the fields keep their declared defaults.
 */
public class BookingBusSuccessFragment extends Fragment {

    private static final String TAG = BookingBusPaymentDetail.class.getName();
    /**
     * Values from the arguments keep these defaults when an argument is missing or reading the
     * arguments fails.
     */
    private BookingBusSuccess mBookingBusSuccess = null;
    private String bankCode = "";
    private int mSumAmountGiftCard = 0;
    private String merchantOrderId = "";

    private Button mContinue;

    private TextView busCompanyName;
    private TextView departurePlace;
    private TextView arrivalPlace;
    private TextView time;
    private TextView routeName;
    private TextView busTicketCode;
    private TextView busTicketCodeTitle;
    private TextView seatCode;
    private TextView startPlace;
    private TextView endPlace;
    private TextView busType;
    private TextView numberTicket;
    private TextView customerName;
    private TextView phoneNumber;
    private TextView email;
    private TextView amount;

    private SessionManager sessionManager;
    private String username = "";
    private String phone = "";
    private String customerAddress = "";
    private String customerId = "";
    /**
     * Groups the integer amount by thousands with the default locale's separator and no decimals,
     * e.g. 150000 becomes "150,000" in an English locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    private AwesomeErrorDialog mAwesomeNoticeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.booking_bus_success, container, false);
        // Session values are read again on every view creation, before the arguments, so they
        // reflect the current login.
        sessionManager = SessionManager.getInstance(getActivity());
        username = sessionManager.getUsername();
        phone = sessionManager.getPhoneNumber();
        customerAddress = sessionManager.getAddress();
        customerId = sessionManager.getIdNumber();
        // Any exception while reading the arguments, including one from a null Bundle, is logged
        // and swallowed. Fields assigned before the failure keep their new values, and the rest
        // keep their defaults.
        try {
            mBookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
            bankCode = getArguments().getString("bankCode");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            merchantOrderId = getArguments().getString("merchantOrderId");
        }
        catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex" + ex.getMessage());
        }

        ImageView ivBackArrow = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TASK clears the current task, so ActivityHome starts as its
                // only activity; the hosting activity is finished as well.
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        busCompanyName = (TextView) rootView.findViewById(R.id.busCompanyName);
        departurePlace = (TextView) rootView.findViewById(R.id.departurePlace);
        arrivalPlace = (TextView) rootView.findViewById(R.id.arrivalPlace);
        time = (TextView) rootView.findViewById(R.id.time);
        routeName = (TextView) rootView.findViewById(R.id.routeName);
        busTicketCode = (TextView) rootView.findViewById(R.id.busTicketCode);
        busTicketCodeTitle = (TextView) rootView.findViewById(R.id.busTicketCodeTitle);
        // The ticket code row is forced visible, whatever the layout sets.
        busTicketCode.setVisibility(View.VISIBLE);
        busTicketCodeTitle.setVisibility(View.VISIBLE);
        seatCode = (TextView) rootView.findViewById(R.id.seatCode);
        startPlace = (TextView) rootView.findViewById(R.id.startPlace);
        endPlace = (TextView) rootView.findViewById(R.id.endPlace);
        busType = (TextView) rootView.findViewById(R.id.busType);
        numberTicket = (TextView) rootView.findViewById(R.id.numberTicket);
        customerName = (TextView) rootView.findViewById(R.id.customerName);
        phoneNumber = (TextView) rootView.findViewById(R.id.phoneNumber);
        email = (TextView) rootView.findViewById(R.id.email);
        amount = (TextView) rootView.findViewById(R.id.amount);

        // Without a booking object the views keep their layout text.
        if (mBookingBusSuccess != null) {
            String busCode = "";
            // A null ticket code is shown as an empty string instead.
            if (mBookingBusSuccess.getBusTicketCode() != null) {
                busCode = mBookingBusSuccess.getBusTicketCode();
            }
            busCompanyName.setText(mBookingBusSuccess.getBusCompanyName());
            departurePlace.setText(mBookingBusSuccess.getDeparturePlace());
            arrivalPlace.setText(mBookingBusSuccess.getArrivalPlace());
            time.setText(mBookingBusSuccess.getTime());
            routeName.setText(mBookingBusSuccess.getRouteName());
            busTicketCode.setText(busCode);
            seatCode.setText(mBookingBusSuccess.getSeatCode());
            startPlace.setText(mBookingBusSuccess.getStartPlace());
            endPlace.setText(mBookingBusSuccess.getEndPlace());
            busType.setText(mBookingBusSuccess.getBusType());
            numberTicket.setText(mBookingBusSuccess.getNumberTicket());
            customerName.setText(mBookingBusSuccess.getCustomerName());
            phoneNumber.setText(mBookingBusSuccess.getPhoneNumber());
            email.setText(mBookingBusSuccess.getEmail());
            // The amount string must parse as an int, or Integer.parseInt throws
            // NumberFormatException. It is then grouped by amountFormat and suffixed with "Đ",
            // e.g. "250000" gives "250,000Đ" in an English locale.
            amount.setText(amountFormat.format(Integer.parseInt(mBookingBusSuccess.getAmount())) + "Đ");
            int amountInt = Integer.parseInt(mBookingBusSuccess.getAmount());
        }


        mContinue = (Button) rootView.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TOP with NEW_TASK brings an existing ActivityHome forward and removes the
                // activities above it, unlike the back arrow, which clears the whole task.
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // The dialog is built here with the promotion image; its message and button are chosen
        // next from the login state.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        // Logged-in users get a view-detail button that opens PromotionActivity; others get an OK
        // button whose closure is empty.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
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

        return rootView;
    }


}
