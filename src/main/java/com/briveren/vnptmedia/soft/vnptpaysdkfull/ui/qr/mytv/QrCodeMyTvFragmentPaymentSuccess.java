/*
 * Shows the receipt screen after a QR-scanned TV package bill is paid. onCreateView reads the
 * scanned QR content and a payment result from the fragment arguments, and splits the QR's
 * extra-info string into province, package and month. It then fills the labels with amounts, fee,
 * transaction id and the current time. Both the back arrow and the continue button restart the
 * home activity as the only activity of a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.mytv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrCodeMyTvFragmentPaymentSuccess extends Fragment {

    /**
     * Parsed QR content from the "qrContent" argument; every label fill below reads it, so that
     * argument must be supplied.
     */
    private QrVnPayContent mQrVnPayContent;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    /**
     * Starts as an empty object and is replaced only when a "topupSuccess" argument is present, so
     * the payment block below still runs without that argument.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    /**
     * Groups digits in threes with no decimals; 1500000 becomes "1,500,000" in a locale whose
     * grouping separator is a comma.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.qr_code_mytv_fragment_payment_success, container, false);

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task
                // before home starts, so pressing back from home cannot return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        if (getArguments() != null) {
            mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments()
                    .getSerializable("inquirePartnerElectricResponse");
            if (getArguments().getSerializable("topupSuccess") != null) {
                mTopupSuccess = (TopupSuccess) getArguments()
                        .getSerializable("topupSuccess");
            }
        }
        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        TextView tvMoney = (TextView) rootView.findViewById(R.id.tvMoney);
        TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
        TextView tvDeal = (TextView) rootView.findViewById(R.id.tvDeal);
        TextView tvPromotion = (TextView) rootView.findViewById(R.id.tvPromontion);
        TextView tvTransactionId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        TextView tvPackName = (TextView) rootView.findViewById(R.id.tvPackName);

        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The time shown is the device clock when the view is built, not a time taken from the
        // payment result.
        tvTime.setText(sdf.format(new Date()));

        TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
        tvSupplier.setText(mQrVnPayContent.getMerchantName());

        TextView tvCustomerCode = (TextView) rootView.findViewById(R.id.tvCustomerCode);
        tvCustomerCode.setText(mQrVnPayContent.getCustomerId());

        String moreInforTmp = mQrVnPayContent.getMoreInfor();
        // The extra-info string is "#"-separated and needs at least four fields, since indices 1
        // to 3 are read unconditionally; for "a#b#c#d" the province is b, the package is c and the
        // month is d, and field 0 is not shown.
        String[] moreInfor = moreInforTmp.split("#");

        TextView tvProvince = (TextView) rootView.findViewById(R.id.tvProvince);
        tvProvince.setText(moreInfor[1]);

        TextView tvPack = (TextView) rootView.findViewById(R.id.tvPack);
        tvPack.setText(moreInfor[2]);

        TextView tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
        tvMonth.setText(moreInfor[3]);

        // The package name is the sixth field, so it is set only when six or more fields exist;
        // with five fields the label keeps its layout text.
        if (moreInfor.length > 5)
            tvPackName.setText(moreInfor[5]);

        if (mTopupSuccess != null) {
            tvSumAmount.setText(amountFormat.format(mTopupSuccess.getSumAmount()) + "đ");
            tvNguonTien.setText(mTopupSuccess.getNguonTien());
            // The base price comes from the QR amount while the total comes from the payment
            // result, so the two can differ by fee and discount.
            tvMoney.setText(amountFormat.format(Long.valueOf(mQrVnPayContent.getAmount())) + "đ");
            tvTransactionId.setText(mTopupSuccess.getTransactionId());
            tvDeal.setText(amountFormat.format(mTopupSuccess.getPromotion()) + "đ");
            // A null, empty, "0" or already free-labelled fee is shown as the free label in green;
            // any other value is shown as given, in the primary text color.
            if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equals("") && !mTopupSuccess.getFee().equals("0") && !mTopupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText(mTopupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(R.color.green));
            }
            // Any exception while reading or formatting the voucher value is swallowed, and the
            // promotion label keeps its layout text.
            try {
                int promotion = mTopupSuccess.getVoucherValue();
                tvPromotion.setText(amountFormat.format(promotion) + "đ");

            } catch (Exception e) {

            }
        }

        Button continueButton = (Button) rootView.findViewById(R.id.continue_button);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same home restart as the back arrow.
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return rootView;
    }

}
