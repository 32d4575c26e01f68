/*
 * Shows the details of one train-booking transaction taken from the "transactionDetail" argument.
 * onCreateView inflates the layout and wires the back controls. It also wires a view-detail link
 * that forwards the raw detail string to BookingTrainHistoryDetailActivity, and a continue button
 * that restarts at the home screen. Before filling the labels, it parses the service configuration
 * JSON held by SessionManager to find the image URL of the service coded "VIMO". That URL is
 * loaded into the logo with Glide, with a local drawable used on error. The '#'-separated detail
 * string here carries the service code, booking code, ticket list, trip type and a trailing
 * transaction id.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTrainTransactionHistoryFragment extends Fragment {

    /**
     * Formats whole amounts with grouping, for example 250000 as "250,000" with the default
     * locale's separator.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    /**
     * Written by the config scan in onCreateView and read by the Glide load later in the same
     * call; stays null when no service with code "VIMO" is found.
     */
    private String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.booking_train_transaction_history_detail_fragment, container, false);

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
        // Kept as an effectively final local so the view-detail listener can capture it; a missing
        // key gives null and skips all label filling.
        TransactionHistory mTransactionDetail = (TransactionHistory) args.getSerializable("transactionDetail");
        TextView tvSumAmount = v.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = v.findViewById(R.id.tvServiceName);
        TextView tvTime = v.findViewById(R.id.tvTime);
        TextView tvStatus = v.findViewById(R.id.tvStatus);
        TextView tvFee = v.findViewById(R.id.tvFee);
        TextView tvNguonTien = v.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = v.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = v.findViewById(R.id.tvTransactoinId);
        TextView tvBookingCode = v.findViewById(R.id.tvBookingCode);
        TextView tvTicketType = v.findViewById(R.id.tvTicketType);
        TextView tvTicketAmount = v.findViewById(R.id.tvTicketAmount);
        TextView tvCustomerName = v.findViewById(R.id.customerName);

        TextView tvViewDetail = v.findViewById(R.id.tvViewDetail);

        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw '#'-separated detail string under "HISTORY_DETAIL" rather than
                // the TransactionHistory object.
                Intent i = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                i.putExtra("HISTORY_DETAIL", mTransactionDetail.getDetail());
                startActivity(i);
            }
        });

        ImageView ivServiceLogo = v.findViewById(R.id.ivServiceLogo);
        // This instance is replaced by the Gson result below; Gson returns null for a null or
        // empty JSON string, and the check that follows then skips the scan.
        ConfigServiceResponse config = new ConfigServiceResponse();
        SessionManager sessionManager = new SessionManager(getContext());
        Gson gson = new Gson();
        config = gson.fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
        if (config != null && config.getListServiceGroup() != null && config.getListServiceGroup().size() > 0) {
            // Each group is searched for service code "VIMO", ignoring case. The break leaves only
            // the inner loop, so later groups are still scanned and a later match overwrites
            // imageUrl.
            for (ServiceGroup gr : config.getListServiceGroup()) {
                if (gr != null && gr.getListService() != null && gr.getListService().size() > 0) {
                    for (ServiceConfig info : gr.getListService()) {
                        if (info.getServiceCode().equalsIgnoreCase("VIMO")) {
                            try {
                                this.imageUrl = info.getImgUrl();
                            } catch (Exception ex){
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (mTransactionDetail != null) {

            String finalAmount = "";
            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                // A null or empty final amount shows "0đ"; otherwise, for example, "90000" becomes
                // "90,000đ".
                finalAmount = numberFormat.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
            } else {
                finalAmount = "0đ";
            }
            tvSumAmount.setText(finalAmount);

            tvTime.setText(mTransactionDetail.getCreateDate());

            // Status "0" is shown as success in green. "-2" and "-45" are shown as in progress and
            // any other value as failed, both in red.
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

            // A null, empty or "0" fee shows the free label; any other value must parse as a long.
            tvFee.setText(mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")
                    ? numberFormat.format(Long.parseLong(mTransactionDetail.getFee())) + "đ" : "Miễn phí");

            // Only the discount amount feeds this view; when it is missing, the view keeps its
            // layout text.
            if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                tvPromontion.setText( numberFormat.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + "đ");
            }

            // lay thong tin 1
            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // Limit -1 keeps trailing empty fields, so the length checks below see every slot;
                // for example, "X#B##" splits into 4 parts.
                String[] info = mTransactionDetail.getDetail().split("#", -1);

                try {
                    // Field 0 is the service code, used for the name lookup in
                    // Constants.LIST_SERVICES and for the fallback logo; field 1, when present, is
                    // the booking code.
                    String serviceCode = (info[0] == null ? "" : info[0]);
                    String bookingCode = (info.length < 2 || info[1] == null ? "" : info[1]);
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvBookingCode.setText(bookingCode);
                    // An empty or missing field 7 means one-way, and any value there means round trip.
                    tvTicketType.setText(info.length < 8 || info[7].equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi");
                    long amount = 0;
                    // The ticket count comes from field 6. Empty or missing gives 0, a value with no '|'
                    // gives 1, and otherwise it is the number of '|'-separated parts. For example,
                    // "A1|A2|A3" gives 3, and empty parts still count.
                    boolean foundMuti = info.length > 6 && !info[6].equalsIgnoreCase("");
                    if (foundMuti) {
                        if (info[6].contains("|")) {
                            String [] ticketAmount = info[6].split("\\|", -1);
                            amount = amount + ticketAmount.length;
                        } else {
                            amount = amount + 1;
                        }
                    }
                    tvTicketAmount.setText(amount + "");
                    // With nine or more fields, the last field is taken as the transaction id,
                    // however many fields there are beyond nine.
                    if (info.length >= 9) {
                        String transactionId = (info[info.length - 1] == null ? "" : info[info.length - 1]);
                        tvTransactoinId.setText(transactionId);
                    }
                    Context ctx = ivServiceLogo.getContext();
                    // The service code is mapped to a drawable name by Util.getDrawableByService
                    // and resolved in this app's package; the result is 0 when no such drawable
                    // exists.
                    int resId = ctx.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", ctx.getPackageName());

                    // Loads the configured image URL into the logo, and shows the local service
                    // drawable when that load fails.
                    Glide.with(getContext()).load(imageUrl)
                            .error(resId)
                            .into(ivServiceLogo);

                } catch (Exception ex) {

                }

            }
        }


        Button btnContinue = v.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the home activity in a new task with the existing task cleared, so the
                // transaction screens are removed from the back stack.
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        return v;
    }
}
