/*
 * Builds the success receipt for a train-ticket payment as a single text block. It takes the route
 * and dates from the "dataSeachTrain" JSON argument and the payment lines from the "topupSuccess"
 * argument, and either may be missing. Both the back icon and the continue button start
 * ActivityHome in a cleared task, so the booking screens are gone afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import java.text.DecimalFormat;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Receipt of a train ticket payment: the route and dates of the paid search, then the payment.
 */
public class BookingTrainFragmentPaymentSuccess extends Fragment {
    /**
     * Groups thousands with the default locale's separator; in an English locale, 150000 is shown
     * as "150,000".
     */
    private final DecimalFormat formatter = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_receipt_fragment, container, false);
        View.OnClickListener goHome = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes every activity of the task before the
                // home screen opens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        };
        view.findViewById(R.id.ivBack).setOnClickListener(goHome);
        view.findViewById(R.id.continue_button).setOnClickListener(goHome);
        ((TextView) view.findViewById(R.id.tvState)).setText(R.string.text_success);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("Đặt vé tàu thành công");

        // When no arguments are given, an empty Bundle is used, so both sections are skipped and
        // the detail text stays empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        StringBuilder d = new StringBuilder();
        String data = args.getString("dataSeachTrain");
        // equalsIgnoreCase with "" is only a check for emptiness. A null or empty string skips the
        // route section.
        if (data != null && !"".equalsIgnoreCase(data)) {
            SearchTrain searchTrain = new Gson().fromJson(data, SearchTrain.class);
            d.append("Hành trình: ").append(searchTrain.getTenGaDi()).append(" - ").append(searchTrain.getTenGaDen()).append("\n");
            if (searchTrain.getStartDate1() != null) {
                // Each date is printed through SearchTrain's own formatting and only when it is
                // set.
                d.append("Ngày đi: ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1())).append("\n");
            }
            // The return date appears only for a round trip.
            if (!searchTrain.isOneWay() && searchTrain.getStartDate2() != null) {
                d.append("Ngày về: ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2())).append("\n");
            }
        }
        // The payment lines are added after the route, so the receipt reads trip first and payment
        // second.
        appendTopup(d, (TopupSuccess) args.getSerializable("topupSuccess"));
        ((TextView) view.findViewById(R.id.tvDetail)).setText(d.toString());
        return view;
    }

    private void appendTopup(StringBuilder d, TopupSuccess s) {
        if (s == null) {
            return;
        }
        d.append("Mã giao dịch: ").append(s.getTransactionId()).append('\n');
        d.append("Thời gian: ").append(s.getTime()).append('\n');
        d.append("Nguồn tiền: ").append(s.getNguonTien()).append('\n');
        d.append("Số tiền: ").append(formatter.format(s.getMenhgia())).append("đ\n");
        // The promotion line appears only when the promotion is greater than zero.
        if (s.getPromotion() > 0) {
            d.append("Khuyến mãi: ").append(formatter.format(s.getPromotion())).append("đ\n");
        }
        // The fee is printed as its raw value, without the thousands formatter or the "đ" suffix
        // that the amounts get.
        d.append("Phí: ").append(s.getFee()).append('\n');
        d.append("Tổng tiền: ").append(formatter.format(s.getSumAmount())).append("đ\n");
    }
}
