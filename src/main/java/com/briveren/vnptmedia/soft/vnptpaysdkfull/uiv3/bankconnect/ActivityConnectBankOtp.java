/*
 * Drives the OTP screen that finishes linking, unlinking or online-payment registration of a
 * wallet bank account. onCreate reads the bank, prior account result and flags from the launching
 * Intent, then sizes the OTP field and guide text per bank code. Pressing Continue starts one of
 * two AsyncTasks, picked by the Intent's "type" extra; each shows the shared progress dialog,
 * calls WalletBankCustomService off the main thread, and branches on the returned error code on
 * the main thread. A Handler-driven runnable counts down a 25-second resend window that is paused
 * in onPause and resumed in onResume.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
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
import android.util.Log;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Several Intent extras are read again later, when Continue is pressed or inside the background
 * task, so the launching Intent must keep "type" and "transactionIdToPartner" for the whole life
 * of the screen.
 */
public class ActivityConnectBankOtp extends BaseActivity {

    private SessionManager mSessionManager;
    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * Set by ResentOtpTimer: false while the 25-second window is running and true once it has run
     * out.
     */
    private boolean isSendOtpAvailable = false;

    /**
     * Created on the main thread, so the timer runnable posted to it runs on the UI thread and may
     * touch views directly.
     */
    private Handler handler = new Handler();
    private Runnable otpTimerRunnable = new ResentOtpTimer(this);
    /**
     * Start of the resend window, taken once when the activity object is built; onResume does not
     * reset it, so the countdown keeps running through a pause.
     */
    long timmer = System.currentTimeMillis();

    private UIV3TextView textOtpWarning, textGuide;
    private UIV3TextView textResendOtp;
    private UIV3InputOtpView inputNormalView;
    private int otpFailCount = 0;

    /**
     * Defaults to an empty string when the extra is absent, and the guide text then shows the
     * session's phone number instead.
     */
    private String mPhoneNumber = "";
    private String mOtpId = "";

    private String mOtpStr;

    private UIV3Button buttonContinue;

    private int mErrorType = -1;
    private String action = "";
    /**
     * Bank that is connected after an unlink succeeds; used only when unLinkForRegister is true.
     */
    private TempBankObject mBank;
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    /**
     * When true, a successful OTP simply closes the screen without the success dialog or any
     * result data.
     */
    private boolean mIsLinkOther;
    private boolean unLinkForRegister;

    private int mOtpClickedCount = 0;
    private boolean isResendPassword = false;
    /**
     * Bank whose code picks the OTP length, the input type and the service call; if null, neither
     * task calls the service and the generic busy dialog appears.
     */
    private WalletBankCustom walletBankCustom = null;
    /**
     * Result from the earlier request step; supplies the partner transaction id or active id sent
     * with the OTP, and for SHB the auth method and value.
     */
    private WalletBankAccountResult mWalletBankAccountResult;
    private int mInvalidCount = 0;

    /**
     * Reference to the running confirm task; each task sets its own field back to null in
     * onPostExecute or onCancelled.
     */
    private ConfirmBankOtpTask mConfirmBankOtpTaskTask = null;
    private ConfirmRegPaymentOnlineOtpTask mConfirmRegPaymentOnlineOtpTask = null;

    /**
     * Progress dialog.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Identity number sent with registration calls; stays empty when the session is not logged in.
     */
    private String cmnd = "";
    private boolean mIsAccountNumberError = false;
    /**
     * Only passed through unchanged in the success result Intent so the caller can carry on a
     * payment flow.
     */
    private boolean processingPayment = false;

    private UIV3AlertDialogOneButton mUiv3AlertDialogOneButton;

    /**
     * Builds the screen from Intent extras; getIntent().getExtras() is dereferenced directly, so
     * the launcher must supply at least one extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp);
        mSessionManager = SessionManager.getInstance(this);
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(this);

        mInvalidCount = 0;
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null
                ? "" : getIntent().getStringExtra("phoneNumber");
        // Unlike the phone number and action, this value keeps null when the extra is absent.
        mOtpId = getIntent().getStringExtra("otpId");
        action = getIntent().getStringExtra("action") == null
                ? "" : getIntent().getStringExtra("action");
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        textGuide = (UIV3TextView) findViewById(R.id.text_guide);
        textResendOtp = (UIV3TextView) findViewById(R.id.text_resend_otp);
        buttonContinue = (UIV3Button) findViewById(R.id.button_continue);

        uiv3NavigationBar.setTittle("Nhập mã OTP");

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);

        inputNormalView = (UIV3InputOtpView) findViewById(R.id.edit_otp);
        inputNormalView.setHintText("000000");
        // Continue starts disabled; the text watcher below enables it once enough digits are
        // typed.
        buttonContinue.setButtonState(false, false);
        if (SessionManager.getInstance(this).isLoggedIn()) {
            cmnd = SessionManager.getInstance(this).getIdNumber();
        }
        mDialog = new AwesomeProgressDialog(this);
        walletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
        mWalletBankAccountResult = (WalletBankAccountResult) getIntent().getExtras()
                .getSerializable("walletBankAccountResult");
        mIsLinkOther = getIntent().getExtras().getBoolean("linkOther");
        unLinkForRegister = getIntent().getExtras().getBoolean("unLinkForRegister");
        mBank = (TempBankObject) getIntent().getExtras().getSerializable("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);

        // The phone shown is the Intent's number, or the session's number when that is empty,
        // wrapped in a bold coloured font tag.
        Spanned spanned = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại "
                + "<font color = #34404B><b>" + Utility.convertPhone(TextUtils.isEmpty(mPhoneNumber)
                ? mSessionManager.getPhoneNumber()
                : mPhoneNumber)
                + "</b></font>");
        textGuide.setText(spanned);

        // OTP length per bank: VIETBANK allows 7 characters, MB and MSB allow 8, and every other
        // bank allows 6, each with a matching grouped hint.
        if (walletBankCustom != null && walletBankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
            inputNormalView.setFilters(7);
            inputNormalView.setHintText("000 0000");
        } else if (walletBankCustom != null && (walletBankCustom.getCode().equalsIgnoreCase("MB") || walletBankCustom.getCode().equalsIgnoreCase("MSB"))) {
            inputNormalView.setFilters(8);
            inputNormalView.setHintText("0000 0000");
        } else {
            inputNormalView.setFilters(6);
            inputNormalView.setHintText("000 000");
        }
        // Only SHB and MSB switch the field to the numeric keyboard explicitly.
        if (walletBankCustom != null && (walletBankCustom.getCode().equalsIgnoreCase("SHB") || walletBankCustom.getCode().equalsIgnoreCase("MSB"))) {
            inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // For SHB the guide text and length are replaced according to the earlier result's auth
        // method: ESECURE allows 3 characters and TOKEN 6; any other method keeps the earlier
        // 6-character setting and phone guide.
        if (walletBankCustom != null && walletBankCustom.getCode().equalsIgnoreCase("SHB")) {
            if (mWalletBankAccountResult != null && mWalletBankAccountResult.getAuthMethod() != null) {
                if ("ESECURE".equalsIgnoreCase(mWalletBankAccountResult.getAuthMethod())) {
                    String esecureName = "";
                    if (mWalletBankAccountResult.getAuthValue() != null) {
                        esecureName = mWalletBankAccountResult.getAuthValue();
                    }
                    String textNoteESecure = getResources().getString(R.string.text_note_otp_shb, esecureName);
                    textGuide.setText(textNoteESecure);
                    // A 3-character code is the shortest accepted, which is why the watcher below
                    // enables Continue at length 3.
                    inputNormalView.setFilters(3);
                } else if ("TOKEN".equalsIgnoreCase(mWalletBankAccountResult.getAuthMethod())) {
                    String esecureName = "";
                    if (mWalletBankAccountResult.getAuthValue() != null) {
                        esecureName = mWalletBankAccountResult.getAuthValue();
                    }
                    String textNoteESecure = getResources().getString(R.string.text_note_otp_shb_1, esecureName);
                    textGuide.setText(textNoteESecure);
                    inputNormalView.setFilters(6);
                }
            }
        }

        // Hidden from the start; the timer still updates its text and colour in the background.
        textResendOtp.setVisibility(View.GONE);

        textOtpWarning = (UIV3TextView) findViewById(R.id.text_otp_warning);

        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables Continue at 3 or more characters whatever the bank's length, e.g. 3
                // digits of an 8-digit MB code already allow a submit.
                if (s.length() >= 3) {
                    buttonContinue.setButtonState(true, true);
                } else {
                    buttonContinue.setButtonState(false, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are removed so grouped input such as "123 456" is sent as "123456".
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");
                String typeConnectBank = getIntent().getStringExtra("type");
                // Falls back to 0, which is sent as the string "0" when the extra is absent.
                long transactionId = getIntent().getLongExtra("transactionIdToPartner", 0);
                // Only a "type" of REG_PAYMENT_ONLINE, in any case, goes to online-payment
                // registration; any other value, or null, goes to the bank link or unlink task.
                if (typeConnectBank != null && typeConnectBank.equalsIgnoreCase("REG_PAYMENT_ONLINE")) {
                    mConfirmRegPaymentOnlineOtpTask = new ConfirmRegPaymentOnlineOtpTask(mOtpStr, transactionId + "");
                    mConfirmRegPaymentOnlineOtpTask.execute();
                } else {
                    mConfirmBankOtpTaskTask = new ConfirmBankOtpTask(mOtpStr);
                    mConfirmBankOtpTaskTask.execute();
                }

            }
        });
    }

    /**
     * Removes pending timer posts so the runnable does not keep rescheduling itself while the
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(otpTimerRunnable);
    }

    /**
     * Restarts the countdown each time the screen returns; since the start time is kept, the
     * remaining seconds reflect the time spent away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        otpCountDown();
    }

    public void otpCountDown() {
        handler.post(otpTimerRunnable);
    }

    /**
     * Reschedules itself every second until the window ends, so exactly one chain should run at a
     * time, kept in step by onPause and onResume.
     */
    class ResentOtpTimer implements Runnable {
        ActivityConnectBankOtp activityFillOtp;

        public ResentOtpTimer(ActivityConnectBankOtp activityConnectBankOtp) {
            this.activityFillOtp = activityConnectBankOtp;
        }

        @Override
        public void run() {
            // Remaining milliseconds of the 25-second window, e.g. 10,500 ms after start gives
            // 14,500, shown as "(14)" by integer division.
            long totalTimmer = 25000 - (System.currentTimeMillis() - timmer);
            if (totalTimmer > 0) {
                isSendOtpAvailable = false;
                Spanned spanned = Html.fromHtml("Gửi lại OTP <font color = red> (" + totalTimmer / 1000 + ") </font>");
                // Next tick is queued before the text is updated; the else branch queues nothing,
                // which ends the chain.
                handler.postDelayed(activityFillOtp.otpTimerRunnable, 1000);
                activityFillOtp.textResendOtp.setText(spanned);
            } else {
                // Window over: the label drops the countdown, goes back to the main text colour
                // and resend is marked available.
                activityFillOtp.textResendOtp.setText("Gửi lại OTP");
                activityFillOtp.textResendOtp.setTextColor(activityFillOtp.getResources().getColor(R.color.text_main));
                isSendOtpAvailable = true;
            }
        }
    }

    /**
     * Submits the OTP for linking or unlinking a bank account and reacts to the error code
     * returned.
     */
    public class ConfirmBankOtpTask extends AsyncTask<String, String, WalletBankAccountResult> {
        private final String mOtpStr;

        ConfirmBankOtpTask(String otpStr) {
            mOtpStr = otpStr;
        }

        /**
         * Picks the service call from the bank code and the Intent "type". For the listed banks
         * with a prior result, REMOVE unregisters with the partner transaction id; NEW registers
         * with the partner transaction id for VIETBANK, SHB, SCB, MSB and VIETINBANK, the active
         * id for VIB, and an empty id for MB. Other banks, or a missing prior result, always
         * register with an empty id. Any other type leaves the result null.
         */
        @Override
        protected WalletBankAccountResult doInBackground(String... parasms) {
            WalletBankCustomService service = new WalletBankCustomService();
            WalletBankAccountResult walletBankAccountResult = null;
            if (walletBankCustom != null) {
                if ((walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("MB") || walletBankCustom.getCode().equalsIgnoreCase("VIETINBANK")
                        || walletBankCustom.getCode().equals("MSB") || walletBankCustom.getCode().equals("SHB")
                        || walletBankCustom.getCode().equals("SCB") || walletBankCustom.getCode().equals("VIB")) && mWalletBankAccountResult != null) {
                    String typeAction = getIntent().getStringExtra("type");
                    // Reads "type" without a null check, so this branch expects the extra to be
                    // present.
                    if (typeAction.equalsIgnoreCase("REMOVE")) {
                        walletBankAccountResult = service.unRegisterWithOTP(walletBankCustom, mPhoneNumber, mOtpStr, mWalletBankAccountResult.getTransactionIdToPartner());
                    } else if (typeAction.equalsIgnoreCase("NEW")) {
                        if (walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("SHB") || walletBankCustom.getCode().equals("SCB")
                                || walletBankCustom.getCode().equals("MSB") || walletBankCustom.getCode().equals("VIETINBANK")) {
                            walletBankAccountResult = service.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr, cmnd, mWalletBankAccountResult.getTransactionIdToPartner());
                        } else if (walletBankCustom.getCode().equals("VIB")) {
                            walletBankAccountResult = service.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr, cmnd, mWalletBankAccountResult.getActiveId());
                        } else {
                            walletBankAccountResult = service.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr, cmnd, "");
                        }
                    }
                } else {
                    walletBankAccountResult = service.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr, cmnd, "");
                }
            }

            Log.e("------OUT VALIDOTP", "".toLowerCase());
            // A null result here is handled in onPostExecute by the generic busy dialog.
            return walletBankAccountResult;
        }

        /**
         * Runs in place of onPostExecute if the task is cancelled, so the dialog is hidden on both
         * paths.
         */
        @Override
        protected void onCancelled() {
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }

        /**
         * Branches on the result's error code: "00" is success, "181" shows the mapped message and
         * closes the screen, "111", "112" and "900" clear the login flag and hand over to
         * Utility.retryTimeOut, and any other code shows the mapped message while the screen stays
         * open. A null result or null code shows the busy message.
         */
        @Override
        protected void onPostExecute(final WalletBankAccountResult success) {

            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
            // Failures while hiding the keyboard are ignored so the result is still shown.
            try {
                Utility.hideKeyboard(ActivityConnectBankOtp.this, getCurrentFocus());
            } catch (Exception e) {
            }


            if (success != null && success.getErrorCode() != null) {
                if (success.getErrorCode().equalsIgnoreCase("00")) {
                    // Three success paths, checked in order: linkOther closes at once,
                    // unLinkForRegister goes on to connect mBank, and otherwise the success dialog
                    // returns the result to the caller.
                    if (mIsLinkOther) {
                        finish();
                    } else {
                        if (unLinkForRegister) {
                            if (mBank != null) {
                                // TPBANK and EXIMBANK are connected through a web page opened for
                                // result with request code 2; other banks go to the account-add
                                // screen. If mBank is null nothing happens and the screen stays
                                // open.
                                if (mBank.getBank().getCode().equals("TPBANK")
                                        || mBank.getBank().getCode().equals("EXIMBANK")) {
                                    Intent i = new Intent(ActivityConnectBankOtp.this, ActivityWebviewLoadBankConnect.class);
                                    i.putExtra("action", "CONNECTBANK");
                                    i.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                                    startActivityForResult(i, 2);
                                } else {
                                    Intent intent = new Intent(ActivityConnectBankOtp.this, ActivityBankAccountAdd.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("isCashIn", false);
                                    intent.putExtra("bank", mBank);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            String text = "Chúc mừng bạn đã liên kết thành công với tài khoản ngân hàng " + walletBankCustom.getCode();
                            Spannable spannable = new SpannableString(text);
                            int primary500 = getResources().getColor(R.color.primary_500);
                            // The span starts at index 61, where the appended code begins after
                            // the fixed prefix, and covers the code's length, e.g. "MB" colours
                            // indices 61 to 63.
                            spannable.setSpan(new ForegroundColorSpan(primary500), 61, 61 + walletBankCustom.getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mUiv3AlertDialogOneButton.setTitle("Liên Kết Thành Công")
                                    .setContent(spannable)
                                    .setButtonTitle("Đã Hiểu")
                                    .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Returns the new account result, the bank and the
                                            // payment flag with RESULT_OK; the screen closes only
                                            // when the button is pressed.
                                            Intent intent = new Intent();
                                            intent.putExtra("walletBankAccountResult", success);
                                            intent.putExtra("walletBankCustom", walletBankCustom);
                                            intent.putExtra("processingPayment", processingPayment);
                                            setResult(RESULT_OK, intent);
                                            finish();

                                        }
                                    }).show();
                        }
                    }

                } else if (success.getErrorCode().equalsIgnoreCase("181")) {
                    // The message comes from Constants.ERRORS_WALLET for this code, with the busy
                    // text as a fallback; closing the dialog also closes the screen.
                    new AwesomeErrorDialog(ActivityConnectBankOtp.this)
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null
                                    ? Constants.ERRORS_WALLET.get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            })
                            .show();
                } else if (success.getErrorCode().equalsIgnoreCase("112") || success.getErrorCode().equalsIgnoreCase("111") || success.getErrorCode().equalsIgnoreCase("900")) {
                    // The login flag is cleared before Utility.retryTimeOut is called with the
                    // same code.
                    SessionManager.getInstance(ActivityConnectBankOtp.this).setLogin(false);
                    Utility.retryTimeOut(ActivityConnectBankOtp.this, success.getErrorCode());
                } else {
                    // SHB errors offer a choice: retry closes this screen, while home calls
                    // ManagerClassUtil.goToCurrentActivity.
                    if (walletBankCustom.getCode() != null && "SHB".equalsIgnoreCase(walletBankCustom.getCode())) {
                        new AwesomeInfoDialog(ActivityConnectBankOtp.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null
                                        ? Constants.ERRORS_WALLET.get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setNeutralButtonText("Thực hiện lại")
                                .setPositiveButtonText("Về trang chủ")
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        finish();
                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        ManagerClassUtil.goToCurrentActivity(ActivityConnectBankOtp.this);
                                    }
                                })
                                .show();
                    } else {
                        // For other banks the dialog's button does nothing, leaving the user on
                        // this screen to enter the OTP again.
                        new AwesomeErrorDialog(ActivityConnectBankOtp.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null
                                        ? Constants.ERRORS_WALLET.get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }
            } else {
                // Covers a null result, including an unsupported type or a null bank, and a result
                // without an error code.
                new AwesomeErrorDialog(ActivityConnectBankOtp.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }

        }

        /**
         * Runs on the main thread before doInBackground, so the progress dialog is up before the
         * network call starts.
         */
        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Submits the OTP for online-payment registration using the session's wallet user id and the
     * transaction id from the click handler.
     */
    public class ConfirmRegPaymentOnlineOtpTask extends AsyncTask<String, String, RegisterPaymentOnlineResponse> {
        private final String mOtpStr;
        private final String mTransactionIdToPartner;

        ConfirmRegPaymentOnlineOtpTask(String otpStr, String transaction) {
            mOtpStr = otpStr;
            mTransactionIdToPartner = transaction;
        }

        /**
         * Returns null without calling the service when no bank was passed in.
         */
        @Override
        protected RegisterPaymentOnlineResponse doInBackground(String... parasms) {
            WalletBankCustomService service = new WalletBankCustomService();
            RegisterPaymentOnlineResponse response = null;
            if (walletBankCustom != null) {
                response = service.registerPaymentOnline(walletBankCustom,
                        SessionManager.getInstance(ActivityConnectBankOtp.this).getWalletUserId(), mOtpStr, mTransactionIdToPartner);
            }

            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return response;
        }

        @Override
        protected void onCancelled() {
            mConfirmRegPaymentOnlineOtpTask = null;
            mDialog.hide();
        }

        /**
         * Success shows a confirmation whose button closes the screen; "181" and "117" show the
         * mapped message and also close; other codes show the mapped message and keep the screen
         * open; a null response or code shows the busy message.
         */
        @Override
        protected void onPostExecute(final RegisterPaymentOnlineResponse response) {
            mConfirmRegPaymentOnlineOtpTask = null;
            mDialog.hide();
            // Keyboard-hiding failures are swallowed so the result dialog still appears.
            try {
                Utility.hideKeyboard(ActivityConnectBankOtp.this, getCurrentFocus());
            } catch (Exception e) {
            }

            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    new AwesomeErrorDialog(ActivityConnectBankOtp.this)
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Đăng ký thanh toán online thành công!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            })
                            .show();


                } else if (response.getErrorCode().equalsIgnoreCase("181") || response.getErrorCode().equalsIgnoreCase("117")) {
                    new AwesomeErrorDialog(ActivityConnectBankOtp.this)
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) != null
                                    ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // The empty button action keeps the user here to enter the OTP again.
                    new AwesomeErrorDialog(ActivityConnectBankOtp.this)
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) != null
                                    ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }
            } else {
                new AwesomeErrorDialog(ActivityConnectBankOtp.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }

        }

        /**
         * Shows the same progress dialog instance the bank task uses; onPostExecute and
         * onCancelled hide it.
         */
        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }
}
