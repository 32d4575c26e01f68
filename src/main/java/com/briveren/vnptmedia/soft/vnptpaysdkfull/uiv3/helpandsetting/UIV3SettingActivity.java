/*
 * Shows a settings screen whose fast-payment section mirrors a server-side OTP limit for the
 * current wallet, alongside a change-password row and a fingerprint switch stored per phone
 * number. Each onResume of a logged-in session runs GetOtpSettingTask, which either draws the
 * fetched limit or, on result code 49, runs CreateOtpSettingTask with amount 0. The fast-payment
 * switch and the two threshold rows run UpdateOtpSettingTask, and each task's success path redraws
 * the section through setFastPayLimit. All of these share two session objects: session holds the
 * limit flag and stored amount, and mSessionManager holds the OTP setting id and user details. The
 * firstTime flag makes the switch listener ignore the first change it reports.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.OtpSettingService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3SettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Each task field holds the most recently started task of its kind and is reset to null in
     * that task's onPostExecute or onCancelled.
     */
    private GetOtpSettingTask mGetOtpSettingTask = null;
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    /**
     * Captured once in onCreate as a string; GetOtpSettingTask reads this copy, while the create
     * and update calls read the wallet id from mSessionManager each time.
     */
    private String walletId = "";
    private RelativeLayout changePinContainer, thresholeContainer, threshole1Container, threshole2Container;
    private UpdateOtpSettingTask mUpdateOtpSettingTask = null;
    private CreateOtpSettingTask mCreateOtpSettingTask = null;
    private RelativeLayout changePassContainer, fingerPrintContainer;
    private UIV3NavigationBar uiv3NavigationBar;
    private ImageView imageThreshole1, imageThreshole2;
    private SessionManager mSessionManager;
    /**
     * Consumed by the first change the switch listener reports, such as the check that
     * setFastPayLimit applies after a nonzero limit loads; set to false directly when the loaded
     * limit is 0, because the switch then stays off and no such change arrives.
     */
    private boolean firstTime = true;
    private UIV3TextView textFastPayment;
    private MyOnCheckedChangeListenner myOnCheckedChangeListenner;
    private SwitchButton switchNoti, switchFingerPrint, switchFastPayment;

    /**
     * Writes false to the limit flag whenever session reports no limit; the tasks call it after
     * changing the flag.
     */
    private void onOffLimit() {
        if (!session.isLimit()) {
            session.createLimitSession(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the change-password row registers this activity as its click listener, so other ids
        // fall through with no action.
        int id = v.getId();
        if (id == R.id.change_pass_container) {
            Intent mainIntent = new Intent(this, UIV3ChangePassCurrentPass.class);
            startActivity(mainIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status-bar icons so they stay readable over a light background.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_setting);
        imageThreshole1 = this.findViewById(R.id.image_icon5);
        imageThreshole2 = this.findViewById(R.id.image_icon6);
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(UIV3SettingActivity.this);
        mSessionManager = SessionManager.getInstance(UIV3SettingActivity.this);
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        // String concatenation turns the wallet id into text, as the OTP service calls take
        // strings.
        walletId = "" + mSessionManager.getWalletId();
        uiv3NavigationBar = findViewById(R.id.navigation);
        changePassContainer = findViewById(R.id.change_pass_container);
        changePinContainer = findViewById(R.id.change_pin_container);
        switchFingerPrint = findViewById(R.id.switch_finger);
        switchFastPayment = findViewById(R.id.switch_fast_payment);
        threshole1Container = findViewById(R.id.condition1_container);
        threshole2Container = findViewById(R.id.condition2_container);
        switchNoti = findViewById(R.id.switch_noti);
        thresholeContainer = findViewById(R.id.fast_pay_threshole);
        uiv3NavigationBar.setTittle("Cài Đặt");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3SettingActivity.this.finish();
            }
        });
        fingerPrintContainer = findViewById(R.id.finger_print_containerx);
        textFastPayment = findViewById(R.id.text_fast_payment);
        // The PIN row is always hidden on this screen.
        changePinContainer.setVisibility(View.GONE);
        changePassContainer.setOnClickListener(this);
        // When the layout has no fingerprint switch, the row keeps its layout-defined visibility.
        if (switchFingerPrint != null) {
            // FingerprintManager exists only from API 23, and the row is shown only when the
            // device has a sensor with at least one enrolled fingerprint; otherwise it is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                    fingerPrintContainer.setVisibility(View.VISIBLE);
                    // The setting is keyed by phone number, so each number keeps its own
                    // fingerprint choice.
                    switchFingerPrint.setChecked(mSessionManager.isFingerSetWithMobile(mSessionManager.getPhoneNumber()));
                    switchFingerPrint.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                            mSessionManager.setFingerWithMobile(mSessionManager.getPhoneNumber(), isChecked);
                        }
                    });
                } else {
                    fingerPrintContainer.setVisibility(View.GONE);
                }
            } else {
                fingerPrintContainer.setVisibility(View.GONE);
            }
        }
        myOnCheckedChangeListenner = new MyOnCheckedChangeListenner();
        // Without a login the switch gets no listener, so toggling it changes nothing stored or
        // sent.
        if (mSessionManager.isLoggedIn()) {
            switchFastPayment.setOnCheckedChangeListener(myOnCheckedChangeListenner);
        }
        threshole1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row acts only when the other amount is stored: with "500000" stored,
                // tapping row 1 requests "300000"; tapping it again does nothing until a different
                // amount is stored.
                if (session.getLimitAmount().equalsIgnoreCase("500000")) {
                    mUpdateOtpSettingTask = new UpdateOtpSettingTask("" + mSessionManager.getWalletId(), "1", mSessionManager.getOtpSettingId(), "300000");
                    mUpdateOtpSettingTask.execute();
                }
            }
        });
        threshole2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.getLimitAmount().equalsIgnoreCase("300000")) {
                    mUpdateOtpSettingTask = new UpdateOtpSettingTask("" + mSessionManager.getWalletId(), "1", mSessionManager.getOtpSettingId(), "500000");
                    mUpdateOtpSettingTask.execute();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the limit is reloaded after visiting the
        // change-password screen.
        if (mSessionManager.isLoggedIn()) {
            mGetOtpSettingTask = new GetOtpSettingTask();
            mGetOtpSettingTask.execute();
        }
    }


    /**
     * Only "0", "300000" and "500000" are handled; any other amount leaves the text, switch and
     * check icons as they were. A nonzero amount shows the threshold panel, checks the switch and
     * marks the matching row.
     */
    public void setFastPayLimit(String amount) {
        if (amount.equalsIgnoreCase("0")) {
            thresholeContainer.setVisibility(View.GONE);
            switchFastPayment.setChecked(false);
            textFastPayment.setText("Luôn xác thực mã OTP khi giao dịch");
        } else if (amount.equalsIgnoreCase("300000")) {
            textFastPayment.setText("Không cần xác thực mã OTP khi số tiền giao dịch nhỏ hơn:");
            thresholeContainer.setVisibility(View.VISIBLE);
            switchFastPayment.setChecked(true);
            imageThreshole1.setImageResource(R.drawable.ic_uiv3_check_ok);
            imageThreshole2.setImageResource(R.drawable.ic_uiv3_uncheck);
        } else if (amount.equalsIgnoreCase("500000")) {
            textFastPayment.setText("Không cần xác thực mã OTP khi số tiền giao dịch nhỏ hơn:");
            thresholeContainer.setVisibility(View.VISIBLE);
            switchFastPayment.setChecked(true);
            imageThreshole2.setImageResource(R.drawable.ic_uiv3_check_ok);
            imageThreshole1.setImageResource(R.drawable.ic_uiv3_uncheck);

        }
    }


    /**
     * Creates the wallet's OTP setting; GetOtpSettingTask starts it when the fetch returns code
     * 49.
     */
    public class CreateOtpSettingTask extends AsyncTask<String, String, OtpSettingResult> {
        private final String mWalletID;
        private final String mTransactionType;
        private final String mAmount;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(UIV3SettingActivity.this);

        CreateOtpSettingTask(String walletID, String transactionType, String amount) {
            mWalletID = walletID;
            mTransactionType = transactionType;
            mAmount = amount;
        }

        @Override
        protected OtpSettingResult doInBackground(String... params) {
            OtpSettingResult mSetting = null;
            OtpSettingService mOtpSettingService = new OtpSettingService();
            mSetting = mOtpSettingService.createOTPSetting(mWalletID,
                    mTransactionType, mAmount);

            return mSetting;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            pDialog.setCancelable(true);
        }

        @Override
        protected void onCancelled() {
            mCreateOtpSettingTask = null;
            pDialog.hide();
        }


        @Override
        protected void onPostExecute(final OtpSettingResult mSettingResult) {
            mCreateOtpSettingTask = null;
            // "00" is the success code checked by all three tasks.
            if (mSettingResult != null && mSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                pDialog.hide();
                // Stores the amount the server returned rather than the requested one, and records
                // the new setting id that later updates send.
                session.createLimitAmount(mSettingResult.getLimitAmount());
                session.createLimitSession(true);
                mSessionManager.setOtpSettingId(mSettingResult.getId());
                // With an amount of "0" the switch stays off, so no initial change will arrive to
                // be skipped.
                if ("0".equalsIgnoreCase(session.getLimitAmount())) {
                    firstTime = false;
                }

                setFastPayLimit(session.getLimitAmount());

            } else {
                pDialog.hide();
            }
            // Runs on both success and failure.
            UIV3SettingActivity.this.onOffLimit();
        }
    }

    /**
     * Sends status "1", the stored setting id and a new amount; used by the threshold rows and
     * both switch directions.
     */
    public class UpdateOtpSettingTask extends AsyncTask<String, String, OtpSettingResult> {
        private final String mWalletID;
        private final String mStatus;
        private final String mOtpSettingId;
        private final String mAmount;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(UIV3SettingActivity.this);

        UpdateOtpSettingTask(String walletID, String status, String otpSettingId, String amount) {
            mWalletID = walletID;
            mStatus = status;
            mOtpSettingId = otpSettingId;
            mAmount = amount;
        }

        @Override
        protected OtpSettingResult doInBackground(String... params) {
            OtpSettingResult mSetting = null;
            OtpSettingService mOtpSettingService = new OtpSettingService();
            mSetting = mOtpSettingService.updateOTPSetting(mWalletID,
                    mStatus, mOtpSettingId,mAmount);

            return mSetting;
        }

        @Override
        protected void onPreExecute() {
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mUpdateOtpSettingTask = null;
            pDialog.hide();
        }


        @Override
        protected void onPostExecute(final OtpSettingResult mSettingResult) {
            mUpdateOtpSettingTask = null;
            if (mSettingResult != null && mSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                pDialog.hide();
                // On success the screen shows the requested amount, but a "0" is not stored, so
                // the stored amount keeps its last nonzero value: turning fast payment off from
                // "500000" redraws the off state while session still holds "500000".
                setFastPayLimit(mAmount);
                if(!mAmount.equalsIgnoreCase("0")){
                    session.createLimitAmount(mAmount);

                }

            } else {
                pDialog.hide();
            }

        }
    }

    /**
     * Fetches the wallet's OTP setting and brings the switch, threshold rows and session values in
     * line with it.
     */
    public class GetOtpSettingTask extends AsyncTask<String, String, OtpSettingResult> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(UIV3SettingActivity.this);


        @Override
        protected OtpSettingResult doInBackground(String... params) {
            OtpSettingResult mSetting = null;
            OtpSettingService mOtpSettingService = new OtpSettingService();
            mSetting = mOtpSettingService.getOTPSetting(walletId);

            return mSetting;
        }

        @Override
        protected void onPreExecute() {
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetOtpSettingTask = null;
            pDialog.hide();
        }


        @Override
        protected void onPostExecute(final OtpSettingResult mSettingResult) {
            mGetOtpSettingTask = null;

            if (mSettingResult != null) {
                if (mSettingResult.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // The id is stored before the amount is drawn, so the empty-id check below
                    // passes whenever the server returned a non-empty id.
                    mSessionManager.setOtpSettingId(mSettingResult.getId());


                    // A zero limit clears the flag, clears firstTime because no programmatic check
                    // will follow, and draws the off state; the stored amount is left untouched.
                    if (mSettingResult.getLimitAmount().equalsIgnoreCase("0")) {
                        session.createLimitSession(false);
                        firstTime = false;
                        UIV3SettingActivity.this.onOffLimit();
                        setFastPayLimit("0");


                    } else {
                        // A nonzero limit is stored along with the flag before drawing, which
                        // gives the threshold row click handlers the amount they compare against.
                        session.createLimitAmount(mSettingResult.getLimitAmount());
                        session.createLimitSession(true);
                        UIV3SettingActivity.this.onOffLimit();

                        String mAmount = mSettingResult.getLimitAmount();
                        if (mAmount != null && !mAmount.isEmpty() && !mSessionManager.getOtpSettingId().equalsIgnoreCase("")) {

                            setFastPayLimit(mAmount);
                        }

                    }
                    // Both handled codes return early so the fallback below does not run a second
                    // time.
                    return;
                } else if (mSettingResult.getErrorCode().equalsIgnoreCase("49")) {
                    pDialog.hide();
                    // With code 49 a new setting is created with transaction type "6" and amount
                    // 0, and that task redraws the screen when it finishes.
                    mCreateOtpSettingTask = new CreateOtpSettingTask("" + mSessionManager.getWalletId(), "6", "0");
                    mCreateOtpSettingTask.execute();
                    return;
                }
            }
            // Reached on a null result or any other code; the progress dialog closes and the
            // screen keeps its current state.
            pDialog.hide();
            UIV3SettingActivity.this.onOffLimit();
        }
    }


    /**
     * Reacts to user changes of the fast-payment switch; it is attached only for a logged-in
     * session and is detached briefly while a cancelled change is undone.
     */
    class MyOnCheckedChangeListenner implements SwitchButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // The skipped change leaves firstTime false, so every later change is handled.
            if (firstTime) {
                firstTime = false;
                return;
            } else {
                // Turning on always requests the 300000 threshold, whichever row was selected
                // before.
                if (isChecked) {
                    session.createLimitSession(true);
                    // Without a stored setting id no request is sent, and only the local flag
                    // changes.
                    if (!mSessionManager.getOtpSettingId().equalsIgnoreCase("")) {
                        mUpdateOtpSettingTask = new UpdateOtpSettingTask("" + mSessionManager.getWalletId(), "1", mSessionManager.getOtpSettingId(), "300000");
                        mUpdateOtpSettingTask.execute();
                    }

                } else {
                    // Turning off asks for confirmation first; the switch already shows off while
                    // the dialog is open.
                    new UIV3AlertDialogTwoButton(UIV3SettingActivity.this).setTitle("Thanh Toán Nhanh").setContent("Bạn có muốn tắt thanh toán nhanh từ ví VNPT Pay?")
                            .setBackroundNegative().setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Detach the listener while restoring the switch so this change is not handled again
                            switchFastPayment.setOnCheckedChangeListener(null);
                            switchFastPayment.setChecked(true);
                            switchFastPayment.setOnCheckedChangeListener(myOnCheckedChangeListenner);

                        }
                    }).setBackroundPositive(R.drawable.bkg_uiv3_one_button_red).setPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On confirmation the flag is cleared at once, and the 0 amount is
                            // sent only when a setting id exists; the successful update then draws
                            // the off state.
                            session.createLimitSession(false);
                            if (!mSessionManager.getOtpSettingId().equalsIgnoreCase("")) {
                                mUpdateOtpSettingTask = new UpdateOtpSettingTask("" + mSessionManager.getWalletId(), "1", mSessionManager.getOtpSettingId(), "0");
                                mUpdateOtpSettingTask.execute();
                            }
                        }
                    }).setPositiveTitle("Đồng Ý").setNegativeTitle("Hủy").show();

                }
            }
        }
    }
}
