/*
 * Shows the detail screen for one transaction history entry, which arrives in the fragment
 * arguments under "transactionDetail". onCreateView does all the work in one pass. It inflates the
 * layout and connects two back controls to the host activity's back handling. It then fills in the
 * amount, time, status, fee and promotion, and reads the '#'-separated detail fields into text
 * views. A home button starts ActivityHome and finishes the host activity. The only state kept is
 * the shared number formatter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrCodeMyTvTransactionHistoryFragment extends Fragment {

    /**
     * Groups digits in threes using the default locale's separator and shows no fraction digits,
     * so 1500000 becomes 1,500,000 with a comma separator. Each caller appends the currency suffix
     * itself.
     */
    private DecimalFormat df = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_code_mytv_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // Both the navigation bar's back action and the separate ivBack image call the host
        // activity's back handling, so they act like the system back key.
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        ImageView btnBack = view.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // getArguments() is dereferenced directly, so the bundle must exist. If the
        // "transactionDetail" entry is missing, the value is null and the whole fill-in block
        // below is skipped, leaving the layout's default texts.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromotion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvCustomerCode = view.findViewById(R.id.tvCustomerCode);
        CustomTextView tvPackName = view.findViewById(R.id.tvPackName);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        CustomTextView tvProvince = view.findViewById(R.id.tvProvince);
        CustomTextView tvPack = view.findViewById(R.id.tvPack);
        CustomTextView tvMonth = view.findViewById(R.id.tvMonth);


        if (transactionHistory != null) {
            // The final amount is parsed as a whole long and formatted, so "250000" shows as
            // 250,000đ. A null or empty value shows 0đ.
            tvSumAmount.setText(((transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) ? df.format(Long.parseLong(transactionHistory.getFinalAmount())) + "đ" : "0đ"));
            tvTime.setText(transactionHistory.getCreateDate());
            // Status codes are compared as strings. "0" shows the success text in the green color
            // resource, "-2" and "-45" show the pending text, and every other value shows the
            // failed text, both of the last two in red.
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
            // A null, empty or exactly "0" fee shows the free label. Any other value is parsed and
            // formatted, so "1100" becomes 1,100đ.
            tvFee.setText(((transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) ? df.format(Long.parseLong(transactionHistory.getFee())) + "đ" : "Miễn phí"));

            // The promotion field takes priority, and the discount is read only while the value is
            // still 0. For example, promotion "" with discount "5000" gives 5,000đ, and promotion
            // "abc" parses to 0 and also falls back to the discount.
            long promotionAmount = 0;
            if (transactionHistory.getPromotionAmount() != null && !transactionHistory.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transactionHistory.getPromotionAmount());
                } catch (Exception e) {
                    promotionAmount = 0;
                }
            }

            if (promotionAmount == 0 && transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transactionHistory.getDiscountAmount());
                } catch (Exception e) {
                    promotionAmount = 0;
                }
            }

            tvPromotion.setText(df.format(promotionAmount) + "đ");

            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                // A limit of -1 keeps trailing empty fields, so "A#B##" yields four entries and
                // each field keeps its position even when the last ones are blank.
                String[] arrDetail = transactionHistory.getDetail().split("#", -1);
                // Nothing from the detail is shown unless there are at least nine fields. Indexes
                // 6 and 8 are never read, and index 9 supplies the transaction id only when a
                // tenth field exists.
                if (arrDetail != null && arrDetail.length >= 9) {
                    String serviceCode = arrDetail[0] == null ? "" : arrDetail[0];
                    String supplier = arrDetail[1] == null ? "" : arrDetail[1];
                    String customerCode = arrDetail[2] == null ? "" : arrDetail[2];
                    String province = arrDetail[3] == null ? "" : arrDetail[3];
                    String pack = arrDetail[4] == null ? "" : arrDetail[4];
                    String month = arrDetail[5] == null ? "" : arrDetail[5];
                    String packName = arrDetail[7] == null ? "" : arrDetail[7];
                    String transactionId = arrDetail.length >= 10 ? (arrDetail[9] == null ? "" : arrDetail[9]) : "";
                    // The service name comes from the shared service map, keyed by the first
                    // field, not from the detail text itself.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvSupplier.setText(supplier);
                    tvTransactionId.setText(transactionId);
                    tvCustomerCode.setText(customerCode);
                    tvProvince.setText(province);
                    tvPack.setText(pack);
                    tvPackName.setText(packName);
                    tvMonth.setText(month);
                }
            }
        }

        Button backToHome = (Button) view.findViewById(R.id.continue_button);
        backToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings an existing ActivityHome to the front by closing the activities
                // above it in its task. Finishing the host activity afterwards removes this
                // screen.
                Intent backToHomeActivity = new Intent(getActivity(), ActivityHome.class);
                backToHomeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backToHomeActivity);
                getActivity().finish();
            }
        });
        return view;
    }
}
