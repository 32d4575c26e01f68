package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import java.text.DecimalFormat;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Last step of the train booking: shows the route, dates, passengers and the total of the held
 * seats, then hands the whole search ("dataSeachTrain") to the VIMO payment.
 */
public class TrainBookingInformationConfirmActivity extends BaseActivity {
    private SearchTrain searchTrain;
    private String searchTrainData;
    private int sumAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_booking_information_confirm);
        searchTrainData = getIntent().getStringExtra("search_train_data");
        searchTrain = new Gson().fromJson(searchTrainData, SearchTrain.class);

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        StringBuilder route = new StringBuilder(searchTrain.getTenGaDi() + " - " + searchTrain.getTenGaDen());
        if (!searchTrain.isOneWay()) {
            route.append(" (khứ hồi)");
        }
        ((TextView) findViewById(R.id.tvRoute)).setText(route.toString());
        StringBuilder dates = new StringBuilder();
        if (searchTrain.getStartDate1() != null) {
            dates.append("Ngày đi: ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1()));
        }
        if (!searchTrain.isOneWay() && searchTrain.getStartDate2() != null) {
            dates.append("\nNgày về: ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2()));
        }
        ((TextView) findViewById(R.id.tvDate)).setText(dates.toString());

        StringBuilder passengers = new StringBuilder();
        for (VimoHanhKhach hanhKhach : searchTrain.getVimoHanhKhachArrayList()) {
            if (passengers.length() > 0) passengers.append("\n");
            passengers.append(hanhKhach.getHoTen()).append(" - ").append(hanhKhach.getSoGiayTo());
        }
        ((TextView) findViewById(R.id.tvPassengers)).setText(passengers.toString());

        // The total is what the held seats cost, both legs for a round trip.
        if (searchTrain.getGoWay() != null && searchTrain.getGoWay().getSeatArrayList() != null) {
            for (Seat seat : searchTrain.getGoWay().getSeatArrayList()) sumAmount += seat.getGiaVe();
        }
        if (!searchTrain.isOneWay() && searchTrain.getBackWay() != null && searchTrain.getBackWay().getSeatArrayList() != null) {
            for (Seat seat : searchTrain.getBackWay().getSeatArrayList()) sumAmount += seat.getGiaVe();
        }
        ((TextView) findViewById(R.id.tvSumAmount)).setText(new DecimalFormat("#,###").format(sumAmount) + " đ");

        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainBookingInformationConfirmActivity.this, PaymentMethodSelectionActivity.class);
                intent.putExtra("paymentType", "VIMO");
                intent.putExtra("dataSeachTrain", new Gson().toJson(searchTrain));
                intent.putExtra("sumAmount", sumAmount);
                startActivity(intent);
            }
        });
    }
}
