/*
 * Shows the details of one TV-service payment, read from the "transactionDetail" argument, and
 * builds a new view on every onCreateView. Amount, status, fee and promotion come straight from
 * the TransactionHistory getters. Package, price, expiry, contract and transaction ids are cut
 * from its '#'-separated detail string. The service id from that string is looked up in
 * Constants.LIST_SERVICES for the service and supplier names, and in Util.getDrawableByService for
 * the logo's drawable name. The continue button opens the TV service screen for a fixed MyTV item
 * and closes the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class TvServiceTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Thousands grouping with the default locale's separator, e.g. 99000 becomes "99,000" in an
     * English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar mMyNavigationBar = mView.findViewById(R.id.nbTitle);
        mMyNavigationBar.setTittle("Chi Tiết Giao Dịch");
        mMyNavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = mView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Read without a guard, unlike the other transaction detail screen, so this fragment
        // expects the argument to be present.
        TransactionHistory mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = mView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = mView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = mView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = mView.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactionId = mView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvAccountId = mView.findViewById(R.id.tvAccountId);
        CustomTextView tvSupplier = mView.findViewById(R.id.tvSupplier);
        CustomTextView tvPackageName = mView.findViewById(R.id.tvPackageName);
        CustomTextView tvExpireDate = mView.findViewById(R.id.tvExpireDate);
        CustomTextView tvAmountPackage = mView.findViewById(R.id.tvAmountPackage);

        ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
        if (mTransactionDetail != null) {
            // A null or empty final amount shows "0đ" instead of being parsed.
            String number = "0đ";
            if (mTransactionDetail.getFinalAmount() != null &&
                    !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                number = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(number);
            tvTime.setText(mTransactionDetail.getCreateDate());
            // Same status mapping as the transfer detail: "0" is success in green, "-2" and "-45"
            // are processing in red, and anything else is failed in red.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                    mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // The source of funds label is the same for every transaction.
            tvNguonTien.setText("Ví VNPT Pay");

            // A null, empty or "0" fee shows the free label; any other value is parsed and
            // formatted, e.g. "1100" becomes "1,100đ".
            if (mTransactionDetail.getFee() != null &&
                    !mTransactionDetail.getFee().equalsIgnoreCase("") &&
                    !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }

            // An unparsable promotion is swallowed and counts as 0, so it also falls back to the
            // discount amount.
            String promontionStr = mTransactionDetail.getPromotionAmount();
            long promontion = 0;
            if (promontionStr != null &&
                    !promontionStr.equalsIgnoreCase("")) {
                try {
                    promontion = Long.parseLong(mTransactionDetail.getPromotionAmount());
                } catch (Exception ignored) {
                }
            }
            // Fall back to the discount amount when there is no promotion amount
            if (promontion == 0) {
                // Example: promotion "" and discount "5000" shows "5,000đ"; if both are missing or
                // zero it shows "0đ".
                promontionStr = mTransactionDetail.getDiscountAmount();
                if (promontionStr != null &&
                        !promontionStr.equalsIgnoreCase("")) {
                    try {
                        promontion = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ignored) {
                    }
                }
            }
            tvPromontion.setText(nft.format(promontion) + "đ");


            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                try {
                    // Limit -1 keeps empty parts, so positions stay fixed. Position 0 is the
                    // service id, 3 the package name, 4 the payment total, 8 the expiry, 10 the
                    // contract id and 11 the transaction id; fewer than 7 parts skips this whole
                    // section.
                    String[] detailTransaction = mTransactionDetail.getDetail().split("#", -1);
                    if (detailTransaction.length >= 7) {
                        String serviceId = detailTransaction[0];
                        String contractId = detailTransaction.length > 10 ? detailTransaction[10] : "";
                        String contactId = detailTransaction[2];
                        String transactionId = "";
                        try {
                            // Index 11 exists only with at least 12 parts; the out-of-bounds
                            // exception is swallowed and the id stays empty.
                            transactionId = detailTransaction[11];
                        } catch (Exception e) {
                        }

                        String expireDate = detailTransaction.length > 8 ? detailTransaction[8] : "";
                        String packageName = detailTransaction[3];
                        String paymentTotal = detailTransaction[4];

                        tvPackageName.setText(packageName);
                        // With fewer than 9 parts the expiry is "" and the label shows only the "
                        // ngày" suffix.
                        tvExpireDate.setText(expireDate + " ngày");
                        tvTransactionId.setText(transactionId);
                        // The payment total is shown as received from the detail string, without
                        // thousands grouping.
                        tvAmountPackage.setText(paymentTotal + "đ");
                        //service
                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceId));
                        tvAccountId.setText(contractId);
                        tvSupplier.setText(Constants.LIST_SERVICES.get(serviceId));

                        Context context = ivServiceLogo.getContext();
                        // getIdentifier looks the drawable up by name and returns 0 when no
                        // drawable has that name; the result is used as both image and background.
                        int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceId), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        Button continue_button = mView.findViewById(R.id.continue_button);
        // The click ignores the shown transaction and always opens the TV service detail for the
        // MyTV item, in a new task, then finishes the host activity.
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TvServiceDetailActivity.class);
                intent.putExtra("tvServiceItem", new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return mView;
    }
}
