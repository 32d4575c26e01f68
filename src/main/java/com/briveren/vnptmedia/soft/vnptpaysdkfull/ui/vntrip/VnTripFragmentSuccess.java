/*
 * Shows the receipt after a VnTrip payment, filling the success layout from an optional top-up
 * summary and redirect response read from the fragment arguments. Amounts go through one shared
 * DecimalFormat and get a "đ" suffix; the time shown is when the view is built, not a value from
 * the transaction. Both the back icon and the continue button start ActivityHome in a cleared
 * task, and only continue also finishes the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnTripFragmentSuccess extends Fragment{


    private static final String TAG = VnTripFragmentSuccess.class.getName();
    private CustomTextView tvSupplier,tvBookingCode
            ,tvDebitAmount;

    private TextView tvDeal
            ,tvMoney;

    /**
     * Default instance kept when the argument is missing, so the receipt branch below still runs
     * with empty data.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();

    private VnTripGetUrlRedirectResponse urlRedirectResponse;

    /**
     * Groups by thousands with the default locale's separator: 1500000 becomes "1,500,000" in an
     * English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.vntrip_fragment_success, container, false);

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // Each key is read only if present, so a missing one leaves the field's default.
        if (getArguments() != null) {
            if (getArguments().getSerializable("topupSuccess") != null) {
                mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            }
            if (getArguments().getSerializable("urlRedirectResponse") != null) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            }
        }

        tvSupplier = (CustomTextView) rootView.findViewById(R.id.tvSupplier);
        tvBookingCode = (CustomTextView) rootView.findViewById(R.id.tvBookingCode);
        tvDebitAmount = (CustomTextView) rootView.findViewById(R.id.tvDebitAmount);

        tvSupplier.setText(getResources().getString(R.string.vn_trip_title));


        final TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        final TextView tvTransAmount = (TextView) rootView.findViewById(R.id.tvTransAmount);
        final TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        final TextView tvTransactionId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        final TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        final TextView tvPromotion = (CustomTextView) rootView.findViewById(R.id.tvPromontion);
        final TextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);

        // Stamps the current device time, formatted like 05/03/2024 14:30, not a time from the
        // server.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        tvTime.setText(dateFormat.format(new Date()));

        try {

            if(urlRedirectResponse != null){
                tvBookingCode.setText(urlRedirectResponse.getOrderNumber());
                // Throws if the amount is not a number. The outer catch then skips the
                // whole receipt section below, not only this line.
                tvTransAmount.setText(nft.format(new BigDecimal(urlRedirectResponse.getTransAmount().trim())) + "đ");
            }
            if (mTopupSuccess != null) {
                // A failure in these three labels is swallowed so that payment source, transaction
                // id, promotion and fee are still filled.
                try {
                    tvMoney = (TextView) rootView.findViewById(R.id.tvMoney);
                    // Net paid amount: a sum of 200000 with a promotion of 20000 and a voucher of
                    // 10000 shows "170,000đ".
                    tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount() - mTopupSuccess.getPromotion()
                            - mTopupSuccess.getVoucherValue()) + "đ");

                    tvDeal = (TextView) rootView.findViewById(R.id.tvDeal);

                    // tvDeal shows the promotion and tvMoney the gross sum before any deductions.
                    tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + "đ");
                    tvMoney.setText(nft.format(mTopupSuccess.getSumAmount()) + "đ");

                } catch (Exception ignored) {
                }

                tvNguonTien.setText(mTopupSuccess.getNguonTien());

                tvTransactionId.setText(mTopupSuccess.getTransactionId());

                try {
                    // tvPromotion shows the voucher value, not the promotion amount shown in
                    // tvDeal.
                    int discount = mTopupSuccess.getVoucherValue();
                    tvPromotion.setText(nft.format(discount) + "đ");
                } catch (Exception ex) {
                }

                // Null, empty, "0" or the free label itself all display the free label in green;
                // any other fee text is shown as given in the primary colour.
                if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equals("") && !mTopupSuccess.getFee().equals("0") && !mTopupSuccess.getFee().equals("Miễn phí")) {
                    tvFee.setText(mTopupSuccess.getFee());
                    tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                } else {
                    tvFee.setText("Miễn phí");
                    tvFee.setTextColor(getResources().getColor(R.color.green));
                }
            }
        } catch (Exception ex) {
            // Any failure outside the inner catches ends filling here; labels not yet set keep
            // their layout defaults.
            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
        }

        final Button continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setClickable(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Finishing as well as clearing the task ensures this activity is closed once the
                // user continues.
                getActivity().finish();
            }
        });
        return rootView;
    }
}
