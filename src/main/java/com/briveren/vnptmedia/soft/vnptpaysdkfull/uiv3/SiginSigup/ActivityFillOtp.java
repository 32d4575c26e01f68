/*
 * Screen where the user enters the OTP sent to a phone number; the code validates it and then
 * moves on to a step chosen by the "action" extra: reset password, register, or otherwise
 * login/change-device. onCreate reads the intent extras and wires up the input, the continue
 * button and the resend link. Continue calls validateOTP and resend calls checkPhone, both through
 * one WalletUserController whose answers come back to onComplete or onError. The isResendPassword
 * flag is set before a resend request and cleared when its answer arrives, so those shared
 * callbacks can tell which request is being answered. A Handler-driven countdown gates the resend
 * link, and after a successful login a background task registers the Firebase token.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import org.json.JSONException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_REGISTER;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD;

/**
 * The activity registers itself as the request listener of its own WalletUserController in
 * onCreate, so every validateOTP and checkPhone result lands in onComplete or onError below.
 */
public class ActivityFillOtp extends BaseActivity implements BaseController.RequestListener {

    private UIV3TextView textGuide;
    private UIV3InputOtpView inputNormalView;
    private UIV3TextView textResendOtp;
    /**
     * Stays false until the countdown reaches zero; resend taps return at once while it is false.
     */
    private boolean isSendOtpAvailable = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so the countdown runnable may touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * The runnable receives this instance and reposts itself through the same handler, so removing
     * it by this reference in onPause stops the whole chain.
     */
    private Runnable otpTimerRunnable = new ResentOtpTimer(this);
    /**
     * Captured once, when the activity object is constructed, not in onResume. Pausing and
     * resuming therefore continues the same 25 second window instead of restarting it, and a
     * resend does not reset it either.
     */
    long timmer = System.currentTimeMillis();
    private UIV3Button buttonContinue;
    private SessionManager mSessionManager;
    private WalletUserController mWalletUserController;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    private String mOtpStr;
    /**
     * Counts failed OTP validations; reaching exactly 2 triggers the "too many wrong OTP" message
     * and sets mErrorType to 1.
     */
    private int mInvalidCount;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private UIV3NavigationBar uiv3NavigationBar;
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    private UIV3TextView textOtpWarning;
    private String mPhoneNumber = "";
    private String mOtpId = "";
    /**
     * Selects what the error dialog's button does: 0 (network error) only dismisses, 1 (too many
     * wrong OTPs) also leaves the screen; -1 is the starting value.
     */
    private int mErrorType = -1;
    private String action = "";
    private String loggin = "";
    /**
     * Only the first resend tap sends a request; later taps just keep the link unclickable.
     */
    private int mOtpClickedCount = 0;
    /**
     * True while a resend request is outstanding, so onComplete and onError treat the answer as a
     * new OTP id rather than a validation result.
     */
    private boolean isResendPassword = false;
    /**
     * Password carried in from the previous screen; used when creating the login session, with the
     * stored password as fallback when it is empty.
     */
    private String password;

    class ResentOtpTimer implements Runnable {

        ActivityFillOtp activityFillOtp;

        public ResentOtpTimer(ActivityFillOtp activityFillOtp) {
            this.activityFillOtp = activityFillOtp;
        }
        @Override
        public void run() {
            // Resend becomes available 25 seconds after the screen was created
            long remaining = 25000 - System.currentTimeMillis() + timmer;
            // Example: 7,400 ms after creation, remaining is 25000 - 7400 = 17,600, and integer
            // division shows "(17)". Because of truncation, "(0)" is shown while less than a
            // second is left.
            if (remaining>0) {
                isSendOtpAvailable = false;
                Spanned spanned = Html.fromHtml("Gửi lại OTP <font color = red> (" + remaining / 1000 + ") </font>");
                // Reschedules itself one second later until remaining drops to zero or below;
                // onPause removes the pending post.
                handler.postDelayed(activityFillOtp.otpTimerRunnable,1000);
                activityFillOtp.textResendOtp.setText(spanned);
            } else {
                activityFillOtp.textResendOtp.setText("Gửi lại OTP");
                // Restores the normal text color, since the countdown text colors only the number
                // red through HTML.
                activityFillOtp.textResendOtp.setTextColor(activityFillOtp.getResources().getColor(R.color.text_main));
                isSendOtpAvailable=true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp);

        mSessionManager = SessionManager.getInstance(this);
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        mWalletUserController = new WalletUserController(this);
        mWalletUserController.setRequestListener(this);
        mInvalidCount = 0;
        // Missing extras become empty strings so the later equalsIgnoreCase calls and convertPhone
        // never get null; mOtpId has no such default and stays null if the extra is absent.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mOtpId = getIntent().getStringExtra("otpId");
        action = getIntent().getStringExtra("action") == null ? "" : getIntent().getStringExtra("action");
        loggin = getIntent().getStringExtra("loggin") == null ? "" : getIntent().getStringExtra("loggin");
        password = getIntent().getStringExtra("password") != null? getIntent().getStringExtra("password") : "";
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityFillOtp.this.onBackPressed();
            }
        });
        textGuide = (UIV3TextView) findViewById(R.id.text_guide);
        textResendOtp = (UIV3TextView) findViewById(R.id.text_resend_otp);
        buttonContinue = (UIV3Button) findViewById(R.id.button_continue);
        uiv3NavigationBar.setTittle("Nhập Mã OTP");
        String phone = Utility.convertPhone(mPhoneNumber);
        String intro = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + phone;
        Spannable spannable = new SpannableString(intro);
        // The phone part is located with indexOf on the finished sentence; it is appended last, so
        // the span covers exactly the formatted number, which is shown in a darker color and bold.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.neural_900)), intro.indexOf(phone), intro.indexOf(phone) + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), intro.indexOf(phone), intro.indexOf(phone) + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textGuide.setText(spannable);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);
        inputNormalView = (UIV3InputOtpView) findViewById(R.id.edit_otp);
        inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputNormalView.setFilters(6);
        inputNormalView.setHintText("000 000");
        // The continue button starts disabled; the text watcher enables it once six digits are
        // present.
        buttonContinue.setButtonState(false,false);
        textResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps during the 25 second countdown.
                if (!isSendOtpAvailable)
                    return;


                // The counter goes from 0 to 1 here, so only one resend per screen is ever sent.
                if (mOtpClickedCount == 0) {
                    mOtpClickedCount++;

                    // The link is disabled and grayed before the request so repeated taps cannot
                    // send more requests while it runs.
                    textResendOtp.setClickable(false);
                    textResendOtp.setTextColor(getResources().getColor(R.color.gray_border));
                    if (NetworkUtil.isAvailable(ActivityFillOtp.this)) {
                        try {
                            showProgressDialog(true);
                            // Marks the next controller answer as belonging to the resend request.
                            isResendPassword = true;
                        } catch (Exception ex) {

                        }
                        // Any action other than RESET_PASSWORD or REGISTER, including the empty
                        // default, asks for a login OTP.
                        if (action.equalsIgnoreCase("RESET_PASSWORD"))
                            mWalletUserController.checkPhone(mPhoneNumber, CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
                        else if (action.equalsIgnoreCase("REGISTER"))
                            mWalletUserController.checkPhone(mPhoneNumber, CHECK_PHONE_NUMBER_FOR_REGISTER);
                        else
                            mWalletUserController.checkPhone(mPhoneNumber, CHECK_PHONE_NUMBER_FOR_LOGIN);
                    } else {
                        PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                        // mAwesomeErrorDialog is built later in onCreate, but click handlers only
                        // run after onCreate finishes, so it is set by the time this runs.
                        if (Utility.isValid(ActivityFillOtp.this)) {
                            // Type 0 makes the dialog button only dismiss, keeping the user on
                            // this screen.
                            mErrorType = 0;
                            mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                        } else {
                            PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                } else {
                    textResendOtp.setClickable(false);
                }
            }
        });
        textOtpWarning = (UIV3TextView) findViewById(R.id.text_otp_warning);
        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

                                                     @Override
                                                     public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                         // Spaces are stripped because the field may display
                                                         // the code in the "000 000" form; for example "123
                                                         // 45" counts as 5 digits and keeps the button
                                                         // disabled.
                                                         if (s.toString().replaceAll(" ", "").length() < 6) {
                                                             buttonContinue.setButtonState(false,false);
                                                         } else {
                                                             buttonContinue.setButtonStateSuperApp(true,true);
                                                         }
                                                     }

                                                     @Override
                                                     public void afterTextChanged(Editable s) {

                                                     }
                                                 }

        );

        buttonContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Trims and removes the display spaces so only the digits are sent for validation.
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");
                if (NetworkUtil.isAvailable(ActivityFillOtp.this)) {
                    showProgressDialog(true);
                    // Same action mapping as resend, except the default flow validates the OTP for
                    // a device change.
                    if (action.equalsIgnoreCase("RESET_PASSWORD"))
                        mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, VALIDATE_OTP_FOR_RESET_PASSWORD);
                    else if (action.equalsIgnoreCase("REGISTER"))
                        mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, VALIDATE_OTP_FOR_REGISTER);
                    else
                        mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, VALIDATE_OTP_FOR_CHANGE_DEVICE);

                } else {
                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                    if (Utility.isValid(ActivityFillOtp.this)) {
                        mErrorType = 0;
                        mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                    } else {
                        PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                    }
                }
            }

        });

        // The error button navigates back only when mErrorType is 1, set after the second wrong
        // OTP; other errors just close the dialog.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this).setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
                if (mErrorType == 1) {
                    onBackPressed();
                }
            }
        }).setButtonText(getString(R.string.dialog_ok_button));
        inputNormalView.forceFocus();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; onResume restarts it and the remaining
        // time is recomputed from timmer, so no seconds are lost.
        handler.removeCallbacks(otpTimerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        otpCountDown();

    }

    /**
     * Posting runs the countdown once right away on the main thread; from then on it reposts
     * itself every second.
     */
    public void otpCountDown() {
        handler.post(otpTimerRunnable);
    }




    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        PLog.d("FENBENO-DEV", PLog.LogCategory.UI, " - response = " + (response != null ? response.getData() : null));
        // The progress dialog shown before each request is hidden first, whatever the outcome.
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception ex) {

        }


        // Only error code "00" is acted on; any other code or a null response leaves the screen as
        // it is.
        if (response != null && response.getErrorCode().equals("00")) {

            // A false flag means this answer belongs to validateOTP from the continue button.
            if (!isResendPassword) {
                try {
                    if (action.equalsIgnoreCase("RESET_PASSWORD")) {
                        // getOtpDetail can throw JSONException, which is turned into an onError
                        // call at the bottom of this try.
                        OtpItem otpDetail = mWalletUserController.getOtpDetail(response);
                        // A non-null temporary user id marks the OTP as accepted; without it the
                        // attempt counts as wrong.
                        if (otpDetail.getUserTempId() != null) {
                            Intent intent = new Intent(ActivityFillOtp.this, ActivityNewPassword.class);
                            intent.putExtra("phoneNumber", mPhoneNumber);
                            // Passes the current OTP id, which a completed resend may have
                            // replaced.
                            intent.putExtra("otpId", mOtpId);
                            intent.putExtra("action", "RESET_PASSWORD");
                            startActivity(intent);
                        } else {
                            mInvalidCount++;
                            // On the first miss the method returns without any message; on the
                            // second it shows the exceed dialog with type 1, so pressing OK leaves
                            // the screen.
                            if (mInvalidCount == 2) {
                                Utility.hideKeyboard(ActivityFillOtp.this, getCurrentFocus());
                                mErrorType = 1;
                                mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                            } else {
                                return;
                            }
                        }
                    } else if (action.equalsIgnoreCase("REGISTER")) {
                        OtpItem otpDetail = mWalletUserController.getOtpDetail(response);
                        if (otpDetail.getUserTempId() != null) {
                            Intent intent = new Intent(ActivityFillOtp.this, ActivitySignUpInputName.class);
                            intent.putExtra("phoneNumber", mPhoneNumber);
                            // Registration continues with the temporary user id from the OTP
                            // answer rather than the OTP id.
                            intent.putExtra("userTempId", otpDetail.getUserTempId());
                            intent.putExtra("action", "REGISTER");
                            intent.putExtra("loggin", loggin);
                            startActivity(intent);
                        } else {
                            mInvalidCount++;
                            if (mInvalidCount == 2) {
                                Utility.hideKeyboard(ActivityFillOtp.this, getCurrentFocus());
                                mErrorType = 1;
                                mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                            } else {
                                return;
                            }
                        }
                    } else {
                        // Login/change-device flow: the answer data is parsed into WalletInfor to
                        // build the login session.
                        Gson gson = new Gson();
                        if (response.getData() != null) {
                            WalletInfor walletInfor
                                    = gson.fromJson(response.getData().toString(), WalletInfor.class);
                            WalletUser walletUser = walletInfor.getWalletUser();
                            if (walletUser != null)
                                mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                            // A password passed in from the previous screen takes priority;
                            // otherwise the one already held by the session manager is reused.
                            if (!TextUtils.isEmpty(password))
                                mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), password);
                            else
                                mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mSessionManager.getPassword());
                        }


                        if (mPhoneNumber != null) {
                            // The token is re-sent when no phone is stored for it, when the stored
                            // phone differs from this one, or when the change flag is not set, and
                            // only if a Firebase token exists.
                            if (session.getFireBaseMsisdn() != null) {
                                if (!session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber) || !session.isChangeFirebaseNotifi()) {
                                    if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                        mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber, session.getFireBaseToken());
                                        mUpdateFireBaseTokenTask.execute();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                    mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber, session.getFireBaseToken());
                                    mUpdateFireBaseTokenTask.execute();
                                }
                            }
                        }
                        ManagerClassUtil.goToCurrentActivity(ActivityFillOtp.this);

                    }


                } catch (JSONException ex) {
                    // A parse failure is reported with a null response, so it counts toward
                    // mInvalidCount like a wrong OTP.
                    onError(requestCode, BaseController.Error.INVALID_RESPONSE, null);
                }
            }else {
                // Resend answer: the flag is cleared and the fresh OTP id replaces the old one, so
                // the next validation refers to the newly sent code. If parsing fails, the old id
                // is kept.
                isResendPassword = false;
                try {
                    OtpItem otpDetail = mWalletUserController.getOtpDetail(response);
                    mOtpId =otpDetail.getOtpId();
                }catch (Exception ex){

                }
            }

        }

    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        // Mirrors onComplete: the progress dialog and keyboard are dismissed before the error is
        // shown.
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception ex) {

        }
        if (!isResendPassword) {
            // Failures are shown in the inline warning text instead of the dialog. The second
            // failure shows the exceed message and sets mErrorType to 1; the earlier one shows the
            // server's description.
            mInvalidCount++;
            if (mInvalidCount == 2) {
                Utility.hideKeyboard(ActivityFillOtp.this, getCurrentFocus());
                textOtpWarning.setText(getResources().getString(R.string.wrong_otp_exceed));
                mErrorType = 1;
            } else {
                // onComplete passes a null response when the OTP result cannot be parsed
                textOtpWarning.setText(response != null ? response.getErrorDescription() : "");
            }
        }else {
            isResendPassword = false;
            try {
                // A failed resend may still carry an OTP id; if it cannot be read, the previous id
                // stays.
                OtpItem otpDetail = mWalletUserController.getOtpDetail(response);
                mOtpId =otpDetail.getOtpId();
            }catch (Exception ex){

            }
            // For error code "138" the warning is hidden and the method returns before the line
            // that would make it visible again.
            if(response.getErrorCode().equalsIgnoreCase("138")){
                textOtpWarning.setVisibility(View.GONE);
                return;
            }
            textOtpWarning.setText(response.getErrorDescription());
        }
        // Every path except the "138" return ends here, so the warning text set above becomes
        // visible.
        textOtpWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Background task for Firebase token registration: doInBackground calls NotificationService
     * off the main thread, and onPostExecute runs on the main thread and writes to the outer
     * activity's session. Each instance is used for a single execute.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn, mApp_token;

        UpdateFireBaseTokenTask(String msisdn, String app_token) {
            mMsisdn = msisdn;
            mApp_token = app_token;
        }

        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationService notificationService = new NotificationService();
            // The msisdn and token are fixed in the constructor, so the varargs parameters are not
            // used.
            NotificationResult registerDeviceResult = notificationService.updateFireBaseToken(mMsisdn, mApp_token);
            return registerDeviceResult;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final NotificationResult response) {
            // With no result the session keeps its old values, so a later login can trigger the
            // update again.
            if (response == null) {
                return;
            }
            // Saving the phone and token makes a later login with the same number and an existing
            // change flag skip this task.
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {

        }
    }

}
