/*
 * Turns a serialized search with held seats into a booking request and hands it to payment.
 * onCreate parses the search, fills the route, dates and passenger views, and adds up the seat
 * fares once into sumAmount. The continue button builds a SaveBooking request from the booking
 * person and the per-leg tickets from hanhKhachs, which pairs passenger i with seat i on each leg.
 * SaveBookingTask decodes the reply, stores the result in searchTrain and starts the payment
 * screen with the re-serialized search and the total in VND.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSaveBookingData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSaveBookingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Last step of the train booking: shows the route, dates, passengers and the total of the held
 * seats, books them (SaveBooking: the booking's PaymentId and amount, which the payment reads from
 * getVimoSaveBookingResult), then hands the whole search ("dataSeachTrain") to the VIMO payment.
 */
public class TrainBookingInformationConfirmActivity extends BaseActivity {
    private SearchTrain searchTrain;
    /**
     * Raw JSON kept as received; searchTrain is the parsed copy that the rest of the screen reads
     * and changes.
     */
    private String searchTrainData;
    /**
     * Running total of seat fares in thousands VND, summed only once in onCreate.
     */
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
        // Each date line appears only when its date is set, and the return date only for a round
        // trip.
        if (searchTrain.getStartDate1() != null) {
            dates.append("Ngày đi: ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1()));
        }
        if (!searchTrain.isOneWay() && searchTrain.getStartDate2() != null) {
            dates.append("\nNgày về: ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2()));
        }
        ((TextView) findViewById(R.id.tvDate)).setText(dates.toString());

        StringBuilder passengers = new StringBuilder();
        // One line per passenger in the form "name - document number", with newlines only between
        // entries.
        for (VimoHanhKhach hanhKhach : searchTrain.getVimoHanhKhachArrayList()) {
            if (passengers.length() > 0) passengers.append("\n");
            passengers.append(hanhKhach.getHoTen()).append(" - ").append(hanhKhach.getSoGiayTo());
        }
        ((TextView) findViewById(R.id.tvPassengers)).setText(passengers.toString());

        // The total is what the held seats cost, both legs for a round trip. Fares come in thousands
        // VND, as the seat screen shows them.
        if (searchTrain.getGoWay() != null && searchTrain.getGoWay().getSeatArrayList() != null) {
            // Each outbound seat adds its fare; a missing leg or seat list adds nothing.
            for (Seat seat : searchTrain.getGoWay().getSeatArrayList()) sumAmount += seat.getGiaVe();
        }
        if (!searchTrain.isOneWay() && searchTrain.getBackWay() != null && searchTrain.getBackWay().getSeatArrayList() != null) {
            // Return seats count only for a round trip; for example, outbound fares 350 and 420
            // plus return fares 350 and 420 give 1540, shown as 1,540,000 đ, with 1000L making the
            // product a long.
            for (Seat seat : searchTrain.getBackWay().getSeatArrayList()) sumAmount += seat.getGiaVe();
        }
        ((TextView) findViewById(R.id.tvSumAmount)).setText(new DecimalFormat("#,###").format(sumAmount * 1000L) + " đ");

        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new request with a fresh id and starts its own task.
                VimoSaveBookingData saveBookingData = new VimoSaveBookingData();
                saveBookingData.setBookingPerson(searchTrain.getVimoBookingPersion());
                saveBookingData.setHanhKhachs(hanhKhachs());
                TrainBookingInfoRequest request = new TrainBookingInfoRequest("vnpt-" + UUID.randomUUID().toString(), "SaveBooking", new Gson().toJson(saveBookingData), "VNR", "TICKET_TRAIN");
                new SaveBookingTask(new Gson().toJson(request)).execute();
            }
        });
    }

    /**
     * One ticket per passenger and leg: the passenger's name, paper and type with the seat held for
     * them (the return seat refers to the outbound one).
     */
    private ArrayList<VimoHanhKhach> hanhKhachs() {
        // Tickets are ordered per passenger: for two passengers on a round trip the list is P1
        // outbound, P1 return, P2 outbound, P2 return.
        ArrayList<VimoHanhKhach> list = new ArrayList<>();
        for (int i = 0; i < searchTrain.getVimoHanhKhachArrayList().size(); i++) {
            // Seat i goes to passenger i, so each seat list needs at least as many entries as
            // there are passengers, in the same order, or get(i) throws.
            Seat go = searchTrain.getGoWay().getSeatArrayList().get(i);
            list.add(hanhKhach(searchTrain.getVimoHanhKhachArrayList().get(i), go, searchTrain.getGoWay().getVimoTrain(), 0, false));
            // On a round trip with no return seat list, only outbound tickets are added.
            if (!searchTrain.isOneWay() && searchTrain.getBackWay().getSeatArrayList() != null) {
                // The return ticket carries the outbound seat's ticket id as its reference;
                // outbound tickets get 0 and false.
                list.add(hanhKhach(searchTrain.getVimoHanhKhachArrayList().get(i), searchTrain.getBackWay().getSeatArrayList().get(i),
                        searchTrain.getBackWay().getVimoTrain(), go.getTicketId(), true));
            }
        }
        return list;
    }

    /**
     * Builds a fresh ticket from the passenger's identity, the seat's prices and ids, and the
     * train's ids, kilometre marks and day; the source passenger object is not modified.
     */
    private VimoHanhKhach hanhKhach(VimoHanhKhach passenger, Seat seat, VimoTrain train, int refTicketId, boolean chieuVe) {
        VimoHanhKhach hanhKhach = new VimoHanhKhach();
        hanhKhach.setHoTen(passenger.getHoTen());
        hanhKhach.setSoGiayTo(passenger.getSoGiayTo());
        hanhKhach.setMaPT(passenger.getMaPT());
        hanhKhach.setTicketId(seat.getTicketId());
        hanhKhach.setRefTicketID(refTicketId);
        hanhKhach.setVeChieuVe(chieuVe);
        hanhKhach.setGiaVe(seat.getGiaVe());
        hanhKhach.setBaoHiem(seat.getBaoHiem());
        hanhKhach.setTienThu(seat.getTienThu());
        hanhKhach.setDMChoVLId(seat.getId());
        hanhKhach.setDMLoaiChoId(seat.getDMLoaiChoId());
        hanhKhach.setDMToaVLId(seat.getDMToaXeVatLyId());
        hanhKhach.setDMTauId(train.getId());
        hanhKhach.setDMTauVLId(train.getDMTauVatLyId());
        hanhKhach.setGaDiKM(train.getGaDiKM());
        hanhKhach.setGaDenKM(train.getGaDenKM());
        hanhKhach.setNgay(train.getNgay());
        return hanhKhach;
    }

    /**
     * Books the held seats; on success the payment gets the booking's total (thousands VND) in VND.
     */
    class SaveBookingTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(TrainBookingInformationConfirmActivity.this);
        private String mTrainBookingInfoRequest;

        SaveBookingTask(String trainBookingInfoRequest) {
            mTrainBookingInfoRequest = trainBookingInfoRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The execute arguments are ignored; the request comes from the constructor.
            return Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest, "VIMO", "54", "");
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.hide();
            AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(TrainBookingInformationConfirmActivity.this)
                    .setTitle("Thông Báo")
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
            VimoSaveBookingResult saveBookingResult = null;
            // Fallback message used when the reply cannot be parsed or carries no description.
            String message = "Hệ thống đang bận, vui lòng thử lại.";
            try {
                InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                // Success needs code "00" and options, and it is decoded in two levels: options
                // holds a data string that contains the booking result JSON.
                if (response != null && "00".equalsIgnoreCase(response.getResponseCode()) && response.getOptions() != null) {
                    ListStations listStations = new Gson().fromJson(response.getOptions(), ListStations.class);
                    saveBookingResult = new Gson().fromJson(listStations.getData(), VimoSaveBookingResult.class);
                } else if (response != null && response.getDescription() != null) {
                    message = response.getDescription();
                }
            } catch (Exception e) {
                // Any parse error falls through to the default message.
                saveBookingResult = null;
            }
            // Only status 1 counts as booked; otherwise the booking's own errorMsg, when present,
            // is shown instead of the server message.
            if (saveBookingResult == null || saveBookingResult.getStatus() != 1) {
                errorDialog.setMessage(saveBookingResult != null && saveBookingResult.getErrorMsg() != null ? saveBookingResult.getErrorMsg() : message).show();
                return;
            }
            // Set before serializing, so the payment screen receives the booking result inside
            // dataSeachTrain.
            searchTrain.setVimoSaveBookingResult(saveBookingResult);
            Intent intent = new Intent(TrainBookingInformationConfirmActivity.this, PaymentMethodSelectionActivity.class);
            intent.putExtra("paymentType", "VIMO");
            intent.putExtra("dataSeachTrain", new Gson().toJson(searchTrain));
            // The total arrives in thousands VND; for example, 1540 becomes 1540000.
            intent.putExtra("sumAmount", saveBookingResult.getTongTien() * 1000);
            startActivity(intent);
        }
    }
}
