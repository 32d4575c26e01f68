/*
 * Builds the confirmation screen shown after a film ticket payment. onCreateView inflates the
 * layout, reads the signed-in user from SessionManager, pulls the payment summary, order request
 * and confirmation response from the fragment arguments, and fills text views with ticket code,
 * film, showtime, seats, cinema, customer and total. The back icon and the continue button both
 * restart ActivityHome as a fresh task. A lucky-draw dialog is also built, with a message and
 * button action chosen by whether the session is logged in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.os.AsyncTask;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmFragmentPaymentSuccess extends Fragment {
    private static final String TAG = FilmFragmentPaymentSuccess.class.getName();

    private ConfirmOrderFilmResponse mConfirmOrderFilmResponse;
    private CreateOrderFilmRequest mCreateOrderFilmRequest;

    /**
     * Starts as an empty instance, but onCreateView overwrites it with the "topupSuccess"
     * argument, and the total shown on screen comes from it.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private long mSumAmount = 0;
    private String bankCode = "";
    private String username = "";
    private String phone = "";

    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private GetPromotionCodeTask mGetPromotionCodeTask = null;

    /**
     * Filled from the "sumAmountGiftCard" argument as an int, while the main amount is read as a
     * long.
     */
    private int mSumAmountGiftCard = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.film_fragment_payment_success, container, false);

        username = SessionManager.getInstance(getActivity()).getUsername();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK together with CLEAR_TASK wipes the existing task, so pressing Back from
                // home cannot return to this payment screen or the steps before it.
                Intent intent2 = new Intent(getActivity(), ActivityHome.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
            }
        });

        // Any failure while reading arguments, such as missing arguments or a wrong type in a
        // cast, is only logged. Fields assigned before the failure keep their new values, and the
        // rest keep their defaults.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmount = getArguments().getLong("sumAmount");
            mCreateOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            mConfirmOrderFilmResponse = (ConfirmOrderFilmResponse) getArguments().getSerializable("confirmOrderFilmResponse");
            bankCode = getArguments().getString("bankCode");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex" + ex.getMessage());
        }

        // The empty result stands in when no confirmation response was passed, so the ticket code
        // line below still has an object to read from.
        ConfirmOrderFilmResult confirmOrderFilmResult = new ConfirmOrderFilmResult();
        if (mConfirmOrderFilmResponse != null) {
            confirmOrderFilmResult = mConfirmOrderFilmResponse.getResult();
        }

        TextView tvTicketCode = (TextView) rootView.findViewById(R.id.tvTicketCode);
        TextView tvFilmName = (TextView) rootView.findViewById(R.id.tvFilmName);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        TextView tvSeatId = (TextView) rootView.findViewById(R.id.tvSeatId);
        TextView tvTicketCount = (TextView) rootView.findViewById(R.id.tvTicketCount);
        TextView tvCinemaName = (TextView) rootView.findViewById(R.id.tvCinemaName);
        TextView tvCinemaAddress = (TextView) rootView.findViewById(R.id.tvCinemaAddress);
        TextView tvCustomerName = (TextView) rootView.findViewById(R.id.tvCustomerName);
        TextView tvPhoneNumber = (TextView) rootView.findViewById(R.id.tvPhoneNumber);
        TextView tvEmail = (TextView) rootView.findViewById(R.id.tvEmail);
        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);

        tvTicketCode.setText(confirmOrderFilmResult.getTicket_code());

        // mCreateOrderFilmRequest is used here and below without a null check, so the
        // "createOrderFilmRequest" argument must be present for the view to build.
        tvFilmName.setText(mCreateOrderFilmRequest.getCreateOrderInput().getFilm_name());


        try {
            // Expects a session time whose date part is "yyyy-MM-dd", then a space, then a time.
            // For example, "19:30:00" is cut at its last colon to "19:30", and the date is turned
            // into the DateProc day-month-year text with slashes replaced by dots. The result
            // shows time first, then date.
            String session_time = mCreateOrderFilmRequest.getCreateOrderInput().getSession_time().trim();
            String a[] = session_time.split(" ");
            String date_session = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(a[0]))).replaceAll("/", ".");
            String time_session = a[1];
            time_session = time_session.substring(0, time_session.lastIndexOf(":"));
            tvTime.setText(time_session + " " + date_session);
        } catch (Exception ex) {
            // the time field stays empty when the session time can't be parsed
        }

        // Joins the seat codes with commas and counts them. Seats A1 and A2 give "A1,A2," and then
        // "A1,A2" after the trailing comma is cut, with a count of 2. A null list leaves an empty
        // string and 0.
        String seats = "";
        int ticketCount = 0;
        if (mCreateOrderFilmRequest.getCreateOrderInput().getBooking_data().getSeats() != null) {
            ticketCount = mCreateOrderFilmRequest.getCreateOrderInput().getBooking_data().getSeats().size();
            for (SeatOrderInput seatInput : mCreateOrderFilmRequest.getCreateOrderInput().getBooking_data().getSeats()) {
                seats += seatInput.getCode() + ",";
            }
            // The length guard covers an empty but non-null list, where there is no trailing comma
            // to remove.
            if (seats.length() > 0) {
                seats = seats.substring(0, seats.length() - 1);
            }
        }

        tvSeatId.setText(seats);
        tvTicketCount.setText("" + ticketCount);

        tvCinemaName.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCinema_name());
        tvCinemaAddress.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCinema_address());
        tvCustomerName.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCustomer_name());
        tvPhoneNumber.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCustomer_phone());
        tvEmail.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCustomer_email());

        // Groups thousands using the default locale's separator, so 150000 becomes "150,000đ". The
        // total is taken from the TopupSuccess argument.
        DecimalFormat formatAmount = new DecimalFormat("###,###");
        tvSumAmount.setText(formatAmount.format(mTopupSuccess.getSumAmount()) + "đ");

        Button continue_btn = (Button) rootView.findViewById(R.id.continue_button);
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), ActivityHome.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
            }
        });
        continue_btn.setClickable(true);

        // The title and image are shared by both branches below. Only the message, button label
        // and button action differ by login state.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            // Logged-in users get a view-detail button that opens PromotionActivity.
            mAwesomeNoticeDialog
                    .setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
                        }
                    });
        } else {
            // Guests get a plain OK button whose closure runs no code of its own.
            mAwesomeNoticeDialog
                    .setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
        }
        return rootView;
    }

    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
