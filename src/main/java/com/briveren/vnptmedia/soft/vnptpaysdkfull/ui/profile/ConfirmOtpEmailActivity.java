/*
 * Confirms the user's email address with an OTP code of up to six characters. onCreate reads the
 * otpId extra, shows a masked form of the session email and attaches a pin-entered listener. When
 * a code arrives and the network is up, the listener shows a progress dialog and sends the otpId
 * and code through WalletUserController.activeEmail. Results come back through this activity's
 * RequestListener methods. An error code of "00" marks the email verified in SessionManager and
 * finishes with RESULT_OK; onError shows the server's description or a busy message under the
 * input.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ConfirmOtpEmailActivity extends BaseActivity implements BaseController.RequestListener {
    private static final String TAG = ConfirmOtpEmailActivity.class.getName();

    private ImageView mBackImage;
    private CustomTextView mOtpDes;
    private String mOtpStr;
    private PinEntryEditText mOtpEditText;
    private CustomTextView mInvalidOtp;
    private WalletUserController mWalletUserController;
    private PinEntryEditText.OnPinEnteredListener mOnPinEnteredListener;
    /**
     * Id of the OTP request from the otpId extra; it is sent back as the Otp id together with the
     * entered code.
     */
    private String mOtpId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        mOtpId = getIntent().getStringExtra("otpId");

        mWalletUserController = new WalletUserController(this);
        // Without this registration, request results would not reach onComplete and onError below.
        mWalletUserController.setRequestListener(this);

        mBackImage = findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String email = SessionManager.getInstance(this).getEmail();
        String email_star = "***" + email.substring(email.length() - 13 >= 0 ? email.length() - 13 : email.length() - 3);
        mOtpDes = findViewById(R.id.tvOtpDes);
        mOtpDes.setText(String.format(getResources().getString(R.string.input_otp_email_des), email_star));

        mInvalidOtp = findViewById(R.id.invalid_phone_error);
        mOtpEditText = findViewById(R.id.txt_pin_entry1);
        // Limits the code field to six characters.
        mOtpEditText.setMaxLength(6);

        mOnPinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                mOtpStr = str.toString();

                AwesomeDialogBuilder dialog;
                // An empty code shows an error dialog and returns before any request is built.
                if (mOtpStr == null || mOtpStr.equals("")) {
                    PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                    dialog = new AwesomeErrorDialog(ConfirmOtpEmailActivity.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button));
                    dialog.show();
                    return;
                }

                mOtpStr = str.toString();

                // Nothing is sent once the activity is destroyed.
                if (isDestroyed()) {
                    return;
                }

                showProgressDialog(true);

                // Without a network, the progress dialog shown above is dismissed again and a
                // warning dialog is shown; no request is sent.
                if (NetworkUtil.isAvailable(ConfirmOtpEmailActivity.this)) {
                    Otp otp = new Otp();
                    otp.setId(mOtpId);
                    otp.setAdditionalInfo(mOtpStr);

                    showProgressDialog(true);
                    // Sends the Otp together with the wallet user id from the session and the
                    // ACTIVE_EMAIL type.
                    mWalletUserController.activeEmail(otp, SessionManager.getInstance(ConfirmOtpEmailActivity.this).
                            getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                } else {
                    showProgressDialog(false);
                    dialog = new AwesomeWarningDialog(ConfirmOtpEmailActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.str_network))
                            .setWarningButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button));
                    dialog.show();
                    return;
                }
            }
        };
        // The listener is attached only if the layout provides txt_pin_entry1; otherwise entering
        // a code triggers nothing.
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(mOnPinEnteredListener);
        }
    }

    @Override
    public void onComplete(int controllerRequestId, Url url, Response response) {
        // Both callbacks first dismiss the progress dialog and hide the keyboard, ignoring any
        // exception hideKeyboard throws.
        showProgressDialog(false);

        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {
        }
        // A null response or an error code other than "00" leaves the activity open with no
        // message. Only "00" stores verify status 1 and returns RESULT_OK to the caller.
        if (response != null) {
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                SessionManager.getInstance(ConfirmOtpEmailActivity.this).setVerifyEmailStatus(1);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(this, getCurrentFocus());
        } catch (Exception e) {
        }

        // A null response has no description to show, so a fixed try-again message is used
        // instead; otherwise the server's error description is displayed.
        if (response == null) {
            mInvalidOtp.setText("Hệ thống đang bận, vui lòng thử lại!");
        } else {
            mInvalidOtp.setText(response.getErrorDescription());
        }
        // The error text stays visible after this; nothing in these callbacks hides it again
        // before the next attempt.
        mInvalidOtp.setVisibility(View.VISIBLE);
    }
}
