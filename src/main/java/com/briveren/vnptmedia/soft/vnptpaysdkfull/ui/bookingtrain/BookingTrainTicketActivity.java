/*
 * Restores a search passed in as JSON or starts a fresh outbound one, then builds the one-way and
 * round-trip tabs around the shared searchTrain and requests the station data in the background.
 * Station picks come back through onActivityResult, which updates the matching label and pushes
 * the station into every tab fragment that already exists. searchTrainQuerry builds the
 * SearchTrain request from searchTrain's station codes and date, and SearchTrainTask either shows
 * an error dialog or forwards the serialized search and the raw train list. searchTrainTask
 * doubles as an in-flight flag, so only one search runs at a time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DataStation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrainRequestContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoOneWayInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoRoundTripInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.util.UUID;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Train ticket search (VIMO). Holds the shared SearchTrain that the one-way and round-trip tabs
 * fill, loads the stations and passenger types (GetDataStation) that BookingTrainSearchStationActivity
 * and the passenger screen read, picks the stations and runs the train search, then opens the
 * train list. Reopened with "search_train_data" when a hold expires.
 */
public class BookingTrainTicketActivity extends BaseActivity {
    private static final String TAG = BookingTrainTicketActivity.class.getSimpleName();
    /**
     * Request code for the station picker; results carrying any other code are ignored in
     * onActivityResult.
     */
    private static final int REQUEST_STATION = 1001;
    /**
     * Sent as the "type" extra and read back from the result, compared without case; any returned
     * type other than FROM, including null, is treated as TO.
     */
    private static final String TYPE_FROM = "FROM";
    private static final String TYPE_TO = "TO";

    /**
     * onCreate guarantees this is non-null and has non-null one-way and round-trip info before the
     * tabs are built.
     */
    public SearchTrain searchTrain;
    /**
     * True only when the activity was started with a non-empty search_train_data extra; it decides
     * whether the station labels and the round-trip tab are restored.
     */
    public boolean isBackFromBooking = false;

    private TextView tvFromStation, tvToStation;
    private ViewPager viewPager;
    private FragmentPagerItemAdapter adapter;
    /**
     * Non-null while a search request is in flight; searchTrainQuerry returns early while it is
     * set and onPostExecute clears it.
     */
    private SearchTrainTask searchTrainTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("search_train_data");
        // A missing or empty extra starts a fresh search marked as the outbound leg.
        if (data != null && !"".equalsIgnoreCase(data)) {
            searchTrain = new Gson().fromJson(data, SearchTrain.class);
            isBackFromBooking = true;
        } else {
            searchTrain = new SearchTrain();
            searchTrain.setChieuDi(true);
        }
        // A restored JSON search may lack these objects, so they are filled in here and later code
        // can read them without null checks.
        if (searchTrain.getVimoOneWayInfo() == null) searchTrain.setVimoOneWayInfo(new VimoOneWayInfo());
        if (searchTrain.getVimoRoundTripInfo() == null) searchTrain.setVimoRoundTripInfo(new VimoRoundTripInfo());

        setContentView(R.layout.activity_booking_train_ticket);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFromStation = (TextView) findViewById(R.id.tvFromStation);
        tvToStation = (TextView) findViewById(R.id.tvToStation);
        // Only the displayed names are restored; the station codes stay inside the restored
        // searchTrain.
        if (isBackFromBooking) {
            tvFromStation.setText(searchTrain.getTenGaDi());
            tvToStation.setText(searchTrain.getTenGaDen());
        }
        findViewById(R.id.lnFromStation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title travels as the "search_tittle" extra, spelled as the picker reads it.
                openStationSearch(TYPE_FROM, "Chọn ga đi");
            }
        });
        findViewById(R.id.lnToStation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStationSearch(TYPE_TO, "Chọn ga đến");
            }
        });

        viewPager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("Một chiều", BookingTrainOneWayFragment.class));
        pages.add(FragmentPagerItem.of("Khứ hồi", BookingTrainRoundTripFragment.class));
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // Page 1 is the round-trip tab because of the order of the two pages.add calls; fresh
        // searches always open on the one-way tab.
        if (isBackFromBooking && !searchTrain.isOneWay()) {
            viewPager.setCurrentItem(1);
        }
        // The station request has an empty JSON object as its body and a new "vnpt-" plus UUID id.
        TrainBookingInfoRequest dataStationRequest = new TrainBookingInfoRequest("vnpt-" + UUID.randomUUID().toString(), "GetDataStation", "{}", "VNR", "TICKET_TRAIN");
        // Runs on every onCreate, restores included, and its result is applied later on the main
        // thread in onPostExecute.
        new GetDataStationTask(new Gson().toJson(dataStationRequest)).execute();
    }

    /**
     * Loads the stations into Constants.LIST_STATION and the passenger types into searchTrain.
     */
    class GetDataStationTask extends AsyncTask<String, String, String> {
        private String mTrainBookingInfoRequest;

        GetDataStationTask(String trainBookingInfoRequest) {
            mTrainBookingInfoRequest = trainBookingInfoRequest;
        }

        @Override
        protected String doInBackground(String... args) {
            // The execute arguments are ignored; the request always comes from the constructor.
            return Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest, "VIMO", "54", "");
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                // Failures return silently with no dialog, leaving Constants.LIST_STATION and the
                // passenger types as they were.
                if (response == null || !"00".equalsIgnoreCase(response.getResponseCode()) || response.getOptions() == null) {
                    return;
                }
                // Decoded in two levels: options is JSON whose data field is itself a JSON string
                // holding the DataStation.
                ListStations listStations = new Gson().fromJson(response.getOptions(), ListStations.class);
                DataStation dataStation = new Gson().fromJson(listStations.getData(), DataStation.class);
                // A null list keeps whatever was loaded before instead of clearing it.
                if (dataStation.getListGaBacNam() != null) {
                    Constants.LIST_STATION = dataStation.getListGaBacNam();
                }
                if (dataStation.getListDoiTuongKH() != null) {
                    searchTrain.setDoiTuongKHArrayList(dataStation.getListDoiTuongKH());
                }
            } catch (Exception e) {
                // Any parse error, such as a null dataStation, is only logged, so the screen keeps
                // working without station data.
                PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
            }
        }
    }

    private void openStationSearch(String type, String title) {
        Intent intent = new Intent(this, BookingTrainSearchStationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("search_tittle", title);
        startActivityForResult(intent, REQUEST_STATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result leaves both labels and the tabs unchanged.
        if (requestCode != REQUEST_STATION || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // station may be null; the label is then cleared to "" and null is still passed on to the
        // tabs.
        Station station = (Station) data.getSerializableExtra("station");
        String type = data.getStringExtra("type");
        boolean from = TYPE_FROM.equalsIgnoreCase(type);
        if (from) {
            tvFromStation.setText(station != null ? station.getTenGa() : "");
        } else {
            tvToStation.setText(station != null ? station.getTenGa() : "");
        }
        // Both tabs share searchTrain, each keeps its own station fields.
        for (int i = 0; i < adapter.getCount(); i++) {
            // A page that has not been created yet fails both instanceof checks and is skipped.
            Fragment fragment = adapter.getPage(i);
            if (fragment instanceof BookingTrainOneWayFragment) {
                if (from) ((BookingTrainOneWayFragment) fragment).setFromStation(station);
                else ((BookingTrainOneWayFragment) fragment).setToStation(station);
            } else if (fragment instanceof BookingTrainRoundTripFragment) {
                if (from) ((BookingTrainRoundTripFragment) fragment).setFromStation(station);
                else ((BookingTrainRoundTripFragment) fragment).setToStation(station);
            }
        }
    }

    /**
     * Searches the outbound trains of searchTrain, as the seat screen does for the return leg.
     */
    public void searchTrainQuerry() {
        // A call made while a search runs is dropped, not queued.
        if (searchTrainTask != null) {
            return;
        }
        // The request always targets the outbound leg, and this flag is serialized with
        // searchTrain into the train list intent.
        searchTrain.setChieuDi(true);
        SearchTrainRequestContent searchTrainRequestContent = new SearchTrainRequestContent();
        searchTrainRequestContent.setMaGaDi(searchTrain.getStartStation());
        searchTrainRequestContent.setMaGaDen(searchTrain.getEndStation());
        searchTrainRequestContent.setNgayDi(searchTrain.getStartDateInFormat());
        // A fresh search carries an empty booking code.
        searchTrainRequestContent.setBookingCode("");
        Gson gson = new Gson();
        TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest("vnpt-" + UUID.randomUUID().toString(), "SearchTrain", gson.toJson(searchTrainRequestContent), "VNR", "TICKET_TRAIN");
        // Assigned before execute, so a second call arriving during the search is stopped at the
        // guard above.
        searchTrainTask = new SearchTrainTask(gson.toJson(trainBookingInfoRequest));
        searchTrainTask.execute();
    }

    class SearchTrainTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(BookingTrainTicketActivity.this);
        private String mTrainBookingInfoRequest;

        SearchTrainTask(String trainBookingInfoRequest) {
            mTrainBookingInfoRequest = trainBookingInfoRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The raw response is logged at error level before parsing.
            String result = Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest, "VIMO", "54", "");
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Clearing the guard first lets every outcome, errors included, allow a new search.
            pDialog.hide();
            searchTrainTask = null;
            // One dialog serves every failure below; only its message changes, and the button's
            // closure does nothing.
            AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(BookingTrainTicketActivity.this)
                    .setTitle("Thông Báo")
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
            InquirePartnerElectricResponse response = null;
            try {
                // A null or empty result skips parsing and ends at the busy message.
                if (result != null && !"".equalsIgnoreCase(result)) {
                    response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                }
            } catch (Exception e) {
                PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
            }
            // Also reached when parsing threw, since response then stays null.
            if (response == null) {
                errorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                return;
            }
            if (!"00".equalsIgnoreCase(response.getResponseCode())) {
                // The server's description is preferred, falling back to the no-train message when
                // it is null.
                errorDialog.setMessage(response.getDescription() != null ? response.getDescription() : "Không tìm thấy chuyến tàu phù hợp.").show();
                return;
            }
            ListStations searchTrainResult = null;
            Gson gson = new Gson();
            if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                searchTrainResult = gson.fromJson(response.getOptions(), ListStations.class);
            }
            // A missing or empty data string is reported as no matching train, not as a system
            // error.
            if (searchTrainResult == null || searchTrainResult.getData() == null || "".equalsIgnoreCase(searchTrainResult.getData())) {
                errorDialog.setMessage("Không tìm thấy chuyến tàu phù hợp.").show();
                return;
            }
            Intent intent = new Intent(BookingTrainTicketActivity.this, VimoChoseTrainActivity.class);
            // searchTrain is serialized as it is now, with chieuDi true, and the train list is
            // passed on as the raw JSON string.
            intent.putExtra("search_train_object", gson.toJson(searchTrain));
            intent.putExtra("list_train_data", searchTrainResult.getData());
            startActivity(intent);
        }
    }
}
