/*
 * Second step of password creation during sign-up, in which the user retypes the password handed
 * over by the previous screen. The continue button is enabled only while the typed text equals
 * that password exactly. Pressing continue sends the name, ID number, phone, password, temporary
 * user id and a token string through WalletUserController, with this activity as the request
 * listener. A successful reply that carries data opens a login session from the returned wallet
 * information and moves on through ManagerClassUtil. An error reply shows its description in a
 * dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivitySignUpPasswordConfirm extends BaseActivity implements BaseController.RequestListener {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView uiv3PasswordInputView;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord;
    private UIV3Button buttonContinue;
    /**
     * Each string starts empty and is replaced in onCreate by the matching intent extra when that
     * extra exists, so later code such as setTextWraning and the request call never receives null
     * from these fields.
     */
    private String mPhoneNumber = "", mFullName = "", mIdNumber = "", mPassword = "", mOtpId = "", mUserTempId = "";
    private WalletUserController mWalletUserController;
    private ErrorAlertDialogFragment mErrorFragment;
    private SessionManager mSessionManager;
    private String loggin = "";
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Chosen from the fromEkyc extra, and used only to pick between the three-step and four-step
     * progress display.
     */
    private boolean fromEkyc;

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        showProgressDialog(false);
        if (response != null && response.getErrorCode().equals("00")) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                PLog.d("WALLET-DEV", PLog.LogCategory.COMMON, " - token = " + response.getTokenRefresh());
                // The data object is turned back into text so that Gson can parse it into
                // WalletInfor, which holds the wallet user, the session details and the refresh
                // token.
                WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();

                // The session is created only when the reply contains a wallet user. It stores
                // that user, the wallet info, the refresh token and the password that came in
                // through the intent.
                if (walletUser != null) {
                    this.mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                    this.mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mPassword);

                }

                // The login flag and the navigation run whenever data was present, regardless of
                // the walletUser check above.
                SessionManager.getInstance(this).setLogin(true);
                ManagerClassUtil.goToCurrentActivity(this);
                Utility.hideKeyboard(this, getCurrentFocus());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_password_confirm);
        // Each getStringExtra call is made twice, and a missing extra becomes "". For example, an
        // intent without "fullName" leaves mFullName as "".
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mFullName = getIntent().getStringExtra("fullName") == null ? "" : getIntent().getStringExtra("fullName");
        mIdNumber = getIntent().getStringExtra("idNumber") == null ? "" : getIntent().getStringExtra("idNumber");
        mPassword = getIntent().getStringExtra("password") == null ? "" : getIntent().getStringExtra("password");
        loggin = getIntent().getStringExtra("loggin") == null ? "" : getIntent().getStringExtra("loggin") ;
        this.fromEkyc = getIntent().getBooleanExtra("fromEkyc", false);
        mUserTempId = getIntent().getStringExtra("userTempId") != null ? getIntent().getStringExtra("userTempId") : "";
        mSessionManager = SessionManager.getInstance(this);

        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3PasswordInputView = findViewById(R.id.input_password);
        uiv3TextViewCheckPassWord = findViewById(R.id.text_password_check);
        // The match hint starts deactivated and the button starts disabled. Both change only after
        // the first text change, through setTextWraning.
        uiv3TextViewCheckPassWord.setText("Khớp với mật khẩu đã tạo.");
        uiv3TextViewCheckPassWord.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(false, false);

        uiv3NavigationBar.setTittle("Xác Nhận Mật Khẩu");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every edit restores the main text colour and re-runs the comparison against mPassword,
        // so the button state always follows the current text.
        uiv3PasswordInputView.setOnTextChangeListenner(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

             }

             @Override
             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 uiv3PasswordInputView.setTextColor(R.color.uiv3_text_main_black);
                 setTextWraning(charSequence.toString());
             }

             @Override
             public void afterTextChanged(Editable editable) {

             }
         });

        ProgressBar progressBar = findViewById(R.id.progress);
        UIV3TextView stepText = (UIV3TextView) findViewById(R.id.text_step);
        // The bar is always full, because this is the last step. With fromEkyc true it is max 3
        // and progress 3 ("3/3"); otherwise it is max 4 and progress 4 ("4/4").
        if (this.fromEkyc) {
            progressBar.setMax(3);
            progressBar.setProgress(3);
            stepText.setText("Bước 3/3");
        } else {
            progressBar.setMax(4);
            progressBar.setProgress(4);
            stepText.setText("Bước 4/4");
        }

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new controller is made on each click, and its listener is set before any
                // request so that onComplete or onError reach this activity.
                mWalletUserController = new WalletUserController(ActivitySignUpPasswordConfirm.this);
                mWalletUserController.setRequestListener(ActivitySignUpPasswordConfirm.this);
                if (NetworkUtil.isAvailable(ActivitySignUpPasswordConfirm.this)) {
                    // An exception while showing the progress dialog is ignored, so the request is
                    // still sent.
                    try {
                        showProgressDialog(true);
                    } catch (Exception e) {
                    }
                    // The token argument is Constants.TKV when that value is non-empty, and ""
                    // otherwise.
                    String Token_mang = "";
                    if (!TextUtils.isEmpty(Constants.TKV)) {
                        Token_mang = Constants.TKV;
                    }
                    mWalletUserController.requestPassword(mFullName, mIdNumber, mPhoneNumber, mPassword, mUserTempId , Token_mang);

                } else {
                    // The network error dialog appears only when Utility.isValid accepts this
                    // activity; otherwise the click has no visible effect.
                    if (Utility.isValid(ActivitySignUpPasswordConfirm.this)) {
                        mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                            @Override
                            public void onNegativeClick(int requestCode, Intent data) {
                                // finishAffinity closes this activity and the activities below it
                                // in the same task that share its affinity.
                                finishAffinity();
                            }

                            @Override
                            public void onPositiveClick(int requestCode, Intent data) {
                                // Retry repeats the same request on the controller created by this
                                // click, rebuilding the token string the same way.
                                String Token_mang = "";
                                if (!TextUtils.isEmpty(Constants.TKV)) {
                                    Token_mang = Constants.TKV;
                                }
                                mWalletUserController.requestPassword(mFullName, mIdNumber, mPhoneNumber, mPassword, mUserTempId, Token_mang);
                            }
                        });
                        // The dialog cannot be cancelled, so the user must choose retry or exit.
                        mErrorFragment.setCancelable(false);
                        WinsetBaseAlertDialogFragment.showDialog(ActivitySignUpPasswordConfirm.this, mErrorFragment);
                    }
                }
            }
        });
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {

        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());

            mAwesomeErrorDialog = new AwesomeErrorDialog(this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(response.getErrorDescription())
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));
            mAwesomeErrorDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The check is an exact, case-sensitive equality with mPassword. With mPassword "abc123", the
     * input "abc12" shows the error state and disables the button, while "abc123" shows the active
     * state and enables it.
     */
    public void setTextWraning(String input) {

        if (input.equals(mPassword)) {
            uiv3TextViewCheckPassWord.setActive();
            buttonContinue.setButtonState(true, true);
        } else {
            uiv3TextViewCheckPassWord.setError();
            buttonContinue.setButtonState(false, false);
        }
    }
}
