/*
 * Shows the details of one locally stored transaction in the VnTrip flow, parsed from a
 * '#'-separated detail string. onCreateView inflates a fresh layout on every call, wires the back
 * arrow and navigation bar to pop the back stack, and points the continue button at
 * VnTripActivity. It then reads the TransactionHistory argument, takes the service code, status,
 * booking code, money source, fee, promotion, amount and transaction id by position, and fills the
 * views; the supplier is always the fixed text "VnTrip". Any failure while reading or parsing is
 * logged rather than rethrown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnTripLocalTransactionHistoryFragmentDetail extends Fragment {

    private TransactionHistory mTransactionDetail = null;
    /**
     * Groups digits in threes with no decimals, e.g. 240000 becomes 240,000 under a locale that
     * groups with commas; it is used for the total, the fee, the promotion and the bare amount.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    private ImageView ivBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is cached, so each call inflates and binds again and parses the arguments again
        // whenever the view is recreated.
        View rootView = inflater.inflate(R.layout.vn_trip_local_history_detail_fragment, container, false);
        UIV3NavigationBar uiv3NavigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        CustomTextView tvSumAmount = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = (CustomTextView) rootView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = (CustomTextView) rootView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = (CustomTextView) rootView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = (CustomTextView) rootView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = (CustomTextView) rootView.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = (CustomTextView) rootView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvSupplier = (CustomTextView) rootView.findViewById(R.id.tvSupplier);
        CustomTextView tvBookingCode = (CustomTextView) rootView.findViewById(R.id.tvBookingCode);
        CustomTextView tvTransAmount = (CustomTextView) rootView.findViewById(R.id.tvTransAmount);
        ImageView ivServiceLogo = (ImageView) rootView.findViewById(R.id.ivServiceLogo);
        Button btnCompleted = (Button) rootView.findViewById(R.id.continue_button);
        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After starting VnTripActivity, the host activity is finished, so pressing back
                // from VnTripActivity does not return to it.
                Intent intentReturnHome = new Intent(getActivity(), VnTripActivity.class);
                intentReturnHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentReturnHome);
                getActivity().finish();
            }
        });

        try {
            mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

            if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {

                // Field positions: 0 service code, 1 status, 3 booking code, 5 money source, 6
                // fee, 7 promotion, 8 amount, 9 transaction id. The -1 limit keeps trailing blanks
                // so these positions stay fixed.
                String[] tmp = mTransactionDetail.getDetail().split("#", -1);

                if (tmp.length >= 3) {
                    String tmp_service_code = tmp[0];

                    String tmp_status = tmp[1];

                    String tmp_booking_code = tmp[3];

                    String tmp_ma_tai_khoan = tmp[5];

                    String tmp_fee = tmp[6];
                    // Only a blank fee defaults to "0"; a fee that is present but not a number is
                    // passed on, and parseLong throws on it further down.
                    if (tmp_fee == null || "".equalsIgnoreCase(tmp_fee)) {
                        tmp_fee = "0";

                    }

                    String tmp_promotion = tmp[7];

                    String tmp_amount = tmp[8];

                    String tmp_transaction_id = tmp[9];

                    tvServiceName.setText(Constants.LIST_SERVICES.get(tmp_service_code));
                    tvBookingCode.setText(tmp_booking_code);
                    tvSupplier.setText("VnTrip");
                    tvTransactoinId.setText(tmp_transaction_id);

                    Context context = ivServiceLogo.getContext();
                    String sDrawableName = Util.getDrawableByService(tmp_service_code);
                    // Turns the drawable name from Util into a resource id at runtime;
                    // getIdentifier returns 0 when no drawable has that name.
                    int id = context.getResources().getIdentifier(sDrawableName, "drawable", context.getPackageName());
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);

                    // Status "0" shows success in green, "-2" or "-45" show in progress in red,
                    // and any other code shows failure in red.
                    if (tmp_status.equalsIgnoreCase("0")) {
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else if (tmp_status.equalsIgnoreCase("-2") || tmp_status.equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    } else {
                        tvStatus.setText("Thất bại");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }

                    // Net total = amount + fee - promotion; for example, amount 250000, fee 0 and
                    // promotion 10000 give 240000, shown as 240,000đ.
                    tvSumAmount.setText(numberFormat.format((Long.parseLong(tmp_amount) + Long.parseLong(tmp_fee) - Long.parseLong(tmp_promotion))) + "đ");

                    tvTime.setText(mTransactionDetail.getCreateDate());
                    // The free label appears in green only when the fee text is exactly "0", which
                    // includes the default set for a blank fee; any other fee is formatted in the
                    // primary color.
                    if (tmp_fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        tvFee.setText(numberFormat.format(Long.parseLong(tmp_fee)) + "đ");
                    }

                    tvPromontion.setText(numberFormat.format(Long.parseLong(tmp_promotion))+"đ");
                    // Shows the bare amount before fee and promotion, next to the net total in
                    // tvSumAmount.
                    tvTransAmount.setText(numberFormat.format(Long.parseLong(tmp_amount)) + "đ");
                    tvNguonTien.setText(tmp_ma_tai_khoan);
                }
            }
        } catch (Exception ex) {
            // Views filled before the exception keep their text and the rest stay as inflated; the
            // fragment still returns its root view.
            Log.e("VnTripLocalTransHistory", "Could not read transaction detail", ex);
        }
        return rootView;
    }
}
