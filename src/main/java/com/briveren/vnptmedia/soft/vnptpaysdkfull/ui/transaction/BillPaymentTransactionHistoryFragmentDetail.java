/*
 * Shows the details of one bill-payment transaction, read from the fragment arguments under
 * "transactionDetail". onCreateView inflates the layout and wires both back controls to the host
 * activity's onBackPressed. It wires the continue button to reopen the bill-payment screen, then
 * fills the labels from the TransactionHistory. Money values go through numberFormat with "đ"
 * appended. The '#'-separated detail string supplies the service name, phone number, supplier,
 * customer name, price info, transaction id and the logo drawable.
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

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Assigned on each onCreateView from the arguments; when it is null, only the navigation and
     * button listeners are wired and every label keeps its layout text.
     */
    private TransactionHistory mTransactionDetail = null;
    /**
     * Uses grouping with no fraction digits, so 1234567 formats as "1,234,567" with the default
     * locale's grouping separator.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bill_payment_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = (UIV3NavigationBar)v.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        ImageView ivBack = (ImageView)v.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        Bundle args = getArguments();
        // A missing "transactionDetail" key yields null here, which skips all label filling below.
        mTransactionDetail = (TransactionHistory) args.getSerializable("transactionDetail");
        CustomTextView tvSumAmount = v.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = v.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = v.findViewById(R.id.tvTime);
        CustomTextView tvStatus = v.findViewById(R.id.tvStatus);
        CustomTextView tvFee = v.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = v.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = v.findViewById(R.id.tvPromontion);

        CustomTextView tvTransactoinId = v.findViewById(R.id.tvTransactoinId);
        CustomTextView tvPhoneNumber = v.findViewById(R.id.tvPhoneNumber);
        CustomTextView tvSupplier = v.findViewById(R.id.tvSupplier);
        CustomTextView tvAmount = v.findViewById(R.id.tvSumAmount);
        CustomTextView tvPriceInfo = v.findViewById(R.id.tvPriceInfo);
        CustomTextView tvCustomerName= v.findViewById(R.id.tvCustomerName);

        Button btnContinue = v.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the bill-payment activity in a new task and finishes the current
                // activity.
                Intent i = new Intent(getActivity(), UIV3BillPaymentActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().finish();
            }
        });

        ImageView ivServiceLogo = (ImageView) v.findViewById(R.id.ivServiceLogo);

        if (mTransactionDetail != null) {
            String finalAmount = "";
            // A null or empty final amount shows "0đ"; otherwise, for example, "150000" becomes
            // "150,000đ".
            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                finalAmount = numberFormat.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
            } else {
                finalAmount = "0đ";
            }
            tvSumAmount.setText(finalAmount);
            tvTime.setText(mTransactionDetail.getCreateDate());
            // Status "0" gets the green success label. "-2" and "-45" get the in-progress label,
            // and any other value gets the failure label, both in red.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                String strStatus = "Thất bại";
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                        || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")
                ) {
                    strStatus = "Đang xử lý";
                }
                tvStatus.setText(strStatus);
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            tvNguonTien.setText("Ví Sample Money");

            // A null, empty or "0" fee shows the free label instead of an amount, so "0đ" never
            // appears here.
            tvFee.setText(mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")
                    ? numberFormat.format(Long.parseLong(mTransactionDetail.getFee())) + "đ" : "Miễn phí");

            // The promotion amount is tried first. The discount amount is used only when the
            // promotion is absent, unparsable or zero. For example, promotion "" with discount
            // "20000" shows "20,000đ", and both missing shows "0đ".
            long promoContion = 0;

            if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promoContion = Long.parseLong(mTransactionDetail.getPromotionAmount());
                } catch (Exception e) {
                    promoContion = 0;
                }
            }

            if (promoContion == 0 && mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promoContion = Long.parseLong(mTransactionDetail.getDiscountAmount());
                } catch (Exception e) {
                    promoContion = 0;
                }
            }
            tvPromontion.setText( numberFormat.format(promoContion) + "đ");

            String sumAmount = "";
            // The view is written only when the amount is non-empty; otherwise it is left
            // unchanged.
            if (mTransactionDetail.getAmount() != null && !mTransactionDetail.getAmount().equalsIgnoreCase("")) {
                sumAmount = numberFormat.format(Long.parseLong(mTransactionDetail.getAmount())) + "đ";
                tvAmount.setText(sumAmount);
            }
            // lay thong tin 1
            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {

                try {
                    // Fields by index are: 0 service code, 1 phone number, 2 service name, 4
                    // supplier, 5 customer name, 7 price info and 9 transaction id. Split without
                    // a limit drops trailing empty fields, so "A#B#C#D#" gives length 4 and no
                    // supplier is set. Fewer than three fields leaves every detail view untouched.
                    String[] detailService = mTransactionDetail.getDetail().split("#");
                    if (detailService.length >= 3) {
                        String serviceCode = detailService[0];
                        String mobileNumber = detailService[1];
                        String serviceName = detailService[2];
                        tvServiceName.setText(serviceName);
                        tvPhoneNumber.setText(mobileNumber);
                        if (detailService.length > 4) tvSupplier.setText(detailService[4]);
                        if (detailService.length > 5) tvCustomerName.setText(detailService[5]);
                        if (detailService.length > 7) tvPriceInfo.setText(detailService[7]);
                        if (detailService.length > 9) {
                            String payNo = detailService[9];
                            tvTransactoinId.setText(payNo);
                        }


                        Context ctx = ivServiceLogo.getContext();
                        // The service code is mapped to a drawable name by
                        // Util.getDrawableByService, then resolved by name in this app's package;
                        // getIdentifier returns 0 when no such drawable exists.
                        int resId = ctx.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", ctx.getPackageName());
                        ivServiceLogo.setImageResource(resId);

                        // The same drawable is applied both as the image and as the background.
                        ivServiceLogo.setBackgroundResource(resId);


                    }
                } catch (Exception ex) {

                }
            }
        }

        return v;
    }
}
