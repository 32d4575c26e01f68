/*
 * Shows the detail of one QR-code TV service transaction, read from the arguments key
 * "transactionDetail", and offers a button back to the home activity. onCreateView first fills
 * amount, date and status from the record's own fields. It then parses the '#'-separated detail
 * string and overwrites the status, total, time, fee, discount and funding source from it, so the
 * detail values win when parsing succeeds. A failure during that parse is swallowed, and the
 * record-level values stay on screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrCodeMyTvLocalTransactionHistoryFragment extends Fragment {
    /**
     * Formats whole amounts with the default locale's grouping separator and no decimals, e.g.
     * 90000 becomes 90,000 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qr_code_mytv_local_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar bar = v.findViewById(R.id.nbTitle);
        bar.setTittle("Chi Tiết Giao Dịch");
        bar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView icBack = v.findViewById(R.id.ivBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // getArguments() must be non-null. A missing key gives null, and then only the listeners
        // are wired.
        TransactionHistory historyItem = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        AppCompatTextView tvSumAmount = (CustomTextView) v.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) v.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) v.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) v.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) v.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) v.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromontion = (CustomTextView) v.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactoinId = (CustomTextView) v.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvSupplier = (CustomTextView) v.findViewById(R.id.tvSupplier);

        AppCompatTextView tvCustomerCode = (CustomTextView) v.findViewById(R.id.tvCustomerCode);

        ImageView ivServiceLogo = v.findViewById(R.id.ivServiceLogo);

        AppCompatTextView tvProvince = (CustomTextView) v.findViewById(R.id.tvProvince);
        AppCompatTextView tvPack = (CustomTextView) v.findViewById(R.id.tvPack);
        AppCompatTextView tvMonth = (CustomTextView) v.findViewById(R.id.tvMonth);
        AppCompatTextView tvPackName = (CustomTextView) v.findViewById(R.id.tvPackName);

        if (historyItem != null) {
            String finalAmount;
            // A null or empty final amount shows "0đ". Otherwise the value must be a whole-number
            // string.
            if (historyItem.getFinalAmount() != null && !historyItem.getFinalAmount().equalsIgnoreCase("")) {
                finalAmount = nft.format(Long.parseLong(historyItem.getFinalAmount())) + "đ";
            } else {
                finalAmount = "0đ";
            }
            tvSumAmount.setText(finalAmount);

            tvTime.setText(historyItem.getCreateDate());

            // This first status comes from the record, and field 9 of the detail string replaces
            // it below when parsing gets that far. The status must be non-null.
            if (historyItem.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (historyItem.getTransactionStatus().equalsIgnoreCase("-2") || historyItem.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // getDetail() is not null-checked here. A null detail throws inside this try and is
            // absorbed, leaving only the record-level values.
            try {

                // Split with limit -1 so that empty trailing fields keep their positions. Fields
                // are read by position: 0 service code, 1 phone, 2 customer code, 3 province, 4
                // pack code, 5 month, 7 pack name, 9 status, 10 funding source, 11 fee, 12
                // discount, 13 final amount, and 14 an optional transaction id.
                String paraList[] = historyItem.getDetail().split("#", -1);
                // Indices up to 13 are read without a length check, so the detail needs at least
                // 14 fields before anything is applied. A shorter string throws on indexing before
                // any view changes, and the catch below absorbs it.
                if (paraList.length >= 3) {
                    String serviceCode = paraList[0];
                    String phone = paraList[1] == null ? "" : paraList[1];
                    String customerCode = paraList[2] == null ? "" : paraList[2];
                    String provincename = paraList[3] == null ? "" : paraList[3];
                    String packcode = paraList[4] == null ? "" : paraList[4];
                    String month = paraList[5] == null ? "" : paraList[5];
                    String packName = paraList[7] == null ? "" : paraList[7];
                    String status = paraList[9];
                    String sourcePayment = paraList[10];
                    String discount = paraList[12];
                    String finaAmount = paraList[13];
                    // Field 14 is optional; when it is absent the transaction id view is left
                    // empty.
                    String transId = paraList.length >= 15 ? paraList[14] : "";

                    String fee = paraList[11];
                    // A fee that does not parse as a long, including an empty one, becomes "0". It
                    // then shows as free and adds nothing to the total.
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }

                    // The phone field goes into the supplier view, and the customer code has its
                    // own view.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvSupplier.setText(phone);
                    tvTransactoinId.setText(transId);
                    tvCustomerCode.setText(customerCode);

                    tvProvince.setText(provincename);
                    tvPack.setText(packcode);
                    tvPackName.setText(packName);
                    tvMonth.setText(month);

                    tvTransactoinId.setText(transId);


                    Context c = ivServiceLogo.getContext();
                    int statusId = c.getResources().getIdentifier(Util.getDrawableByService(serviceCode),
                            "drawable", c.getPackageName());
                    ivServiceLogo.setImageResource(statusId);
                    ivServiceLogo.setBackgroundResource(statusId);
                    // The logo is resolved and set, then hidden, so it takes no space on this
                    // screen.
                    ivServiceLogo.setVisibility(View.GONE);
                    // Field 9 uses the same mapping as the record status: "0" is green success,
                    // "-2" or "-45" is red in-progress, and anything else is red failure.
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


                    // The total is the final amount plus the fee minus the discount, e.g. 100000 +
                    // 0 - 10000 gives "90,000đ". A non-numeric amount or discount throws into the
                    // catch, and the record-level total stays.
                    String aa = nft.format(Long.parseLong(finaAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "đ";
                    tvSumAmount.setText(aa);

                    tvTime.setText(historyItem.getCreateDate());

                    if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                    } else {
                        tvFee.setText(nft.format(Long.parseLong(fee)) + "đ");
                    }
                    // The discount is always written, even when it is "0", e.g. "0đ".
                    tvPromontion.setText(nft.format(Long.parseLong(discount)) + "đ");
                    tvNguonTien.setText(sourcePayment);
                }
            } catch (Exception e) {

            }
        }
        // Starts the home activity with NEW_TASK and CLEAR_TOP. If home is already in the task,
        // the activities above it are cleared. The host activity is then finished.
        Button continueButton = v.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return v;
    }
}
