/*
 * Lets the user type the bank OTP that confirms a wallet top-up, submits it through one of two
 * background tasks, and then opens a result screen or shows an error dialog. onCreate reads
 * session fields and intent extras, sets the OTP length and hint from the connected bank's code
 * (for one code, also from the auth method in the earlier cash-in response), and enables the
 * continue button once the input reaches mOtpMinLength characters. Pressing continue strips spaces
 * from the OTP. If the network is up, startPayment then shows the shared progress dialog and runs
 * CashInExcuteTask for a fixed list of bank codes, or ConfirmBankOtpTask for every other code.
 * Both tasks clear their own field and hide the progress dialog when they finish, store the
 * returned balance in the session on code "00", and open ActivityPaymentResult after a one-second
 * success dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashInService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.OtpService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Callers must put walletBankConnected in the launching intent, because onCreate, startPayment and
 * both tasks call getCode() on it without a null check.
 */
public class ActivityCashinOtpConfirm extends BaseActivity {
    private UIV3TextView textGuide, textResendOtp;
    private UIV3InputOtpView inputNormalView;
    private UIV3Button buttonContinue;
    private UIV3TextView textOtpWarning;
    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * These session values start as empty strings and are replaced in onCreate; phone is also sent
     * as the customer code and to the OTP service.
     */
    private String userName = "";
    private String userId = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    /**
     * Amount from the "sumAmount" extra, 0 when absent; requests send it as a decimal string and
     * the result screen receives it as an int.
     */
    private long sumAmount = 0;

    /**
     * Bank account picked earlier in the flow; its code selects the OTP format in
     * configTextInputOtp and the submission path in startPayment and CashInExcuteTask.
     */
    private WalletBankCustom walletBankConnected;
    /**
     * Set on every continue press from the input with spaces removed; each task copies it into its
     * own final field when constructed.
     */
    private String mOtpStr;
    /**
     * Response from the earlier cash-in step, or null if the extra was missing. It supplies the
     * auth method, auth value, partner transaction ids and token key.
     */
    private CashIn cashInResponse;
    /**
     * Read from the "fee" extra (0 when absent) and passed unchanged to the result screen.
     */
    private int fee;
    /**
     * When false, success clears the task stack and opens the result screen alone; when true, the
     * result screen is started for result with request code 1.
     */
    private boolean processingPayment = false;
    private String mPhoneNumber;
    /**
     * One progress dialog shared by the whole screen: startPayment shows it, and whichever task
     * finishes or is cancelled hides it.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Each task field is non-null only while its task runs; onPostExecute and onCancelled set it
     * back to null.
     */
    private ConfirmBankOtpTask mConfirmBankOtpTaskTask = null;
    private CashInExcuteTask mCashInExcuteTask = null;
    /**
     * Number of typed characters needed to enable continue. It stays 6 for every format except the
     * three-digit one set in configTextInputOtp, so the seven- and eight-digit formats also enable
     * at six.
     */
    private int mOtpMinLength = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp);
        userName = SessionManager.getInstance(this).getUsername();
        userId = SessionManager.getInstance(this).getWalletUserId();
        email = SessionManager.getInstance(this).getEmail();
        phone = SessionManager.getInstance(this).getPhoneNumber();
        active_balance = SessionManager.getInstance(this).getBalance();

        // Must run before the views are set up: the guide text needs mPhoneNumber, and
        // configTextInputOtp reads walletBankConnected and cashInResponse.
        getIntentData();

        mDialog = new AwesomeProgressDialog(this);
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textGuide = (UIV3TextView) findViewById(R.id.text_guide);
        textResendOtp = (UIV3TextView) findViewById(R.id.text_resend_otp);
        buttonContinue = (UIV3Button) findViewById(R.id.button_continue);
        uiv3NavigationBar.setTittle("Nhập Mã OTP");
        // The formatted phone is appended at the end of the text, so indexOf finds it there and
        // both spans cover exactly the phone, from startIndex to the end of the string.
        String formatPhone = Utility.convertPhone(mPhoneNumber);
        String text = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + formatPhone;
        SpannableString spannableString = new SpannableString(text);
        int startIndex = text.indexOf(formatPhone);
        int endIndex = text.indexOf(formatPhone) + formatPhone.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textGuide.setText(spannableString);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setAllowHideKeyboard(false);
        inputNormalView = (UIV3InputOtpView) findViewById(R.id.edit_otp);
        inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Must come after textGuide and inputNormalView are found, because it sets the input's
        // filters and hint and may overwrite the guide text.
        configTextInputOtp();
        // Continue starts disabled; only the text listener below can enable it.
        buttonContinue.setButtonState(false, false);
        textResendOtp.setVisibility(View.GONE);
        textOtpWarning = (UIV3TextView) findViewById(R.id.text_otp_warning);
        // The check runs on every change, so deleting characters below mOtpMinLength disables the
        // button again.
        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button enables once the text reaches six characters, or three for the
                // three-digit method chosen in configTextInputOtp.
                if (charSequence.length() < mOtpMinLength) {
                    buttonContinue.setButtonState(false, false);
                } else {
                    buttonContinue.setButtonState(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming and removing spaces turns input such as "123 456" into "123456" before
                // it is submitted.
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");
                startPayment();
            }
        });
    }

    /**
     * Each branch passes setFilters a count equal to the zeros in its hint, e.g. 7 with "000
     * 0000". Codes in no list fall to the six-digit default. The last block can then override
     * these settings for one code, depending on the auth method of the earlier response.
     */
    private void configTextInputOtp() {
        // All code comparisons use equalsIgnoreCase, so the letter case of the stored bank code
        // does not matter.
        if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK")) {
            inputNormalView.setFilters(7);
            inputNormalView.setHintText("000 0000");
        } else if (walletBankConnected.getCode().equalsIgnoreCase("BIDV")
                || walletBankConnected.getCode().equalsIgnoreCase("SCB")
                || walletBankConnected.getCode().equalsIgnoreCase("VIETINBANK")
                || walletBankConnected.getCode().equalsIgnoreCase("SEABANK")
                || walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")
                || walletBankConnected.getCode().equalsIgnoreCase("SACOMBANK")) {
            inputNormalView.setFilters(6);
            inputNormalView.setHintText("000 000");
        } else if (walletBankConnected.getCode().equalsIgnoreCase("MB")||walletBankConnected.getCode().equalsIgnoreCase("MSB")) {
            inputNormalView.setFilters(8);
            inputNormalView.setHintText("0000 0000");
        } else {
            inputNormalView.setFilters(6);
            inputNormalView.setHintText("000 000");
        }

        if (walletBankConnected.getCode().equalsIgnoreCase("SHB")||walletBankConnected.getCode().equalsIgnoreCase("MSB")) {
            inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // This code is in none of the lists above, so it starts with the six-digit default. With a
        // null response, a null auth method, or a method other than ESECURE or TOKEN, it keeps
        // that default and the phone-number guide.
        if (walletBankConnected.getCode().equalsIgnoreCase("SHB")) {
            if (cashInResponse != null && cashInResponse.getAuthMethod() != null) {
                if ("ESECURE".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                    // Replaces the highlighted phone-number guide with a resource string filled
                    // with the auth value, or with an empty string when the value is null.
                    textGuide.setText(getResources().getString(R.string.text_note_otp_shb
                            , (cashInResponse.getAuthValue() != null?cashInResponse.getAuthValue():"")));
                    inputNormalView.setFilters(3);
                    inputNormalView.setHintText("000");
                    // Lowering the minimum lets a three-character entry enable continue; the TOKEN
                    // branch below keeps the minimum at 6.
                    mOtpMinLength = 3;
                } else if ("TOKEN".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                    textGuide.setText(getResources().getString(R.string.text_note_otp_shb_1
                            , (cashInResponse.getAuthValue() != null?cashInResponse.getAuthValue():"")));
                    inputNormalView.setFilters(6);
                    inputNormalView.setHintText("000 000");
                }
            }

        }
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
     * Extras fall back to false, 0 or null when absent. Any exception is logged and swallowed, so
     * fields after the failing line keep their defaults. mPhoneNumber comes from the session
     * phone, not from the intent.
     */
    private void getIntentData() {
        try {
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
            sumAmount = getIntent().getLongExtra("sumAmount", 0);
            walletBankConnected = (WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
            cashInResponse = (CashIn) getIntent().getSerializableExtra("cashInResponse");
            fee = getIntent().getIntExtra("fee", 0);
            Log.e("====phone", phone);
            mPhoneNumber = phone;
            Log.e("====mPhoneNumber", mPhoneNumber);
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
    }

    /**
     * userId must parse as a long, because a cash-in from the listed codes passes
     * Long.parseLong(userId) and an empty or non-numeric id throws here. The progress dialog is
     * shown before either task starts, and the task hides it when done.
     */
    private void startPayment() {
        // Offline, no task starts and no progress dialog appears; the error dialog is shown only
        // if Utility.isValid accepts the activity, otherwise the case is only logged.
        if (NetworkUtil.isAvailable(ActivityCashinOtpConfirm.this)) {
            mDialog.show();
            // CashInExcuteTask.doInBackground picks its service call from the same ten codes, so
            // keep the two lists in step when adding or removing a bank.
            if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("MB")
                    || walletBankConnected.getCode().equalsIgnoreCase("SCB")
                    || walletBankConnected.getCode().equalsIgnoreCase("MSB")
                    || walletBankConnected.getCode().equalsIgnoreCase("SHB")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIETINBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SEABANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SACOMBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIB")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                mCashInExcuteTask = new CashInExcuteTask(Long.parseLong(userId), mOtpStr);
                mCashInExcuteTask.execute();
            } else {
                // Every code outside the list confirms through OtpService instead of a cash-in
                // request.
                mConfirmBankOtpTaskTask = new ConfirmBankOtpTask(mOtpStr);
                mConfirmBankOtpTaskTask.execute();
            }
        } else {
            PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
            if (Utility.isValid(ActivityCashinOtpConfirm.this)) {
                new AwesomeErrorDialog(ActivityCashinOtpConfirm.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .show();
            } else {
                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    /**
     * Confirms the OTP through OtpService off the main thread, passing the phone, the amount as a
     * string, the earlier cash-in response and the bank. A null result counts as a busy-system
     * failure.
     */
    public class ConfirmBankOtpTask extends AsyncTask<String, String, OtpBankResult> {

        /**
         * Copied at construction, so later edits to the activity's mOtpStr do not change what this
         * task submits.
         */
        private final String mOtpStr;

        ConfirmBankOtpTask(String otpStr) {
            mOtpStr = otpStr;
        }

        @Override
        protected OtpBankResult doInBackground(String... params) {
            OtpService otpService = new OtpService();
            // The amount goes as text, so a sumAmount of 150000 is sent as "150000".
            OtpBankResult otpBankResult = otpService.validateOTPBank(mOtpStr, phone, "" + sumAmount, cashInResponse, walletBankConnected);
            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return otpBankResult;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final OtpBankResult otpBankResult) {
            // Cleanup runs first, so the progress dialog is gone before any success or error
            // dialog appears.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();

            try {
                // A failure while hiding the keyboard is ignored, so result handling still goes
                // ahead.
                Utility.hideKeyboard(ActivityCashinOtpConfirm.this, getCurrentFocus());

            } catch (Exception ex) {
            }
            if (otpBankResult != null) {
                // Only error code "00" takes the success path; every other code goes to the error
                // dialogs in the else branch.
                if (otpBankResult.getErrorCode().equalsIgnoreCase("00")) {
                    try {

                        // Keeps the text before the first '#', then stores its last '|' field as
                        // the session balance. For example, "a|b|5000#c|200" becomes "a|b|5000",
                        // and "5000" is stored. Parsing errors are swallowed, and the success
                        // dialog still shows.
                        String balance = otpBankResult.getAvailableBalance();
                        if (!TextUtils.isEmpty(balance)) {
                            if (balance.contains("#")) {
                                String[] accounts = balance.split("#");
                                balance = accounts[0];
                            }

                            if (balance.contains("|")) {
                                String[] bin = balance.split("\\|");
                                if (bin.length >= 2) {
                                    SessionManager.getInstance(ActivityCashinOtpConfirm.this).setBalance(bin[bin.length - 1]);
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }

                    // This local success dialog hides the progress-dialog field of the same name
                    // inside this block; the progress dialog was already hidden above.
                    final AwesomeSuccessDialog mDialog = new AwesomeSuccessDialog(ActivityCashinOtpConfirm.this);
                    mDialog.setMessage("Nạp tiền thành công!");
                    // onTick runs at the start and about every 500 ms during the 1000 ms run,
                    // calling show each time. onFinish then hides the dialog and opens the result
                    // screen.
                    CountDownTimer timer = new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mDialog.show();
                        }

                        @Override
                        public void onFinish() {
                            mDialog.hide();
                            // change activity or fragment
                            Intent i = new Intent(ActivityCashinOtpConfirm.this,
                                    ActivityPaymentResult.class);
                            i.putExtra("paymentResult", true);
                            i.putExtra("fee", fee);
                            // The cast keeps only the low 32 bits, so an amount above 2147483647
                            // reaches the result screen changed.
                            i.putExtra("sumAmount", (int) sumAmount);
                            i.putExtra("walletBankConnected", walletBankConnected);
                            i.putExtra("processingPayment", processingPayment);
                            i.putExtra("paymentType", "CASHIN");
                            // Clearing the task removes this screen and everything before it.
                            // Starting for result instead leaves this activity below the result
                            // screen.
                            if (!processingPayment) {
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            } else {
                                startActivityForResult(i, 1);
                            }
                        }
                    };

                    timer.start();
                    // Returns at once; navigation happens later from the timer's onFinish.
                    return;

                } else {
                    // For "181", the dialog shows the message from Constants.ERRORS_WALLET for
                    // that code, or a busy-system fallback, and its button finishes this activity.
                    if (otpBankResult.getErrorCode().equalsIgnoreCase("181")) {
                        new AwesomeErrorDialog(ActivityCashinOtpConfirm.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(otpBankResult.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(otpBankResult.getErrorCode())
                                        : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        finish();
                                    }
                                })
                                .show();
                    } else if (otpBankResult.getErrorCode().equalsIgnoreCase("112")
                            || otpBankResult.getErrorCode().equalsIgnoreCase("111")
                            || otpBankResult.getErrorCode().equalsIgnoreCase("900")) {
                        // These three codes mark the session as logged out and hand the code to
                        // Utility.retryTimeOut.
                        SessionManager.getInstance(ActivityCashinOtpConfirm.this).setLogin(false);
                        Utility.retryTimeOut(ActivityCashinOtpConfirm.this, otpBankResult.getErrorCode());
                    } else {
                        // For any other code, the button runs an empty closure, so this screen
                        // stays open and the OTP can be entered again.
                        new AwesomeErrorDialog(ActivityCashinOtpConfirm.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_WALLET.get(otpBankResult.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(otpBankResult.getErrorCode())
                                        : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                    }
                }
            } else {
                // A null result from the service gets the generic busy-system message, and the
                // user stays on this screen.
                new AwesomeErrorDialog(ActivityCashinOtpConfirm.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
                return;
            }

        }

        @Override
        protected void onCancelled() {
            // A cancelled task does the same cleanup as onPostExecute but shows no dialog.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }
    }

    /**
     * Submits the cash-in request together with the entered OTP.
     */
    public class CashInExcuteTask extends AsyncTask<String, String, CashIn> {

        /**
         * The OTP is fixed when the task is built, independent of later input.
         */
        private final String mOtp;
        private final long mUserId;

        CashInExcuteTask(long userId, String otp) {
            mOtp = otp;
            mUserId = userId;
        }

        @Override
        protected CashIn doInBackground(String... params) {
            // The request is filled from the connected bank; if walletBankConnected were null it
            // would stay empty.
            CashInRequest cashInRequest = new CashInRequest();
            if (walletBankConnected != null) {
                cashInRequest.setAccountId(walletBankConnected.getCardNumber());
                cashInRequest.setActiveId(walletBankConnected.getActiveId());
                cashInRequest.setAmount(sumAmount + "");
                cashInRequest.setBankId(walletBankConnected.getId());
                cashInRequest.setBankName(walletBankConnected.getCode());
                // The issue date is assumed to be "yyyy-MM-dd" text, because " 00:00:00" is
                // appended to fit the pattern. The card date becomes a zero-padded month, a slash
                // and the year, so month 3 gives "03/" plus the year. On a parse failure the card
                // date stays unset rather than empty.
                if(walletBankConnected.getIssueDate()!=null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date issueParse = formatter.parse(walletBankConnected.getIssueDate() + " 00:00:00");
                        String month = (DateProc.getMonth(DateProc.createDateTimestamp(issueParse)) < 10 ? "0" : "") + DateProc.getMonth(DateProc.createDateTimestamp(issueParse));
                        cashInRequest.setCardDate(month + "/" + DateProc.getYear(DateProc.createDateTimestamp(issueParse)));

                    } catch (Exception ex) {

                    }
                }else{
                    cashInRequest.setCardDate("");
                }

                cashInRequest.setCardName(walletBankConnected.getAccountName());
                // These fixed values go out unchanged on every request; the customer code is the
                // session phone.
                cashInRequest.setCode("CWR");
                cashInRequest.setCurencyCode("VND");
                cashInRequest.setCusCode(phone);
                cashInRequest.setDeposit("1");
                cashInRequest.setDescription("Nap tien vao vi");
                cashInRequest.setMerchantId("1102");
                cashInRequest.setPmtType("1");
                cashInRequest.setWalletId(walletBankConnected.getWalletId());
                // The auth method from the earlier step is forwarded when that response exists;
                // any exception while reading it is ignored.
                if(cashInResponse != null) {
                    try {
                        cashInRequest.setAuthMethod(cashInResponse.getAuthMethod());
                    } catch (Exception ex) {

                    }
                }

            }
            CashInService cashInService = new CashInService();
            CashIn cashInResult = null;
            // Codes outside the list use cashInByATM with only the request. Listed codes also need
            // a non-null cashInResponse, because the branch reads its transaction ids and token
            // key without a null check.
            if (!(walletBankConnected.getCode().equalsIgnoreCase("VIETBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("MB")
                    || walletBankConnected.getCode().equalsIgnoreCase("SCB")
                    || walletBankConnected.getCode().equalsIgnoreCase("SHB")
                    || walletBankConnected.getCode().equalsIgnoreCase("MSB")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIETINBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SEABANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SACOMBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIB")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK"))) {
                cashInResult = cashInService.cashInByATM(cashInRequest);
            } else {

                String transactionIdToPartner = "";
                // The partner transaction id for one code comes from getPartnerTransactionId and
                // for the rest from getTransactionIdToPartner. cusCode stays empty except for the
                // code checked next.
                if (walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                    transactionIdToPartner = cashInResponse.getPartnerTransactionId();
                } else {
                    transactionIdToPartner = cashInResponse.getTransactionIdToPartner();
                }
                String cusCode = "";
                if (walletBankConnected.getCode().equalsIgnoreCase("VIB")) {
                    cusCode = cashInResponse.getPartnerTransactionId();
                }
                if (walletBankConnected.getCode().equalsIgnoreCase("SEABANK")) {
                    // An exception here is swallowed and leaves cashInResult null, which
                    // onPostExecute reports as a busy-system error.
                    try {
                        String tokenKey = cashInResponse.getTokenKey();
                        cashInResult = cashInService.cashInSeaBankOtp(cashInRequest, transactionIdToPartner, mOtp, tokenKey);
                    } catch (Exception ex) {
                    }
                } else {
                    // Every other listed code goes through this call with the transaction id,
                    // cusCode and OTP.
                    cashInResult = cashInService.cashInVietBankByATM(cashInRequest, transactionIdToPartner, cusCode, mOtp);
                }
            }
            return cashInResult;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final CashIn result) {
            // As in ConfirmBankOtpTask, the field is cleared and the progress dialog hidden before
            // any result UI.
            mCashInExcuteTask = null;
            mDialog.hide();

            try {
                Utility.hideKeyboard(ActivityCashinOtpConfirm.this, getCurrentFocus());

            } catch (Exception ex) {
            }
            if (result != null) {
                // "00" is the only success code; balance updates go through the
                // application-context session.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        String balance = result.getAvailableBalance();

                        if (!TextUtils.isEmpty(balance)) {
                            // With '#', the segments are handled separately. For example,
                            // "x|100#y|250#z" stores "100" as the no-prepaid balance (last '|'
                            // field of the first segment) and 350 as the balance. "z" adds nothing
                            // because it has no '|'.
                            if (balance.contains("#")) {
                                long balanceConverter = 0;
                                String[] accounts = balance.split("#");
                                if (accounts != null && accounts.length > 0) {
                                    try {
                                        String value = accounts[0];
                                        if (value.contains("|")) {
                                            String[] arrValue = value.split("\\|");
                                            if (arrValue.length >= 2) {
                                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrValue[arrValue.length - 1]);
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    // Only segments with at least two '|' fields are added; a last
                                    // field that is not numeric is skipped without stopping the
                                    // sum.
                                    for (String account : accounts) {
                                        String aBind = account;
                                        if (aBind.contains("|")) {
                                            String[] bin = aBind.split("\\|");
                                            if (bin.length >= 2) {
                                                try {
                                                    long amount = Long.parseLong(bin[bin.length - 1]);
                                                    balanceConverter += amount;
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }
                                    }

                                    // The sum starts at 0, so if no segment parses, the stored
                                    // balance is "0".
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + balanceConverter);
                                }
                            } else {
                                // Without '#', the last '|' field is stored as both the balance
                                // and the no-prepaid balance. A string without '|' leaves both
                                // unchanged.
                                if (balance.contains("|")) {
                                    String[] bin = balance.split("\\|");
                                    if (bin.length >= 2) {
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance(bin[bin.length - 1]);
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + bin[bin.length - 1]);
                                    }
                                }

                            }
                        }
                    } catch (Exception ex) {
                    }

                    final AwesomeSuccessDialog mDialog = new AwesomeSuccessDialog(ActivityCashinOtpConfirm.this);
                    mDialog.setMessage("Nạp tiền thành công!");
                    // Same one-second success timer as in ConfirmBankOtpTask; the extras below
                    // decide how the result screen is opened.
                    CountDownTimer timer = new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mDialog.show();
                        }

                        @Override
                        public void onFinish() {
                            mDialog.hide();
                            // change activity or fragment
                            Intent i = new Intent(ActivityCashinOtpConfirm.this,
                                    ActivityPaymentResult.class);
                            i.putExtra("fee", fee);
                            i.putExtra("sumAmount", (int) sumAmount);
                            i.putExtra("paymentResult", true);
                            i.putExtra("walletBankConnected", walletBankConnected);
                            i.putExtra("paymentType", "CASHIN");
                            if (!processingPayment) {
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            } else {
                                startActivityForResult(i, 1);
                            }
                        }
                    };

                    timer.start();
                    return;

                } else {
                    // Same handling as in ConfirmBankOtpTask: "181" finishes the activity from the
                    // dialog button, and the three codes below log the session out.
                    if (result.getErrorCode().equalsIgnoreCase("181")) {
                        new AwesomeErrorDialog(ActivityCashinOtpConfirm.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode())
                                        : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        finish();
                                    }
                                })
                                .show();
                    } else if (result.getErrorCode().equalsIgnoreCase("112")
                            || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityCashinOtpConfirm.this).setLogin(false);
                        Utility.retryTimeOut(ActivityCashinOtpConfirm.this, result.getErrorCode());
                    } else {
                        // For this single code, a two-button info dialog appears. The neutral
                        // button calls onBackPressed; the positive button hands navigation to
                        // ManagerClassUtil.goToCurrentActivity.
                        if(walletBankConnected.getCode() != null && "SHB".equalsIgnoreCase(walletBankConnected.getCode())){
                            new AwesomeInfoDialog(ActivityCashinOtpConfirm.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode())
                                            : "Hệ thống đang bận, vui lòng thử lại!")
                                    .setNeutralButtonText("Thực hiện lại")
                                    .setPositiveButtonText("Về trang chủ")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            onBackPressed();
                                        }
                                    })
                                    .setPositiveButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            ManagerClassUtil.goToCurrentActivity(ActivityCashinOtpConfirm.this);

                                        }
                                    })
                                    .show();
                        }else {

                            // Other codes get an error dialog whose button runs an empty closure,
                            // so the OTP can be entered again.
                            new AwesomeErrorDialog(ActivityCashinOtpConfirm.this)
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.error_dialog_title))
                                    .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode())
                                            : "Hệ thống đang bận, vui lòng thử lại!")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).show();
                        }
                    }
                }
            } else {
                // A null result, including a swallowed exception in the token-key path, shows the
                // generic busy-system message.
                new AwesomeErrorDialog(ActivityCashinOtpConfirm.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
                return;
            }

        }

        @Override
        protected void onCancelled() {
            // Cancellation releases the task field and hides the shared progress dialog without
            // showing any result.
            mCashInExcuteTask = null;
            mDialog.hide();
        }
    }

}
