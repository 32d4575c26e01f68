/*
 * Handles the password step of phone-number login and also starts the forgot-password flow. The
 * continue button is enabled once the input has eight characters, and it sends a login request
 * through WalletUserController. The controller reports back through onComplete for results and
 * onError for failures, since the activity is registered as its RequestListener. A successful "00"
 * login builds the session, may push the stored Firebase token to the server on a background task,
 * and then navigates on. The forgot-password link confirms with the user and then sends a
 * reset-password phone check. The shared isForgotPassword flag tells onError and its retry button
 * which of the two requests the callback belongs to.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityInputPassword extends BaseActivity implements BaseController.RequestListener {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView uiv3PasswordInputView;
    private UIV3Button uiv3Button;
    private int passwordFailCount = 0;
    private String mPhoneNumber = "";
    /**
     * Set to true by checkPhoneForgotPassword and to false just before each login request. onError
     * reads it to choose between reset handling and login handling, and to decide what its retry
     * button sends again.
     */
    private boolean isForgotPassword = false;
    /**
     * Recreated for every request. The retry button in onError reuses whichever instance was
     * created last.
     */
    private WalletUserController mWalletUserController;
    private ErrorAlertDialogFragment mErrorFragment;
    /**
     * One shared dialog whose message is replaced each time before it is shown.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private int countOtp = 0;
    private SessionManager mSessionManager;
    private int mErrorType = -1;
    private int mInvalidCount;

    private UIV3TextView textWrongPasswordWarning;

    /**
     * This is a different SessionManager class from mSessionManager. This one holds the Firebase
     * msisdn/token state, while mSessionManager holds the login session.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    private UIV3TextView textForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        setAllowHideKeyboard(false);

        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        mSessionManager = SessionManager.getInstance(this);

        mAwesomeErrorDialog = new AwesomeErrorDialog(this)
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setButtonText(getString(R.string.dialog_ok_button));

        // May be null. The continue handler checks for null or empty and sends no request in that
        // case.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Nhập Mật Khẩu");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        uiv3PasswordInputView = findViewById(R.id.input_password);
        forceFocus();
        // The listener uses textWrongPasswordWarning and uiv3Button, which are only assigned
        // further down in onCreate. It relies on no text change happening before those
        // assignments.
        uiv3PasswordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the server error shown after a failed login.
                textWrongPasswordWarning.setVisibility(View.GONE);
                // Eight characters is the enabling threshold. For example, seven typed characters
                // keep the button disabled, and typing the eighth enables it. Deleting back to
                // seven disables it again.
                if(charSequence.length() >= 8){
                    uiv3Button.setButtonState(true, true);
                }
                else{
                    uiv3Button.setButtonState(false, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        uiv3Button = findViewById(R.id.button_continue);
        // Starts disabled because the input starts empty.
        uiv3Button.setButtonState(false, false);
        uiv3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no phone number, the tap does nothing, with no message shown.
                if (mPhoneNumber != null && !mPhoneNumber.equalsIgnoreCase("")) {
                    mWalletUserController = new WalletUserController(ActivityInputPassword.this);
                    mWalletUserController.setRequestListener(ActivityInputPassword.this);
                    if (NetworkUtil.isAvailable(ActivityInputPassword.this)) {
                        showProgressDialog(true);
                        // Cleared before each login so that an error reply is handled as a login
                        // failure, not as a reset-password check.
                        isForgotPassword = false;
                        mWalletUserController.requestLogin(mPhoneNumber,uiv3PasswordInputView.getText());
                    }
                    else{
                        PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                        AwesomeErrorDialog mDialogError = new AwesomeErrorDialog(ActivityInputPassword.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(getString(R.string.str_network))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).setButtonText(getString(R.string.dialog_ok_button));
                        mDialogError.show();
                    }
                }
            }
        });

        textForgetPassword = findViewById(R.id.text_forget_pass_tittle);
        textForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final UIV3AlertDialog uiv3AlertDialog = new UIV3AlertDialog(ActivityInputPassword.this);
                uiv3AlertDialog.show();
                uiv3AlertDialog.setTittle("Quên Mật Khẩu");
                // The phone number is wrapped in a font tag, but calling toString() on the result
                // of Html.fromHtml keeps only plain text, so setContent gets the message without
                // the colour.
                uiv3AlertDialog.setContent(Html.fromHtml(new StringBuilder().append("Hệ thống sẽ gửi cho bạn một mã OTP vào số điện thoại <font color = \"#3079FF\">").append(mPhoneNumber).append("</font>").toString()).toString());
                uiv3AlertDialog.setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                uiv3AlertDialog.setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uiv3AlertDialog.dismiss();
                    }
                });
                uiv3AlertDialog.setPositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uiv3AlertDialog.dismiss();
                        // The progress dialog is hidden later by checkPhoneForgotPassword on its
                        // early exits, or by onComplete or onError once a reply arrives.
                        showProgressDialog(true);
                        checkPhoneForgotPassword();
                        Utility.hideKeyboard(ActivityInputPassword.this, view);
                    }
                });
            }
        });

        textWrongPasswordWarning = findViewById(R.id.text_wrong_pass_warning);
    }

    @Override
    public void checkPhoneForgotPassword(){
        boolean check = Util.buildMobileOperator(mPhoneNumber) != null && !Util.buildMobileOperator(mPhoneNumber).equals("");
        if(check){
            // The flag is set before the network check, so the retry button in onError repeats
            // this method and not a login request.
            isForgotPassword = true;
            mWalletUserController = new WalletUserController(ActivityInputPassword.this);
            mWalletUserController.setRequestListener(ActivityInputPassword.this);
            if (NetworkUtil.isAvailable(ActivityInputPassword.this)) {
                mWalletUserController.checkPhone(mPhoneNumber, WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
            } else {
                showProgressDialog(false);
                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                if (Utility.isValid(this)) {
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                } else {
                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        } else {
            showProgressDialog(false);
        }
    }

    /**
     * Requests focus and forces the soft keyboard. toggleSoftInput switches the keyboard's state,
     * so if it is already open this call can close it.
     */
    public void forceFocus(){
        uiv3PasswordInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // The progress dialog is dismissed first, for every callback, including null responses and
        // later exceptions.
        showProgressDialog(false);
        try {
            if(response != null){
                // Replies to the reset-password check get no handling here. Every other URL is
                // treated as a login result.
                if (!url.equals(WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD)) {
                    // Only "00" counts as success. Any other code that reaches onComplete leaves
                    // the screen as it is, with no message and no navigation.
                    if (response.getErrorCode().equals("00")) {
                        Gson gson = new Gson();
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser mWalletUser = null;
                        if (response.getData() != null) {
                            PLog.d("FENBENO-DEV", PLog.LogCategory.COMMON, new StringBuilder().append(" - token = ").append(response.getTokenRefresh()).toString());
                            // The response data is turned into a string with toString() and parsed
                            // by Gson. A parse failure falls through to the catch below.
                            WalletInfor mWalletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                            mWalletUser = mWalletInfor.getWalletUser();
                            mWalletInfor.getWallet();
                            mWalletInfor.getWalletAccount();
                            if (mWalletUser != null) {
                                mSessionManager.setVerifyIdNumber(mWalletUser.getVerifyIdNumber());
                                // The session stores the user, the full wallet info, the refresh
                                // token and the password text currently in the input.
                                mSessionManager.createLoginSession(mWalletUser, mWalletInfor, response.getTokenRefresh(), uiv3PasswordInputView.getText());
                            }
                        }

                        // Decides whether to resend the stored Firebase token. If the stored
                        // msisdn equals this number and isChangeFirebaseNotifi() is true, nothing
                        // is sent. In every other case, including no stored msisdn or a different
                        // number, the token is sent if it is non-empty. For example, a stored
                        // number other than mPhoneNumber together with a saved token starts the
                        // task.
                        if (mPhoneNumber != null) {
                            if (session.getFireBaseMsisdn() != null) {
                                if (session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber)) {
                                    if (session.isChangeFirebaseNotifi()) {
                                    } else {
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
                            } else {
                                if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                    mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber, session.getFireBaseToken());
                                    mUpdateFireBaseTokenTask.execute();
                                }
                            }
                        }
                        // Reached for every "00" reply, even when the data was null and no session
                        // was created.
                        ManagerClassUtil.goToCurrentActivity(ActivityInputPassword.this);
                    }
                }
            }
            else{
                PLog.d("FENBENO-DEV", PLog.LogCategory.UI, "response = null");
            }
        }catch (Exception e){
            // Parse failures are reported with a null response. If the network is up, a general
            // error message is shown as well.
            this.onError(requestCode,BaseController.Error.INVALID_RESPONSE,null);
            // onError called with a null response only acts when the network is down. When the
            // network is up, this dialog is the only feedback the user gets.
            if (NetworkUtil.isAvailable(ActivityInputPassword.this) && Utility.isValid(this)) {
                mAwesomeErrorDialog.setMessage("Đã có lỗi xảy ra, vui lòng thử lại.").show();
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        showProgressDialog(false);
        if(!NetworkUtil.isAvailable(ActivityInputPassword.this)) {
            if (!ActivityInputPassword.this.isFinishing()) {
                mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR,
                                                                        0,
                                                                            new OnErrorDialogClickListener() {
                                                                                @Override
                                                                                public void onNegativeClick(int i, Intent intent) {
                                                                                    // Closes this activity and every activity below it
                                                                                    // in the same task.
                                                                                    finishAffinity();
                                                                                }

                                                                                @Override
                                                                                public void onPositiveClick(int i, Intent intent) {
                                                                                    // Retry repeats the reset-password check in forgot-password
                                                                                    // mode, otherwise re-sends login with the current text.
                                                                                    if (isForgotPassword) {
                                                                                        checkPhoneForgotPassword();
                                                                                    } else {
                                                                                        mWalletUserController.requestLogin(mPhoneNumber, uiv3PasswordInputView.getText());
                                                                                    }
                                                                                }
                                                                            }, new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                finishAffinity();
                                            }
                                        });
                // Back and outside taps cannot close the dialog, so the user has to pick one of
                // its buttons.
                mErrorFragment.setCancelable(false);
                WinsetBaseAlertDialogFragment.showDialog(ActivityInputPassword.this, mErrorFragment);
            }

            // While offline, the response is ignored completely.
            return;
        }

        // A null response while online only hides the progress dialog.
        if(response != null) {
            if (isForgotPassword) {
                // In reset mode, code "138" means an OTP was issued. The OTP screen opens even if
                // parsing the OTP details throws; in that case it gets no otpId but still gets the
                // RESET_PASSWORD action.
                if (response.getErrorCode().equals("138")) {
                    OtpItem otpItem = null;
                    try {
                        countOtp++;
                        otpItem = mWalletUserController.getOtpDetail(response);
                    } catch (Exception ex) {
                        Log.d("FENBENO-DEV", "exception = " + ex.getMessage());
                    }
                    Intent intent = new Intent(ActivityInputPassword.this, ActivityFillOtp.class);
                    intent.putExtra("phoneNumber", mPhoneNumber);
                    if (otpItem != null) intent.putExtra("otpId", otpItem.getOtpId());
                    intent.putExtra("action","RESET_PASSWORD");
                    startActivity(intent);
                } else if (mInvalidCount == 2) {

                    Utility.hideKeyboard(ActivityInputPassword.this,this.getCurrentFocus());
                    mErrorType = 1;
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                }
            } else if (response.getData() != null && (response.getErrorCode().equals("902") || response.getErrorCode().equals("901"))) {
                String otpId = "";
                OtpItem otpItem = null;
                try {
                    otpItem = mWalletUserController.getOtpDetail(response);
                    if(otpItem != null) otpId = otpItem.getOtpId();
                } catch (Exception ex) {
                    PLog.e("FENBENO-DEV", PLog.LogCategory.SNS_AUTH, ex.getMessage());
                }
                Intent intent = new Intent(ActivityInputPassword.this, ActivityFillOtp.class);
                intent.putExtra("phoneNumber", mPhoneNumber);
                if(!otpId.equals("")) intent.putExtra("otpId",otpId);
                startActivity(intent);
                return;
            } else {
                if (response.getData() != null)
                    PLog.d("FENBENO-DEV", PLog.LogCategory.UI, " - response = " + response.getData().toString());
                // Any other login error shows the server's description under the input.
                // onTextChanged hides it again on the next edit.
                textWrongPasswordWarning.setText(response.getErrorDescription());
                textWrongPasswordWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A non-static inner class, so onPostExecute can write to the activity's session. The server
     * call runs in doInBackground, off the main thread. execute() is called with no arguments, and
     * the values come from the constructor.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn;
        private final String mApp_token;

        UpdateFireBaseTokenTask(String mMsisdn, String mApp_token) {
            this.mMsisdn = mMsisdn;
            this.mApp_token = mApp_token;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationService notificationService = new NotificationService();
            return notificationService.updateFireBaseToken(mMsisdn, mApp_token);
        }

        @Override
        protected void onPostExecute(final NotificationResult notificationResult) {
            //Do save Session here
            if (notificationResult == null) {
                // With no result, the stored Firebase state is not changed, so the next successful
                // login goes through the same send decision again.
                return;
            }
            // Records the number and token pair that onComplete compares against on later logins,
            // then marks the change as successful.
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {
        }
    }
}
