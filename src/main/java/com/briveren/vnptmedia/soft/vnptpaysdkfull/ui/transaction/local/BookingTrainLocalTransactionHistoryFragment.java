/*
 * Builds the detail screen for one train booking transaction from a TransactionHistory in the
 * fragment arguments. First it reads the stored service configuration JSON from SessionManager to
 * find the logo URL of the service coded "VIMO". That URL is kept in imageUrl for the Glide load
 * at the end. Summary fields come from the model's getters, while ticket type, ticket count,
 * payment source, promotion and transaction code come by position from the '#'-separated detail
 * string. A "view detail" link passes that raw string to BookingTrainHistoryDetailActivity, and
 * the continue button restarts the app at the home screen.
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

public class BookingTrainLocalTransactionHistoryFragment extends Fragment {
    /**
     * Groups thousands with the default locale's separator; amounts are shown through it, followed
     * by "đ".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Logo URL from the service config; it stays null when the config is missing or has no "VIMO"
     * entry.
     */
    private String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_train_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nb = view.findViewById(R.id.nbTitle);
        nb.setTittle("Chi Tiết Giao Dịch");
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
        // Needs an arguments bundle; the model under "transactionDetail" may be null, which skips
        // all the filling below.
        TransactionHistory transactionDetail = (TransactionHistory) bd.getSerializable("transactionDetail");

        TextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = view.findViewById(R.id.tvServiceName);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvStatus = view.findViewById(R.id.tvStatus);
        TextView tvFee = view.findViewById(R.id.tvFee);
        TextView tvSource = view.findViewById(R.id.tvNguonTien);
        TextView tvPromotion = view.findViewById(R.id.tvPromontion);
        TextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        TextView etBookingCode = view.findViewById(R.id.tvBookingCode);
        TextView tvTicketType = view.findViewById(R.id.tvTicketType);
        TextView tvTicketAmount = view.findViewById(R.id.tvTicketAmount);
        TextView customerName = view.findViewById(R.id.customerName);
        TextView viewDetailTv = view.findViewById(R.id.tvViewDetail);

        viewDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                // Passes the raw detail string, unparsed, under "HISTORY_DETAIL"; the handler
                // reads transactionDetail directly, so it relies on that model being present when
                // clicked.
                mIntent.putExtra("HISTORY_DETAIL",transactionDetail.getDetail());
                startActivity(mIntent);
            }
        });

        ConfigServiceResponse responseDTO = new ConfigServiceResponse();
        SessionManager sessionManager = new SessionManager(getContext());
        // The config is a JSON string saved in the session and parsed with Gson; this result
        // replaces the object created on the line above.
        responseDTO = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
        // With no config or no groups, the empty branch leaves imageUrl null.
        if (responseDTO == null || responseDTO.getListServiceGroup() == null
                || responseDTO.getListServiceGroup().size() <= 0) {

        }else {
            // Look up the logo URL of the VIMO service in the stored service config
            for (ServiceGroup serviceGroup : responseDTO.getListServiceGroup()) {
                // Groups that are null or have no services are skipped.
                if (serviceGroup == null || serviceGroup.getListService() == null ||
                        serviceGroup.getListService().size() <= 0) continue;
                for (ServiceConfig config : serviceGroup.getListService()) {
                    // break leaves only the inner loop, so later groups are still scanned and the
                    // last "VIMO" entry found wins. Each config's service code must be non-null.
                    if (config.getServiceCode().equalsIgnoreCase("VIMO")) {
                        try {
                            imageUrl = config.getImgUrl();
                        }catch (Exception e){

                        }
                        break;
                    }
                }
            }
        }

        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        if (transactionDetail != null) {
            //Set thông tin chung
            String amount = "0đ";
            // A null or empty final amount keeps "0đ"; otherwise it must be a plain integer
            // string, e.g. "450000" shows "450,000đ".
            if (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                amount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(amount);
            tvTime.setText(transactionDetail.getCreateDate());
            // "0" is success in green; "-2" or "-45" is processing and anything else failed, both
            // in red.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")){
                    tvStatus.setText("Đang xử lý");
                } else tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // A null, empty or "0" fee shows as free; other values must parse as a long.
            String fee = "Miễn phí";
            if (transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("")
                    && !transactionDetail.getFee().equalsIgnoreCase("0")) {
                fee = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            }
            tvFee.setText(fee);

            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                // The -1 limit keeps trailing empty fields, so blank positions at the end still
                // exist in the array.
                String[] details = transactionDetail.getDetail().split("#", -1);
                try {
                    String serviceCode = details[0] == null ? "" : details[0];
                    String bookingCode = details[1] == null ? "" : details[1];

                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    etBookingCode.setText(bookingCode);

                    // An empty field 7 means one-way ("Một chiều"), anything else round trip ("Khứ
                    // hồi"). With fewer than eight fields this throws, and the catch skips ticket
                    // count, source, promotion and logo.
                    tvTicketType.setText(details[7].equalsIgnoreCase("")
                            ? "Một chiều" : "Khứ hồi");
                    //Số vé
                    String ticketAmount = "" + (details[6].equalsIgnoreCase("") ? 0 :
                            (details[6].contains("|") ? (details[6].split("\\|", -1).length + 0) : 1));
                    // The count above is 0 for an empty field 6, the number of '|'-separated parts
                    // when it contains pipes, and otherwise 1; "A|B|C" gives 3 and "A" gives 1.
                    tvTicketAmount.setText(ticketAmount);

                    String paymentMethod = null;
                    //Nguồn tiền
                    if (details.length >= 9) {
                        // Once there are at least nine fields, the transaction code is taken from
                        // the last field whatever the length.
                        String transactionCode = details[details.length - 1] == null ? "" : details[details.length - 1];
                        tvTransactionId.setText(transactionCode);

                        if (details.length >= 10) {
                            // The payment source is field 9 and needs at least ten fields.
                            paymentMethod = details[9] == null ? "" : details[9];
                            tvSource.setText(paymentMethod);
                        }

                        //Khuyến mại
                        if (details.length >= 12) {
                            // The promotion is field 11 and needs at least twelve fields; a
                            // non-integer value throws into the catch and skips the logo load.
                            String promotionAmount = details[11] == null ? "" : details[11];
                            tvPromotion.setText(amountFormat.format(Long.parseLong(promotionAmount)) + "đ");
                        }
                    }

                    Context mContext = ivServiceLogo.getContext();
                    // getIdentifier returns 0 when no drawable has the name returned for the
                    // service code.
                    int icon = mContext.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", mContext.getPackageName());

                    // Loads the remote VIMO logo; if that load fails, Glide shows the local
                    // service icon instead.
                    Glide.with(getContext()).load(imageUrl).error(icon).into(ivServiceLogo);
                }catch (Exception e){

                }

            }
        }

        Button btn = view.findViewById(R.id.continue_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, so home
                // becomes the only screen and back cannot return here.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
            }
        });

        return view;
    }
}
