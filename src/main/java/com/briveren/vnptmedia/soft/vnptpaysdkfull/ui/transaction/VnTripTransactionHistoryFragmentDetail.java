/*
 * Builds the read-only detail screen for one VnTrip booking transaction. The transaction is a
 * TransactionHistory passed in the fragment arguments. onCreateView inflates the layout and wires
 * the two back controls and the continue button. It fills the summary fields (amount, time,
 * status, fee, promotion) from the model's getters. Booking fields come from the '#'-separated
 * detail string, whose first four positions are service code, booking code, amount and partner
 * transaction id. Only the number formatter is kept in a field, so each view creation rebuilds the
 * screen from the arguments.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnTripTransactionHistoryFragmentDetail extends Fragment {
    /**
     * Groups thousands with the default locale's separator, so 1500000 prints as 1,500,000 in an
     * English locale; every amount here is shown through it, followed by "đ".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vn_trip_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nb = view.findViewById(R.id.nbTitle);
        nb.setTittle("Chi Tiết Giao Dịch");
        // Both the navigation bar's back control and the separate ivBack image call the host
        // activity's back handling, so leaving behaves like the system back key.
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
        // Requires the fragment to be created with an arguments bundle; the model is read under
        // "transactionDetail" and may be null, in which case the views stay as inflated.
        TransactionHistory transactionDetail = (TransactionHistory) bd.getSerializable("transactionDetail");

        // Each cast assumes the layout declares these ids as CustomTextView; any other widget type
        // throws ClassCastException while the view is built.
        AppCompatTextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        AppCompatTextView tvSource = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromotion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactionId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        AppCompatTextView tvBookingCode = (CustomTextView) view.findViewById(R.id.tvBookingCode);
        AppCompatTextView tvTransAmount = (CustomTextView) view.findViewById(R.id.tvTransAmount);

        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        ((Button) view.findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), VnTripActivity.class);
                // NEW_TASK plus finishing the host activity means back from VnTripActivity does
                // not return to this history screen.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                getActivity().finish();
            }
        });

        if (transactionDetail != null) {
            //Set thông tin chung
            String amount = "0đ";
            // A null or empty final amount keeps the "0đ" default; otherwise it must be a plain
            // integer string, so "250000" becomes "250,000đ".
            if (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                amount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(amount);
            tvTime.setText(transactionDetail.getCreateDate());
            // Status "0" is success in green; "-2" and "-45" read as processing and any other code
            // as failed, both in red. The status getter must not return null.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")){
                    tvStatus.setText("Đang xử lý");
                } else tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            tvSource.setText("Ví VNPT Pay");

            // A null, empty or "0" fee shows as free ("Miễn phí"); any other value must parse as a
            // long, e.g. "3000" shows "3,000đ".
            String fee = "Miễn phí";
            if (transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("")
                    && !transactionDetail.getFee().equalsIgnoreCase("0")) {
                fee = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            }
            tvFee.setText(fee);

            // Parse errors are swallowed, so an unparsable promotion counts as 0 and lets the
            // discount fallback below take over.
            Long promotionAmount = new Long(0);
            if (transactionDetail.getPromotionAmount() != null && !transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transactionDetail.getPromotionAmount());
                } catch (Exception ex){
                    promotionAmount = new Long(0);
                }
            }

            // Fall back to the discount amount when there is no promotion amount
            if (promotionAmount == 0 && transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transactionDetail.getDiscountAmount());
                } catch (Exception ex){
                    promotionAmount = new Long(0);
                }
            }
            // Is 0 when promotion and discount are both missing, empty or unparsable, so the
            // promotion row is always filled.
            String strPromotion = amountFormat.format(promotionAmount) + "đ";
            tvPromotion.setText(strPromotion);

            //MaChucNang#MaDatVe#SoTien#MaGiaoDich
            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                // A limit of -1 keeps trailing empty fields, so "S1#B1##" yields four elements and
                // still passes the length check.
                String[] details = transactionDetail.getDetail().split("#", -1);
                // With fewer than four fields the whole booking block is skipped, leaving service
                // name, supplier, ids, amount and logo as in the layout.
                if (details != null && details.length >= 4) {
                    String serviceCode = details[0] == null ? "" : details[0];
                    String bookingCode = details[1] == null ? "" : details[1];
                    String totalAmount = details[2] == null ? "" : details[2];
                    String partnerTransactionId = details[3] == null ? "" : details[3];

                    // The display name is looked up in Constants.LIST_SERVICES by the first field;
                    // the supplier label is fixed for this screen.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvSupplier.setText("VnTrip");
                    tvTransactionId.setText(partnerTransactionId);
                    tvBookingCode.setText(bookingCode);
                    // A total amount field that is not a plain integer string leaves the amount blank.
                    try {
                        tvTransAmount.setText(amountFormat.format(Long.parseLong(totalAmount)) + "đ");
                    } catch (NumberFormatException ignored) {
                    }

                    Context mContext = ivServiceLogo.getContext();
                    // Resolves the drawable name returned for the service code to a resource id at
                    // runtime; getIdentifier returns 0 when no drawable of that name exists.
                    int icon = mContext.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", mContext.getPackageName());
                    ivServiceLogo.setImageResource(icon);
                    ivServiceLogo.setBackgroundResource(icon);
                }
            }
        }

        return view;
    }
}
