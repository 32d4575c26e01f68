/*
 * Collects a bank OTP for a card purchase and submits it to the payment backend, then hands a
 * redirect URL back to the screen that launched it. onCreate reads the wallet bank, order,
 * transaction and amounts from the launching Intent and sets the PIN field's length by bank code.
 * Once the PIN is fully entered, it starts one of two AsyncTasks, chosen by payment type. Both
 * tasks call the server off the main thread and parse the JSON reply; on code "00" they build a
 * SHA-256 signed return URL, set it as an OK result and finish. Every other outcome shows an error
 * dialog whose button finishes the screen without setting a result, so the caller gets Android's
 * default canceled result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import vn.fenbeno.utils.HidingUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BuyCardConfirmBankOtpPaymentActivity extends BaseActivity {
    private static final String TAG = BuyCardConfirmBankOtpPaymentActivity.class.getName();
    /**
     * Gross and discount amounts taken from the Intent; only the legacy task uses them, sending
     * their difference as the charge.
     */
    long mSumAmount = 0;
    long mDiscountAmount = 0;
    private WalletBankCustom mWalletBankCustom;
    private ImageView mBackImage;
    private PinEntryEditText mOtpEditText;
    private int channelId = 1;
    private String merchantOrderId;
    private String transactionId = "";
    private TextView mOtpDes;
    private String mPhoneNumber;
    /**
     * Held so each task's onCancelled can drop its own reference; the V2 task uses the field below
     * in the same way.
     */
    private InitLocalWithOtpTask mConfirmBankOtpTaskTask = null;
    private InitLocalWithOtpTaskV2 mInitLocalWithOtpTaskV2;
    private String mOtpStr;
    /**
     * One progress dialog shared by both tasks: shown before a request and hidden when a task
     * completes or is cancelled.
     */
    private AwesomeProgressDialog mDialog = null;
    private String mPaymentSelected="";
    /**
     * Filled only on a successful server reply and returned to the caller as the "urlRedirect"
     * extra.
     */
    private String url;
    private String paymentType="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        mDialog = new AwesomeProgressDialog(this);

        try {
            // If the Intent carries no extras, getExtras returns null and the exception is caught
            // here, leaving the bank, order, type and selection at their field defaults.
            mWalletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            // The null checks keep paymentType and mPaymentSelected at their empty defaults when
            // the keys are absent, so the later comparisons never run on null.
            if(getIntent().getExtras().getString("paymentType")!=null){
                paymentType = getIntent().getExtras().getString("paymentType");
            }
            if(getIntent().getExtras().getString("paymentSelected")!=null){
                mPaymentSelected = getIntent().getExtras().getString("paymentSelected");

            }
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            // Bundle.getInt returns 0 for a missing key, and the value is widened into the long
            // fields. A separate try block keeps a failure here from discarding the values already
            // read above.
            mSumAmount = getIntent().getExtras().getInt("sumAmount");
            mDiscountAmount = getIntent().getExtras().getInt("discountAmount");
        } catch (Exception ex) {
        }


        String phoneStr = "******";
        if (mPhoneNumber != null && mPhoneNumber.length() > 5) {
            phoneStr = "******" + mPhoneNumber.substring(6, mPhoneNumber.length());
        }
        mOtpDes = (TextView) findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getResources().getString(R.string.input_otp_des) + "  " + phoneStr);
        mOtpDes.setVisibility(View.GONE);
        mBackImage = (ImageView) findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mOtpEditText = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);
        // OTP length depends on the bank code: 7 digits for VIETBANK, 8 for MB or MSB, 6
        // otherwise. Without a wallet bank the field keeps its layout default.
        if(mWalletBankCustom!=null){
            if(mWalletBankCustom.getCode().equalsIgnoreCase("VIETBANK")){
                mOtpEditText.setMaxLength(7);
            }
            else if(mWalletBankCustom.getCode().equalsIgnoreCase("MB") || mWalletBankCustom.getCode().equalsIgnoreCase("MSB") ){
                mOtpEditText.setMaxLength(8);
            }
            else {
                mOtpEditText.setMaxLength(6);
            }
        }
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            // Fires once the PIN field is full; the entered text becomes mOtpStr, which both
            // request paths send as the OTP.
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {

                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    mOtpStr = str.toString();
                    Utility.hideKeyboard(BuyCardConfirmBankOtpPaymentActivity.this,
                            mOtpEditText);
                    // Show waiting progress dialog
                    mDialog.show();
                    // Request server
                    if(paymentType!= null &&  paymentType.equalsIgnoreCase("BUYCARD")||paymentType.equalsIgnoreCase("VNTRIP")||paymentType.equalsIgnoreCase("MYDATA")  ){
                        // This branch serves the BUYCARD, VNTRIP and MYDATA payment types; any
                        // other type falls through to the legacy task in the else branch.
                        InitLocalWithOtpRequestV2 initLocalWithOtpRequestV2= null;
                        // Removes every dash, space and colon from the formatted current timestamp
                        // to form the request date field.
                        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp())
                                .replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                        String cardExpireStr="";
                        // With no issue date on the wallet bank, the expiry field is sent empty.
                        if(mWalletBankCustom.getIssueDate()!=null){
                            cardExpireStr=mWalletBankCustom.getIssueDate();
                        }
                        try {
                            if(mWalletBankCustom.getCode().equalsIgnoreCase("MB")){
                                // Reformat the date to "<second part>/<first part mod 2000>"
                                String[] dateStrings = cardExpireStr.split("-",-1);
                                if(dateStrings!=null && dateStrings.length>=2){
                                    String yearStr= dateStrings[0];
                                    String monthStr =dateStrings[1];
                                    // Worked example: "2025-08" gives iyear 25 and the result
                                    // "08/25"; "2007-03" gives 7, which is padded to "03/07". A
                                    // non-numeric year throws, and the catch leaves the raw issue
                                    // date unchanged.
                                    int iyear = Integer.parseInt(yearStr) % 2000;
                                    cardExpireStr=monthStr+"/"+(iyear < 10 ? "0" : "")+iyear;
                                }
                            }
                        }
                        catch (Exception ex){

                        }
                        // The card number is passed in two argument positions, and the last
                        // argument is left empty.
                        initLocalWithOtpRequestV2 = new InitLocalWithOtpRequestV2(merchantOrderId, mWalletBankCustom.getAccountName(), mWalletBankCustom.getCardNumber(),mWalletBankCustom.getCardNumber(),mOtpStr,requestDate,cardExpireStr,"");

                        // The V2 task's onPreExecute shows the progress dialog again; it is
                        // already showing from the line above, so the user sees no change.
                        mInitLocalWithOtpTaskV2 = new InitLocalWithOtpTaskV2(initLocalWithOtpRequestV2);
                        mInitLocalWithOtpTaskV2.execute();

                    }
                    else {
                        // The legacy task receives the card number both as card id and as account
                        // number, and the bank code as the card name.
                        mConfirmBankOtpTaskTask = new InitLocalWithOtpTask(mWalletBankCustom.getCardNumber(), mWalletBankCustom.getCode(),mWalletBankCustom.getCardNumber() ,mOtpStr);
                        mConfirmBankOtpTaskTask.execute();
                    }


                }
            });
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Legacy OTP submission: sends amount, order, transaction and card data through Common, then
     * parses the reply with Jackson. Success is judged by responseCode "00".
     */
    public class InitLocalWithOtpTask extends AsyncTask<String, String, String> {
        private final String mCardId;
        private final String mCardName;
        private final String mAccountNumber;
        private final String mOtp;



        InitLocalWithOtpTask(String mCardId,
                                        String mCardName,
                                        String mAccountNumber,
                                        String mOtp) {
            this.mCardId = mCardId;
            this.mCardName = mCardName;
            this.mAccountNumber = mAccountNumber;
            this.mOtp = mOtp;
        }

        @Override
        protected String doInBackground(String... params) {
            String resultServerStr = "";
            // The charge is the sum minus the discount, sent as a decimal string; for example,
            // 100000 and 10000 become "90000". The wallet-bank field and the amounts are read from
            // the activity when the task runs.
            resultServerStr = Common.initLocalWithOtp((mSumAmount - mDiscountAmount) + "", merchantOrderId, transactionId, mWalletBankCustom.getCode(), mCardId,"",mCardName,mAccountNumber,mOtp);
            Log.e("---OUTLocalWithOtp", resultServerStr);
            return resultServerStr;

        }


        @Override
        protected void onCancelled() {
            // Clearing the reference and hiding the dialog leaves the screen ready for another PIN
            // entry.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String resultServerStr) {
            // The dialog is hidden first, so no branch below needs to hide it again.
            mDialog.hide();
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            boolean isInsertOtpTaskSuccessful = false;
            String status = "";
            String partnerTransId="";
            // A null or empty reply skips parsing and goes straight to the generic busy dialog in
            // the outer else branch.
            if (resultServerStr != null && !"".equalsIgnoreCase(resultServerStr)) {
                InitWithOtpResponse response = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // A parse IOException is only logged; response stays null, and the generic
                    // error dialog below is shown.
                    response = mapper.readValue(resultServerStr, InitWithOtpResponse.class);
                } catch (IOException ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (response != null) {
                    status = response.getResponseCode();
                    partnerTransId = response.getPartnerTransId();
                    if (status.equalsIgnoreCase("00")) {
                        isInsertOtpTaskSuccessful = true;

                    } else {
                        // Maps the server code to a message through Constants.ERRORS_PAYMENT;
                        // unknown codes keep the default busy message.
                        errorMessage = Constants.ERRORS_PAYMENT.get(response.getResponseCode()) != null ? Constants.ERRORS_PAYMENT.get(response.getResponseCode()) : errorMessage;
                        new AwesomeErrorDialog(BuyCardConfirmBankOtpPaymentActivity.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(errorMessage)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        finish();
                                    }
                                })
                                .show();
                    }
                } else {
                    new AwesomeErrorDialog(BuyCardConfirmBankOtpPaymentActivity.this)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(errorMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            })
                            .show();
                    // The return ends handling of an unparsable reply, so the success block below
                    // is never reached.
                    return;
                }
                if (isInsertOtpTaskSuccessful) {

                    String secure = "";

                    try {
                        // The secure code is SHA-256 over bank code, partnerTransId, status,
                        // transactionId and the decrypted payment key, joined with "|". If key
                        // lookup or hashing throws, the code stays empty and the URL still goes
                        // out.
                        secure = Util.sha256(mWalletBankCustom.getCode() + "|"+partnerTransId+"|" + status + "|" + transactionId+"|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment()));
                    } catch (Exception ignored) {
                    }
                    // Carries the same four values that went into the hash, so the receiving side
                    // can recompute and compare it.
                    url = "https://paygate.example/paymentgw/otp_return" + "?bank=" + mWalletBankCustom.getCode() + "&partnerTransId="+partnerTransId +"&status=" + status +
                            "&transID=" + transactionId +
                            "&secureCode=" + secure;
                    Intent intent = new Intent();
                    intent.putExtra("urlRedirect", url);
                    intent.putExtra("transactionId", transactionId);
                    // Only this success path sets RESULT_OK; the caller reads "urlRedirect" and
                    // "transactionId" from the returned Intent.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                new AwesomeErrorDialog(BuyCardConfirmBankOtpPaymentActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(errorMessage)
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

        }


    }


    /**
     * V2 OTP submission: sends a prebuilt request object through TransactionServiceV2 and parses
     * the reply with Gson. Success is judged by errorCode "00".
     */
    public class InitLocalWithOtpTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2;



        InitLocalWithOtpTaskV2(InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2) {
            this.mInitLocalWithOtpRequestV2 = mInitLocalWithOtpRequestV2;

        }

        @Override
        protected String doInBackground(String... params) {
            String resultServerStr = "";
            resultServerStr = TransactionServiceV2.initLocalWithOtpV2(mInitLocalWithOtpRequestV2);
            Log.e("---OUTLocalWithOtp", resultServerStr);
            return resultServerStr;

        }


        @Override
        protected void onCancelled() {
            mInitLocalWithOtpTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String resultServerStr) {
            mDialog.hide();
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            String status = "";
            if (resultServerStr != null && !"".equalsIgnoreCase(resultServerStr)) {
                InitLocalWithOtpResponseV2 response = null;
                Gson gson = new Gson();
                try {
                     // Any exception from Gson is caught and logged, leaving response null so the
                     // generic error dialog is shown.
                     response= gson.fromJson(resultServerStr, InitLocalWithOtpResponseV2.class);

                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (response != null) {
                    status = response.getErrorCode();
                    if (status.equalsIgnoreCase("00")) {

                        String secure = "";
                        try {
                            // No partner transaction id exists on this path, so its slot in the
                            // hashed string is empty and two separators sit side by side
                            // ("code||status|...").
                            secure = Util.sha256( mWalletBankCustom.getCode() + "||" + status + "|" + transactionId + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment()));

                        } catch (Exception ignored) {
                        }
                         // Unlike the legacy URL, this one carries no partnerTransId parameter,
                         // matching the empty slot in the hash.
                         url = "https://paygate.example/paymentgw/otp_return" + "?bank=" + mWalletBankCustom.getCode() +  "&status=" + status +
                                "&transID=" + transactionId +
                                "&secureCode=" + secure;
                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", url);
                        // Besides the URL and transaction id, this result also returns the payment
                        // selection and merchant order id received at launch.
                        intent.putExtra("paymentSelected", mPaymentSelected);
                        intent.putExtra("merchantOrderId", merchantOrderId);
                        intent.putExtra("transactionId", transactionId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    } else {
                        // Same fallback as the legacy task: a known code gets its mapped message,
                        // any other code keeps the busy message.
                        errorMessage = Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(response.getErrorCode()) : errorMessage;
                        new AwesomeErrorDialog(BuyCardConfirmBankOtpPaymentActivity.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(errorMessage)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        finish();
                                    }
                                })
                                .show();
                    }
                } else {
                    new AwesomeErrorDialog(BuyCardConfirmBankOtpPaymentActivity.this)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(errorMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    finish();
                                }
                            })
                            .show();
                    // The return ends handling of an unparsable reply before the end of the outer
                    // if block.
                    return;
                }

            } else {
                new AwesomeErrorDialog(BuyCardConfirmBankOtpPaymentActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(errorMessage)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                finish();
                            }
                        })
                        .show();

            }

        }

        /**
         * Runs on the main thread before doInBackground, so the dialog is visible for the whole
         * request.
         */
        @Override
        protected void onPreExecute() {
            // Show waiting progress dialog
            mDialog.show();
        }


    }
}
