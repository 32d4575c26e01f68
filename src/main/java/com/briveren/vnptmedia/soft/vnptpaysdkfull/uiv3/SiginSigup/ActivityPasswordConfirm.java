/*
 * Second step of the reset: the user types the password again, and on a match the screen asks the
 * server to reset it and then logs the user in. Phone number, OTP id and the expected password
 * come from the intent extras set by ActivityNewPassword. The Continue click builds a
 * WalletUserController, registers this activity as its RequestListener and calls resetPassword.
 * The outcome arrives in onComplete or onError, and both hide the progress dialog shown on click
 * before acting. A successful reply becomes a login session before the screen navigates away and
 * finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements RequestListener so that the controller created on each click reports back to this
 * activity's onComplete and onError.
 */
public class ActivityPasswordConfirm extends BaseActivity implements BaseController.RequestListener{


    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView uiv3PasswordInputView;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord;
    private UIV3Button buttonContinue;

    private String mPhoneNumber = "";
    private String mNewPassword = "";
    private String mOtpId = "";

    private ErrorAlertDialogFragment mErrorFragment;
    private WalletUserController mWalletUserController;
    private SessionManager mSessionManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_confirm);
        mSessionManager = SessionManager.getInstance(this);
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mOtpId = getIntent().getStringExtra("otpId") == null ? "" : getIntent().getStringExtra("otpId");
        // Missing extras fall back to empty strings; mNewPassword is the value that the typed text
        // must equal.
        mNewPassword = getIntent().getStringExtra("newPassword") == null ? "" : getIntent().getStringExtra("newPassword");

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uiv3NavigationBar = (UIV3NavigationBar)findViewById(R.id.navigation);
        uiv3PasswordInputView = (UIV3PasswordInputView)findViewById(R.id.input_password);

        uiv3TextViewCheckPassWord = (UIV3TextViewCheckPassWord)findViewById(R.id.text_password_check);
        uiv3TextViewCheckPassWord.setText("Khớp với mật khẩu đã tạo.");
        uiv3TextViewCheckPassWord.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        buttonContinue = (UIV3Button)findViewById(R.id.button_continue);
        buttonContinue.setText("Xác Nhận & Đăng Nhập");
        // The button stays disabled until setTextWraning sees a matching entry.
        buttonContinue.setButtonState(false, false);

        uiv3NavigationBar.setTittle("Xác Nhận Mật Khẩu");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        uiv3PasswordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                uiv3PasswordInputView.setTextColor(R.color.uiv3_text_main_black);
                setTextWraning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh controller is created on every click, including retries from the network
                // dialog, and the listener is set before resetPassword so the reply reaches this
                // activity.
                mWalletUserController = new WalletUserController(ActivityPasswordConfirm.this);
                mWalletUserController.setRequestListener(ActivityPasswordConfirm.this);
                if (NetworkUtil.isAvailable(ActivityPasswordConfirm.this)) {
                    try {
                        // Any exception from showing the progress dialog is swallowed, so the
                        // request is still sent.
                        showProgressDialog(true);
                    } catch (Exception ex) {

                    }
                    // The typed text is sent rather than mNewPassword; the two are equal here
                    // because the button is enabled only on an exact match.
                    mWalletUserController.resetPassword(mPhoneNumber, mOtpId, uiv3PasswordInputView.getText().toString(),
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.RESET_PASSWORD);
                } else {
                    // When Utility.isValid returns false for this activity, no dialog is shown and
                    // the click has no visible effect.
                    if (Utility.isValid(ActivityPasswordConfirm.this)) {
                        // Offline, the request is not sent. Retry repeats the click, which checks
                        // the network again. Exit calls finishAffinity, which closes this
                        // activity and those below it in the same task with the same affinity.
                        mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                            @Override
                            public void onPositiveClick(int requestCode, Intent intent) {
                                buttonContinue.performClick();
                            }

                            @Override
                            public void onNegativeClick(int requestCode, Intent intent) {

                                finishAffinity();
                            }
                        });
                        // The dialog cannot be cancelled, so the user must choose Retry or Exit.
                        mErrorFragment.setCancelable(false);
                        WinsetBaseAlertDialogFragment.showDialog(ActivityPasswordConfirm.this, mErrorFragment);
                    }

                }

            }
        });

    }

    public void setTextWraning(String text) {
        // String.equals is exact and case-sensitive: with a stored "Abcd1234", typing "abcd1234"
        // shows the error state and keeps the button disabled. Each keystroke runs this check
        // again, so the button can switch on and off while the user types.
        if (text.equals(mNewPassword)) {
            uiv3TextViewCheckPassWord.setActive();
            buttonContinue.setButtonStateSuperApp(true, true);
        } else {
            uiv3TextViewCheckPassWord.setError();
            buttonContinue.setButtonState(false, false);
        }
    }

    @Override
    public void onComplete(int id, Url url, Response response) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception ex) {

        }
        // Only error code "00" counts as success; any other code, a null response or null data
        // leaves the user on this screen with the progress dialog hidden and nothing else shown.
        if (response != null && response.getErrorCode().equals("00")) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                // The data payload is turned into a string and parsed by Gson into WalletInfor,
                // which carries the WalletUser.
                WalletInfor result = gson.fromJson(response.getData().toString(), WalletInfor.class);
                WalletUser walletU = result.getWalletUser();
                // Without a wallet user no session is created, yet the screen still navigates away
                // and finishes below.
                if (walletU != null) {
                    mSessionManager.setVerifyIdNumber(walletU.getVerifyIdNumber());
                    // The session stores the user, the wallet info, the refresh token and the
                    // typed password.
                    mSessionManager.createLoginSession(walletU,
                            result, response.getTokenRefresh(),
                            uiv3PasswordInputView.getText());
                }
                // Navigates to the target chosen by ManagerClassUtil, then finishes so that Back
                // does not return to this form.
                ManagerClassUtil.goToCurrentActivity(this);
                Utility.hideKeyboard(this, getCurrentFocus());
                finish();
            }
        }
    }

    @Override
    public void onError(int id, BaseController.Error error, Response reason) {
        showProgressDialog(false);
        // The try covers the whole dialog build: if reason is null, getErrorDescription throws and
        // the catch swallows it, so no dialog appears.
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
            UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(this);
            dialog.setTitle("Thông Báo")
                    .setContent(reason.getErrorDescription())
                    .setButtonTitle(getString(R.string.dialog_ok_button))
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {}
                    }).show();
        } catch (Exception ex) {

        }
    }



}
