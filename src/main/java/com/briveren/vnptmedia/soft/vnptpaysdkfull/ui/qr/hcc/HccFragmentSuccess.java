/*
 * Shows the receipt screen after a QR bill payment. onCreateView reads a TopupSuccess result, the
 * scanned QrVnPayContent, a customer id and a fallback integer total from the fragment arguments.
 * It then fills the amount, fee, promotion, source, transaction id, merchant and store views from
 * them. Money values are formatted with the nft grouping pattern followed by "đ". The back icon
 * and the continue button both restart ActivityHome as the root of a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HccFragmentSuccess extends Fragment {
    private String customerId = "";
    /**
     * Starts as an empty object, but the arguments block below can replace it with null when the
     * bundle has no "topupSuccess" entry.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    /**
     * Fallback total from the "sumAmount" argument; getInt gives 0 when the key is absent. It is
     * shown only when reading the totals from mTopupSuccess throws.
     */
    private int mSumAmount = 0;
    /**
     * Grouping pattern with no decimals, so 1234567 formats as 1,234,567, with the separator taken
     * from the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private QrVnPayContent content;
    private TextView customerTitle;
    private TextView tvPromontion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hcc_fragment_payment_success, container, false);
        /*set su kien click*/
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CLEAR_TASK together with NEW_TASK discards the current task and makes the home
                // screen its only activity, so Back cannot return into the payment flow.
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        if (getArguments() != null) {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            customerId = getArguments().getString("customerId");
            mSumAmount = getArguments().getInt("sumAmount");
            content = (QrVnPayContent) getArguments().getSerializable("qrContent");
        }

        TextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        TextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        TextView tvTime = view.findViewById(R.id.tvTime);
        tvPromontion = (TextView) view.findViewById(R.id.tvPromontion);
        TextView tvFee = view.findViewById(R.id.tvFee);
        TextView tvDeal = view.findViewById(R.id.tvDeal);
        View llNote = view.findViewById(R.id.llNote);
        TextView tvNote = (TextView) view.findViewById(R.id.tvNote);
        TextView tvStoreName = view.findViewById(R.id.tvStoreName);
        TextView tvStoreCode = view.findViewById(R.id.tvStoreCode);
        // The time shown comes from the device clock when this view is built, in day/month/year
        // 24-hour form, and not from the payment result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        tvTime.setText(simpleDateFormat.format(new Date()));

        if (mTopupSuccess != null) {
            tvNguonTien.setText(mTopupSuccess.getNguonTien());
            tvTransactionId.setText(mTopupSuccess.getTransactionId());
            tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + "đ");
            // A null, empty or "0" fee, or a fee already labelled "Miễn phí", shows as free in
            // green; any other value is shown as the raw string without number formatting.
            if (mTopupSuccess.getFee() == null || mTopupSuccess.getFee().equals("") || mTopupSuccess.getFee().equals("0") || mTopupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(R.color.green));
            } else {
                tvFee.setText(mTopupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            }
            // If reading or formatting the voucher value fails, the error is swallowed and the
            // promotion view keeps its layout text.
            try {
                int sumAmount = mTopupSuccess.getVoucherValue();
                tvPromontion.setText(nft.format(sumAmount) + "đ");
            } catch (Exception ex) {
            }
        }

        customerTitle = view.findViewById(R.id.customerTitle);
        TextView tvSupplier = view.findViewById(R.id.tvSupplier);
        TextView tvCustomerName = view.findViewById(R.id.customerName);
        TextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        TextView tvMoney = view.findViewById(R.id.tvMoney);

        View llBillId = view.findViewById(R.id.llBillId);

        if (content != null) {
            tvSupplier.setText(content.getMerchantName());

            tvCustomerName.setText(content.getBillNumber());
            tvStoreName.setText(content.getStoreLabel());
            tvStoreCode.setText(content.getTerminalLabel());

            // QR type "0012" shows the bill id row and "0011" hides it; any other type leaves the
            // row as the layout defines it.
            if (content.getVnptQrType().equalsIgnoreCase("0012")) {
                llBillId.setVisibility(View.VISIBLE);
            } else if (content.getVnptQrType().equalsIgnoreCase("0011")) {
                llBillId.setVisibility(View.GONE);
            }

            // The note row is shown only when the QR content carries a non-empty note; otherwise
            // the whole row is removed from the layout.
            if (!TextUtils.isEmpty(content.getNote())) {
                llNote.setVisibility(View.VISIBLE);
                tvNote.setText(content.getNote());
            } else {
                llNote.setVisibility(View.GONE);
            }


        }

        // When mTopupSuccess is null the first call throws NullPointerException, and the catch
        // shows the sumAmount argument in both views instead; for example, sumAmount 150000 shows
        // 150,000đ twice.
        try {
            tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "đ");
            tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + "đ");
        } catch (Exception ex) {
            tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            tvMoney.setText(nft.format(mSumAmount) + "đ");
        }


        /*Button khi payment thanh cong*/
        Button b = (Button) view
                .findViewById(R.id.continue_button);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same task-clearing restart of the home screen as the back icon.
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        return view;
    }
}
