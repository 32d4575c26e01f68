/*
 * Builds the detail screen for one locally recorded bill payment from a TransactionHistory in the
 * fragment arguments. Apart from the creation date, everything shown is read by position from the
 * model's '#'-separated detail string, not from the model's getters. Parsing runs in two guarded
 * stages. First a split returns the bare layout when there are too few fields. Then a block reads
 * fields and formats amounts, and any exception there stops filling views. The continue button
 * opens the bill payment flow on top of this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentLocalTransactionHistoryFragmentDetail extends Fragment {
    /**
     * Holds the transaction read from the arguments; it is assigned and used only inside
     * onCreateView.
     */
    private TransactionHistory mTransactionDetail = null;
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bill_payment_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nb = view.findViewById(R.id.nbTitle);
        nb.setTittle("Chi Tiết Giao Dịch");
        nb.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        Bundle bd = getArguments();
        // Needs an arguments bundle; the value under "transactionDetail" is cast to
        // TransactionHistory.
        mTransactionDetail = (TransactionHistory) bd.getSerializable("transactionDetail");

        AppCompatTextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        AppCompatTextView tvSource = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromotion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactionId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvPhoneNumber = (CustomTextView) view.findViewById(R.id.tvPhoneNumber);
        AppCompatTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        // Uses the same id as tvSumAmount, so both names refer to one view and the later write to
        // it is what stays on screen.
        AppCompatTextView tvTotal = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvPriceInfo = (CustomTextView) view.findViewById(R.id.tvPriceInfo);
        AppCompatTextView tvCustomerName = (CustomTextView) view.findViewById(R.id.tvCustomerName);

        ((Button) view.findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags and no finish, so back from the bill payment screen returns here.
                Intent mIntent = new Intent(getActivity(), UIV3BillPaymentActivity.class);
                startActivity(mIntent);
            }
        });

        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        // Set before the detail string is parsed, so the time shows even when parsing returns
        // early.
        tvTime.setText(mTransactionDetail.getCreateDate());

        if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
            String[] details = null;
            try {
                // split with a negative limit keeps trailing empty fields, so blank fields at the
                // end stay in the array. Fewer than three fields returns the bare layout.
                details = mTransactionDetail.getDetail().split("#", -1);
                if (details.length < 3) return view;
            } catch (Exception e) {
                return view;
            }

            try {
                // Layout by position: 0 service code, 1 status, 2 bill amount, 3 phone, 4 plan
                // name, 5 source, 6 fee, 7 promotion, 8 amount, 9 supplier, 10 customer name, 12
                // price info, 13 transaction code. Reading index 13 means a string with fewer than
                // 14 fields throws here, and the catch leaves every view in this block unset.
                String serviceCode = details[0];
                String status = details[1];
                String billAmount = details[2];
                String phoneNumber = details[3];
                String tenDataplan = details[4];
                String source = details[5];
                String fee = details[6];
                String promotionAmount = details[7];
                String amount = details[8];
                String transactionCode = details[13];

                // "0" is success in green; "-2" or "-45" is processing and anything else failed,
                // both in red.
                if (status.equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                tvSource.setText(source);
                // Fee, promotion and amount must be plain integer strings; the first one that is
                // not throws into the catch, and the remaining views stay unfilled. Unlike the
                // VnTrip detail screen, a zero fee prints as an amount rather than as free.
                tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                tvPromotion.setText(amountFormat.format(Long.parseLong(promotionAmount)) + "đ");
                tvTotal.setText(amountFormat.format(Long.parseLong(amount)) + "đ");
                // The payable total is amount plus fee minus promotion, e.g. 100000 + 2000 - 5000
                // gives "97,000đ".
                tvSumAmount.setText(amountFormat.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotionAmount)) + "đ");
                tvTransactionId.setText(transactionCode);
                tvServiceName.setText(tenDataplan);
                tvPhoneNumber.setText(phoneNumber);
                tvSupplier.setText(details[9]);
                tvCustomerName.setText(details[10]);
                tvPriceInfo.setText(details[12]);
                Context mContext = ivServiceLogo.getContext();
                // getIdentifier returns 0 when no drawable has the name returned for the service
                // code.
                int icon = mContext.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", mContext.getPackageName());
                ivServiceLogo.setImageResource(icon);
                ivServiceLogo.setBackgroundResource(icon);

            } catch (Exception ex){
             
            }
        }
        return view;
    }
}
