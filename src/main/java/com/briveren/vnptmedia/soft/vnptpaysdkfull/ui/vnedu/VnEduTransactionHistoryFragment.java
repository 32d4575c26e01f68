/*
 * Shows the detail screen for one transaction history entry passed in through the fragment
 * arguments. It fills a fixed set of text views from that entry. Amounts are formatted with
 * thousands grouping and a trailing "đ". The status code picks a label and colour. A '#'-separated
 * detail string is split by position into service, customer, supplier and date fields. Both back
 * controls return through the host activity. The continue button restarts the home screen as the
 * only activity in a new task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnEduTransactionHistoryFragment extends Fragment {
    /**
     * Formats whole amounts with grouping every three digits and no decimals, using the default
     * locale's separator; in a comma-grouping locale 1500000 becomes "1,500,000".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        final View returnView = inflater.inflate(R.layout.vnedu_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar uiv3NavigationBar = (UIV3NavigationBar) returnView.findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back action and the separate back icon below both delegate to the
        // activity's back handling, so they behave the same.
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = returnView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The fragment must be created with an arguments Bundle. If the "transactionDetail" key is
        // absent this is null, and the views keep whatever text the layout gives them.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = (TextView) returnView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (TextView) returnView.findViewById(R.id.tvServiceName);
        TextView tvTime = (TextView) returnView.findViewById(R.id.tvTime);
        TextView tvStatus = (TextView) returnView.findViewById(R.id.tvStatus);
        TextView tvFee = (TextView) returnView.findViewById(R.id.tvFee);
        TextView tvNguonTien = (TextView) returnView.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (TextView) returnView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (TextView) returnView.findViewById(R.id.tvTransactoinId);
        TextView tvAccountId = (TextView) returnView.findViewById(R.id.tvAccountId);
        TextView tvSupplier = (TextView) returnView.findViewById(R.id.tvSupplier);
        TextView customerName = (TextView) returnView.findViewById(R.id.customerName);
        TextView tvDate = (TextView) returnView.findViewById(R.id.tvDate);

        if (transactionHistory != null) {
            // A null or empty final amount shows "0đ"; otherwise the string must be an integer,
            // e.g. "250000" shows as "250,000đ" in a comma-grouping locale.
            tvSumAmount.setText((transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) ? amountFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) + "đ" : "0đ");
            tvTime.setText(transactionHistory.getCreateDate());
            // Status "0" shows the success label in green. "-2" and "-45" show the in-progress
            // label in red. Any other code shows the failed label, also in red.
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");

            // A fee that is null, empty or exactly "0" shows the free label instead of an amount.
            tvFee.setText((transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) ? amountFormat.format(Long.parseLong(transactionHistory.getFee())) + "đ" : "Miễn phí");
            // The promotion amount is taken first. An unparsable value counts as 0 rather than
            // failing.
            long promoAmount = 0;
            if (transactionHistory.getPromotionAmount() != null && !transactionHistory.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promoAmount = Long.parseLong(transactionHistory.getPromotionAmount());
                } catch (Exception e) {
                    promoAmount = 0;
                }
            }
            // The discount amount is used only when the promotion gave 0, so a promotion of ""
            // with a discount of "5000" shows "5,000đ". Values are never added together.
            if (promoAmount == 0 && transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promoAmount = Long.parseLong(transactionHistory.getDiscountAmount());
                } catch (Exception e) {
                    promoAmount = 0;
                }
            }

            tvPromontion.setText(amountFormat.format(promoAmount) + "đ");

            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                // The -1 limit keeps trailing empty fields, so "S#C##P#N###D" still yields 8
                // slots. Fields are read by position: 0 is the service id, 1 the customer id, 3
                // the supplier, 4 the customer name, 7 the date and 8 the transaction id.
                String[] arrDetail = transactionHistory.getDetail().split("#", -1);
                String serviceId = "";
                String customerId = "";
                String supplier = "";
                String customerNameItem = "";
                String createdate = "";
                String transId = "";
                // An exception anywhere in this block stops the remaining views from being filled,
                // while those already set keep their text.
                try {
                    serviceId = arrDetail[0] == null ? "" : arrDetail[0];
                    // Each index is checked against the array length first, so a short detail
                    // string such as "S#C" leaves the supplier, name and date empty instead of
                    // throwing.
                    customerId = (arrDetail.length <= 1 || arrDetail[1] == null) ? "" : arrDetail[1];
                    supplier = (arrDetail.length <= 3 || arrDetail[3] == null) ? "" : arrDetail[3];
                    customerNameItem = (arrDetail.length <= 4 || arrDetail[4] == null) ? "" : arrDetail[4];
                    createdate = (arrDetail.length <= 7 || arrDetail[7] == null) ? "" : arrDetail[7];
                    // The service id is looked up in a shared map; an unknown id yields null for
                    // the text.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceId));
                    customerName.setText(customerNameItem);
                    tvSupplier.setText(supplier);
                    tvAccountId.setText(customerId);
                    tvDate.setText(createdate);

                    // The transaction id view is set only when at least nine fields exist; with
                    // eight it keeps its layout text.
                    if (arrDetail.length >= 9) {
                        transId = arrDetail[8] == null ? "" : arrDetail[8];
                        tvTransactoinId.setText(transId);
                    }
                } catch (Exception ex) {

                }
            }
        }
        Button continue_button = (Button) returnView.findViewById(R.id.continue_button);
        continue_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // the home screen starts as the new root and back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return returnView;
    }

}
