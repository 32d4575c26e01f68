/*
 * Collects a bus passenger's name, email and phone number, validates them, and turns the chosen
 * seats, fare and an optional coupon into a BusTransactionDetail before opening
 * BookingBusConfirmFragment. onCreateView copies the trip, seat and fare arguments into static
 * fields, attaches watchers that re-run setButtonContinue on every edit, and pre-fills the fields
 * from the session. A click on continue re-validates; with no coupon it starts ReserveTask
 * directly, otherwise CheckCouponTask asks the bus service about the code and starts ReserveTask
 * only when the coupon is accepted. ReserveTask computes the discount and payable amounts in the
 * background and navigates with everything packed into a Bundle.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CheckCouponInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CheckCouponRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CheckCouponResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.ReserveInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.TripInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment for the passenger-details step of a bus booking; it is its own click listener so that
 * onClick handles the continue button.
 */
public class BookingBusCustomerInforFragment extends Fragment implements View.OnClickListener {

    /**
     * Field that failed validation most recently; setButtonContinue sets it on every failing path,
     * so onClick can focus it after showing the warning.
     */
    private View focusView = null;
    private Button mContinue;
    /**
     * Message for the first failing check; setButtonContinue overwrites it and the warning dialog
     * in onClick shows it.
     */
    private String msgError = "Vui lòng điền đầy đủ thông tin!";
    /**
     * The current reservation task; onClick creates it directly, or CheckCouponTask creates it
     * after a coupon is accepted.
     */
    private ReserveTask mReserveTask = null;
    private CheckCouponTask mCheckCouponTask = null;
    private TextView invalidNameError, invalidPhoneError, invalidEmailError;
    private TextView tvPromotion, tvPhoneNumber, tvName, tvEmail;
    /**
     * These static fields are filled from the fragment arguments in onCreateView and read by both
     * tasks; being static, they are shared by every instance of this fragment.
     */
    private static CarBookingSearchRouteRequest carBookingSearchRouteRequest;
    private static Datum mDatum;
    private static Data mData;
    /**
     * Session values copied in onCreate only when the user is logged in; otherwise the defaults
     * shown here remain, so userId stays "0" and walletId stays 0 in the transaction detail.
     */
    private String tokenRefresh = "";
    /**
     * Pipe-separated device description built in onCreate and passed unchanged into
     * BusTransactionDetail.
     */
    private String deviceInfo = "";
    private String historyDetail = "";
    private int walletId = 0;
    private String identifier = "";
    private String userId = "0";
    private String phone = "";
    private String active_balance = "";
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private static String seatCode;
    private static String seatId;
    private static String dateRoute;
    private static String toPlace;
    private static String fromPlace;
    /**
     * Total fare for all selected seats as passed in the arguments; the discount arithmetic in
     * ReserveTask starts from it.
     */
    private static long amount;
    /**
     * Written by ReserveTask.doInBackground and read by its onPostExecute, which runs after it on
     * the UI thread, so the confirm screen always gets the detail built for that run.
     */
    private BusTransactionDetail busTransactionDetail = new BusTransactionDetail();

    /**
     * Checks the fields in a fixed order and stops at the first failure, recording that field and
     * its message; it also switches the continue button's background between the disabled and
     * active drawables, and returns true only when every check passes.
     */
    private boolean setButtonContinue() {
        boolean isValid = false;
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            focusView = tvName;
            msgError = "Vui lòng điền họ tên.";
        } else if (TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
            focusView = tvEmail;
            msgError = "Vui lòng điền email.";
        } else if (!Utility.isValidEmail(tvEmail.getText().toString().trim())) {
            focusView = tvEmail;
            msgError = "Email không đúng định dạng.";
        } else if (TextUtils.isEmpty(tvPhoneNumber.getText().toString().trim())) {
            focusView = tvPhoneNumber;
            msgError = "Vui lòng điền số điện thoại.";
        } else if (tvPhoneNumber.getText().toString().trim().length() < 10 || tvPhoneNumber.getText().toString().trim().length() > 13 || Util.buildMobileOperator(tvPhoneNumber.getText().toString().trim()).equalsIgnoreCase("")) {
            focusView = tvPhoneNumber;
            msgError = "Số Điện thoại nhập không hợp lệ. Vui lòng nhập lại";
        } else {
            isValid = true;
        }
        // The background is set here as well as in the text watchers, so a click-time validation
        // also refreshes the button's look.
        if (!isValid) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
        return isValid;
    }

    @Override
    public void onClick(View v) {
        final View viewClick = v;

        // Only the continue button is routed here; the back arrow has its own listener.
        if (viewClick.getId() == R.id.continue_button) {
            // Validation runs again on click because the button's state reflects only the last
            // edit, not the current contents of every field.
            if (!setButtonContinue()) {
                AwesomeWarningDialog dialog = new AwesomeWarningDialog(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage(msgError)
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                dialog.setButtonText(this.getString(R.string.dialog_ok_button));
                dialog.show();
                // focusView is never null here, because every failing branch of setButtonContinue
                // assigns it before returning false.
                focusView.requestFocus();
            } else {
                // bắt đầu thanh toán và chuyển sang trang next

                if (TextUtils.isEmpty(tvPromotion.getText().toString().trim())) {
                    // The pickup name and id come from the first pickup point and the drop-off
                    // from the first drop-off point; each falls back to "" when its list is null
                    // or empty.
                    mReserveTask = new ReserveTask(tvPhoneNumber.getText() == null ? ""
                            : tvPhoneNumber.getText().toString().trim(),
                            tvName.getText() == null ? ""
                                    : tvName.getText().toString().trim(),
                            tvEmail.getText() == null ? ""
                                    : tvEmail.getText().toString().trim(), null, "",
                            mData.getPickupPoints() == null
                                    || mData.getPickupPoints().size() == 0 ? ""
                                    : mData.getPickupPoints().get(0).getName(),
                            mData.getPickupPoints() == null
                                    || mData.getPickupPoints().size() == 0 ? ""
                                    : mData.getPickupPoints().get(0).getId().toString(),
                            mData.getDropOffPointsAtArrive() == null
                                    || mData.getDropOffPointsAtArrive().size() == 0 ? ""
                                    : mData.getDropOffPointsAtArrive().get(0).getName());
                    mReserveTask.execute();
                } else {
                    // With a coupon, the trip code is taken from the first departure time of the
                    // chosen route and the typed code is sent for checking; the passenger details
                    // are carried along so the coupon task can start ReserveTask itself.
                    mCheckCouponTask = new CheckCouponTask(
                            mDatum.getRoute().getDepartureTimes().get(0).getTripCode(),
                            tvPromotion.getText().toString().trim(),
                            tvPhoneNumber.getText() == null ? ""
                                    : tvPhoneNumber.getText().toString().trim(),
                            tvName.getText() == null ? ""
                                    : tvName.getText().toString().trim(),
                            tvEmail.getText() == null ? ""
                                    : tvEmail.getText().toString().trim());
                    mCheckCouponTask.execute();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wallet and session values are copied only for a logged-in user.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        // The Wi-Fi MAC address is one of the pipe-separated parts of deviceInfo, which joins the
        // UUID twice, the build serial, the OS release, the MAC, the literal 1 and the UUID again.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifiManager.getConnectionInfo().getMacAddress();
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + mac + "|1|" + Utility.getUUID(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        View viewRoot = inflater.inflate(R.layout.booking_bus_customer_info, container,
                false);

        mContinue = (Button) viewRoot.findViewById(R.id.continue_button);
        // The button starts non-clickable; the text watchers toggle clickability as the fields
        // become valid or invalid.
        mContinue.setClickable(false);
        mContinue.setOnClickListener(this);

        ImageView ivBack = (ImageView) viewRoot.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Any exception while reading the arguments is caught and ignored, so the reads stop at
        // that point and the later static fields keep whatever they held before.
        if (getArguments() != null) {
            try {
                dateRoute = getArguments().getString("dateRoute");
                fromPlace = getArguments().getString("fromPlace");
                toPlace = getArguments().getString("toPlace");
                mDatum = (Datum) getArguments().getSerializable("datum");
                mData = (Data) getArguments().getSerializable("data");
                carBookingSearchRouteRequest = (CarBookingSearchRouteRequest) getArguments().getSerializable("carBookingSearchRouteRequest");
                seatCode = getArguments().getString("seatCode");
                seatId = getArguments().getString("seatId");
                // getLong returns 0 when "amount" is absent, which would make every computed
                // amount start from zero.
                amount = getArguments().getLong("amount");
            } catch (Exception e) {

            }
        }
        invalidNameError = (TextView) viewRoot
                .findViewById(R.id.invalid_name_error);
        invalidPhoneError = (TextView) viewRoot
                .findViewById(R.id.invalid_phone_error);
        invalidEmailError = (TextView) viewRoot
                .findViewById(R.id.invalid_email_error);

        tvName = (TextView) viewRoot.findViewById(R.id.nameInput);
        // Each edit to the name re-runs validation after the text has changed and makes the button
        // clickable only when all fields pass.
        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {

                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        final LinearLayout nameInputLayout = (LinearLayout) viewRoot.findViewById(R.id.nameInputLayout);
        // The same focus pattern is used for every input: the surrounding layout turns blue while
        // the field has focus and returns to the main background when focus leaves.
        tvName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });
        tvEmail = (TextView) viewRoot.findViewById(R.id.emailInput);

        // Email is checked from onTextChanged rather than afterTextChanged; both run on every
        // edit, so the button state tracks the email field in the same way as the other fields.
        tvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }
        });
        final LinearLayout emailInputLayout = (LinearLayout) viewRoot.findViewById(R.id.emailInputLayout);
        tvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });
        tvPhoneNumber = (TextView) viewRoot
                .findViewById(R.id.phoneInput);
        // Phone edits re-validate all three fields, so fixing the phone can enable the button only
        // if name and email already pass.
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {

                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        final LinearLayout phoneInputLayout = (LinearLayout) viewRoot.findViewById(R.id.phoneInputLayout);
        tvPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        // Pre-filling comes after all three fields have been found and given watchers, so each
        // setText runs validation and can enable the button for a returning user; empty session
        // values leave the field untouched.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            if (!SessionManager.getInstance(getActivity()).getUsername().equals("")) {
                // The stored username is shown in upper case.
                tvName.setText(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
            }
            if (!SessionManager.getInstance(getActivity()).getPhoneNumber().equals("")) {
                tvPhoneNumber.setText(SessionManager.getInstance(getActivity()).getPhoneNumber());
            }
            if (!SessionManager.getInstance(getActivity()).getEmail().equals("")) {
                tvEmail.setText(SessionManager.getInstance(getActivity()).getEmail());
            }
        }

        // The coupon field has no text watcher, since the coupon is optional and is read only when
        // continue is clicked.
        tvPromotion = (TextView) viewRoot.findViewById(R.id.couponInput);
        final LinearLayout couponInputLayout = (LinearLayout) viewRoot.findViewById(R.id.couponInputLayout);
        tvPromotion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    couponInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    couponInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });
        return viewRoot;
    }

    /**
     * Checks a coupon code against the bus service for one trip; on acceptance it hands the coupon
     * details to a new ReserveTask, and on any other outcome it shows a dialog and stops.
     */
    private class CheckCouponTask extends AsyncTask<String, String, String> {
        /**
         * The progress dialog is created when the task is constructed, using the fragment's
         * current activity.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final String mTripCode;
        private final String mCode;
        private final String mPhone;
        private final String mName;
        private final String mEmail;

        public CheckCouponTask(final String mTripCode, final String mCode, final String mPhone, final String mName, final String mEmail) {
            this.mTripCode = mTripCode;
            this.mCode = mCode;
            this.mPhone = mPhone;
            this.mName = mName;
            this.mEmail = mEmail;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {
            String result = "";
            try {
                // The request carries fixed values together with the trip code and the coupon
                // code; the phone, name and email held by this task are not part of it.
                final CheckCouponRequest eBusRequest = new CheckCouponRequest(
                        "check_coupon", "1.0.6", "2380", "39", mTripCode, mCode, "");
                // Any exception while sending leaves result as "", which onPostExecute treats as a
                // failed check.
                result = BusServiceCommon.checkCoupon(eBusRequest);
            } catch (Exception e) {
            }

            Log.e("------OUT", result);
            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            // The progress dialog is hidden before any branch, so it closes on success and on
            // every error path.
            pDialog.hide();
            // An empty result also covers an exception in doInBackground. The user is told that
            // the coupon could not be checked.
            if (null == result || "".equalsIgnoreCase(result)) {
                AwesomeErrorDialog dialog = new AwesomeErrorDialog(
                        getActivity())
                        .setButtonText(
                                getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Không thể kiểm tra mã khuyến mại. Vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                dialog.show();
                return;
            }

            ObjectMapper mapper = new ObjectMapper();
            CheckCouponResponse mCouponResponse = null;
            Gson gson = new Gson();
            try {
                // A parse failure is logged and treated like a missing response, so the user sees
                // the warning that no promotion information was found.
                mCouponResponse = gson.fromJson(result, CheckCouponResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                mCouponResponse = null;
            }
            if (null == mCouponResponse) {
                AwesomeWarningDialog dialog = new AwesomeWarningDialog(getActivity())
                        .setTitle("VNPT PAY")
                        .setMessage("Không tìm thấy thông tin khuyến mãi.")
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.show();
            } else {
                // Only a response code of "101" lets the booking continue; any other code shows
                // the partner's error description in an error dialog.
                if (!mCouponResponse.getResponseCode().equalsIgnoreCase("101")) {
                    AwesomeErrorDialog dialog = new AwesomeErrorDialog(
                            getActivity())
                            .setButtonText(
                                    getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(mCouponResponse.getErrorDescFromPartner())
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    dialog.show();
                } else {
                    // A positive maxTicketNumber limits how many seats the coupon may cover,
                    // counted from the comma-separated seatId; for example "A1,A2,A3" gives 3
                    // seats, so a limit of 2 triggers this warning, while a limit of 0 skips the
                    // check.
                    if (Integer.parseInt(mCouponResponse.getData().getInfo().getMaxTicketNumber()) > 0 && seatId.split(",").length > Integer.parseInt(mCouponResponse.getData().getInfo().getMaxTicketNumber())) {
                        AwesomeWarningDialog dialog = new AwesomeWarningDialog(getActivity())
                                .setTitle("VNPT PAY")
                                .setMessage("Mã khuyến mại bạn nhập chỉ áp dụng cho tối đa " + mCouponResponse.getData().getInfo().getMaxTicketNumber() + " vé. Vui lòng chọn lại.")
                                .setWarningButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                });
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.show();
                    } else {
                        // Here the coupon info and its code from the response go into the
                        // reservation, with the same first-point pickup and drop-off rules as the
                        // no-coupon path in onClick.
                        mReserveTask = new ReserveTask(mPhone, mName, mEmail, mCouponResponse.getData().getInfo(), mCouponResponse.getData().getInfo().getCode(),
                                mData.getPickupPoints() == null
                                        || mData.getPickupPoints().size() == 0 ? ""
                                        : mData.getPickupPoints().get(0).getName(),
                                mData.getPickupPoints() == null
                                        || mData.getPickupPoints().size() == 0 ? ""
                                        : mData.getPickupPoints().get(0).getId().toString(),
                                mData.getDropOffPointsAtArrive() == null
                                        || mData.getDropOffPointsAtArrive().size() == 0 ? ""
                                        : mData.getDropOffPointsAtArrive().get(0).getName());
                        mReserveTask.execute();
                    }
                }
            }
        }
    }

    /**
     * Builds the booking payload from the passenger details, the static trip fields and an
     * optional coupon, then opens the confirm screen; a null mCouponInfo means no discount is
     * applied.
     */
    private class ReserveTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        /**
         * pickUp and dropoff are place names and pickupId is the pickup point's id as a string;
         * each may be "" when the route data had no such point.
         */
        private final String mPhone, mName, mEmail, pickUp, pickupId, dropoff, mCoupon;
        private final CheckCouponInfo mCouponInfo;

        public ReserveTask(final String mPhone, final String mName, final String mEmail, final CheckCouponInfo mCouponInfo, final String mCoupon, final String pickUp, final String pickupId, final String dropoff) {
            this.mPhone = mPhone;
            this.mName = mName;
            this.mEmail = mEmail;
            this.mCouponInfo = mCouponInfo;
            this.mCoupon = mCoupon;
            this.pickUp = pickUp;
            this.pickupId = pickupId;
            this.dropoff = dropoff;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs the price split off the UI thread and builds busTransactionDetail. It returns null
         * when building the detail fails; otherwise it returns "" and onPostExecute navigates to
         * the confirm screen.
         */
        @Override
        protected String doInBackground(final String... args) {
            try {
                int seatSize = 0;
                try {
                    // The seat count is the number of comma-separated entries, so "A1,A2" gives 2.
                    seatSize = seatId.split(",").length;
                } catch (Exception e) {
                    Log.e("------ex", e.getMessage());
                    Log.e("------OUT", "");
                    return "";
                }

                long totalAmount = 0L;
                long transactionAmount = 0L;

                // When there is no coupon, transactionAmount stays 0 and totalAmount is the full
                // fare.
                if (mCouponInfo != null) {
                    // Type "1" multiplies the coupon value by the number of seats.
                    if (mCouponInfo.getType().equalsIgnoreCase("1")) {// giam co dinh theo moi ve
                        int fixedDiscount = seatSize * Integer.parseInt(mCouponInfo.getValue());
                        transactionAmount = amount - fixedDiscount;
                        totalAmount = fixedDiscount;

                    } else if (mCouponInfo.getType().equalsIgnoreCase("2")) {
                        // giam theo so tien hoac phan tram
                        long discountValue = 0L;
                        // For type "2", a coupon whose unit is "VND" gives its value as a flat
                        // amount; any other unit is read as a percentage of the whole fare.
                        if (mCouponInfo.getUnitDescription().equalsIgnoreCase("VND")) {
                            discountValue = Integer.parseInt(mCouponInfo.getValue());
                        } else {
                            // The percentage uses integer division, so fractions are dropped; with
                            // amount 200000 and value 10 this gives 20000, and a positive
                            // maxDiscountValue of 15000 then caps it at 15000.
                            discountValue = (amount * Integer.parseInt(mCouponInfo.getValue()) / 100);
                            if (Integer.parseInt(mCouponInfo.getMaxDiscountValue()) > 0 && discountValue > Integer.parseInt(mCouponInfo.getMaxDiscountValue())) {
                                discountValue = Integer.parseInt(mCouponInfo.getMaxDiscountValue());
                            }
                        }

                        // Continuing the example, 200000 minus 15000 leaves 185000 as totalAmount,
                        // with 15000 as transactionAmount.
                        long balanceAfterChargeFee = amount - discountValue;// giá cuối cùng tính trên số tiền cước cho toàn vé
                        // A discount larger than the fare clamps totalAmount to 0 while
                        // transactionAmount keeps the full discount; a flat 250000 on a 200000
                        // fare gives 0 and 250000.
                        if (balanceAfterChargeFee >= 0) {
                            transactionAmount = discountValue;
                            totalAmount = balanceAfterChargeFee;
                        } else {
                            transactionAmount = discountValue;
                            totalAmount = 0;
                        }
                    }
                } else {
                    totalAmount = amount;
                }
                // The trip code comes from the first departure time, the same one CheckCouponTask
                // used, and the passenger name is passed through Unicode2Nosign.convert before it
                // goes into the reservation.
                ReserveInput reserveInput = new ReserveInput(mDatum.getRoute().getDepartureTimes().get(0).getTripCode(),
                        seatCode, mPhone, Unicode2Nosign.convert(mName),
                        mEmail, mCoupon, pickUp, pickupId, dropoff);

                // The pickup date and company come from the chosen route; both computed amounts
                // are passed as strings along with the seat count.
                TripInput tripInput = new TripInput(fromPlace, toPlace,
                        mDatum.getRoute().getDepartureTimes().get(0).getPickupDate(), mDatum.getCompany().getName(), "", String.valueOf(transactionAmount), String.valueOf(totalAmount), seatSize);

                // The application context is used for the device id, so building the detail does
                // not depend on the fragment still being attached.
                final Context context = CustomApplication.getApplication().getApplicationContext();
                final String deviceId = Utility.getUUID(context);
                busTransactionDetail = new BusTransactionDetail(reserveInput, tripInput, userId, walletId, deviceInfo, deviceId, "Android FenbeNo");
            } catch (Exception e) {
                return null;
            }
            Log.e("------OUT", "");
            return "";
        }

        @Override
        protected void onPostExecute(final String result) {
            // A null result means building the detail failed; the user stays on this screen.
            if (result == null) {
                AwesomeErrorDialog dialog = new AwesomeErrorDialog(
                        getActivity())
                        .setButtonText(
                                getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Không thể tạo thông tin đặt vé. Vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                dialog.show();
                return;
            }
            // The bundle passes on the original trip arguments together with the new transaction
            // detail and coupon info; the booking code and transaction id start out empty.
            Bundle bundle = new Bundle();
            bundle.putParcelable("carBookingSearchRouteRequest", carBookingSearchRouteRequest);
            bundle.putSerializable("busTransactionDetail", busTransactionDetail);
            bundle.putSerializable("datum", mDatum);
            bundle.putSerializable("data", mData);
            // couponInfo is null when no coupon was used.
            bundle.putSerializable("couponInfo", mCouponInfo);
            bundle.putString("bookingCode", "");
            bundle.putString("seatCode", seatCode);
            bundle.putString("seatId", seatId);
            bundle.putString("dateRoute", dateRoute);
            bundle.putString("fromPlace", fromPlace);
            bundle.putString("toPlace", toPlace);
            bundle.putLong("amount", amount);
            bundle.putString("phone", mPhone);
            bundle.putString("email", mEmail);
            bundle.putString("name", mName);
            bundle.putString("from", pickUp);
            bundle.putString("to", dropoff);
            bundle.putString("transactionId", "");

            Fragment fr = new BookingBusConfirmFragment();
            fr.setArguments(bundle);
            // The confirm screen replaces this fragment in the fragment container and is added to
            // the back stack, so back returns here; committing while allowing state loss lets the
            // transaction go ahead even after the activity state has been saved.
            getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fr).commitAllowingStateLoss();

        }
    }

    /**
     * Only defers to the base class; no extra cleanup is done here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
