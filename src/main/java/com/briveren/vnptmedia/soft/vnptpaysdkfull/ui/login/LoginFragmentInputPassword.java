/*
 * Second login step. It takes the phone number and flags from its arguments, lets the user type a
 * password, and sends both through WalletUserController.requestLogin with itself as the request
 * listener. A success ("00") reaches onComplete, which stores the login session and re-registers
 * the Firebase token in the background when needed. It then either finishes the activity with a
 * result (session-timeout case) or starts the home screen on a cleared task. onError shows a
 * blocking network dialog, an inline error under the field, or, for codes 901/902 with data, swaps
 * in the new-device OTP fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword.ForgetPasswordActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LoginFragmentInputPassword extends Fragment implements View.OnClickListener, BaseController.RequestListener {
    public static final String TAG = LoginFragmentInputPassword.class.getName();
    private ImageView mBack;
    private ImageView mButtonLoginContinue;
    private ErrorAlertDialogFragment mErrorFragment;
    private TextView mForgetPassword;
    private ImageView mHidePasswordImg;
    private TextView mInvalidPassword;
    private boolean mIsPasswordError;
    private boolean mIsSessionTimeout;
    private EditText mPasswordEditText;
    private LinearLayout mPasswordLayout;
    private String mPhoneNumber;
    /**
     * This watcher gates the continue button on length alone. For example, 7 characters gives the
     * disabled drawable and a button that is not clickable, while the 8th character enables it.
     */
    private TextWatcher mPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() < 8) {
                LoginFragmentInputPassword.this.mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(LoginFragmentInputPassword.this.getActivity(), R.drawable.continue_disable));
                LoginFragmentInputPassword.this.mButtonLoginContinue.setClickable(false);
                return;
            }
            LoginFragmentInputPassword.this.mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(LoginFragmentInputPassword.this.getActivity(), R.drawable.continue_enable));
            LoginFragmentInputPassword.this.mButtonLoginContinue.setClickable(true);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit clears the password error flag.
            if (LoginFragmentInputPassword.this.mIsPasswordError) {
                LoginFragmentInputPassword.this.mIsPasswordError = false;
            }
        }
    };
    private boolean isHide;
    private boolean isPhoneExisted;
    private SessionManager mSessionManager;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    private WalletUserController mWalletUserController;
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    /**
     * Sends the phone number and Firebase token to NotificationService off the UI thread. Only a
     * non-null result records the pair in the session and marks the change as successful, so a
     * null result leaves the session unchanged.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {
        private final String mApp_token;
        private final String mMsisdn;

        UpdateFireBaseTokenTask(String msisdn, String app_token) {
            this.mMsisdn = msisdn;
            this.mApp_token = app_token;
        }

        @Override
        protected NotificationResult doInBackground(String... params) {
            return new NotificationService().updateFireBaseToken(this.mMsisdn, this.mApp_token);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(NotificationResult notiResult) {
            if (notiResult == null) {
                return;
            }
            LoginFragmentInputPassword.this.session.createFireBaseTokenSession(this.mMsisdn, this.mApp_token);
            LoginFragmentInputPassword.this.session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The controller is created lazily on the first continue tap. Every later request,
        // including the retry from the network dialog, reuses it. The progress dialog shown here
        // is hidden again in onComplete or onError.
        if (id == R.id.login_btn_continue) {
            // The typed password goes with the phone of the first step; onComplete keeps the session.
            if (this.mWalletUserController == null) {
                this.mWalletUserController = new WalletUserController(getActivity());
                this.mWalletUserController.setRequestListener(this);
            }
            ((BaseActivity) getActivity()).showProgressDialog(true);
            this.mWalletUserController.requestLogin(this.mPhoneNumber, this.mPasswordEditText.getText().toString());
        } else if (id == R.id.hidePassword) {
            // isHide starts true in onCreateView, so the first tap reveals the text, because a
            // null transformation method shows plain characters.
            this.isHide = !this.isHide;
            this.mPasswordEditText.setTransformationMethod(this.isHide ? PasswordTransformationMethod.getInstance() : null);
        } else if (id == R.id.forgetPassword) {
            // The reset flow starts from the phone of the first step.
            Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
            // The reset flow is told it came from login and is given the phone number entered in
            // the first step.
            intent.putExtra("isFromLogin", true);
            intent.putExtra("phoneNumber", this.mPhoneNumber);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_fragment_input_password, container, false);
        // Two different session managers are used. This one holds the Firebase token and msisdn,
        // while the singleton below holds the login session.
        this.session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getActivity());
        this.mSessionManager = SessionManager.getInstance(getActivity());
        // The arguments are expected to carry isPhoneExisted, sessionTimeOut and phoneNumber from
        // the step that opens this fragment.
        this.isPhoneExisted = getArguments().getBoolean("isPhoneExisted");
        this.mBack = (ImageView) view.findViewById(R.id.ivBack);
        this.mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the phone was already known, back leaves the activity. Otherwise it goes
                // through LoginActivity.onBackPressed, which pops the back stack to the
                // phone-input step.
                if (LoginFragmentInputPassword.this.isPhoneExisted) {
                    LoginFragmentInputPassword.this.getActivity().finish();
                } else {
                    LoginFragmentInputPassword.this.getActivity().onBackPressed();
                }
            }
        });
        Bundle b = getArguments();
        if (b != null) {
            this.mIsSessionTimeout = b.getBoolean("sessionTimeOut");
        }
        // This matches the password-masked field, so the first toggle tap shows the text.
        this.isHide = true;
        this.mPasswordEditText = (EditText) view.findViewById(R.id.passwordEditText);
        this.mPasswordEditText.addTextChangedListener(this.mPasswordTextWatcher);
        this.mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LoginFragmentInputPassword.this.mPasswordEditText.setTag(Boolean.valueOf(true));
            }
        });
        this.mPasswordLayout = (LinearLayout) view.findViewById(R.id.passwordLayout);
        // A view holds one focus listener, so this one replaces the tagging listener set just
        // above. On focus changes only the blue/main background swap runs.
        this.mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayout passwordLayout = LoginFragmentInputPassword.this.mPasswordLayout;
                Resources resources = LoginFragmentInputPassword.this.getResources();
                int backgroundId = R.drawable.custom_bg_main;
                if (hasFocus) {
                    backgroundId = R.drawable.custom_bg_blue;
                }
                passwordLayout.setBackground(resources.getDrawable(backgroundId));
            }
        });
        this.mHidePasswordImg = (ImageView) view.findViewById(R.id.hidePassword);
        this.mHidePasswordImg.setClickable(true);
        this.mHidePasswordImg.setOnClickListener(this);
        this.mButtonLoginContinue = (ImageView) view.findViewById(R.id.login_btn_continue);
        this.mButtonLoginContinue.setOnClickListener(this);
        this.mInvalidPassword = (TextView) view.findViewById(R.id.invalid_password_error);
        // This phone number is sent with the password, passed to the reset and OTP screens, and
        // used for the Firebase registration.
        this.mPhoneNumber = getArguments().getString("phoneNumber");
        this.mForgetPassword = (TextView) view.findViewById(R.id.forgetPassword);
        this.mForgetPassword.setOnClickListener(this);
        return view;
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        Gson gson;
        if (response != null && response.getData() != null) {
            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (this.mErrorFragment != null && this.mErrorFragment.isShowing()) {
            this.mErrorFragment.dismissDialog();
        }
        if (response != null && response.getErrorCode().equals("00")) {
            gson = new Gson();
            if (response.getData() != null) {
                PLog.d(TAG, PLog.LogCategory.COMMON, " - token received");
                // The data is turned back into JSON text with toString and parsed into
                // WalletInfor. The session is only created when that object contains a wallet
                // user.
                WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                walletInfor.getWallet();
                walletInfor.getWalletAccount();
                if (walletUser != null) {
                    this.mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                    // The stored login session includes the user, the wallet info, the refresh
                    // token from the response and the password as currently typed.
                    this.mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), this.mPasswordEditText.getText().toString());
                }
            }
            // Registration runs only with a non-empty stored token. With no stored msisdn it
            // always registers. With a stored msisdn it skips only when that number equals this
            // one (ignoring case) and isChangeFirebaseNotifi is true. For example, a stored
            // "0912..." with a login as "0913..." registers again.
            if (this.mPhoneNumber != null) {
                if (this.session.getFireBaseMsisdn() == null) {
                    if (!TextUtils.isEmpty(this.session.getFireBaseToken())) {
                        this.mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(this.mPhoneNumber, this.session.getFireBaseToken());
                        this.mUpdateFireBaseTokenTask.execute(new String[0]);
                    }
                } else if (!(this.session.getFireBaseMsisdn().equalsIgnoreCase(this.mPhoneNumber) && this.session.isChangeFirebaseNotifi()) && !TextUtils.isEmpty(this.session.getFireBaseToken())) {
                    this.mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(this.mPhoneNumber, this.session.getFireBaseToken());
                    this.mUpdateFireBaseTokenTask.execute(new String[0]);
                }
            }
            // In the session-timeout case the caller of this activity resumes: login is flagged
            // and the result is -1 (Activity.RESULT_OK) instead of opening the home screen.
            if (this.mIsSessionTimeout) {
                this.mSessionManager.setLogin(true);
                getActivity().setResult(-1);
                getActivity().finish();
                return;
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            // Clearing the task removes the login activities, so back from home does not return
            // here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Missing connectivity is checked first and decides the response, whatever error was
        // reported.
        if (!NetworkUtil.isAvailable(getActivity())) {
            if (!getActivity().isFinishing()) {
                // Negative or cancel closes every activity in the task with finishAffinity.
                // Positive resends the same phone number with the current password text through
                // the existing controller.
                this.mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                    @Override
                    public void onNegativeClick(int requestCode, Intent action) {
                        LoginFragmentInputPassword.this.getActivity().finishAffinity();
                    }

                    @Override
                    public void onPositiveClick(int requestCode, Intent action) {
                        LoginFragmentInputPassword.this.mWalletUserController.requestLogin(LoginFragmentInputPassword.this.mPhoneNumber, LoginFragmentInputPassword.this.mPasswordEditText.getText().toString());
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        LoginFragmentInputPassword.this.getActivity().finishAffinity();
                    }
                });
                // The dialog cannot be dismissed by touching outside it, so the user must choose
                // retry or exit.
                this.mErrorFragment.setCancelable(false);
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), this.mErrorFragment);
            }
        } else if (response != null) {
            // The OTP branch needs both non-null data and code 901 or 902. For example, "901" with
            // null data, or "05" with data, shows the server's description under the field and a
            // red field border instead.
            if (response.getData() == null || !(response.getErrorCode().equals("902") || response.getErrorCode().equals("901"))) {
                if (response.getData() != null) {
                    PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                }
                this.mInvalidPassword.setText(response.getErrorDescription());
                this.mInvalidPassword.setVisibility(View.VISIBLE);
                this.mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
            } else {
                // otpID stays empty if extracting the OTP details throws or returns null. In that
                // case the OTP screen still opens, just without an otpId argument.
                String otpID = "";
                try {
                    OtpItem otpDetail = this.mWalletUserController.getOtpDetail(response);
                    if (otpDetail != null) {
                        otpID = otpDetail.getOtpId();
                    }
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.SNS_AUTH, e.getMessage());
                }
                LoginNewDeviceInputOtp inputOTP = new LoginNewDeviceInputOtp();
                Bundle bundle = new Bundle();
                // The phone number and timeout flag are only passed on when the phone number is
                // non-empty.
                if (!(this.mPhoneNumber == null || this.mPhoneNumber.equals(""))) {
                    bundle.putString("phoneNumber", this.mPhoneNumber);
                    bundle.putBoolean("sessionTimeOut", this.mIsSessionTimeout);
                }
                if (!otpID.equals("")) {
                    bundle.putString("otpId", otpID);
                }
                inputOTP.setArguments(bundle);
                // The OTP screen is added to the back stack, so back returns to this password step
                // through LoginActivity's pop.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, inputOTP).addToBackStack(null).commitAllowingStateLoss();
            }
        }
    }
}
