/*
 * Confirms an automatic bank-to-wallet cash-in registration by collecting a bank OTP and sending
 * it to the server. onCreate reads the bank, amounts, earlier registration response and
 * register/action types from the intent extras. For the SHB bank, it then sizes the OTP field by
 * the auth method that response reports. Typing three or more characters enables the continue
 * button. A click with register type ACTIVE starts RegisterAutoCashInTask, which combines
 * login-session data with the activity's fields into a RegisterAutoCashinRequest, calls
 * AutoCashinService and parses the JSON reply with Gson. The result is shown in a one-button
 * dialog: success moves on through ManagerClassUtil, and any failure goes back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin;

import android.content.Context;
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinRegisterResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.RegisterAutoCashinRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoCashinService;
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
 * Several fields set in onCreate (walletBankCustom, valueCashInAmount, valueMinAmount,
 * registerType, actionType) are read later by the inner task, so onCreate must run before any task
 * starts.
 */
public class ActivityAutoCashInConfirmBankOtp extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textGuide;
    private UIV3InputOtpView inputNormalView;
    private UIV3TextView textResendOtp, textOtpWarning;
    private UIV3Button buttonContinue;
    private SessionManager mSessionManager;

    private UIV3AlertDialogOneButton mUiv3AlertDialogOneButton;
    private boolean isSendOtpAvailable = false; // trạng thái có thể gửi otp lại hay không
    private Handler handler = new Handler();
    long timmer = System.currentTimeMillis();
    private int otpFailCount = 0;
    private String mPhoneNumber = "", mOtpId = "", mOtpStr;
    private int mInvalidCount, mErrorType = -1;
    private String action = "";
    private int mOtpClickedCount = 0;
    private boolean isResendPassword = false;// Trạng thái có resêt password hay không
    /**
     * Filled from the "bank" extra; onCreate and onPostExecute both call getCode() on it, so the
     * extra has to be present.
     */
    private Bank walletBankCustom = null;

    private AwesomeProgressDialog mDialog = null;
    private String cmnd = "";
    private boolean mIsAccountNumberError = false;
    private boolean processingPayment = false;

    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    /**
     * Read with getInt, so each amount is an int widened to long, and a missing key gives 0.
     */
    private long valueCashInAmount = 0, valueMinAmount = 0;
    /**
     * Reply from the earlier registration step; it supplies the auth method and value for SHB,
     * plus the token and transaction id sent with the OTP.
     */
    private AutoCashinRegisterResponse autoCashinRegisterResponse;

    /**
     * Holds the task most recently started by a click; onCancelled sets it back to null.
     */
    private RegisterAutoCashInTask mRegisterAutoCashInTask;
    /**
     * Only "ACTIVE" (any case) makes the continue button send a request.
     */
    private String registerType = "";
    /**
     * "UPDATE" switches the success dialog to update wording; onPostExecute calls equalsIgnoreCase
     * on it, so it must be non-null when a success reply arrives.
     */
    private String actionType = "";

    /**
     * Force hide keyboard
     *
     * @param context
     */
    @Override
    public void forceHideKeyboard(Context context) {
        try {
            // toggleSoftInput with HIDE_IMPLICIT_ONLY toggles the keyboard state; any exception is
            // swallowed so the continue click still goes ahead.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id looked up below.
        setContentView(R.layout.activity_fill_otp);
        mSessionManager = SessionManager.getInstance(this);
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(this);
        mInvalidCount = 0;
        // A missing phone extra becomes "", which later makes the guide text fall back to the
        // session's phone number; the otpId extra gets no such default.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mOtpId = getIntent().getStringExtra("otpId");
        action = getIntent().getStringExtra("action") == null ? "" : getIntent().getStringExtra("action");

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textGuide = findViewById(R.id.text_guide);
        textResendOtp = findViewById(R.id.text_resend_otp);
        buttonContinue = findViewById(R.id.button_continue);

        uiv3NavigationBar.setTittle("Nhập Mã OTP");

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setAllowHideKeyboard(false);

        inputNormalView = findViewById(R.id.edit_otp);
        inputNormalView.setHintText("000000");

        // The button starts disabled and is only enabled by the text watcher.
        buttonContinue.setButtonState(false, false);


        if (SessionManager.getInstance(this).isLoggedIn()) {
            cmnd = SessionManager.getInstance(this).getIdNumber();
        }
        mDialog = new AwesomeProgressDialog(this);

        // getExtras() must be non-null here; Bank and AutoCashinRegisterResponse travel as
        // Serializable extras.
        walletBankCustom = (Bank) getIntent().getExtras().getSerializable("bank");
        valueCashInAmount = getIntent().getExtras().getInt("valueCashInAmount");
        valueMinAmount = getIntent().getExtras().getInt("valueMinAmount");

        autoCashinRegisterResponse = (AutoCashinRegisterResponse) getIntent().getExtras().getSerializable("autoCashinRegisterResponse");
        // Either string may be null if absent; the click handler checks registerType for null, but
        // the success path does not check actionType.
        registerType = getIntent().getExtras().getString("registerType");
        actionType = getIntent().getExtras().getString("actionType");

        // The phone shown in bold is the intent's number, or the session number when that is
        // empty, formatted by Utility.convertPhone.
        Spanned spannedText3 = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại <font color = #34404B><b>" + Utility.convertPhone((TextUtils.isEmpty(mPhoneNumber) ? mSessionManager.getPhoneNumber() : mPhoneNumber)) + "</b></font>");
        textGuide.setText(spannedText3);
        // SHB and MSB codes get a numeric keyboard; other banks keep the view's default input
        // type.
        if (walletBankCustom.getCode().equalsIgnoreCase("SHB") || walletBankCustom.getCode().equalsIgnoreCase("MSB")) {
            inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // For SHB the auth method sets the OTP length. ESECURE gives 3 digits with hint "000".
        // TOKEN, or any other non-null method, gives 6 digits with hint "000 000", and only TOKEN
        // replaces the guide text. A null response, data or method keeps the "000000" hint and the
        // phone-number guide.
        if (walletBankCustom.getCode().equalsIgnoreCase("SHB")) {
            if (autoCashinRegisterResponse != null && autoCashinRegisterResponse.getData() != null && autoCashinRegisterResponse.getData().getAuthMethod() != null) {
                if ("ESECURE".equalsIgnoreCase(autoCashinRegisterResponse.getData().getAuthMethod())) {
                    textGuide.setText(getResources().getString(R.string.text_note_otp_shb, autoCashinRegisterResponse.getData().getAuthValue() != null ? autoCashinRegisterResponse.getData().getAuthValue() : ""));
                    inputNormalView.setFilters(3);
                    inputNormalView.setHintText("000");
                } else {
                    if ("TOKEN".equalsIgnoreCase(autoCashinRegisterResponse.getData().getAuthMethod())) {
                        textGuide.setText(getResources().getString(R.string.text_note_otp_shb_1, autoCashinRegisterResponse.getData().getAuthValue() != null ? autoCashinRegisterResponse.getData().getAuthValue() : ""));
                    }
                    inputNormalView.setFilters(6);
                    inputNormalView.setHintText("000 000");
                }
            }
        }

        // The resend link is hidden, and nothing in this screen shows it again.
        textResendOtp.setVisibility(View.GONE);

        textOtpWarning = findViewById(R.id.text_otp_warning);

        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Three characters is the shortest (ESECURE) code, so the same threshold enables
                // the button for 6-digit codes too. For example, typing "12" leaves it disabled
                // and "123" enables it.
                if (s.length() < 3) {
                    buttonContinue.setButtonState(false, false);
                } else {
                    buttonContinue.setButtonState(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceHideKeyboard(ActivityAutoCashInConfirmBankOtp.this);
                // Trimming and stripping spaces turns a grouped entry like "123 456" into
                // "123456".
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");

                 // Missing response data turns the token and transaction id into empty strings
                 // rather than nulls before they reach the request.
                 String tokenValue = autoCashinRegisterResponse != null && autoCashinRegisterResponse.getData() != null && autoCashinRegisterResponse.getData().getToken() != null ? autoCashinRegisterResponse.getData().getToken() : "";
                 String transactionIdValue = autoCashinRegisterResponse != null && autoCashinRegisterResponse.getData() != null && autoCashinRegisterResponse.getData().getTransactionId() != null ? autoCashinRegisterResponse.getData().getTransactionId() : "";

                 if (registerType != null && registerType.equalsIgnoreCase("ACTIVE")) {
                     // A new task is built for each click because an AsyncTask instance can only
                     // be executed once.
                     mRegisterAutoCashInTask = new RegisterAutoCashInTask(inputNormalView.getText().trim().replaceAll(" ", ""), tokenValue, transactionIdValue);
                     mRegisterAutoCashInTask.execute();
                } else if (registerType != null && registerType.equalsIgnoreCase("INACTIVE")) {

                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Runs one registration call: onPreExecute shows a progress dialog on the UI thread,
     * doInBackground does the network call and parsing, and onPostExecute shows the result on the
     * UI thread.
     */
    public class RegisterAutoCashInTask extends AsyncTask<String, String, AutoCashinRegisterResponse> {

        private String mOtp = "", mToken = "", mReferenceTransactionId = "";
        /**
         * Uses its own progress dialog, separate from the activity's mDialog.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityAutoCashInConfirmBankOtp.this);
        boolean isValidToken = false;

        RegisterAutoCashInTask(String otp, String token, String referenceTransactionId) {
            this.mOtp = otp;
            this.mToken = token;
            this.mReferenceTransactionId = referenceTransactionId;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();

        }

        @Override
        protected AutoCashinRegisterResponse doInBackground(String... args) {
            // Wallet id, wallet user id and phone come from the login session at run time, not
            // from the intent.
            long walletId = SessionManager.getInstance(ActivityAutoCashInConfirmBankOtp.this).getWalletId();
            String walletUserId = SessionManager.getInstance(ActivityAutoCashInConfirmBankOtp.this).getWalletUserId();
            String phoneNumber = SessionManager.getInstance(ActivityAutoCashInConfirmBankOtp.this).getPhoneNumber();

            AutoCashinService registerAccount = new AutoCashinService();
            // The OTP, token and reference transaction id from the constructor are combined with
            // both amounts and registerType; empty strings fill the remaining request slots.
            String responses = registerAccount.registerAutoCashIn(new RegisterAutoCashinRequest(walletId, walletUserId, phoneNumber, valueCashInAmount, valueMinAmount, mReferenceTransactionId, "", mOtp, mToken, registerType, "", "", ""));

            // A null reply and a Gson parse failure both yield null, which onPostExecute reports
            // as the system being busy.
            if (responses != null) {
                try {
                    Gson gSon = new Gson();
                    AutoCashinRegisterResponse response = gSon.fromJson(responses, AutoCashinRegisterResponse.class);
                    return response;
                } catch (Exception e) {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute when the task is cancelled, so the progress dialog is
            // hidden here as well.
            mRegisterAutoCashInTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final AutoCashinRegisterResponse response) {
            pDialog.hide();
            // The default busy message stays in use when an error code has no mapped text.
            String statusMessage = "Hệ thống đang bận, vui lòng thử lại!";
            UIV3AlertDialogOneButton alertDialogOneButton;
            View.OnClickListener clickListener;
            if (response != null) {
                // Success needs error code "00" and non-null data; a parsed reply must carry an
                // error code, since equalsIgnoreCase is called on it.
                if (response.getErrorCode().equalsIgnoreCase("00") && response.getData() != null) {
                    String title = "Đăng Ký Thành Công";
                    String content = "Bạn đã đăng ký thành công Nạp tiền tự động Ví từ Tài khoản Ngân hàng ";
                    Spannable text = new SpannableString(content + walletBankCustom.getCode());
                    // For UPDATE, content and text are reassigned together so the colour span
                    // offsets below match the new wording.
                    if (actionType.equalsIgnoreCase("UPDATE")) {
                        title = "Cập Nhật Thành Công";
                        content = "Bạn đã cập nhật thành công Nạp tiền tự động Ví từ Tài khoản Ngân hàng ";
                        text = new SpannableString(content + walletBankCustom.getCode());
                    }
                    // The span starts at content.length() and runs to the end of text, so it colors
                    // exactly the trailing bank code. For example, a 70-character content with a
                    // 3-character code gives a span from 70 to 73.
                    text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), content.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Success reuses the dialog created in onCreate, while both error paths build
                    // a fresh one.
                    alertDialogOneButton = mUiv3AlertDialogOneButton
                            .setTitle(title)
                            .setContent(text)
                            .setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green);
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After a successful registration, the button leaves through
                            // ManagerClassUtil.goToCurrentActivity instead of returning to the
                            // previous screen.
                            ManagerClassUtil.goToCurrentActivity(ActivityAutoCashInConfirmBankOtp.this);
                        }
                    };
                } else {
                    // Looks up the server code in Constants.ERRORS_WALLET; an unmapped code keeps
                    // the default busy message.
                    statusMessage = Constants.ERRORS_WALLET.get(response.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : statusMessage;
                    alertDialogOneButton = new UIV3AlertDialogOneButton(ActivityAutoCashInConfirmBankOtp.this).setTitle(ActivityAutoCashInConfirmBankOtp.this.getString(R.string.phone_ban_dialog_title)).setContent(statusMessage).setButtonTitle(ActivityAutoCashInConfirmBankOtp.this.getString(R.string.dialog_ok_button));
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Going back returns the user to the previous screen after a rejected
                            // OTP or registration.
                            ActivityAutoCashInConfirmBankOtp.this.onBackPressed();
                        }
                    };
                }
            } else {

                // Reached when the service returned nothing or the JSON could not be parsed.
                alertDialogOneButton = new UIV3AlertDialogOneButton(ActivityAutoCashInConfirmBankOtp.this).setTitle(ActivityAutoCashInConfirmBankOtp.this.getString(R.string.phone_ban_dialog_title)).setContent("Hệ thống đang bận, vui lòng thử lại!").setButtonTitle(ActivityAutoCashInConfirmBankOtp.this.getString(R.string.dialog_ok_button));
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityAutoCashInConfirmBankOtp.this.onBackPressed();
                    }
                };
            }
            // All three branches assign both the dialog and its listener, so one dialog is always
            // shown with exactly one action attached.
            alertDialogOneButton.setButtonClick(clickListener).show();
        }
    }
}
