/*
 * Lets the user enter the OTP code sent to their email and submits it to activate that email.
 * onCreate builds the screen: guide text with the masked email, a numeric input whose digit count
 * enables Continue, and a resend link. Continue and resend both call
 * WalletUserController.activeEmail, and the answer arrives in onComplete or onError because this
 * activity is the RequestListener. The isResendOtp flag tells onComplete whether to store a fresh
 * OTP id or to treat success as verified. A ResentOtpTimer posted on handler, started in onResume
 * and removed in onPause, keeps resend locked for 25 seconds from creation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ActivityFillOtpActiveEmail extends BaseActivity implements BaseController.RequestListener {
    private SessionManager mSessionManager;

    private UIV3InputNormalView inputNormalView;
    private UIV3Button buttonContinue;
    private String mOtpStr;
    /**
     * OTP id sent along with the entered code. onCreate replaces it with the "otpId" intent extra
     * (null if that extra is absent), and a successful resend replaces it again.
     */
    private String mOtpId = "";

    private WalletUserController mWalletUserController;

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textGuide;

    /**
     * Written only by ResentOtpTimer: false while the countdown runs, true once it ends.
     */
    private boolean isSendOtpAvailable = false;

    /**
     * Counts resend requests; the click handler sends only while it is 0, so each screen allows
     * one resend.
     */
    private int mOtpClickedCount = 0;
    private UIV3TextView textResendOtp;
    /**
     * True while a resend request is outstanding, so that the next onComplete reads an OTP detail
     * instead of a verification result.
     */
    private boolean isResendOtp = false;

    private UIV3TextView textOtpWarning;

    /**
     * Created during construction on the main thread, so timer ticks run there and may touch
     * views.
     */
    private Handler handler = new Handler();
    private Runnable otpTimerRunnable = new ResentOtpTimer(this);
    /**
     * Creation time. The resend countdown measures from here and is never reset, so time spent
     * paused still counts.
     */
    long timmer = System.currentTimeMillis();

    public void forceFocus() {
        inputNormalView.requestFocus();
        // toggleSoftInput brings up the keyboard for the focused OTP field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    @Override
    public void onComplete(int requestCode, Url requestKey, Response response) {
        PLog.d("FENBENO-DEV", PLog.LogCategory.UI, " - response = " + (response == null ? null : response.getData()));
        showProgressDialog(false);
        // Failures while hiding the keyboard are swallowed so that response handling still runs.
        try {
            Utility.hideKeyboard(this, this.getCurrentFocus());
        } catch (Exception e) {

        }

        if (response != null) {
            if (isResendOtp) {
                isResendOtp = false;

                try {
                    // The resend response carries a new OTP whose id replaces mOtpId, so the next
                    // Continue sends it; a parse failure keeps the old id.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem mOtp = mWalletUserController.getOtpDetail(response);
                    mOtpId = mOtp.getOtpId();
                } catch (Exception e) {

                }
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // Records the email as verified before returning RESULT_OK to the caller.
                SessionManager.getInstance(UIV3ActivityFillOtpActiveEmail.this).setVerifyEmailStatus(1);
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        showProgressDialog(false);
        try {
            Utility.hideKeyboard(UIV3ActivityFillOtpActiveEmail.this, UIV3ActivityFillOtpActiveEmail.this.getCurrentFocus());
        } catch (Exception e) {

        }

        // A null response shows a fixed fallback message, otherwise the server's error
        // description; the next edit to the input hides it again.
        textOtpWarning.setText(response == null ? "Hệ thống đang bận, vui lòng thử lại!" : response.getErrorDescription());
        textOtpWarning.setVisibility(View.VISIBLE);

        // Cleared so that a later response is read as a verification result.
        if (isResendOtp) {
            isResendOtp = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp_active_email);

        mSessionManager = SessionManager.getInstance(this);
        mWalletUserController = new WalletUserController(this);
        mWalletUserController.setRequestListener(this);

        mOtpId = this.getIntent().getStringExtra("otpId");

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        textGuide = findViewById(R.id.text_guide);
        buttonContinue = findViewById(R.id.button_continue);

        String email = mSessionManager.getEmail();

        // Masks the email. An address of 13 or more characters shows "***" plus its last 13
        // characters, a shorter one its last 3; for example, a 20-character address shows
        // characters 7 through 19.
        String showEmailStr = "***" + email.substring(email.length() - 13 >= 0 ? email.length() - 13 : email.length() - 3);

        uiv3NavigationBar.setTittle("Nhập Mã OTP");

        Spanned guide = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến <br><font color = black><b>" + showEmailStr + "</b></font>");
        textGuide.setText(guide);


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);
        inputNormalView = findViewById(R.id.edit_otp);
        forceFocus();
        inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputNormalView.setFilters(6);
        inputNormalView.setHintText("000 000");
        // Continue starts disabled until the text watcher sees six digits.
        buttonContinue.setButtonState(false, false);


        textOtpWarning = findViewById(R.id.text_otp_warning);

        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are ignored, so "123 456" counts as 6 and enables Continue; fewer digits
                // disable it again.
                Boolean check = s.toString().trim().replaceAll(" ", "").length() >= 6;

                buttonContinue.setButtonState(check, check);
                textOtpWarning.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textResendOtp = findViewById(R.id.text_resend_otp);
        textResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks do nothing until the countdown has ended.
                if (isSendOtpAvailable) {
                    if (mOtpClickedCount == 0) {
                        if (NetworkUtil.isAvailable(UIV3ActivityFillOtpActiveEmail.this)) {
                            mOtpClickedCount++;
                            // The link turns unclickable and takes the gray_border colour at once,
                            // so it cannot be tapped again while the request runs.
                            textResendOtp.setClickable(false);
                            textResendOtp.setTextColor(getResources().getColor(R.color.gray_border));

                            // Set before sending so that onComplete or onError treats the reply as
                            // a resend.
                            isResendOtp = true;

                            // A resend carries an empty id and an empty code, while Continue sends
                            // mOtpId and the typed digits.
                            Otp otp = new Otp();
                            otp.setId("");
                            otp.setAdditionalInfo("");

                            showProgressDialog(true);
                            mWalletUserController.activeEmail(otp, mSessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                        } else {
                            new UIV3AlertDialogOneButton(UIV3ActivityFillOtpActiveEmail.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(getString(R.string.str_network))
                                    .setButtonTitle(getString(R.string.dialog_ok_button))
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    }).show();

                        }

                    } else {
                        // After the one allowed resend, further taps just keep the link
                        // unclickable.
                        textResendOtp.setClickable(false);
                    }
                }

            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same space stripping as the watcher, so only the bare digits are sent.
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");

                if (NetworkUtil.isAvailable(UIV3ActivityFillOtpActiveEmail.this)) {
                    Otp otp = new Otp();
                    otp.setId(mOtpId);
                    otp.setAdditionalInfo(mOtpStr);

                    showProgressDialog(true);
                    mWalletUserController.activeEmail(otp, mSessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                } else {
                    new UIV3AlertDialogOneButton(UIV3ActivityFillOtpActiveEmail.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.str_network))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();

                }

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the once-per-second ticks while the screen is not visible.
        handler.removeCallbacks(otpTimerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the ticks; the first runs at once and recomputes from timmer, so the display
        // catches up after a pause.
        otpCountDown();
    }

    public void otpCountDown() {
        handler.post(otpTimerRunnable);
    }

    /**
     * Ticks once per second by reposting itself through the activity's handler until the 25-second
     * window has passed.
     */
    class ResentOtpTimer implements Runnable {
        UIV3ActivityFillOtpActiveEmail activityFillOtp;

        public ResentOtpTimer(UIV3ActivityFillOtpActiveEmail activityFillOtp) {
            this.activityFillOtp = activityFillOtp;
        }

        public void run() {
            // Remaining ms = 25000 minus the time elapsed since timmer; for example, 7400 ms
            // elapsed leaves 17600, shown as (17) by integer division.
            long reMain = 25000L - System.currentTimeMillis() + timmer;
            if (reMain > 0) {
                isSendOtpAvailable = false;
                Spanned resentOtp = Html.fromHtml("Gửi lại OTP <font color = red> (" + (reMain / 1000) + ") </font>");

                // Reposting only while time remains ends the loop once the window closes.
                handler.postDelayed(activityFillOtp.otpTimerRunnable, 1000);
                activityFillOtp.textResendOtp.setText(resentOtp);
            } else {

                activityFillOtp.textResendOtp.setText("Gửi lại OTP");
                // Gives the link back its normal text_main colour once resending is allowed.
                activityFillOtp.textResendOtp.setTextColor(activityFillOtp.getResources().getColor(R.color.text_main));

                isSendOtpAvailable = true;
            }
        }

    }
}
