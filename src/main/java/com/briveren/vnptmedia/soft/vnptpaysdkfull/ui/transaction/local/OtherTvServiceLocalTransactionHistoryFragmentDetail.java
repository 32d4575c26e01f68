/*
 * Shows the detail of one transaction history record, passed in the fragment arguments under the
 * key "transactionDetail". All the work happens in onCreateView. It inflates the layout and wires
 * both back controls to the activity's back press. It then fills text views from the record's
 * amount, date, status and fee fields, and from its '#'-separated detail string. The record must
 * be placed in the arguments before the view is created, because it is read only there.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OtherTvServiceLocalTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Read from the arguments on each onCreateView. It stays null when the bundle has no such
     * entry, and then no fields are filled.
     */
    private TransactionHistory mTransactionDetail = null;
    /**
     * Groups thousands with the default locale's separator and shows no decimals, e.g. 1500000
     * becomes 1,500,000 in an English locale. Callers append "đ".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back action and the separate ivBack image both do the same thing:
        // they hand the press to the host activity.
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView icBack = rootView.findViewById(R.id.ivBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // getArguments() must be non-null here. A missing key gives null, and the layout keeps its
        // default texts.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        AppCompatTextView tvSumAmount = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) rootView.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) rootView.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) rootView.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) rootView.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromontion = (CustomTextView) rootView.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactoinId = (CustomTextView) rootView.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvPhoneNumber = (CustomTextView) rootView.findViewById(R.id.tvPhoneNumber);
        AppCompatTextView tvSupplier = (CustomTextView) rootView.findViewById(R.id.tvSupplier);
        AppCompatTextView tvSumForStart = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);

        if (mTransactionDetail != null) {
            String finalAmount;
            // A null or empty final amount shows "0đ". Otherwise the string must be a whole
            // number, e.g. "250000" is shown as "250,000đ".
            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {

                finalAmount = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
            } else {
                finalAmount = "0đ";
            }
            tvSumAmount.setText(finalAmount);

            tvTime.setText(mTransactionDetail.getCreateDate());


            // getTransactionStatus() must be non-null. "0" shows success in green, "-2" or "-45"
            // show in-progress in red, and any other value shows failure in red.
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

            // A null, empty or "0" fee is labelled free ("Miễn phí"). Any other fee is formatted
            // like the amount.
            if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }

            // The discount is written only when present; otherwise the layout's default text
            // stays.
            if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                tvPromontion.setText(nft.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + "đ");
            }


            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                tvSumForStart.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
            }
            // The detail string is split on '#' with limit -1, so trailing empty fields are kept:
            // "a#b#c#d#" gives five fields, the last one empty. Field 0 is used as a service code,
            // field 1 as a phone number, field 4 as the funding source and field 8 as the text of
            // the transaction id view.
            if (mTransactionDetail.getDetail() != null && !("").equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // Any exception thrown while parsing or resolving resources is swallowed, and the
                // views keep whatever was already set.
                try {
                    String paraList[] = mTransactionDetail.getDetail().split("#", -1);
                    // At least four fields are required. Fields 4 and 8 are optional and are
                    // applied only when the array is long enough.
                    if (paraList.length >= 4) {
                        String serviceCode = paraList[0];
                        String textPhone = paraList[1];
                        String nguonTien = paraList.length > 4 ? paraList[4] : null;
                        String customerCode = paraList.length > 8 ? paraList[8] : null;

                        if (nguonTien != null) {
                            tvNguonTien.setText(nguonTien);
                        }
                        if (customerCode != null) {
                            tvTransactoinId.setText(customerCode);
                        }
                        // The same service-code lookup fills both the service name and the
                        // supplier view.
                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                        tvPhoneNumber.setText(textPhone);
                        tvSupplier.setText(Constants.LIST_SERVICES.get(serviceCode));

                        // The name returned by Util.getDrawableByService is resolved to a drawable
                        // id in this app's package. getIdentifier returns 0 when no such drawable
                        // exists. The same id is used for both the image and the background.
                        Context c = ivServiceLogo.getContext();
                        int statusId = c.getResources().getIdentifier(Util.getDrawableByService(serviceCode),
                                "drawable", c.getPackageName());
                        ivServiceLogo.setImageResource(statusId);
                        ivServiceLogo.setBackgroundResource(statusId);
                    }
                } catch (Exception ex) {

                }
            }
        }
        return rootView;
    }
}
