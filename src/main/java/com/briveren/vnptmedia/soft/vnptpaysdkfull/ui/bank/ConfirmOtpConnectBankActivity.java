/*
 * Collects a one-time code after a bank link, unlink or online-payment registration step, sends it
 * to the wallet bank service on a background task, and routes the user according to the returned
 * error code. onCreate reads the bank, the earlier account result, routing flags and the phone
 * number from the launching intent, sizes the PIN field by bank code and auth method, and installs
 * a completion listener. When a full PIN is entered, the intent's "type" extra picks one of two
 * AsyncTasks. Both tasks share the activity's progress dialog and fields, showing the dialog
 * before the request and hiding it afterwards. The input filter and the listener share
 * mIsAccountNumberError, so a rejected keystroke makes the next completed entry clear the field
 * instead of submitting it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Must be started with a non-null extras bundle and a "phoneNumber" string extra, because onCreate
 * reads both without checking for null.
 */
public class ConfirmOtpConnectBankActivity extends BaseActivity {

    /**
     * Log tag used by the PIN listener's PLog call.
     */
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ConfirmOtpConnectBankActivity";
    /**
     * Bank being linked or unlinked, read from extras; its code sets the PIN length and input type
     * and chooses which service call the bank task makes.
     */
    private WalletBankCustom walletBankCustom = null;
    private ImageView mBackImage;
    private TextView mOtpDes;
    private PinEntryEditText mOtpEditText;
    /**
     * Holds the running link/unlink task; both of its completion callbacks set it back to null.
     */
    private ConfirmBankOtpTask mConfirmBankOtpTaskTask = null;
    private ConfirmRegPaymentOnlineOtpTask mConfirmRegPaymentOnlineOtpTask = null;
    /**
     * Latest submitted code; each task keeps its own copy from when it was created.
     */
    private String mOtpStr;
    /**
     * Single progress dialog shared by both tasks, shown in onPreExecute and hidden on completion
     * or cancellation.
     */
    private AwesomeProgressDialog mDialog = null;
    private String mPhoneNumber;
    /**
     * Result of the earlier bank step; supplies the transaction id, active id, auth method and
     * auth value used below.
     */
    private WalletBankAccountResult mWalletBankAccountResult;
    /**
     * When true, a successful confirmation opens the bank list screen.
     */
    private boolean mIsLinkOther;
    /**
     * ID number of the logged-in user, passed to registerWithOTP; it stays empty when no one is
     * logged in.
     */
    private String cmnd = "";
    /**
     * When true, a successful confirmation continues by connecting mBank instead of returning a
     * result.
     */
    private boolean unLinkForRegister;
    private TempBankObject mBank;
    /**
     * Set by mAccountPattern when it rejects input; the PIN listener reads it to discard that
     * entry.
     */
    private boolean mIsAccountNumberError = false;
    /**
     * Passed through unchanged in the result intent returned to the caller.
     */
    private boolean processingPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        // The ID number is fetched only for a logged-in session; otherwise cmnd keeps its empty
        // default.
        if (SessionManager.getInstance(this).isLoggedIn())
            cmnd = SessionManager.getInstance(this).getIdNumber();
        mDialog = new AwesomeProgressDialog(this);
        // Serializable extras that are absent come back as null, so mBank and
        // mWalletBankAccountResult are null-checked before use further down.
        walletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
        mWalletBankAccountResult = (WalletBankAccountResult) getIntent().getExtras().getSerializable("walletBankAccountResult");
        mIsLinkOther = getIntent().getExtras().getBoolean("linkOther");
        unLinkForRegister = getIntent().getExtras().getBoolean("unLinkForRegister");
        mBank = (TempBankObject) getIntent().getExtras().getSerializable("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        // Masks the phone number as six asterisks followed by everything from index 6 on; for
        // example "0123456789" becomes "******6789".
        String phoneEncode = "******";
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        // A number of exactly six characters adds an empty suffix, and shorter numbers show only
        // the asterisks.
        if (mPhoneNumber.length() > 5) {
            phoneEncode += mPhoneNumber.substring(6, mPhoneNumber.length());
        }
        mOtpDes = (TextView) findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getResources().getString(R.string.input_otp_des) + "  " + phoneEncode);
        mBackImage = (ImageView) findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves the same as the system back button.
                onBackPressed();
            }
        });
        mOtpEditText = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);

        // Default PIN length by bank code: one code gets 7, two others get 8, and all remaining
        // banks get 6.
        if (walletBankCustom != null && walletBankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
            mOtpEditText.setMaxLength(7);
        } else {
            if (walletBankCustom != null && (walletBankCustom.getCode().equalsIgnoreCase("MB") || walletBankCustom.getCode().equalsIgnoreCase("MSB")))
                mOtpEditText.setMaxLength(8);
            else mOtpEditText.setMaxLength(6);
        }
        // Two bank codes switch the field to a numeric keyboard.
        if (walletBankCustom.getCode().equalsIgnoreCase("SHB") || walletBankCustom.getCode().equalsIgnoreCase("MSB"))
            mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        // For one bank, the earlier result's auth method replaces the description and length:
        // "ESECURE" allows 3 characters in a 300-pixel-wide field, and "TOKEN" allows 6 in a
        // 600-pixel field; the auth value is formatted into the note, or an empty string when it
        // is null.
        if (walletBankCustom.getCode().equalsIgnoreCase("SHB")) {
            if(mWalletBankAccountResult!=null && mWalletBankAccountResult.getAuthMethod() !=null){
                if(("ESECURE").equalsIgnoreCase(mWalletBankAccountResult.getAuthMethod())){
                    mOtpDes.setText(getResources().getString(R.string.text_note_otp_shb, mWalletBankAccountResult.getAuthValue() != null ? mWalletBankAccountResult.getAuthValue() : ""));
                    mOtpEditText.setMaxLength(3);
                    // LinearLayout.LayoutParams widths are raw pixels, so this field's physical
                    // size changes with screen density.
                    LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsEdittext.weight = 1.0f;
                    paramsEdittext.gravity = Gravity.CENTER_HORIZONTAL;
                    mOtpEditText.setLayoutParams(paramsEdittext);
                }else if(("TOKEN").equalsIgnoreCase(mWalletBankAccountResult.getAuthMethod())){
                    mOtpDes.setText(getResources().getString(R.string.text_note_otp_shb_1, mWalletBankAccountResult.getAuthValue() != null ? mWalletBankAccountResult.getAuthValue() : ""));
                    mOtpEditText.setMaxLength(6);
                    LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsEdittext.weight = 1.0f;
                    paramsEdittext.gravity = Gravity.CENTER_HORIZONTAL;
                    mOtpEditText.setLayoutParams(paramsEdittext);
                }
            }
        }

        // setFilters replaces any earlier filters; the character check runs first, then a cap of 8
        // characters, then conversion to upper case.
        mOtpEditText.setFilters(new InputFilter[]{mAccountPattern, new InputFilter.LengthFilter(8), new InputFilter.AllCaps()});
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            // Focuses the PIN field right away so the user can type without tapping it.
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    // If the last keystroke was rejected, this completed entry is thrown away and
                    // the field is emptied so the user has to type again.
                    if (mIsAccountNumberError) {
                        mIsAccountNumberError = false;
                        mOtpEditText.setText("");
                    } else {
                        mOtpStr = str.toString();
                        if (mOtpStr != null) {
                            // A code that is blank after trimming shows an error dialog, and no
                            // request is sent.
                            if (mOtpStr.trim().equalsIgnoreCase("")) {
                                new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setMessage("Mã xác thực không hợp lệ. Xin vui lòng thử lại.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        })
                                        .show();
                            } else {
                                // "REG_PAYMENT_ONLINE" (case-insensitive) starts the
                                // online-payment task; any other type, including null, starts the
                                // link/unlink task.
                                String type = getIntent().getStringExtra("type");
                                // Defaults to 0 when the extra is absent; string concatenation
                                // then sends "0", and a value such as 12345 is sent as "12345".
                                long transactionIdToPartner = getIntent().getLongExtra("transactionIdToPartner", 0);
                                if (type != null && type.equalsIgnoreCase("REG_PAYMENT_ONLINE")) {
                                    mConfirmRegPaymentOnlineOtpTask = new ConfirmRegPaymentOnlineOtpTask(mOtpStr, transactionIdToPartner + "");
                                    mConfirmRegPaymentOnlineOtpTask.execute();
                                } else {
                                    mConfirmBankOtpTaskTask = new ConfirmBankOtpTask(mOtpStr);
                                    mConfirmBankOtpTaskTask.execute();
                                }
                            }
                        }
                    }

                }
            });
        }
    }


    /**
     * Only delegates to the superclass; the screen needs no resume-time work.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Rejects any inserted text that is not made up entirely of ASCII letters and digits, sets the
     * shared error flag, and returns source.subSequence(0, source.length() - end); for one typed
     * "#" (start 0, end 1) that is subSequence(0, 0), so the character is dropped.
     */
    private InputFilter mAccountPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions arrive as an empty source, skip the check, and always pass.
            if (!"".equals(source.toString())) {
                // The pattern is compiled again on every call, and because it is anchored the
                // whole inserted chunk must match.
                String blockCharacterSet = "^[a-zA-Z0-9]+$";
                Pattern pattern = Pattern.compile(blockCharacterSet);
                if (!pattern.matcher(source).matches()) {
                    mIsAccountNumberError = true;
                    return source.subSequence(0,
                            source.length() - end);
                }
            }
            // Every accepted change clears the flag, so only a rejection just before the PIN
            // completes blocks submission.
            mIsAccountNumberError = false;
            return null;
        }
    };

    /**
     * Submits the code for linking or unlinking the bank and chooses the next screen or dialog
     * from the response's error code.
     */
    public class ConfirmBankOtpTask extends AsyncTask<String, String, WalletBankAccountResult> {

        private final String mOtpStr;

        ConfirmBankOtpTask(String mOtpStr) {
            this.mOtpStr = mOtpStr;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... args) {
            // A new service instance is created for each run; nothing is shared between requests.
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            WalletBankAccountResult resultValidateOTP = null;
            // With no bank, no request is made, and the null result leads to the generic busy
            // dialog.
            if (walletBankCustom != null) {
                // For the listed bank codes, and only when an earlier result exists, "REMOVE"
                // calls unRegisterWithOTP and "NEW" calls registerWithOTP; any other type leaves
                // the result null. Other banks, or a missing earlier result, always register with
                // an empty id. Only one code here is compared case-insensitively.
                if ((walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("MB") ||
                        walletBankCustom.getCode().equalsIgnoreCase("VIETINBANK") || walletBankCustom.getCode().equals("MSB")||
                        walletBankCustom.getCode().equals("SHB") || walletBankCustom.getCode().equals("SCB")|| walletBankCustom.getCode().equals("VIB")) && mWalletBankAccountResult != null) {
                    String type = getIntent().getStringExtra("type");
                    // The type extra must be non-null on this path, since equalsIgnoreCase is
                    // called on it directly.
                    if (type.equalsIgnoreCase("REMOVE"))
                        resultValidateOTP = walletBankCustomService.unRegisterWithOTP(walletBankCustom, mPhoneNumber, mOtpStr, mWalletBankAccountResult.getTransactionIdToPartner());
                    else if (type.equalsIgnoreCase("NEW")) {

                        // Within "NEW", five codes pass the earlier transaction id, one passes the
                        // active id, and the remaining listed code passes an empty string.
                        if (walletBankCustom.getCode().equals("VIETBANK") || walletBankCustom.getCode().equals("SHB")||
                                walletBankCustom.getCode().equals("SCB") || walletBankCustom.getCode().equals("MSB")|| walletBankCustom.getCode().equals("VIETINBANK"))

                            resultValidateOTP = walletBankCustomService.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr,
                                    cmnd, mWalletBankAccountResult.getTransactionIdToPartner());
                        else if(walletBankCustom.getCode().equals("VIB"))
                            resultValidateOTP = walletBankCustomService.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr,
                                    cmnd, mWalletBankAccountResult.getActiveId());
                        else
                            resultValidateOTP = walletBankCustomService.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr,
                                    cmnd, "");
                    }
                } else {
                    resultValidateOTP = walletBankCustomService.registerWithOTP(walletBankCustom, mPhoneNumber, mOtpStr,
                            cmnd, "");
                }
            }
            // Writes a marker with an empty message at error level after the request returns.
            Log.e("------OUT VALIDOTP", "".toLowerCase());

            return resultValidateOTP;
        }

        @Override
        protected void onCancelled() {
            // Clears the task reference and the progress dialog so a cancelled run leaves no
            // spinner on screen.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
            try {
                // Hides the soft keyboard; any exception from this is ignored so the result
                // handling still runs.
                Utility.hideKeyboard(ConfirmOtpConnectBankActivity.this, ConfirmOtpConnectBankActivity.this.getCurrentFocus());
            } catch (Exception ex) {
            }
            // Stays null only on paths that return before the final show call; every other branch
            // assigns a dialog.
            AwesomeDialogBuilder awesomeDialogBuilder = null;
            if (result != null && result.getErrorCode() != null) {
                // "00" means success and leads to one of three destinations by flag: the bank
                // list, continuing to connect mBank, or returning the result to the caller.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Intent intent = null;
                    if (mIsLinkOther) {
                        intent = new Intent(ConfirmOtpConnectBankActivity.this, ListBankWalletActivity.class);
                    } else {
                        if (unLinkForRegister) {
                            // Without a bank to connect, the method returns with no navigation and
                            // no dialog, and the screen stays open.
                            if (mBank == null)
                                return;
                            if (mBank.getBank().getCode().equals("TPBANK")
                                    || mBank.getBank().getCode().equals("EXIMBANK")) {
                                intent = new Intent(ConfirmOtpConnectBankActivity.this, WebviewBankActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("urlRedirect", mBank.getBank().getUrlMapping());
                                // Opens the web view with request code 2 and returns before the
                                // shared startActivity call below.
                                startActivityForResult(intent, 2);
                                return;
                            } else {
                                intent = new Intent(ConfirmOtpConnectBankActivity.this, BankAccountAddActivity.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("isCashIn", false);
                                intent.putExtra("bank", mBank);
                            }
                        } else {
                            // Returns the result, the bank and the processingPayment flag to the
                            // caller with RESULT_OK, then closes this screen.
                            intent = new Intent();
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("walletBankCustom", walletBankCustom);
                            intent.putExtra("processingPayment", processingPayment);

                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                    }
                    // This screen is not finished on these paths, so it stays in the back stack
                    // behind the new screen.
                    startActivity(intent);
                    return;
                } else {

                    // Non-success codes: "181" shows a dialog whose button closes the screen;
                    // "112", "111" and "900" end the session and hand off to Utility.retryTimeOut
                    // with no dialog here; one bank gets a two-button info dialog; all other codes
                    // get a dialog whose button only dismisses it.
                    if(result.getErrorCode().equalsIgnoreCase("181")){
                        awesomeDialogBuilder = new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        ConfirmOtpConnectBankActivity.this.finish();
                                    }
                                });
                    }
                    else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        // The login flag is cleared before Utility.retryTimeOut is called with the
                        // error code.
                        SessionManager.getInstance(ConfirmOtpConnectBankActivity.this).setLogin(false);
                        Utility.retryTimeOut(ConfirmOtpConnectBankActivity.this, result.getErrorCode());
                        return;
                    }
                    else if(walletBankCustom.getCode()!=null && ("SHB").equalsIgnoreCase(walletBankCustom.getCode())){
                        awesomeDialogBuilder = new AwesomeInfoDialog(ConfirmOtpConnectBankActivity.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setNeutralButtonText("Thực hiện lại")
                                .setPositiveButtonText("Về trang chủ")
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // The neutral button closes this screen, returning the
                                        // user to the previous one so they can try again.
                                        ConfirmOtpConnectBankActivity.this.finish();
                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent i = new Intent(ConfirmOtpConnectBankActivity.this, ActivityHome.class);
                                        // NEW_TASK with CLEAR_TASK drops the existing task, so the
                                        // home screen becomes its only activity.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }
                                });
                    }
                    else {
                        awesomeDialogBuilder = new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null  ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                    }
                }
            } else {
                // A null result or a null error code is treated as a busy system, with a
                // dismiss-only dialog.
                awesomeDialogBuilder = new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
            }
            // Runs only on the branches that assigned a builder; the navigation and
            // session-timeout paths have already returned.
            awesomeDialogBuilder.show();
        }

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog on the UI thread before doInBackground starts.
            mDialog.show();
        }
    }


    /**
     * Submits the code to register the wallet for online payment and reports the outcome in a
     * dialog.
     */
    public class ConfirmRegPaymentOnlineOtpTask extends AsyncTask<String, String, RegisterPaymentOnlineResponse> {

        private final String mOtpStr;
        /**
         * Transaction id received as a string and passed to the service unchanged.
         */
        private final String mTransactionIdToPartner;

        ConfirmRegPaymentOnlineOtpTask(String mOtpStr, String transactionIdToPartner) {
            mTransactionIdToPartner = transactionIdToPartner;
            this.mOtpStr = mOtpStr;
        }

        @Override
        protected RegisterPaymentOnlineResponse doInBackground(String... args) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            RegisterPaymentOnlineResponse registerPaymentOnlineResponse = null;
            if (walletBankCustom != null) {
                // Sends the session's wallet user id, not the phone number, together with the code
                // and transaction id.
                registerPaymentOnlineResponse = walletBankCustomService.registerPaymentOnline(walletBankCustom, SessionManager.getInstance(ConfirmOtpConnectBankActivity.this).getWalletUserId(), mOtpStr, mTransactionIdToPartner);
            }
            Log.e("------OUT VALIDOTP", "".toLowerCase());

            return registerPaymentOnlineResponse;
        }

        @Override
        protected void onCancelled() {
            // Clears the task reference and hides the shared progress dialog.
            mConfirmRegPaymentOnlineOtpTask = null;
            mDialog.hide();


        }

        @Override
        protected void onPostExecute(final RegisterPaymentOnlineResponse result) {
            mConfirmRegPaymentOnlineOtpTask = null;
            mDialog.hide();
            try {
                // Hides the keyboard; any failure is swallowed so the dialog is still shown.
                Utility.hideKeyboard(ConfirmOtpConnectBankActivity.this, ConfirmOtpConnectBankActivity.this.getCurrentFocus());
            } catch (Exception ex) {
            }
            AwesomeDialogBuilder awesomeDialogBuilder = null;
            if (result != null && result.getErrorCode() != null) {
                // On "00", success is reported with an error-style dialog whose button closes the
                // screen.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    awesomeDialogBuilder = new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Đăng ký thanh toán online thành công!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            });

                } else {
                    // "181" and "117" close the screen when the button is pressed; every other
                    // code only dismisses the dialog so the user can enter the code again.
                    if (result.getErrorCode().equalsIgnoreCase("181") || result.getErrorCode().equalsIgnoreCase("117")) {
                        awesomeDialogBuilder = new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        finish();
                                    }
                                });
                    } else {
                        awesomeDialogBuilder = new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                    }
                }
            } else {
                // A missing response or missing error code falls back to the generic busy message.
                awesomeDialogBuilder = new AwesomeErrorDialog(ConfirmOtpConnectBankActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
            }
            // Every branch above assigns the builder, so a dialog is always shown for this task.
            awesomeDialogBuilder.show();
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog before the request runs.
            mDialog.show();
        }
    }
}
