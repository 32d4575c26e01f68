/*
 * Collects a one-time code for a saved bank card, sends it with the card data to the payment
 * service on a background task, and returns a redirect result to the calling activity. onCreate
 * reads the intent extras and sets the expected code length from the card's bank code. The text
 * watcher enables the continue button once that many digits are typed, and a click builds the
 * request in startPayment. InitLocalWithOtpTaskV2 shows the shared progress dialog, calls the
 * service and parses the JSON reply with Gson. It then either sets RESULT_OK with the redirect
 * data and finishes, or shows an error dialog whose button finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import vn.fenbeno.utils.HidingUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPaymentOtpBankConfirm extends BaseActivity {

    private WalletBankCustom mWalletBankCustom;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button buttonContinue;
    private boolean isSendOtpAvailable = false;
    private String mPhoneNumber;
    private Handler handler = new Handler();
    private UIV3InputOtpView inputNormalView;
    private UIV3TextView textResendOtp;
    private UIV3TextView textOtpWarning;
    private UIV3TextView textGuide;
    private InitLocalWithOtpTaskV2 mInitLocalWithOtpTaskV2;
    private String mOtpStr, merchantOrderId;
    long timmer = System.currentTimeMillis();
    long mSumAmount = 0;
    long mDiscountAmount = 0;
    private int channelId = 1;
    private String transactionId = "";
    private AwesomeProgressDialog mDialog = null;
    private String paymentType = "";
    private String mPaymentSelected = "";
    private String url;
    /**
     * Number of digits, ignoring spaces, that the typed code must reach before continue is
     * enabled; it stays 6 unless the bank code in onCreate asks for 7 or 8.
     */
    private int mOtpLength = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp);
        mPhoneNumber = SessionManager.getInstance(this).getPhoneNumber();
        // Must run before the length checks below, because they read mWalletBankCustom, which is
        // filled here.
        getIntentData();
        mDialog = new AwesomeProgressDialog(this);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textGuide = (UIV3TextView) findViewById(R.id.text_guide);
        textResendOtp = (UIV3TextView) findViewById(R.id.text_resend_otp);
        buttonContinue = findViewById(R.id.button_continue);
        uiv3NavigationBar.setTittle("Nhập Mã OTP");
        Spanned spanned = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại<br>" +
                "<font color = black><b>"+mPhoneNumber+"</b></font>");
        textGuide.setText(spanned);
        textGuide.setVisibility(View.GONE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);
        inputNormalView = findViewById(R.id.edit_otp);
        inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Default filter and hint of 6 digits; these are kept as they are when no card was passed
        // in the intent.
        inputNormalView.setFilters(6);
        inputNormalView.setHintText("000 000");
        // OTP length depends on the issuing bank
        if(mWalletBankCustom != null){
            if(mWalletBankCustom.getCode().equalsIgnoreCase("VIETBANK")){
                inputNormalView.setFilters(7);
                mOtpLength = 7;
                inputNormalView.setHintText("000 0000");
            }else if(mWalletBankCustom.getCode().equalsIgnoreCase("MB") || mWalletBankCustom.getCode().equalsIgnoreCase("MSB")){
                inputNormalView.setFilters(8);
                mOtpLength = 8;
                inputNormalView.setHintText("0000 0000");
            }else{
                inputNormalView.setFilters(6);
                inputNormalView.setHintText("000 000");
            }
        }

        // Starts disabled; only the text watcher turns it on.
        buttonContinue.setButtonState(false, false);
        textResendOtp.setVisibility(View.GONE);
        textOtpWarning = (UIV3TextView) findViewById(R.id.text_otp_warning);

        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before counting, so with a length of 7, "123 4567" counts as
                // 7 and enables the button, while "123 456" counts as 6 and keeps it disabled.
                if (s.toString().replaceAll(" ", "").length() >= mOtpLength) {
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
            public void onClick(View v) {
                // Uses the same space stripping as the watcher, so "123 456" is sent as "123456".
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");
                startPayment();

            }
        });
    }

    /**
     * The extras are read in two separate try blocks, so a failure in the first still lets the
     * second run; any value that fails to load keeps its field default.
     */
    private void getIntentData() {
        try {
            Bundle mBundle = getIntent().getExtras();
            mWalletBankCustom = (WalletBankCustom)mBundle.getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            // paymentType and mPaymentSelected are only overwritten when the extra is present, so
            // they stay empty strings rather than null.
            if(getIntent().getExtras().getString("paymentType")!=null){
                paymentType = getIntent().getExtras().getString("paymentType");
            }
            if(getIntent().getExtras().getString("paymentSelected")!=null){
                mPaymentSelected = getIntent().getExtras().getString("paymentSelected");
            }
        }catch (Exception e){
            Log.e("====ex",e.getMessage());
        }
        try {
            // Unlike the fields above, transactionId is assigned directly and becomes null when
            // the key is absent; Bundle.getInt returns 0 for a missing amount.
            transactionId = getIntent().getExtras().getString("transactionId");
            mSumAmount = getIntent().getExtras().getInt("sumAmount");
            mDiscountAmount = getIntent().getExtras().getInt("discountAmount");
        }catch (Exception ex){

        }

    }


    /**
     * Builds the request from the card fields, the typed code, a timestamp session and an expiry
     * string, then starts a new task; mWalletBankCustom must be non-null here because its getters
     * are called without checks.
     */
    private void startPayment() {

        String session = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Dashes, spaces and colons are removed from the formatted timestamp, so the session keeps
        // only the remaining characters.
        session = session.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        String expDate = "";

        // expDate stays an empty string when the card has no issue date.
        if (null != mWalletBankCustom.getIssueDate()) {
            expDate = mWalletBankCustom.getIssueDate();
        }
        // A non-numeric first part makes parseInt throw, and the catch then leaves expDate as the
        // raw issue date.
        try{
            // MB expects the date as month/two-digit year
            if (mWalletBankCustom.getCode().equalsIgnoreCase("MB")) {
                // A limit of -1 keeps trailing empty parts, and fewer than two parts leaves
                // expDate unchanged. For example, first part 2012 and second part 03 give 2012 %
                // 2000 = 12, so expDate becomes "03/12"; a first part of 2005 gives 5, which is
                // padded to "05".
                String[] parts = expDate.split("-", -1);
                if(parts!=null){
                    if (parts.length >= 2) {
                        String date = parts[0];
                        String month = parts[1];
                        int y = Integer.parseInt(date) % 2000;
                        expDate = month + "/" + (y < 10 ? "0" : "") + y;
                    }
                }
            }
        }
        catch (Exception e){

        }
        InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2 = new InitLocalWithOtpRequestV2(merchantOrderId, mWalletBankCustom.getAccountName(),
                mWalletBankCustom.getCardNumber(), mWalletBankCustom.getCardNumber(),
                mOtpStr, session, expDate,"");
        // A new task is created on every tap, because an AsyncTask instance can execute only once
        // and a second execute would throw.
        mInitLocalWithOtpTaskV2 = new InitLocalWithOtpTaskV2(mInitLocalWithOtpRequestV2);
        mInitLocalWithOtpTaskV2.execute(new String[0]);
    }



    /**
     * Hides the soft keyboard for the given view's window; any exception, such as one from a null
     * view, is swallowed.
     */
    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs the service call off the main thread and handles the reply on the main thread. It reads
     * the activity's mDialog, mWalletBankCustom, transactionId, merchantOrderId and
     * mPaymentSelected, so these must be set before execute.
     */
    public class InitLocalWithOtpTaskV2 extends AsyncTask<String, String, String> {

        private InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2;

        InitLocalWithOtpTaskV2(InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2) {
            this.mInitLocalWithOtpRequestV2 = mInitLocalWithOtpRequestV2;
        }

        @Override
        protected String doInBackground(String... params) {
            // The raw response string is handed to onPostExecute, which treats a null or empty
            // string as a busy error.
            String out = TransactionServiceV2.initLocalWithOtpV2(mInitLocalWithOtpRequestV2);
            Log.e("---OUTLocalWithOtp",out);
            return out;
        }

        @Override
        protected void onCancelled() {
            // On cancellation the request reference is dropped and the dialog is hidden;
            // onPostExecute does not run in that case.
            mInitLocalWithOtpRequestV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final String resultOut) {
            // The dialog is hidden first, so every branch below, including the error dialogs,
            // leaves no spinner showing.
            mDialog.hide();
            try{
                Utility.hideKeyboard(ActivityPaymentOtpBankConfirm.this, getCurrentFocus());
            }catch (Exception e){

            }
            // Stays null if Gson throws, which leads to the same busy dialog that an empty
            // response gets.
            InitLocalWithOtpResponseV2 mInitLocalWithOtpResponseV2 = null;
            if (resultOut != null && !"".equalsIgnoreCase(resultOut)) {
                try {
                    Gson gson = new Gson();
                    mInitLocalWithOtpResponseV2 =gson.fromJson(resultOut, InitLocalWithOtpResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (mInitLocalWithOtpResponseV2 == null) {
                    new AwesomeErrorDialog(ActivityPaymentOtpBankConfirm.this)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // Error code "00" is the only success path; any other code gets its message
                    // from ERRORS_PAYMENT.
                    if (mInitLocalWithOtpResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        String secureCode = "";
                        try {
                            // secureCode is the SHA-256 of the bank code, error code, transaction
                            // id and a key from HidingUtil, joined with pipe separators. If
                            // hashing or the key lookup throws, it stays empty and the URL is
                            // still built.
                            secureCode = Util.sha256(mWalletBankCustom.getCode()+"||"+ mInitLocalWithOtpResponseV2.getErrorCode() +"|"+transactionId+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment()));
                        }catch (Exception e){

                        }
                        url = "https://payment.example/paymentgw/otp_return?bank="+mWalletBankCustom.getCode()+
                                "&status="+ mInitLocalWithOtpResponseV2.getErrorCode() +"&transID="+transactionId+"&secureCode="+secureCode;
                        // The caller receives the URL, payment selection, order id and transaction
                        // id under these extra keys, together with RESULT_OK.
                        Intent resultData = new Intent();;
                        resultData.putExtra("urlRedirect",url);
                        resultData.putExtra("paymentSelected",mPaymentSelected);
                        resultData.putExtra("merchantOrderId",merchantOrderId);
                        resultData.putExtra("transactionId",transactionId);
                        ActivityPaymentOtpBankConfirm.this.setResult(RESULT_OK,resultData);
                        finish();
                    } else {
                        // A known code shows its mapped message and an unknown code falls back to
                        // the generic busy text. Dismissing the dialog finishes without calling
                        // setResult, so the caller gets RESULT_CANCELED.
                        new AwesomeErrorDialog(ActivityPaymentOtpBankConfirm.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage( "" +(com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.ERRORS_PAYMENT.get(mInitLocalWithOtpResponseV2.getErrorCode())==null?"Hệ thống đang bận, vui lòng thử lại!":com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.ERRORS_PAYMENT.get(mInitLocalWithOtpResponseV2.getErrorCode())))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
            } else {
                new AwesomeErrorDialog(ActivityPaymentOtpBankConfirm.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                finish();
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the service call; both onPostExecute and onCancelled
            // hide it again.
            mDialog.show();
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
}
