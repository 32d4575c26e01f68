/*
 * Shows the details of one past train booking, driven by a '#'-separated history string passed in
 * the intent under "HISTORY_DETAIL". onCreate binds the views, builds a JSON request from the
 * booking code, mobile and email fields of that string, and starts GetBookingDetailInfoTask. The
 * task sends the request off the UI thread. On the UI thread it unwraps the response in three JSON
 * layers into bookingDetailInfor and then calls updateData. updateData reads the same history
 * string again to choose which returned tickets belong to the outbound and return sections, and
 * which time strings to show for each.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingDetailInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingDetailInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.BookingTrainHistoryPersonView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The history string and the parsed booking detail are shared between onCreate, the background
 * task and updateData. updateData must run only after the task has set bookingDetailInfor.
 */
public class BookingTrainHistoryDetailActivity extends BaseActivity {
    private final static String TAG = BookingTrainHistoryDetailActivity.class.getCanonicalName();
    private AwesomeErrorDialog    mAwesomeErrorDialog;
    private TextView tvBookingCode;
    private View llHolder;
    private ImageView ivHolder;
    private View llHolderDetail;
    private TextView tvName;
    private TextView tvDetail;
    private TextView tvEmail;
    private TextView tvPhone;
    private View llGo;
    private TextView tvGoName;
    private TextView tvGoTime;
    private TextView tvGoStartTime;
    private TextView tvGoEndTime;
    private TextView tvGoMovingTime;
    private TextView tvGoStartPalace;
    private TextView tvGoEndPalace;
    private LinearLayout llGoContent;
    private View llBack;
    private TextView tvBackName;
    private TextView tvBackTime;
    private TextView tvBackStartTime;
    private TextView tvBackEndTime;
    private TextView tvBackMovingTime;
    private TextView tvBackStartPalace;
    private TextView tvBackEndPalace;
    private LinearLayout llBackContent;
    /**
     * Split on '#' by both onCreate and updateData. Index 0 is never read, 1 to 3 are the booking
     * code, mobile and email, 4 and 5 are the outbound and return time strings, and 6 and the
     * optional 7 are the outbound and return ticket ids.
     */
    private String historyDetail;
    /**
     * Stays null until the task parses a successful response. updateData dereferences it without a
     * null check.
     */
    private BookingDetailInfor bookingDetailInfor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_train_history_detail);
        historyDetail = getIntent().getStringExtra("HISTORY_DETAIL");
        // One dialog instance is reused for every error. Each error path replaces its button
        // action before showing it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this);
        mAwesomeErrorDialog.setButtonText(getString(R.string.dialog_ok_button));
        mAwesomeErrorDialog.setTitle("Thông Báo");
        // The default button action does nothing. The error paths below swap it for one that
        // finishes the activity.
        mAwesomeErrorDialog.setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        llGo = findViewById(R.id.llGo);
        tvBookingCode = (TextView)findViewById(R.id.tvBookingCode);
        llHolder = findViewById(R.id.llHolder);
        llHolderDetail = findViewById(R.id.llHolderDetail);
        // ivHolder is assigned a few lines below this. That is enough, because the listener only
        // reads it when the row is tapped, after onCreate has finished. Tapping toggles the holder
        // details and flips the arrow to match.
        llHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llHolderDetail.getVisibility() == View.VISIBLE) {
                    llHolderDetail.setVisibility(View.GONE);
                    ivHolder.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    llHolderDetail.setVisibility(View.VISIBLE);
                    ivHolder.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
        ivHolder = (ImageView)findViewById(R.id.ivHolder);
        tvName = (TextView)findViewById(R.id.tvName);
        tvDetail = (TextView)findViewById(R.id.tvDetail);
        tvEmail = (TextView)findViewById(R.id.tvEmail);
        tvPhone = (TextView)findViewById(R.id.tvPhone);
        tvGoName = (TextView)findViewById(R.id.tvGoName);
        tvGoTime = (TextView)findViewById(R.id.tvGoTime);
        tvGoStartTime = (TextView)findViewById(R.id.tvGoStartTime);
        tvGoEndTime = (TextView)findViewById(R.id.tvGoEndTime);
        tvGoMovingTime = (TextView)findViewById(R.id.tvGoMovingTime);
        tvGoStartPalace = (TextView)findViewById(R.id.tvGoStartPalace);
        tvGoEndPalace = (TextView)findViewById(R.id.tvGoEndPalace);
        llGoContent = (LinearLayout)findViewById(R.id.llGoContent);
        llBack = findViewById(R.id.llBack);
        tvBackName = (TextView)findViewById(R.id.tvBackName);
        tvBackTime = (TextView)findViewById(R.id.tvBackTime);
        tvBackStartTime = (TextView)findViewById(R.id.tvBackStartTime);
        tvBackEndTime = (TextView)findViewById(R.id.tvBackEndTime);
        tvBackMovingTime = (TextView)findViewById(R.id.tvBackMovingTime);
        tvBackStartPalace = (TextView)findViewById(R.id.tvBackStartPalace);
        tvBackEndPalace = (TextView)findViewById(R.id.tvBackEndPalace);
        llBackContent = (LinearLayout)findViewById(R.id.llBackContent);

        // For example "h#C#M#E#t1|t2|t3##5|6" splits into seven parts: C, M and E go into the
        // request, and 5|6 are the outbound ticket ids. A string with fewer than four parts throws
        // here, before any dialog exists to report it.
        String[] histories = historyDetail.split("#");
        Gson gson = new Gson();
        BookingDetailInforRequest request = new BookingDetailInforRequest();
        request.BookingCode = histories[1];
        request.Mobile = histories[2];
        request.Email = histories[3];
        // The inner request is serialized to JSON first and then carried as a string field inside
        // the outer request. A fresh random UUID is its first argument on every launch.
        TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest(
                "" + UUID.randomUUID().toString(), "GetBookingDetailInfo",
                gson.toJson(request), "VNR", "TICKET_TRAIN");
        String strOut = gson.toJson(trainBookingInfoRequest);
        // The request is fixed in the constructor, so execute is called without params and
        // doInBackground ignores its varargs.
        new GetBookingDetailInfoTask(strOut).execute();
    }

    /**
     * Fetches booking details once and fills the screen. Every failure except a null response
     * code ends in a dialog that closes the activity.
     */
    class GetBookingDetailInfoTask extends AsyncTask<String, String, String> {
        /**
         * Created together with the task, shown in onPreExecute and hidden in onPostExecute or
         * onCancelled.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(
                BookingTrainHistoryDetailActivity.this
        );
        private String mTrainBookingInfoRequest;

        public GetBookingDetailInfoTask(String mTrainBookingInfoRequest) {
            this.mTrainBookingInfoRequest = mTrainBookingInfoRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread. The result goes unchanged to onPostExecute, and the
            // raw response is logged first.
            String responseStr = Common.inquireToCoreAppWithMNP(mTrainBookingInfoRequest, "VIMO", "54", "");
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + responseStr);
            return responseStr;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            // Hidden before any branch runs, so it is gone whether the data loads or an error
            // dialog follows.
            pDialog.hide();
            // A null or empty body goes straight to the error dialog at the end of this method.
            if (s != null && !"".equalsIgnoreCase(s)) {
                try {
                    // First of three parsing layers: the outer response, then its options string
                    // as ListStations, then that object's data string as BookingDetailInfor. A
                    // malformed layer throws into the catch below.
                    InquirePartnerElectricResponse infResponse = new Gson().fromJson(s, InquirePartnerElectricResponse.class);
                    if (infResponse != null) {
                        // A missing code returns without showing anything, and the screen keeps
                        // its unfilled views.
                        if (infResponse.getResponseCode() == null) {
                            return;
                        } else if (infResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // Stays null when options is null or empty. The check below then falls
                            // through to the error dialog.
                            ListStations trainListElectricResponse = null;
                            if (infResponse.getOptions() != null && !"".equalsIgnoreCase(infResponse.getOptions())) {
                                trainListElectricResponse = new Gson().fromJson(infResponse.getOptions(), ListStations.class);
                            }
                            if (trainListElectricResponse != null) {
                                // This is the only success path. It returns right after updateData
                                // so the error dialog that follows is skipped.
                                if (trainListElectricResponse.getData() != null && !"".equalsIgnoreCase(trainListElectricResponse.getData())) {
                                    Gson gson = new Gson();
                                    bookingDetailInfor = new BookingDetailInfor();
                                    // The object built on the line above is replaced at once by
                                    // the one Gson returns.
                                    bookingDetailInfor = gson.fromJson(trainListElectricResponse.getData(),
                                            BookingDetailInfor.class);
                                    updateData();
                                    return;
                                }
                            }
                            // Reached when the code is "00" but options or data is missing or
                            // empty.
                            mAwesomeErrorDialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            }).show();
                        } else {
                            // Any response code other than "00" ends here.
                            mAwesomeErrorDialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            }).show();
                        }
                    } else {
                        mAwesomeErrorDialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                finish();
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from updateData are logged, then the error dialog
                    // closes the activity when dismissed.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                    mAwesomeErrorDialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.").setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            finish();
                        }
                    }).show();
                }

            } else {
                mAwesomeErrorDialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        finish();
                    }
                }).show();
            }
        }

        /**
         * Cancellation gets the same handling as a failed fetch: the progress dialog is hidden and
         * dismissing the error closes the screen.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            pDialog.hide();
            mAwesomeErrorDialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.").setErrorButtonClick(new Closure() {
                @Override
                public void exec() {
                    finish();
                }
            }).show();
        }
    }
    /**
     * Called from inside the try in onPostExecute, so anything thrown here, such as a missing
     * index, also ends in the error dialog. The return section is filled before the outbound one.
     * Each goes into its own container, so that order does not change the layout.
     */
    private void updateData() {
        String[] histories = historyDetail.split("#");
        // The booking code comes from the history string, not from the response.
        tvBookingCode.setText(histories[1]);
        tvName.setText(bookingDetailInfor.BookingPerson.HoTen);
        tvDetail.setText(bookingDetailInfor.BookingPerson.SoGiayTo);
        tvEmail.setText(bookingDetailInfor.BookingPerson.Email);
        tvPhone.setText(bookingDetailInfor.BookingPerson.Mobile);
        // A ticket lands in a list once for every time its id appears in the field. Every returned
        // ticket with a matching id is added.
        List<BookingInfo> modelsGo = new ArrayList<>();
        List<BookingInfo> modelsBack = new ArrayList<>();
        // Index 6 must exist. With the example in onCreate, "5|6" picks the tickets whose TicketId
        // is 5 or 6.
        if (!histories[6].isEmpty()) {
            for (String position : histories[6].split("\\|")) {
                if (!TextUtils.isEmpty(position)) {
                    for (BookingInfo model : bookingDetailInfor.BookingInfos) {
                        // Long.valueOf throws NumberFormatException on a non-numeric id. That
                        // reaches the catch in onPostExecute, which logs it and shows the error
                        // dialog.
                        if (model.TicketId == Long.valueOf(position)) {
                            modelsGo.add(model);
                        }
                    }
                }
            }
        }
        // String.split drops trailing empty parts, so a string with an empty return field can have
        // just seven parts. This check keeps index 7 from being read out of range.
        if (histories.length >= 8) {
            if (!histories[7].isEmpty()) {
                for (String position : histories[7].split("\\|")) {
                    if (!TextUtils.isEmpty(position)) {
                        for (BookingInfo model : bookingDetailInfor.BookingInfos) {
                            if (model.TicketId == Long.valueOf(position)) {
                                modelsBack.add(model);
                            }
                        }
                    }
                }
            }
        }
        // Both sections use it to print the departure date of their first ticket as
        // day/month/year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // With no return tickets matched, the return section is hidden and index 5 is never read.
        if (modelsBack.isEmpty()) {
            llBack.setVisibility(View.GONE);
        } else {
            llBack.setVisibility(View.VISIBLE);
            // The time string must contain at least three '|'-separated parts: departure, arrival
            // and travel time. Fewer parts throw when times[2] is read.
            String[] times = histories[5].split("\\|");
            // The train, stations and date in the header come from the first matched ticket only.
            // The remaining tickets appear only as passenger rows.
            BookingInfo bookingInfo = modelsBack.get(0);
            String time = "Chiều về: Tàu " + bookingInfo.MacTau;
            tvBackName.setText(time);
            time = "Khởi hành: " +dateFormat.format(bookingInfo.NgayDi.getTime());
            tvBackTime.setText(time);

            tvBackStartTime.setText(times[0]);
            tvBackEndTime.setText(times[1]);
            tvBackMovingTime.setText(times[2]);
            tvBackStartPalace.setText(bookingInfo.TenGaDi);
            tvBackEndPalace.setText(bookingInfo.TenGaDen);

            // Each ticket adds a 5-pixel transparent spacer followed by a passenger view. The
            // views are appended, so calling this again would duplicate the rows.
            for (final BookingInfo info : modelsBack) {
                View v = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
                v.setLayoutParams(params);
                v.setBackgroundColor(getResources().getColor(R.color.transparent));
                llBackContent.addView(v);

                // Added to the container before setData is called with the ticket and a click
                // callback.
                BookingTrainHistoryPersonView personView = new BookingTrainHistoryPersonView(this);
                llBackContent.addView(personView);
                personView.setData(info, new BookingTrainHistoryPersonView.OnClickPerson() {
                    @Override
                    public void showMoreInforMation(BookingInfo info) {
                        // A ticket without a PDF link does nothing when tapped.
                        if (!TextUtils.isEmpty(info.PDFUrl)) {
                            CustomTabsIntent.Builder builder =
                                    new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(BookingTrainHistoryDetailActivity.this, R.color.colorAccent));
                            // The bundled back icon is tinted white to use as the custom tab's
                            // close button.
                            builder.setCloseButtonIcon(PDFUtils.tintImage(BitmapFactory.decodeResource(getResources(), R.drawable.back), Color.WHITE));
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = builder.build();
                            // The PDF is shown through the Google Docs viewer, with the link
                            // encoded and appended as its url parameter.
                            String url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(info.PDFUrl);
                            customTabsIntent.launchUrl(BookingTrainHistoryDetailActivity.this, Uri.parse(url));
                        }
                    }
                }, true);
            }
        }

        // Mirrors the return section, using time string index 4 and container llGoContent.
        if (modelsGo.isEmpty()) {
            llGo.setVisibility(View.GONE);
        } else {
            llGo.setVisibility(View.VISIBLE);
            // The same three-part rule applies as for the return times. Index 4 is only read when
            // at least one outbound ticket matched.
            String[] times = histories[4].split("\\|");
            BookingInfo bookingInfo = modelsGo.get(0);
            String time = "Chiều đi: Tàu " + bookingInfo.MacTau;
            tvGoName.setText(time);
            time = "Khởi hành: " + dateFormat.format(bookingInfo.NgayDi.getTime());
            tvGoTime.setText(time);

            tvGoStartTime.setText(times[0]);
            tvGoEndTime.setText(times[1]);
            tvGoMovingTime.setText(times[2]);
            tvGoStartPalace.setText(bookingInfo.TenGaDi);
            tvGoEndPalace.setText(bookingInfo.TenGaDen);

            // Outbound passenger rows, with the same spacer and view pairing as the return rows.
            for (final BookingInfo info : modelsGo) {
                View v = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
                v.setLayoutParams(params);
                v.setBackgroundColor(getResources().getColor(R.color.transparent));
                llGoContent.addView(v);

                BookingTrainHistoryPersonView personView = new BookingTrainHistoryPersonView(this);
                llGoContent.addView(personView);
                // The same link handling as for return tickets: open the ticket's PDF in a styled
                // custom tab, or do nothing when it has no link.
                personView.setData(info, new BookingTrainHistoryPersonView.OnClickPerson() {
                    @Override
                    public void showMoreInforMation(BookingInfo info) {
                        if (!TextUtils.isEmpty(info.PDFUrl)) {
                            CustomTabsIntent.Builder builder =
                                    new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(BookingTrainHistoryDetailActivity.this, R.color.colorAccent));
                            builder.setCloseButtonIcon(PDFUtils.tintImage(BitmapFactory.decodeResource(getResources(), R.drawable.back), Color.WHITE));
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = builder.build();
                            String url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(info.PDFUrl);
                            customTabsIntent.launchUrl(BookingTrainHistoryDetailActivity.this, Uri.parse(url));
                        }
                    }
                }, false);
            }
        }
    }
}
