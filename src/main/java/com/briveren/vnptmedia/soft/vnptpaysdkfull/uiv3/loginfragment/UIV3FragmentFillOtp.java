/*
 * Runs the OTP entry screen that confirms a phone number for password reset, registration, or
 * device change and login, with the flow chosen by the "action" argument. onCreateView builds the
 * view once and wires three things: the six-digit input, the continue button that sends
 * validateOTP, and a resend link that re-runs checkPhone. Both requests report back through
 * onComplete and onError, which this fragment implements as the controller's listener. The
 * isResendPassword flag is set before a resend request and tells those callbacks whether a reply
 * belongs to a resend or to a validation. A handler-driven countdown gates the resend link, and
 * after a successful device-change login a background task sends the Firebase token.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityNewPassword;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import org.json.JSONException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered as the WalletUserController's request listener, so server replies to this screen's
 * requests arrive in onComplete or onError below.
 */
public class UIV3FragmentFillOtp extends Fragment implements BaseController.RequestListener {

    // region view components
    private UIV3InputOtpView inputNormalView;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textResendOtp;
    private UIV3TextView textGuide;
    private UIV3Button buttonContinue;
    /**
     * One error dialog is reused for both network and attempt-limit messages; what its button does
     * depends on mErrorType at the moment it is pressed.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    // endregion

    private WalletUserController mWalletUserController;
    private SessionManager mSessionManager;
    /**
     * Wrong-code counter shared by onComplete and onError; it is set to zero only in onCreateView,
     * so failures from both paths add up.
     */
    private int mInvalidCount;

    /**
     * The last code submitted, with spaces removed so only the digits are sent.
     */
    private String mOtpStr;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;

    // region param
    private boolean isSendOtpAvailable = false;
    /**
     * Handler created with the constructing thread's looper; it runs the resend countdown.
     */
    private Handler handler = new Handler();
    /**
     * Countdown task that re-posts itself every second until the resend window ends.
     */
    private Runnable otpTimerRunnable = new ResentOtpTimer(this);
    /**
     * Start of the resend window, taken when the fragment object is created rather than when the
     * view is shown; the 25-second countdown is measured from here.
     */
    long timmer =  System.currentTimeMillis();
    /**
     * Second session store, used here only for the Firebase msisdn and token bookkeeping.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    private int otpFailCount = 0;
    private String mPhoneNumber = "";
    /**
     * OTP id sent with validateOTP; a successful resend reply replaces it with the new id.
     */
    private String mOtpId = "";
    /**
     * Read when the error dialog's button is pressed: 1 makes it go back, 0 only closes it.
     */
    private int mErrorType = -1;//0 : network,1: mInvalidCount
    /**
     * Compared ignoring case against "RESET_PASSWORD", "REGISTER" and "LOGIN_V3"; any other value,
     * including the empty default, follows the device-change path.
     */
    private String action = "";

    /**
     * Cached root view, so the setup inside onCreateView runs only the first time.
     */
    private View mView;
    /**
     * Counts resend taps; only the first tap sends a request, so each screen instance allows one
     * resend.
     */
    private int mOtpClickedCount = 0;
    /**
     * True while a resend request is pending; it sends the next reply to the resend branches of
     * onComplete and onError, which clear it.
     */
    private boolean isResendPassword = false;
    // endregion

    public UIV3FragmentFillOtp() {
    }

    /**
     * Everything is inflated and wired only while mView is null; later calls, such as returning
     * from the back stack, get the same view with its listeners and field state unchanged.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mView == null){
            mView = inflater.inflate(R.layout.activity_fill_otp, container, false);

        mSessionManager = SessionManager.getInstance(getContext());
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());

        mWalletUserController = new WalletUserController(getContext());
        mWalletUserController.setRequestListener(this);
        mInvalidCount = 0;

        // A missing phone number or action becomes "", but a missing otpId stays null.
        mPhoneNumber = getArguments().getString("phoneNumber")==null?"":getArguments().getString("phoneNumber");
        mOtpId = getArguments().getString("otpId");
        action = getArguments().getString("action")!=null?getArguments().getString("action"):"";
        uiv3NavigationBar = (UIV3NavigationBar) mView.findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        textGuide = (UIV3TextView) mView.findViewById(R.id.text_guide);
        textResendOtp = (UIV3TextView) mView.findViewById(R.id.text_resend_otp);
        buttonContinue = (UIV3Button) mView.findViewById(R.id.button_continue);


        uiv3NavigationBar.setTittle("Nhập Mã OTP");
        String phone = Utility.convertPhone(mPhoneNumber);
        String stringGod = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + phone;
        Spannable spannable = new SpannableString(stringGod);
        // The phone number was appended at the end of the guide sentence, and indexOf locates it
        // so that only that part is coloured and made bold.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), stringGod.indexOf(phone), stringGod.indexOf(phone) + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), stringGod.indexOf(phone), stringGod.indexOf(phone) + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textGuide.setText(spannable);

        inputNormalView = (UIV3InputOtpView) mView.findViewById(R.id.edit_otp);
        inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputNormalView.setFilters(6);
        inputNormalView.setHintText("000 000");

        // Continue starts disabled and is enabled only by the text watcher once six digits are
        // present.
        buttonContinue.setButtonState(false, false);

        textResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the countdown runs; ResentOtpTimer sets the flag once the
                // 25 seconds have passed.
                if (!isSendOtpAvailable) {
                    return;
                }

                // The first tap greys out and disables the link before sending, so no second
                // request can be sent; any later tap only keeps it unclickable.
                if (mOtpClickedCount == 0) {
                    mOtpClickedCount += 1;
                    textResendOtp.setClickable(false);
                    textResendOtp.setTextColor(getResources().getColor(R.color.gray_border));
                    if (NetworkUtil.isAvailable(getContext())) {
                        try{
                            ((BaseActivity)getActivity()).showProgressDialog(true);
                            // Marks the coming checkPhone reply as a resend, so the callbacks only
                            // refresh mOtpId and the warning text.
                            isResendPassword = true;
                        }catch (Exception e){
                        }
                        // The checkPhone type follows the action; every other action, LOGIN_V3
                        // included, uses the login check.
                        if(action.equalsIgnoreCase("RESET_PASSWORD")){
                            mWalletUserController.checkPhone(mPhoneNumber,com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
                        }else if(action.equalsIgnoreCase("REGISTER")){
                            mWalletUserController.checkPhone(mPhoneNumber,com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);
                        }else{
                            mWalletUserController.checkPhone(mPhoneNumber,com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
                        }
                    } else {
                        PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                        if (Utility.isValid(UIV3FragmentFillOtp.this.getActivity())) {
                            // Type 0 makes the dialog button just close, leaving the user on this
                            // screen.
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
        textOtpWarning = (UIV3TextView) mView.findViewById(R.id.text_otp_warning);
        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length is counted after removing spaces, so spaced input still qualifies: "123
                // 456" gives 6 and enables the button, while "123 45" gives 5 and disables it.
                if (charSequence.toString().replaceAll(" ", "").length() < 6) {
                    buttonContinue.setButtonState(false, false);
                } else {
                    buttonContinue.setButtonStateSuperApp(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are stripped so the server receives digits only.
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");
               if(NetworkUtil.isAvailable(getContext())) {
                   ((BaseActivity) getActivity()).showProgressDialog(true);
                   // The validation type follows the action; anything other than reset or
                   // register, LOGIN_V3 included, validates as a device change.
                   if(action.equalsIgnoreCase("RESET_PASSWORD")){
                       mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr,com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD);
                   }else if(action.equalsIgnoreCase("REGISTER")){
                       mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr,com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_REGISTER);
                   }else{
                       mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr,com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE);
                   }

               }else {
                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                    if (Utility.isValid(UIV3FragmentFillOtp.this.getActivity())) {
                        mErrorType = 0;
                        mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                    } else {
                        PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                    }
                }
            }
        });
        mAwesomeErrorDialog = new AwesomeErrorDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // A network error only closes the dialog; the attempt limit also leaves
                        // the screen through the activity's back press.
                        switch (mErrorType) {
                            case 0://network
                                break;
                            case 1://too many wrong otp
                                getActivity().onBackPressed();
                                break;
                        }
                    }
                })
                .setButtonText(UIV3FragmentFillOtp.this.getString(R.string.dialog_ok_button));


        // Gives the code field focus when the screen is first built.
        inputNormalView.forceFocus();
        }
        return mView;
    }

    /**
     * Only error code "00" counts as success. A non-"00" reply only clears isResendPassword, and a
     * null response changes nothing, not even that flag. On success during a resend it stores the
     * new OTP id; otherwise it continues the flow chosen by action.
     */
    @Override
    public void onComplete(int requestId, Url url, Response response) {
        PLog.d("FENBENO-DEV", PLog.LogCategory.UI, " - response = " + (response != null ? response.getData() : null));
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            Utility.hideKeyboard(getContext(), ((BaseActivity) getActivity()).getCurrentFocus());
        } catch (Exception e) {

        }
        if (response != null) {
            if (response.getErrorCode().equals("00")) {
                if(!isResendPassword){
                    try {
                        if(action.equalsIgnoreCase("RESET_PASSWORD")){
                            OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                            // A "00" reply without userTempId counts as a wrong code. The limit
                            // dialog appears only when the counter is exactly 2, for example after
                            // one onError (0 to 1) and then this reply (1 to 2).
                            if (otpItem.getUserTempId() != null) {
                                // The new-password screen receives the same phone number and otpId
                                // that were validated here.
                                Intent activity_new_password = new Intent(getContext(), ActivityNewPassword.class);
                                activity_new_password.putExtra("phoneNumber", mPhoneNumber);
                                activity_new_password.putExtra("otpId", mOtpId);
                                activity_new_password.putExtra("action","RESET_PASSWORD");
                                startActivity(activity_new_password);


                            }else {
                                mInvalidCount++;
                                if (mInvalidCount == 2) {
                                    Utility.hideKeyboard(UIV3FragmentFillOtp.this.getContext(), ((BaseActivity) UIV3FragmentFillOtp.this.getActivity()).getCurrentFocus());
                                    mErrorType = 1;
                                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                                }
                            }
                        }else if(action.equalsIgnoreCase("REGISTER")){
                            OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                            if (otpItem.getUserTempId() != null) {
                                Fragment fragmentInputName = new UIV3FragmentInputName();
                                Bundle bundle = new Bundle();
                                bundle.putString("phoneNumber", mPhoneNumber);
                                bundle.putString("userTempId", otpItem.getUserTempId());
                                bundle.putString("action","REGISTER");
                                fragmentInputName.setArguments(bundle);
                                // Replaces this fragment in R.id.fragment and adds it to the back
                                // stack so Back returns here; commitAllowingStateLoss lets the
                                // commit go through even after the activity saved its state.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                        .replace(R.id.fragment, fragmentInputName)
                                        .commitAllowingStateLoss();

                            }else {
                                mInvalidCount++;
                                if (mInvalidCount == 2) {
                                    Utility.hideKeyboard(UIV3FragmentFillOtp.this.getContext(), ((BaseActivity) UIV3FragmentFillOtp.this.getActivity()).getCurrentFocus());
                                    mErrorType = 1;
                                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                                }
                            }
                        }
                        else{
                            //change device
                            Gson gson = new Gson();
                            if (response.getData() != null) {
                                // The reply data is turned into a string and parsed as
                                // WalletInfor. If it holds no wallet user, the verify flag is
                                // skipped, but the login session is still created with the refresh
                                // token and the stored password.
                                WalletInfor walletResource = gson.fromJson(response.getData().toString(), WalletInfor.class);
                                WalletUser walletUser = walletResource.getWalletUser();
                                if (walletUser != null) {
                                    mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                                }
                                // register session
                                mSessionManager.createLoginSession(walletUser, walletResource, response.getTokenRefresh(), mSessionManager.getPassword());

                            }

                            //update firebase
                            if (mPhoneNumber != null) {
                            // The Firebase update is skipped only when the stored msisdn matches
                            // this number and the change flag is set. Otherwise a non-empty token
                            // is sent, including when no msisdn has been stored yet.
                            if (session.getFireBaseMsisdn() != null) {
                                if (session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber) && session.isChangeFirebaseNotifi() == true) {

                                } else if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                    mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber, session.getFireBaseToken());
                                    mUpdateFireBaseTokenTask.execute();

                                }
                            } else {
                                if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                    mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber, session.getFireBaseToken());
                                    mUpdateFireBaseTokenTask.execute();
                                }
                            }
        }

                            // LOGIN_V3 returns RESULT_OK to the caller and finishes the host
                            // activity; other device-change flows go through
                            // ManagerClassUtil.goToCurrentActivity.
                            if(action.equalsIgnoreCase("LOGIN_V3")){
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                ManagerClassUtil.goToCurrentActivity(getContext());
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is reported as INVALID_RESPONSE with a null response, so
                        // onError counts it as a failed attempt and shows the network text while
                        // below the limit.
                        onError(requestId, BaseController.Error.INVALID_RESPONSE, null);
                    }
                }else {
                       isResendPassword = false;
                    try {
                        // The resend reply carries the OTP id that the next validateOTP must use;
                        // if it cannot be read, the old id is kept.
                        mOtpId = mWalletUserController.getOtpDetail(response).getOtpId();
                    }catch (Exception ex){
                    }
                }

                // Returning here skips the flag reset below, which is reached only for non-"00"
                // codes.
                return;
            }
            isResendPassword = false;
        }
    }

    private UIV3TextView textOtpWarning;

    /**
     * Validation failures count toward the attempt limit, while resend failures only refresh the
     * OTP id and the warning text.
     */
    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            Utility.hideKeyboard(getContext(), ((BaseActivity) getActivity()).getCurrentFocus());
        } catch (Exception e) {

        }
        // From the second failure on, the limit text is shown inline, mErrorType is armed and the
        // limit dialog leaves the screen.
        if (!isResendPassword) {
            mInvalidCount++;
            // This check uses >= where onComplete uses ==, so every failure from the second on
            // shows the dialog again; a counter of 3 still shows it.
            if (mInvalidCount >= 2) {
                Utility.hideKeyboard(UIV3FragmentFillOtp.this.getContext(), ((BaseActivity) UIV3FragmentFillOtp.this.getActivity()).getCurrentFocus());
                textOtpWarning.setText(getResources().getString(R.string.wrong_otp_exceed));
                textOtpWarning.setVisibility(View.VISIBLE);
                mErrorType = 1;
                mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
            } else {
                // Below the limit, the inline warning shows the server's description, or the
                // network text when there is no response, as after a JSONException.
                textOtpWarning.setText(response != null ? response.getErrorDescription() : getResources().getString(R.string.str_network));
                textOtpWarning.setVisibility(View.VISIBLE);
            }
        } else {
            isResendPassword = false;
            try {
                // A failed resend may still carry an OTP id; if it cannot be read, the current one
                // stays.
                mOtpId = mWalletUserController.getOtpDetail(response).getOtpId();
            }catch (Exception e){
            }
            // Code "138" on a resend hides the warning; any other code shows its description.
            if(response.getErrorCode().equalsIgnoreCase("138")){
                textOtpWarning.setVisibility(View.GONE);
            }else {
                textOtpWarning.setText(response.getErrorDescription());
                textOtpWarning.setVisibility(View.VISIBLE);
            }

        }

    }
    /**
     * Stops the ticks while paused. The window is measured against wall-clock time from timmer, so
     * time spent away still counts down.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(otpTimerRunnable);
    }

    /**
     * Runs on every resume, which also gives the first start because onResume follows
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        otpCountDown();
    }

    public void otpCountDown() {
        // Posts the first tick at once; after that the runnable schedules itself.
        handler.post(otpTimerRunnable);
    }


    /**
     * Inner class that reaches the same fragment both through its fields directly and through the
     * reference it is given.
     */
    class ResentOtpTimer implements Runnable {
        UIV3FragmentFillOtp activityFillOtp;

        public ResentOtpTimer(UIV3FragmentFillOtp activityFillOtp) {
            this.activityFillOtp = activityFillOtp;
        }

        /**
         * Remaining time is 25000 − (now − timmer). With 7,400 ms elapsed that leaves 17,600,
         * shown as "(17)"; integer division means the last second shows "(0)". Once it reaches
         * zero or less, the plain label and main colour are set, resend is enabled, and nothing
         * more is posted.
         */
        @Override
        public void run() {
            long otpDelay = 25000;
            long long_millis = (otpDelay - System.currentTimeMillis()) + timmer;
            if (long_millis > 0) {
                isSendOtpAvailable = false;
                String text = "Gửi lại OTP <font color = red> (" + long_millis / 1000 + ") </font>";
                Spanned spanned = Html.fromHtml(text);
                // Schedules the next tick one second later; onPause removes it.
                handler.postDelayed(activityFillOtp.otpTimerRunnable, 1000);
                activityFillOtp.textResendOtp.setText(spanned);
            } else {
                activityFillOtp.textResendOtp.setText("Gửi lại OTP");
                activityFillOtp.textResendOtp.setTextColor(activityFillOtp.getResources().getColor(R.color.text_main));
                isSendOtpAvailable = true;
            }
        }
    }

    // update firebase
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {
        private final String mMsisdn;
        private final String mApp_token;

        /**
         * The number and token are kept so that a successful result is recorded for exactly this
         * pair.
         */
        UpdateFireBaseTokenTask(String msisdn, String app_token)

        {
            mMsisdn = msisdn;
            mApp_token = app_token;
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Makes the service call off the main thread; a null result means it failed.
         */
        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationService mNotificationService = new NotificationService();
            return mNotificationService.updateFireBaseToken(mMsisdn, mApp_token);
        }

        /**
         * Runs on the main thread. A non-null result stores the msisdn and token and sets the
         * change flag, which lets a later onComplete for the same number skip this task.
         */
        @Override
        protected void onPostExecute(final NotificationResult sccess) {
            if (sccess == null) {
                return;
            }
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();

        }

        @Override
        protected void onCancelled() {


        }


    }
}
