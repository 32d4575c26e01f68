/*
 * Shows the details of one QR payment from a TransactionHistory passed as the "transactionDetail"
 * argument, and rebuilds the view on every onCreateView call. The total, fee and promotion come
 * from the record's own amount fields. The merchant, store, note and transaction id are taken by
 * position from the record's '#'-delimited detail string. Status codes map to success, processing
 * or failure labels with green or red text. The back controls call the activity's back handling,
 * and the continue button restarts the home screen as a new task.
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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HccTransactionHistoryFragment extends Fragment {
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        View v = inf.inflate(
                R.layout.hcc_service_transaction_history_detail_fragment,
                container, false);
        UIV3NavigationBar nbTitle = v.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = v.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });



        // getArguments() is called without a null check, so arguments must be set before this
        // fragment is shown. A missing key yields null, and the whole data section below is then
        // skipped.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = v.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = v.findViewById(R.id.tvServiceName);
        TextView tvTime = v.findViewById(R.id.tvTime);
        TextView tvStatus = v.findViewById(R.id.tvStatus);
        TextView tvFee = v.findViewById(R.id.tvFee);
        TextView tvNguonTien = v.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = v.findViewById(R.id.tvPromontion);
        TextView tvTransactionId = v.findViewById(R.id.tvTransactoinId);
        TextView tvAccountId = v.findViewById(R.id.tvAccountId);

        TextView tvSupplier = v.findViewById(R.id.tvSupplier);
        TextView tvCustomerName = v.findViewById(R.id.customerName);
        TextView tvStoreName = v.findViewById(R.id.tvStoreName);
        TextView tvStoreCode = v.findViewById(R.id.tvStoreCode);
        TextView tvNote = v.findViewById(R.id.tvNote);

        View llBillId = v.findViewById(R.id.llBillId);
        View llNote = v.findViewById(R.id.llNote);



        if (transactionDetail != null) {
            // A null or empty final amount shows 0đ; otherwise the value must parse as a long, so
            // "250000" shows 250,000đ.
            if (transactionDetail.getFinalAmount() == null
                    || transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount.setText("0đ");
            } else {
                tvSumAmount.setText(nft.format(Long.parseLong(transactionDetail
                        .getFinalAmount())) + "đ");
            }
            tvTime.setText(transactionDetail.getCreateDate());
            // Only "0" counts as success, in green. "-2" and "-45" read as processing and every
            // other code reads as failed, both in red.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(
                        R.color.green));
            } else {
                if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                        ||transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }

                tvStatus.setTextColor(getActivity().getResources().getColor(
                        R.color.red));
            }
            // The payment source is a fixed wallet label rather than a value from the record.
            tvNguonTien.setText("Ví Acme");
            // A null, empty or "0" fee reads as free; any other fee must parse as a long and is
            // grouped, so "3300" shows 3,300đ.
            if (transactionDetail.getFee() == null
                    || transactionDetail.getFee().equalsIgnoreCase("")
                    || transactionDetail.getFee().equalsIgnoreCase("0")) {
                tvFee.setText("Miễn phí");
            } else {
                tvFee.setText(nft.format(Long.parseLong(transactionDetail.getFee())) + "đ");
            }

            // The promotion amount is tried first. If it is missing, empty, unparseable or zero,
            // the discount amount is tried instead; for example, promotion "" with discount "2000"
            // shows 2,000đ. If both fail, the view shows 0đ.
            long promontionAmount = 0;
            try {
                if (transactionDetail.getPromotionAmount() == null
                        || transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                } else {

                    promontionAmount = Long.parseLong(transactionDetail
                            .getPromotionAmount());
                }
            } catch (Exception ex) {

            }

            try {

                if (promontionAmount == 0) {
                    if (transactionDetail.getDiscountAmount() == null
                            || transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    } else {
                        promontionAmount = Long.parseLong(transactionDetail.getDiscountAmount());
                    }
                }
            } catch (Exception ex) {

            }


            tvPromontion.setText(nft.format(promontionAmount) + "đ");

            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                String detail = transactionDetail.getDetail();
                // The -1 limit keeps trailing empty fields, so a detail string ending in '#' still
                // yields the element count the position reads below expect.
                String[] arrDetail = detail.split("#", -1);
                // At least eight fields are required; with fewer, the merchant, store, note and id
                // views keep their layout text.
                if (arrDetail != null && arrDetail.length >= 8){
                    String payFor = "";
                    String customer = "";

                    String merchantName = "";
                    String merchantCode = "";
                    String supplierCode = "";
                    String supplierName = "";
                    String storeName = "";
                    String storeLabel = "";
                    String transactionId = "";
                    payFor = arrDetail[0] == null ? "" : arrDetail[0];
                    customer = arrDetail[1] == null ? "" : arrDetail[1];

                    // Fields are shown by position: 2 in the supplier view, 3 in the store-name
                    // view, 4 in the store-code view and 5 in the account view. Field 6 chooses
                    // the bill id row and field 7 becomes the note.
                    merchantName = arrDetail[2];
                    merchantCode = arrDetail[3];
                    supplierCode = arrDetail[4];
                    supplierName = arrDetail[5] == null ? "" : arrDetail[5];
                    storeName = arrDetail[6];
                    storeLabel = arrDetail[7] == null ? "" : arrDetail[7];


                    // The id is always the last field, whatever the length; with exactly eight
                    // fields that is field 7, the same value used as the note.
                    transactionId = arrDetail[arrDetail.length - 1] == null ? "" : arrDetail[arrDetail.length - 1];

                    tvServiceName.setText("Thanh toán Qr Code");

                    tvSupplier.setText(merchantName);
                    tvStoreName.setText(merchantCode);
                    tvStoreCode.setText(supplierCode);
                    tvTransactionId.setText(transactionId);
                    tvAccountId.setText(supplierName);

                    // Field 6 carries the QR type: "0011" hides the bill id row and "0012" shows
                    // it, while empty or other values leave the row unchanged.
                    if (!TextUtils.isEmpty(storeName)) {
                        if (storeName.equalsIgnoreCase("0011")) {
                            llBillId.setVisibility(View.GONE);
                        } else if (storeName.equalsIgnoreCase("0012")) {
                            llBillId.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(storeLabel)) {
                        llNote.setVisibility(View.VISIBLE);
                        tvNote.setText(storeLabel);
                    } else {
                        llNote.setVisibility(View.GONE);
                    }
                }
            }
        }

        Button b = (Button) v.findViewById(R.id.continue_button);


        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is cleared and ActivityHome becomes its only activity, so Back cannot
                // reach this screen again.
                Intent i = new Intent(getActivity(),
                        ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        return v;
    }

}
