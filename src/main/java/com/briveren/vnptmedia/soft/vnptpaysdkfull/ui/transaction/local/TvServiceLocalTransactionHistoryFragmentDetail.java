/*
 * Shows the detail screen for one locally stored TV-service payment. Unlike the top-up detail, it
 * inflates a fresh view on each call. Total, status, fee and discount come from TransactionHistory
 * getters. Service code, account id, package name, package amount, funding source, validity days
 * and transaction id come from the '#'-separated detail string. The continue button opens the TV
 * service screen with a fixed MyTV item whatever the service code, then finishes the host
 * activity.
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

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvServiceLocalTransactionHistoryFragmentDetail extends Fragment {

    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar mNaBar = view.findViewById(R.id.nbTitle);
        mNaBar.setTittle("Chi Tiết Giao Dịch");
        mNaBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // A null result skips all of the filling below, so the layout's default texts remain.
        TransactionHistory mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvAccountId = view.findViewById(R.id.tvAccountId);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvPackageName = view.findViewById(R.id.tvPackageName);
        CustomTextView tvExpireDate = view.findViewById(R.id.tvExpireDate);
        CustomTextView tvAmountPackage = view.findViewById(R.id.tvAmountPackage);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        if (mTransactionDetail != null) {
            // The total comes from the final amount, so "250000" shows as "250,000đ". A null or
            // empty value shows "0đ".
            String sumAmount = mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("") ? nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ" : "0đ";
            tvSumAmount.setText(sumAmount);

            tvTime.setText(mTransactionDetail.getCreateDate());

            // This uses the same status mapping as the top-up detail: "0" is success, "-2" or
            // "-45" is pending, and anything else is failure.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // The funding source is cleared first, so it stays empty unless the detail has an
            // entry at index 13.
            tvNguonTien.setText("");
            // A null, empty or "0" fee shows "Miễn phí". Any other value is formatted, so "3300"
            // becomes "3,300đ".
            String fee = mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0") ? nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ" : "Miễn phí";
            tvFee.setText(fee);

            // When the discount is null or empty, the promotion view keeps its layout text.
            if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                tvPromontion.setText(nft.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + "đ");
            }

            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // Anything thrown while filling from the detail string is swallowed by the
                // matching catch. Views set earlier keep their values.
                try {
                    String transactionId = "";

                    // The limit -1 keeps trailing empty strings so that positions stay fixed.
                    String[] detail = mTransactionDetail.getDetail().split("#", -1);

                    // At least 7 entries are needed, and positions 0 to 4 are always read.
                    if (detail.length >= 7) {
                        String serviceCode = detail[0];
                        String accountId = detail[1];
                        String package1 =  detail[2];

                        // Positions 13 and 17 are read in their own try. With fewer than 14
                        // entries, both the funding source and transactionId stay empty. With 14
                        // to 17 entries, the funding source is set but transactionId stays "".
                        try {
                            tvNguonTien.setText(detail[13]);
                            transactionId = detail[17];
                        } catch (Exception ex) {
                            // optional fields may be missing
                        }

                        String pkgName =  detail[3];
                        // Validity days come from position 8 with a " ngày" suffix, so "30"
                        // becomes "30 ngày". It is empty when there are 8 or fewer entries.
                        String expriredDate =  detail.length > 8 ? detail[8] + " ngày" : "";
                        String amount =  detail[4];

                        tvPackageName.setText(pkgName);
                        tvExpireDate.setText(expriredDate);
                        tvTransactoinId.setText(transactionId);
                        // The package amount is shown raw with "đ" and no grouping, for example
                        // "100000đ".
                        tvAmountPackage.setText(amount + "đ");

                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                        tvAccountId.setText(accountId);
                        // The supplier view shows the same service name as tvServiceName.
                        tvSupplier.setText(Constants.LIST_SERVICES.get(serviceCode));

                        Context context = ivServiceLogo.getContext();
                        int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                    }
                } catch (Exception ex) {
                    // malformed detail is ignored
                }
            }
        }

        Button mContinueButton = view.findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TvServiceDetailActivity.class);
                // The item is fixed, with the MyTV drawable and label, and is passed under
                // "tvServiceItem" whatever the transaction's service code.
                TvServiceItem mSelectedTvServiceItem = new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net");
                intent.putExtra("tvServiceItem", mSelectedTvServiceItem);
                // As in the top-up detail, the target starts with FLAG_ACTIVITY_NEW_TASK and the
                // host activity is finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return view;
    }
}
