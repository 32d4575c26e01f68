/*
 * Runs the OTP entry screen for a phone-number flow chosen by the "action" argument (login,
 * register or password reset). The user types the code, the continue button sends it for
 * validation, and a resend link reissues an OTP once a countdown ends. Controller results come
 * back through onComplete and onError. The isResendPassword flag tells those two callbacks whether
 * a reply belongs to a resend or to a validation. On a successful login-style validation the reply
 * is stored in the session, a push token update may start in the background, and the hosting
 * activity is finished or redirected.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered as the controller's request listener in onCreateView, so every checkPhone and
 * validateOTP reply arrives here.
 */
public class FragmentInputOtpUIV3 extends Fragment implements BaseController.RequestListener {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textGuide;
    private UIV3InputOtpView inputNormalView;
    private UIV3TextView textResendOtp;
    private UIV3TextView textOtpWarning;
    private UIV3Button buttonContinue;
    private View mView;

    /**
     * Entered code with all spaces removed, so a hinted layout such as "123 456" is sent as
     * "123456".
     */
    private String mOtpStr;
    /**
     * Failed validations counted since the view was built; reset to zero only in onCreateView.
     */
    private int mInvalidCount;
    private WalletUserController mWalletUserController;
    private SessionManager mSessionManager;
    /**
     * Second session store, separate from mSessionManager, that keeps the push token, the number
     * it was registered for, and the change flag.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    /**
     * Written only by ResentOtpTimer; false until the countdown reaches zero, and the resend link
     * does nothing while it is false.
     */
    private boolean isSendOtpAvailable = false;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    private Handler handler = new Handler();
    /**
     * Single Runnable instance, so onPause can remove exactly the callbacks that the timer posts.
     */
    private Runnable otpTimerRunnable = new ResentOtpTimer(FragmentInputOtpUIV3.this);

    /**
     * Set once when the fragment object is constructed; the resend countdown is measured from this
     * moment and is not reset by a resend.
     */
    long timmer = System.currentTimeMillis();
    private int otpFailCount = 0;
    private String mPhoneNumber = "";
    /**
     * Starts as the "otpId" argument and is replaced by the id from each resend reply, so
     * validateOTP always sends the latest id.
     */
    private String mOtpId = "";
    /**
     * 0 marks a network-error dialog and 1 marks too many wrong codes; dialog buttons go back only
     * when it is 1.
     */
    private int mErrorType = -1;
    /**
     * Allows one resend per fragment instance; later taps only make the link unclickable again.
     */
    private int mOtpClickedCount = 0;
    /**
     * Set just before a resend request and cleared when its reply arrives, so the shared callbacks
     * can route that reply.
     */
    private boolean isResendPassword = false;
    private String action = "";
    /**
     * Password passed in the arguments, or "" when absent; an empty value makes onComplete use the
     * password already held by mSessionManager.
     */
    private String password;

    /**
     * Focuses the OTP field and toggles the soft keyboard; getContext() must be non-null, so call
     * it only while attached.
     */
    public void forceFocus() {
        inputNormalView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Handles a successful reply for either a validation or a resend; the isResendPassword flag
     * decides which path runs.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        PLog.d("FENBENO-DEV", PLog.LogCategory.UI, " - response = " + (response != null ? response.getData() : null));

        ((BaseActivity) getActivity()).showProgressDialog(false);

        try {
            Utility.hideKeyboard(getContext(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }

        // Only error code "00" counts as success here; a null response or any other code leaves
        // the screen unchanged.
        if (response != null && response.getErrorCode().equals("00")) {
            // Validation reply path: save the wallet session, refresh the push token, then leave
            // the screen for login actions.
            if (!isResendPassword) {
                Gson gson = new Gson();
                if (response.getData() != null) {
                    WalletInfor wallet = gson.fromJson(response.getData().toString(), WalletInfor.class);
                    WalletUser walletUser = wallet.getWalletUser();
                    if (walletUser != null) {
                        mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                    }

                    // A password passed to this fragment is preferred; otherwise the one already
                    // stored in the session is reused.
                    if (!TextUtils.isEmpty(password)) {
                        mSessionManager.createLoginSession(walletUser, wallet, response.getTokenRefresh(), password);
                    } else {
                        mSessionManager.createLoginSession(walletUser, wallet, response.getTokenRefresh(), mSessionManager.getPassword());
                    }
                }

                // The token is sent again when no number is stored yet, the stored number differs
                // from this one (ignoring case), or the last change was not marked successful; an
                // empty token skips the update.
                if (mPhoneNumber != null) {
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

                // Only LOGIN_V3 navigates here. A "loggin" extra equal to "true" (case ignored)
                // redirects through ManagerClassUtil; otherwise the activity returns RESULT_OK and
                // finishes. Other actions stay on this screen.
                if (action.equalsIgnoreCase("LOGIN_V3")) {
                    if (getActivity().getIntent().getStringExtra("loggin") != null && getActivity().getIntent().getStringExtra("loggin").equalsIgnoreCase("true")) {
                        ManagerClassUtil.goToCurrentActivity(getContext());
                    } else {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            } else {
                // Resend reply path: clear the flag and keep the new OTP id; a reply without OTP
                // details leaves the old id in place.
                isResendPassword = false;
                try {
                    mOtpId = mWalletUserController.getOtpDetail(response).getOtpId();
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            // The layout and its listeners are built only once, because later calls reuse the
            // cached mView.
            mView = inflater.inflate(R.layout.fragment_fill_otp, container, false);

            mSessionManager = SessionManager.getInstance(getContext());
            session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());

            mWalletUserController = new WalletUserController(getContext());
            mWalletUserController.setRequestListener(this);
            mInvalidCount = 0;

            // Missing phone and action arguments become "", so later equalsIgnoreCase calls and
            // Utility.convertPhone get a non-null value.
            mPhoneNumber = getArguments().getString("phoneNumber") == null ? "" : getArguments().getString("phoneNumber");
            mOtpId = getArguments().getString("otpId");
            action = getArguments().getString("action") == null ? "" : getArguments().getString("action");
            password = getArguments().getString("password") != null ? getArguments().getString("password") : "";

            uiv3NavigationBar = (UIV3NavigationBar) mView.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            textGuide = mView.findViewById(R.id.text_guide);
            textResendOtp = mView.findViewById(R.id.text_resend_otp);
            buttonContinue = mView.findViewById(R.id.button_continue);
            buttonContinue.setText("Xác Nhận & Đăng Nhập");
            uiv3NavigationBar.setTittle("Nhập Mã OTP");
            String showPhone = Utility.convertPhone(mPhoneNumber);
            String text = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + showPhone;
            SpannableString spannable = new SpannableString(text);
            // Colours and bolds the first occurrence of the formatted number within the guide
            // text.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), text.indexOf(showPhone), text.indexOf(showPhone) + showPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(showPhone), text.indexOf(showPhone) + showPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textGuide.setText(spannable);

            inputNormalView = mView.findViewById(R.id.edit_otp);
            // The field is focused and the keyboard requested as soon as the view is found, before
            // its input settings are applied.
            forceFocus();
            inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputNormalView.setFilters(6);
            inputNormalView.setHintText("000 000");
            // Continue starts disabled; the text watcher enables it once six digits are present.
            buttonContinue.setButtonState(false, false);
            textResendOtp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored during the countdown. The first tap after it ends disables and greys
                    // the link at once, before any request or dialog.
                    if (isSendOtpAvailable) {
                        if (mOtpClickedCount == 0) {
                            mOtpClickedCount++;
                            textResendOtp.setClickable(false);
                            textResendOtp.setTextColor(getResources().getColor(R.color.gray_border));
                            if (NetworkUtil.isAvailable(getContext())) {

                                try {
                                    ((BaseActivity) getActivity()).showProgressDialog(true);
                                    // The flag is set before checkPhone, so the reply is treated
                                    // as a resend rather than a validation.
                                    isResendPassword = true;
                                    textOtpWarning.setVisibility(View.GONE);
                                    inputNormalView.setText("");
                                } catch (Exception e) {
                                }
                                // The action picks the checkPhone purpose: reset password,
                                // register, or login for any other value, including "".
                                if (action.equalsIgnoreCase("RESET_PASSWORD")) {
                                    mWalletUserController.checkPhone(mPhoneNumber, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
                                } else if (action.equalsIgnoreCase("REGISTER")) {
                                    mWalletUserController.checkPhone(mPhoneNumber, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);
                                } else {
                                    mWalletUserController.checkPhone(mPhoneNumber, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
                                }
                            } else {
                                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");

                                if (Utility.isValid(getActivity())) {
                                    // Type 0 makes the dialog button only close the dialog,
                                    // without going back.
                                    mErrorType = 0;
                                    UIV3AlertDialogOneButton uiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(getContext());
                                    uiv3AlertDialogOneButton.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                                    uiv3AlertDialogOneButton.setContent(getString(R.string.str_network));
                                    uiv3AlertDialogOneButton.setButtonTitle(getString(R.string.dialog_ok_button));
                                    uiv3AlertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Shared dialog behaviour: close on type 0, go back on
                                            // type 1.
                                            if (mErrorType != 0) {
                                                if (mErrorType == 1)
                                                    getActivity().onBackPressed();
                                            }
                                        }
                                    });
                                    uiv3AlertDialogOneButton.show();
                                } else {
                                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                                }
                            }
                        } else {
                            textResendOtp.setClickable(false);
                        }
                    }
                }
            });
            textOtpWarning = mView.findViewById(R.id.text_otp_warning);
            inputNormalView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are stripped before counting, so "123 45" has five digits and keeps
                    // continue disabled, while "123 456" enables it.
                    String str = s.toString().trim();
                    str = str.replaceAll(" ", "");
                    if (str.length() < 6) {
                        buttonContinue.setButtonState(false, false);
                    } else {
                        buttonContinue.setButtonStateSuperApp(true, true);
                    }
                    // Any edit hides the previous error message.
                    textOtpWarning.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code is read fresh on every tap, so the value sent always matches the
                    // field.
                    mOtpStr = inputNormalView.getText().trim();
                    mOtpStr = mOtpStr.replaceAll(" ", "");
                    if (NetworkUtil.isAvailable(getContext())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);

                        // Picks the validation purpose; any action other than reset or register is
                        // validated as a device change.
                        if (action.equalsIgnoreCase("RESET_PASSWORD")) {
                            mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD);
                        } else if (action.equalsIgnoreCase("REGISTER")) {
                            mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_REGISTER);
                        } else {
                            mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE);
                        }
                    } else {
                        PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                        if (Utility.isValid(getActivity())) {
                            mErrorType = 0;
                            UIV3AlertDialogOneButton uiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(getContext());
                            uiv3AlertDialogOneButton.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                            uiv3AlertDialogOneButton.setContent(getString(R.string.str_network));
                            uiv3AlertDialogOneButton.setButtonTitle(getString(R.string.dialog_ok_button));
                            uiv3AlertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mErrorType != 0) {
                                        if (mErrorType == 1)
                                            getActivity().onBackPressed();
                                    }
                                }
                            });
                            uiv3AlertDialogOneButton.show();
                        } else {
                            PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }
        return mView;
    }

    /**
     * Handles a failed request. With no response, a generic system error is shown and the resend
     * flag is cleared. Otherwise the server message is shown, or the limit message on a second
     * failed validation.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            Utility.hideKeyboard(getContext(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }

        if (response == null) {
            isResendPassword = false;
            textOtpWarning.setText(R.string.text_alert_system_error);
        } else {
            // Only validation failures count towards mInvalidCount; resend failures never add to
            // it.
            if (!isResendPassword) {
                mInvalidCount++;
                // The check is for equality, so the limit message and mErrorType = 1 come only on
                // the second failure; a third shows the server description again.
                if (mInvalidCount == 2) {
                    Utility.hideKeyboard(getContext(), getActivity().getCurrentFocus());
                    textOtpWarning.setText(getResources().getString(R.string.wrong_otp_exceed));
                    mErrorType = 1;
                } else {
                    textOtpWarning.setText(response.getErrorDescription());
                }
            } else {
                isResendPassword = false;
                // A failed resend reply may still carry OTP details; if it does, the new id is
                // kept so later validations use it.
                try {
                    mOtpId = mWalletUserController.getOtpDetail(response).getOtpId();
                } catch (Exception e) {

                }
                textOtpWarning.setText(response.getErrorDescription());
            }
        }
        // Runs on every error path, so a message is always visible after a failure.
        textOtpWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the phone number and push token from a background thread. On a non-null result it
     * records them in session and marks the change successful; a null result leaves the session
     * unchanged, so the update can run again on a later login.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn;
        private final String mApp_token;

        UpdateFireBaseTokenTask(String msisdn, String app_token) {
            mMsisdn = msisdn;
            mApp_token = app_token;
        }

        /**
         * Runs off the main thread; the execute() params are ignored and the values captured in
         * the constructor are used.
         */
        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationService notificationService = new NotificationService();
            return notificationService.updateFireBaseToken(mMsisdn, mApp_token);
        }

        @Override
        protected void onPostExecute(final NotificationResult result) {
            // A null result means the update did not return, so nothing is recorded and the change
            // flag stays unset.
            if (result == null) {
                return;
            }
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {
        }

    }

    /**
     * Stops the countdown while the screen is hidden, so the Runnable does not touch views in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(otpTimerRunnable);
    }

    /**
     * Restarts the countdown on every resume. Time left comes from the wall clock, so time spent
     * paused still counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        otpCountDown();
    }

    /**
     * Posting the Runnable runs it right away on the main looper; it then schedules itself again
     * each second.
     */
    public void otpCountDown() {
        handler.post(otpTimerRunnable);
    }

    /**
     * Countdown step that keeps a reference to its fragment and updates the resend link once per
     * run.
     */
    class ResentOtpTimer implements Runnable {
        FragmentInputOtpUIV3 activityFillOtp;

        public ResentOtpTimer(FragmentInputOtpUIV3 activityFillOtp) {
            this.activityFillOtp = activityFillOtp;
        }

        @Override
        public void run() {
            // 25 seconds must pass before the OTP can be sent again
            long restOtp = 25000L - (System.currentTimeMillis());
            // restOtp + timmer equals 25000 minus the milliseconds since construction. After 7400
            // ms it is 17600, so the link shows 17 and another tick is scheduled.
            if ((restOtp + timmer) > 0) {
                isSendOtpAvailable = false;
                // Integer division truncates, so the label shows 0 during the last partial second
                // before the link unlocks.
                long seconds = (restOtp + timmer) / 1000;
                Spanned resendOtpText = Html.fromHtml("Gửi lại OTP <font color = red> " + "(" + seconds + ")" + " </font>");
                // Reschedules itself only while time remains, so the chain ends by itself once the
                // else branch runs.
                handler.postDelayed(activityFillOtp.otpTimerRunnable, 1000);
                activityFillOtp.textResendOtp.setText(resendOtpText);
            } else {
                // Countdown over: plain label, normal text colour, and resend allowed; no further
                // ticks are posted.
                activityFillOtp.textResendOtp.setText("Gửi lại OTP");
                activityFillOtp.textResendOtp.setTextColor(activityFillOtp.getResources().getColor(R.color.text_main));
                isSendOtpAvailable = true;
            }
        }
    }
}
