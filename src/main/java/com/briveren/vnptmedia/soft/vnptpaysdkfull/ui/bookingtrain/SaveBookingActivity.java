/*
 * Collects passenger and booker details for a train booking and passes them to the confirmation
 * screen. A SearchTrain arrives as JSON in the "search_train_data" extra. One blank passenger is
 * added per requested seat, and the rows are shown through VimoSaveBookingInfoRecycleAdapter,
 * which receives the same SearchTrain instance. When the continue button is tapped, the handler
 * copies form fields into that shared object, validates it, and sends it on as JSON. A
 * Handler-driven runnable shows a ten-minute countdown on the continue button. When the countdown
 * expires, a dialog sends the user back to the search screen with only the route data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SaveBookingActivity extends BaseActivity {
    private SaveBookingTask saveBookingTask = null;
    private CustomTextView textSaveBookingContinue;
    private ImageView imageBack;
    private AwesomeProgressDialog pDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private SessionManager sessionManager;
    private RecyclerView recyclerView;
    private SearchTrain searchTrain;
    private VimoSaveBookingInfoRecycleAdapter vimoSaveBookingInfoRecycleAdapter;

    private EditText editBookingPersonName;
    private EditText editBookingPersonGiayTo;
    private EditText editBookingPersonEmail;
    private EditText editBookingPersonPhoneNumber;
    private ScrollView scrollView;
    private RadioButton radioButtonXuatHoaDon;
    private RadioButton radioButtonKhongXuatHoaDon;
    /**
     * Set by the two radio-button listeners. The continue handler reads it to decide whether the
     * company fields are copied or reset.
     */
    private boolean isXuatHoaDon;
    private EditText editTenDoanhNghiep;
    private EditText editMaSoThue;
    private EditText editDiaChiDoanhNghiep;
    private EditText editdienThoaiDoanhNghiep;

    /**
     * Holds the four company-invoice inputs. It is visible only while the invoice radio button is
     * checked.
     */
    private LinearLayout linearLayoutXuaHoaDon;

    class SaveBookingTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            return null;
        }
    }

    /**
     * Created while the activity is constructed, so its posts run on that thread. This lets the
     * countdown runnable update views directly.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pDialog = new AwesomeProgressDialog(this);
        setContentView(R.layout.layout_savebooking_activity);
        sessionManager = SessionManager.getInstance(this);
        mAwesomeErrorDialog = new AwesomeErrorDialog(this).setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        Intent intent = getIntent();
        Gson gson = new Gson();
        String searchTrainString = intent.getStringExtra("search_train_data");
        // The extra is a precondition. SearchTrain must also expose a non-null passenger list,
        // because the loop below appends to it straight away.
        searchTrain = gson.fromJson(searchTrainString, SearchTrain.class);
        // Expects the incoming passenger list to be empty, so that get(i) is the passenger just
        // added. Each passenger starts with type code 1. Validation treats code 0 as unselected,
        // code 2 as a child and code 13 as an elderly passenger, judging by its messages.
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            VimoHanhKhach vimoHanhKhach = new VimoHanhKhach();
            searchTrain.getVimoHanhKhachArrayList().add(vimoHanhKhach);
            searchTrain.getVimoHanhKhachArrayList().get(i).setMaPT(1);
        }
        recyclerView = findViewById(R.id.recycle_pasenger_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Disabling nested scrolling lets the passenger rows scroll together with the outer
        // ScrollView instead of inside their own area.
        recyclerView.setNestedScrollingEnabled(false);
        // Validation reads passenger names, types and document numbers from searchTrain. It reads
        // child and elderly birth dates from the adapter's treemDob and hanhKhachDoB lists,
        // matched by the same position.
        vimoSaveBookingInfoRecycleAdapter = new VimoSaveBookingInfoRecycleAdapter(this, searchTrain);
        recyclerView.setAdapter(vimoSaveBookingInfoRecycleAdapter);

        textSaveBookingContinue = findViewById(R.id.text_passenger_info_continue);

        editBookingPersonName = findViewById(R.id.edit_booking_person_name);
        editBookingPersonGiayTo = findViewById(R.id.edit_booking_person_giayto);
        editBookingPersonEmail = findViewById(R.id.edit_booking_person_email);
        editBookingPersonPhoneNumber = findViewById(R.id.edit_booking_person_phone);
        // Autofill name, phone, email and ID number of the booking person when logged in
        if (sessionManager.isLoggedIn()) {
            if (!TextUtils.isEmpty(sessionManager.getUsername())) {
                editBookingPersonName.setText(sessionManager.getUsername());
            }
            if (!TextUtils.isEmpty(sessionManager.getPhoneNumber())) {
                editBookingPersonPhoneNumber.setText(sessionManager.getPhoneNumber());
            }
            if (!TextUtils.isEmpty(sessionManager.getEmail())) {
                editBookingPersonEmail.setText(sessionManager.getEmail());
            }
            if (!TextUtils.isEmpty(sessionManager.getIdNumber())) {
                editBookingPersonGiayTo.setText(sessionManager.getIdNumber());
            }
        }
        textSaveBookingContinue = findViewById(R.id.text_passenger_info_continue);
        textSaveBookingContinue.setOnClickListener(new SaveBookingContinueClick());
        radioButtonXuatHoaDon = findViewById(R.id.radio_button_xuat_hoa_don);
        radioButtonKhongXuatHoaDon = findViewById(R.id.radio_button_khong_xuat_hoa_don);
        linearLayoutXuaHoaDon = findViewById(R.id.linear_xuat_hoa_don);
        editTenDoanhNghiep = findViewById(R.id.edit_text_company_name);
        editMaSoThue = findViewById(R.id.edit_text_company_tax_code);
        editDiaChiDoanhNghiep = findViewById(R.id.edit_text_company_adress);
        editdienThoaiDoanhNghiep = findViewById(R.id.edit_text_company_phone);
        // Choosing the invoice option shows the company section. The scroll is posted so it runs
        // after the next layout pass, which means fullScroll sees the section's new height and can
        // reach its bottom.
        radioButtonXuatHoaDon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isXuatHoaDon = true;
                    linearLayoutXuaHoaDon.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });

        // Choosing no invoice empties all four company inputs before hiding them. Switching back
        // to invoice therefore starts with blank fields.
        radioButtonKhongXuatHoaDon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isXuatHoaDon = false;
                    editTenDoanhNghiep.setText("");
                    editMaSoThue.setText("");
                    editDiaChiDoanhNghiep.setText("");
                    editdienThoaiDoanhNghiep.setText("");
                    linearLayoutXuaHoaDon.setVisibility(View.GONE);
                }
            }
        });
        // Checking this button fires the listener above. The screen therefore opens with invoice
        // off, the company section hidden and isXuatHoaDon false.
        radioButtonKhongXuatHoaDon.setChecked(true);
        imageBack = findViewById(R.id.image_savebooking_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        scrollView = findViewById(R.id.scroll_save_booking);
        // The start time is compared with System.currentTimeMillis(), so it must be epoch
        // milliseconds. The window is counted from that stored moment, not from when this screen
        // opened.
        timmerRunnable = new TimmerRunnable(searchTrain.getStartAddTicketTime());
        // The first tick runs at once, and later ticks repost themselves every second.
        handler.post(timmerRunnable);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Kept in a field so onDestroy can cancel the pending tick, and so the runnable can repost
     * itself by this same reference.
     */
    private Runnable timmerRunnable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops the once-a-second rescheduling. Without it, ticks
        // would keep updating views after the activity is gone.
        handler.removeCallbacks(timmerRunnable);
    }

    class TimmerRunnable implements Runnable {

        long startTime;

        public TimmerRunnable(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            long nowTime = System.currentTimeMillis();

            // Example: if the start time was 195000 ms ago, the remaining time is 600000 − 195000
            // = 405000 ms, and the button reads "Tiếp tục - 06:45". The tick then reposts for one
            // second later.
            if ((nowTime - startTime) <= 10 * 60 * 1000) {
                textSaveBookingContinue.setText("Tiếp tục - " + convertMilisTimeToString(10 * 60 * 1000 - nowTime + startTime));
                handler.postDelayed(timmerRunnable, 1000);
            } else {
                mAwesomeErrorDialog = new AwesomeErrorDialog(SaveBookingActivity.this);
                mAwesomeErrorDialog.setButtonText(getString(R.string.dialog_ok_button));
                mAwesomeErrorDialog.setTitle("Thông Báo");
                mAwesomeErrorDialog.setMessage("Thời gian đặt vé đã hết xin vui lòng chọn lại");
                mAwesomeErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // The fresh SearchTrain carries only the station names and codes, the
                        // one-way and round-trip info, and the trip type. The direction flag is
                        // reset to true, so the passengers and booker are dropped.
                        Intent intent = new Intent(SaveBookingActivity.this, BookingTrainTicketActivity.class);
                        SearchTrain searchTrain1 = new SearchTrain();
                        searchTrain1.setTenGaDen(searchTrain.getTenGaDen());
                        searchTrain1.setTenGaDi(searchTrain.getTenGaDi());
                        searchTrain1.setStartStation(searchTrain.getStartStation());
                        searchTrain1.setEndStation(searchTrain.getEndStation());
                        searchTrain1.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                        searchTrain1.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                        searchTrain1.setOneWay(searchTrain.isOneWay());
                        searchTrain1.setChieuDi(true);
                        Gson gson = new Gson();
                        // NEW_TASK together with CLEAR_TASK empties the whole task. This means
                        // Back cannot return to screens belonging to the expired booking.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("search_train_data", gson.toJson(searchTrain1));
                        startActivity(intent);
                        finish();
                    }
                });
                mAwesomeErrorDialog.show();


            }
        }
    }

    /**
     * Formats milliseconds as zero-padded mm:ss. The cast applies before the division, which is
     * fine here because callers pass at most 600000. Example: 405000 becomes 405 seconds, giving 6
     * minutes and 45 seconds, or "06:45". Minutes are not capped at 59, so 3600000 would read
     * "60:00".
     */
    private String convertMilisTimeToString(long miliTime) {
        String textTime = "";
        int secondTime = (int) miliTime / 1000;
        String phutText = secondTime / 60 >= 10 ? (secondTime / 60) + "" : "0" + secondTime / 60;
        String giayText = secondTime % 60 >= 10 ? (secondTime % 60) + "" : "0" + secondTime % 60;
        textTime = phutText + ":" + giayText;
        return textTime;
    }

    /**
     * Runs in this order: copy child birth dates, copy the booker and company fields, validate,
     * undo the child copy on failure, otherwise forward. Each tap writes into the shared
     * searchTrain again.
     */
    class SaveBookingContinueClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A child's birth date from the adapter is stored as that passenger's document number.
            // This lets the generic document check and the child check both read soGiayTo.
            for (int i = 0; i < searchTrain.getVimoHanhKhachArrayList().size(); i++) {
                if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() == 2) {
                    searchTrain.getVimoHanhKhachArrayList().get(i).setSoGiayTo(vimoSaveBookingInfoRecycleAdapter.treemDob.get(i));
                }
            }
            searchTrain.getVimoBookingPersion().setHoTen(editBookingPersonName.getText().toString());
            searchTrain.getVimoBookingPersion().setSoGiayTo(editBookingPersonGiayTo.getText().toString());
            searchTrain.getVimoBookingPersion().setEmail(editBookingPersonEmail.getText().toString());
            searchTrain.getVimoBookingPersion().setMobile(editBookingPersonPhoneNumber.getText().toString());
            searchTrain.getVimoBookingPersion().setBookingCode(searchTrain.getBookingCode());
            // Company fields are copied only when the invoice option is on; otherwise they go
            // back to their starting values (MST and the phone null, so they are not sent).
            if (isXuatHoaDon) {
                searchTrain.getVimoBookingPersion().setCongTy(editTenDoanhNghiep.getText().toString());
                searchTrain.getVimoBookingPersion().setMST(editMaSoThue.getText().toString());
                searchTrain.getVimoBookingPersion().setDiaChi(editDiaChiDoanhNghiep.getText().toString());
                searchTrain.setPhoneCompany(editdienThoaiDoanhNghiep.getText().toString());
            } else {
                searchTrain.getVimoBookingPersion().setCongTy("");
                searchTrain.getVimoBookingPersion().setMST(null);
                searchTrain.getVimoBookingPersion().setDiaChi("");
                searchTrain.setPhoneCompany(null);
            }
            // On failure the children's document numbers set above are cleared. The next tap
            // copies them again from the adapter.
            if (!checkValidSaveBooking()) {
                for (int i = 0; i < searchTrain.getVimoHanhKhachArrayList().size(); i++) {
                    if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() == 2) {
                        searchTrain.getVimoHanhKhachArrayList().get(i).setSoGiayTo("");
                    }
                }
                return;
            }

            // Reached only when every check has passed.
            fillPassengerInfoList();
        }
    }

    /**
     * Passengers are checked in order, and the loop stops at the first problem. Then the booker
     * and optional company fields are checked, then duplicate document numbers. The method returns
     * true only if all of these pass, and every false result shows exactly one warning dialog.
     */
    public boolean checkValidSaveBooking() {
        String textThongBao = "";
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            VimoHanhKhach vimoHanhKhach = searchTrain.getVimoHanhKhachArrayList().get(i);
            if (vimoHanhKhach.getMaPT() == 0) {
                textThongBao = "Bạn chưa chọn đủ đối tượng hành khách cho tất cả khách hàng";
                break;
            }
            if (!validInputText(vimoHanhKhach.getHoTen())) {
                textThongBao = "Bạn chưa điền đầy đủ họ tên cho tất cả hành khách";
                break;
            }
            if (vimoHanhKhach.getMaPT() == 2) {
                if (!validInputText(vimoHanhKhach.getSoGiayTo())) {
                    textThongBao = "Bạn chưa điền thông tin ngày sinh cho đối tượng hành khách trẻ em";
                    break;
                }
            }
            // An elderly passenger's birth date is read from the adapter list rather than from the
            // passenger object. A child's date was already copied into soGiayTo by the click
            // handler.
            if (vimoHanhKhach.getMaPT() == 13) {
                if (!validInputText(vimoSaveBookingInfoRecycleAdapter.hanhKhachDoB.get(i))) {
                    textThongBao = "Bạn chưa điền thông tin ngày sinh cho đối tượng hành khách người cao tuổi";
                    break;
                }
            }
            // For a child this reads the same field as the child check above, so it passes
            // whenever that check did.
            if (!validInputText(vimoHanhKhach.getSoGiayTo())) {
                textThongBao = "Bạn chưa điền đầy đủ thông tin giấy tờ cho tất cả hành khách";
                break;
            }

        }
        // A passenger check failed: report it before looking at the booking person
        if (!textThongBao.isEmpty()) {
            showValidateBookingWarning(textThongBao);
            return false;
        }
        // The nesting reports only the first missing booker field: name, then document, then
        // mobile. Email is not checked.
        if (!validInputText(searchTrain.getVimoBookingPersion().getHoTen())) {
            textThongBao = "Bạn chưa điền họ tên cho người đặt vé";
        } else {
            if (!validInputText(searchTrain.getVimoBookingPersion().getSoGiayTo())) {
                textThongBao = "Bạn chưa điền số giấy tờ cho người đặt vé";
            } else {
                if (!validInputText(searchTrain.getVimoBookingPersion().getMobile())) {
                    textThongBao = "Bạn chưa điền số điện thoại cho người đặt vé";
                } else {
                    // Reads the radio button instead of isXuatHoaDon. Both change together through
                    // the listener, so they agree here.
                    if (radioButtonXuatHoaDon.isChecked()) {
                        if (!validInputText(searchTrain.getVimoBookingPersion().getCongTy())) {
                            textThongBao = "Bạn chưa điền tên doanh nghiệp";
                        } else {
                            if (!validInputText(searchTrain.getVimoBookingPersion().getDiaChi())) {
                                textThongBao = "Bạn chưa điền địa chỉ doanh nghiệp";
                            } else {
                                if (!validInputText(searchTrain.getVimoBookingPersion().getMST())) {
                                    textThongBao = "Bạn chưa điền mã số thuế doanh nghiệp";
                                } else {
                                    // The company phone is stored on searchTrain rather than on
                                    // the booker, so it is checked from its input field.
                                    if (!validInputText(editdienThoaiDoanhNghiep.getText().toString())) {
                                        textThongBao = "Bạn chưa điền số điện thoại doanh nghiệp";
                                    }
                                }
                            }
                        }
                    }
                    if (textThongBao.isEmpty()) {
                        // Compares every pair of passengers, skipping any pair where either one is
                        // a child. Example: passengers 0 and 2 with codes 1 and 13, both holding
                        // "A1", trigger the duplicate warning. The comparison is exact, so "A1"
                        // and "A1 " count as different.
                        for (int i = 0; i < searchTrain.getNumberPassenger() - 1; i++) {
                            for (int j = i + 1; j < searchTrain.getNumberPassenger(); j++) {
                                if (searchTrain.getVimoHanhKhachArrayList().get(i).getSoGiayTo().
                                        equals(searchTrain.getVimoHanhKhachArrayList().get(j).getSoGiayTo())
                                        && searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() != 2
                                        && searchTrain.getVimoHanhKhachArrayList().get(j).getMaPT() != 2
                                ) {
                                    textThongBao = "Số giấy tờ của hành khách đang bị trùng";
                                    showValidateBookingWarning(textThongBao);
                                    return false;
                                }
                            }
                        }


                        return true;
                    }
                }
            }
        }
        // Reached when a booker or company check set a message.
        showValidateBookingWarning(textThongBao);
        return false;
    }

    /**
     * Sends the whole object under the same extra key, including passengers, booker, company data
     * and booking code. This activity is not finished, so its countdown keeps posting while the
     * confirmation screen is open.
     */
    public void fillPassengerInfoList() {
        Gson gson = new Gson();
        String dataString = gson.toJson(searchTrain);
        Intent intent = new Intent(this, TrainBookingInformationConfirmActivity.class);
        intent.putExtra("search_train_data", dataString);
        startActivity(intent);
    }

    /**
     * Builds a new dialog for each warning and replaces the field. The OK closure is empty.
     */
    public void showValidateBookingWarning(String textWarning) {
        mAwesomeErrorDialog = new AwesomeErrorDialog(this);
        mAwesomeErrorDialog.setButtonText(getString(R.string.dialog_ok_button));
        mAwesomeErrorDialog.setTitle("Thông Báo");
        mAwesomeErrorDialog.setMessage(textWarning);
        mAwesomeErrorDialog.setErrorButtonClick(new Closure() {
            @Override
            public void exec() {

            }
        });
        mAwesomeErrorDialog.show();
    }

    /**
     * Returns false for null, empty or whitespace-only text, because the final trim check catches
     * spaces the earlier checks let through. Example: "  " gives false, and " a " gives true.
     */
    public boolean validInputText(String text) {
        if (text == null) {
            return false;
        }
        if (text.equalsIgnoreCase("")) {
            return false;
        }
        if (text.isEmpty()) {
            return false;
        }

        if (text.length() <= 0) {
            return false;
        }
        if (text.trim().length() == 0) {
            return false;
        }
        return true;

    }

}
