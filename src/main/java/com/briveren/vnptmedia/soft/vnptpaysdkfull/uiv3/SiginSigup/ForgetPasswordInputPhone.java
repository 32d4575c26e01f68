/*
 * First screen of password recovery. The user types a phone number, the continue button becomes
 * enabled once the number has at least ten characters, and pressing it asks the server to check
 * the number for a password reset. A request is sent only when Util.buildMobileOperator returns a
 * non-empty operator for the number. Server code "138" arrives through onError with OTP details
 * and opens ActivityFillOtp, while onComplete only hides the progress indicator. The
 * AwesomeErrorDialog built once in init is reused for the network message and the limit message.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.uiv3.LoginTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ForgetPasswordInputPhone extends BaseActivity implements LoginTask.LoginListener, BaseController.RequestListener {
    private UIV3Button uiv3ButtonContinue;
    private UIV3InputNormalView uiv3InputNormalView;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView uiv3TextView;
    private String action = "LOGIN";
    private int countOtp = 0;
    private WalletUserController mWalletController;
    private int mErrorType = -1;
    private int mInvalidCount;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * The click handler shows the progress dialog before calling this method, so each local exit
     * path hides it again. An empty or null operator stops here without any message.
     */
    public void checkPhoneForLogin() {
        boolean isRun = true;

        String phoneOperator = Util.buildMobileOperator(this.uiv3InputNormalView.getText().toString());
        if (phoneOperator == null || phoneOperator.equals("")) {
            isRun = false;
            showProgressDialog(false);
        }
        if (isRun) {
            // A new controller is made for each check, and its listener is set so that the server
            // reply comes back to onComplete or onError.
            this.mWalletController = new WalletUserController(this);
            this.mWalletController.setRequestListener(this);
            if (NetworkUtil.isAvailable(this)) {
                // The return skips the network error branch below once a request has been sent.
                this.mWalletController.checkPhone(this.uiv3InputNormalView.getText(), WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
                return;
            }
            PLog.e("WALLET-DEV", PLog.LogCategory.UI, "Network is not available");
            showProgressDialog(false);
            if (Utility.isValid(this)) {
                // This reuses the dialog built in init, so init must have run before this method.
                this.mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
            } else {
                PLog.e("WALLET-DEV", PLog.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    /**
     * Uses the three views found in onCreate, so it must be called after those findViewById calls.
     */
    public void init() {
        this.uiv3NavigationBar.setTittle("Nhập số điện thoại");
        this.uiv3InputNormalView.setHintText("Số điện thoại của bạn");
        this.uiv3InputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.uiv3InputNormalView.setFilters(10);
        this.uiv3ButtonContinue.setButtonState(false, false);
        this.uiv3InputNormalView.setOnTextChangeListenner(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean enabled = false;
                // The button state depends only on length. For example, 9 characters keep it
                // disabled and 10 or more enable it.
                if (s.length() < 10) {
                    ForgetPasswordInputPhone.this.uiv3ButtonContinue.setButtonState(false, false);
                    return;
                }
                UIV3Button button = ForgetPasswordInputPhone.this.uiv3ButtonContinue;
                if (s.length() >= 10) {
                    enabled = true;
                }
                button.setButtonState(enabled, enabled);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Built once with a title and an OK button that does nothing extra; callers set the
        // message just before each show.
        this.mAwesomeErrorDialog = new AwesomeErrorDialog(this).setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
            public void exec() {
            }
        }).setButtonText(getString(R.string.dialog_ok_button));
    }

    public void onComplete(int requestId, Url url, Response response) {
        showProgressDialog(false);
    }

    /**
     * The policy text view must be found before setTextPolicyClick, and the other three views
     * before init.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sig_in_sig_up_input_phone);
        // 8192 is the value of View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status bar
        // icons.
        getWindow().getDecorView().setSystemUiVisibility(8192);
        this.uiv3TextView = (UIV3TextView) findViewById(R.id.text_policy);
        setTextPolicyClick();
        this.uiv3ButtonContinue = (UIV3Button) findViewById(R.id.button_continue);
        this.uiv3InputNormalView = (UIV3InputNormalView) findViewById(R.id.input_phone);
        this.uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        init();
        this.uiv3ButtonContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The progress dialog is shown before the check, and the keyboard is hidden after
                // the check is started.
                ForgetPasswordInputPhone.this.showProgressDialog(true);
                ForgetPasswordInputPhone.this.checkPhoneForLogin();
                Utility.hideKeyboard(ForgetPasswordInputPhone.this, view);
            }
        });
    }

    /**
     * Hides the progress dialog, then branches on the error code of a non-null response. A null
     * response only hides the progress dialog.
     */
    public void onError(int requestId, BaseController.Error type, Response errorResponse) {
        showProgressDialog(false);
        if (errorResponse != null) {
            Log.d("WALLET-DEV", "errorCode = " + errorResponse.getErrorCode());
            // "138": an OTP was issued, continue to the OTP entry screen
            if (errorResponse.getErrorCode().equals("138")) {
                try {
                    this.countOtp++;
                    // OTP details are read from the error response. If this step or the intent
                    // setup throws, the exception is logged and the user stays on this screen.
                    OtpItem otpItem = this.mWalletController.getOtpDetail(errorResponse);
                    Intent intent = new Intent(this, ActivityFillOtp.class);
                    intent.putExtra("phoneNumber", this.uiv3InputNormalView.getText());
                    intent.putExtra("otpId", otpItem.getOtpId());
                    intent.putExtra("isForgetPassword", true);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("WALLET-DEV", "exception = " + e.getMessage());
                }
            }else {
                // For codes other than "138", the limit message is shown only when mInvalidCount
                // equals exactly 2, and mErrorType is then set to 1.
                if (this.mInvalidCount == 2) {
                    Utility.hideKeyboard(this, getCurrentFocus());
                    this.mErrorType = 1;
                    this.mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                }
            }
        }
    }

    /**
     * Makes part of the sentence a tappable link that opens ActivityPolicyView. The span covers
     * characters 27 up to 50 (exclusive), so those offsets must move if the sentence changes. Flag
     * 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public void setTextPolicyClick() {
        SpannableString ss = new SpannableString("Chọn tiếp tục và đồng ý với Điều khoản & Điều kiện của WalletPay");
        ss.setSpan(new ClickableSpan() {
            public void onClick(View textView) {
                ForgetPasswordInputPhone.this.startActivity(new Intent(ForgetPasswordInputPhone.this, ActivityPolicyView.class));
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 27, 50, 33);
        this.uiv3TextView.setText(ss);
        // LinkMovementMethod is required for the ClickableSpan to receive taps, and a highlight
        // colour of 0 hides the tap highlight.
        this.uiv3TextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.uiv3TextView.setHighlightColor(0);
    }
}
