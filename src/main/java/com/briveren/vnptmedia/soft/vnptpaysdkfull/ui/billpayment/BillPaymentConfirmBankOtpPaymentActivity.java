/*
 * Collects a bank OTP for a bill payment, sends it to the payment backend on a background task,
 * and returns a signed redirect URL to the calling screen. onCreate reads the bank, order,
 * transaction and amount extras into fields and sets up the PIN field. When the PIN is complete,
 * paymentType decides which request runs: InitLocalWithOtpTaskV2 for BILLVNPT or BUS,
 * InitLocalWithOtpTask for anything else. Both tasks parse the JSON reply on the UI thread. A "00"
 * code builds a SHA-256 secureCode, puts the URL in the result with RESULT_OK and finishes; every
 * other outcome shows an error dialog whose button finishes the activity. The bank object, ids and
 * progress dialog are shared fields that the tasks read when they run.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.BaseResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;

import vn.fenbeno.utils.HidingUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentConfirmBankOtpPaymentActivity extends BaseActivity {
    private static final String TAG = BillPaymentConfirmBankOtpPaymentActivity.class.getName();
    private ImageView mBackImage;
    private TextView mOtpDes;
    private PinEntryEditText mOtpEditText;

    private String mPhoneNumber;
    private String mOtpStr;

    /**
     * The amounts come from int extras and are used only by the legacy task, which sends sum minus
     * discount plus fee as the amount to charge.
     */
    long mSumAmount = 0;
    long mDiscountAmount = 0;
    long mFee = 0;

    private int channelId = 1;
    private String merchantOrderId;
    /**
     * Starts empty and is overwritten from the extra; the same value goes into both the hashed
     * string and the redirect query.
     */
    private String transactionId = "";
    /**
     * Filled only on a "00" reply, just before the result intent is returned.
     */
    private String url;

    private String mPaymentSelected = "";
    private String paymentType = "";

    private InquireResponse inquireResponse = null;

    /**
     * Each completed PIN entry creates a new task and overwrites these references; earlier tasks
     * are not cancelled here.
     */
    private InitLocalWithOtpTask mConfirmBankOtpTaskTask = null;
    private WalletBankCustom mWalletBankCustom;
    /**
     * One progress dialog is shared by onPinEntered and both tasks; it is shown before a request
     * and hidden in onPostExecute or onCancelled.
     */
    private AwesomeProgressDialog mDialog = null;
    private InitLocalWithOtpTaskV2 mInitLocalWithOtpTaskV2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.signup_fragment_input_otp);

        mDialog = new AwesomeProgressDialog(BillPaymentConfirmBankOtpPaymentActivity.this);

        // A null extras bundle or a failing cast throws inside this block and is only logged, so
        // the fields after the failing line keep their defaults.
        try {
            mWalletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            paymentType = getIntent().getExtras().getString("paymentType");
            mPaymentSelected = getIntent().getExtras().getString("paymentSelected");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // This separate try keeps a failure here from discarding the extras already read above.
        // The amounts are read as ints and widened to long, and Bundle.getInt returns 0 for a
        // missing key.
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            mSumAmount = getIntent().getExtras().getInt("sumAmount");
            mDiscountAmount = getIntent().getExtras().getInt("discountAmount");
            mFee = getIntent().getExtras().getInt("fee");
        } catch (Exception ex) {
        }

        // Six mask characters are followed by the part of mPhoneNumber after index 6. When
        // mPhoneNumber is null or at most five characters long, only the mask is shown.
        String phone = "******";
        if (mPhoneNumber != null && mPhoneNumber.length() > 5) {
            phone = phone + mPhoneNumber.substring(6, mPhoneNumber.length());
        }

        mOtpDes = (TextView) BillPaymentConfirmBankOtpPaymentActivity.this.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getResources().getString(R.string.input_otp_des) + "  " + phone);
        mOtpDes.setVisibility(View.GONE);

        mBackImage = (ImageView) BillPaymentConfirmBankOtpPaymentActivity.this.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // OTP length depends on the bank code: VIETBANK takes 7, MB or MSB takes 8, any other bank
        // takes 6. With no bank object the widget keeps its own maximum length.
        mOtpEditText = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);
        if (mWalletBankCustom != null) {
            if (mWalletBankCustom.getCode().equalsIgnoreCase("VIETBANK")) {
                mOtpEditText.setMaxLength(7);
            } else if (mWalletBankCustom.getCode().equalsIgnoreCase("MB") || mWalletBankCustom.getCode().equalsIgnoreCase("MSB")) {
                mOtpEditText.setMaxLength(8);
            } else {
                mOtpEditText.setMaxLength(6);
            }
        }
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            // This listener runs once the PIN field is filled. It stores the OTP, hides the
            // keyboard, shows the progress dialog and picks the request path from paymentType.
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {

                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");

                    mOtpStr = str.toString();
                    Utility.hideKeyboard(BillPaymentConfirmBankOtpPaymentActivity.this, BillPaymentConfirmBankOtpPaymentActivity.this.mOtpEditText);

                    BillPaymentConfirmBankOtpPaymentActivity.this.mDialog.show();

                    // A case-insensitive BILLVNPT or BUS uses the V2 request, built from card data
                    // and a timestamp. Any other or null paymentType uses the legacy call, which
                    // also sends the computed amount.
                    if (paymentType != null && (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("BUS"))) {
                        String datetime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
                        // Dashes, spaces and colons are removed from the formatted timestamp,
                        // which leaves a compact string for the request.
                        String dateTime = datetime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                        String issueDate = "";
                        if (mWalletBankCustom.getIssueDate() != null) {
                            issueDate = mWalletBankCustom.getIssueDate();
                        }

                        // MB expects the issue date as month/two-digit year
                        try {
                            if (mWalletBankCustom.getCode().equalsIgnoreCase("MB")) {
                                // The value is split on "-" into year and month pieces and rebuilt
                                // as month/two-digit year, with the year taken modulo 100 and
                                // zero-padded; a year piece of 2005 gives 5, written as 05. Fewer
                                // than two pieces leaves the date unchanged, and a non-numeric
                                // year throws into the empty catch, which also leaves it
                                // unchanged.
                                String[] strs = issueDate.split("-", -1);
                                if (strs != null && strs.length >= 2) {
                                    String year = strs[0];
                                    String month = strs[1];
                                    int iyear = Integer.parseInt(year) % 100;
                                    issueDate = month + "/" + (iyear < 10 ? "0" : "") + iyear;
                                }
                            }
                        } catch (Exception ex) {

                        }

                        // The card number fills both the second and third card arguments, and the
                        // last argument is an empty string.
                        InitLocalWithOtpRequestV2 initLocalWithOtpRequestV2 =
                                new InitLocalWithOtpRequestV2(merchantOrderId,
                                        mWalletBankCustom.getAccountName(),
                                        mWalletBankCustom.getCardNumber(),
                                        mWalletBankCustom.getCardNumber(),
                                        mOtpStr,
                                        dateTime,
                                        issueDate,
                                        "");
                        // The request is captured in the constructor, so execute is called with no
                        // parameters.
                        mInitLocalWithOtpTaskV2 = new InitLocalWithOtpTaskV2(initLocalWithOtpRequestV2);
                        mInitLocalWithOtpTaskV2.execute();

                    } else {
                        // The legacy task receives the card number as both card id and account
                        // number, and the bank code as the card name.
                        mConfirmBankOtpTaskTask = new InitLocalWithOtpTask(mWalletBankCustom.getCardNumber(),
                                mWalletBankCustom.getCode(),
                                mWalletBankCustom.getCardNumber(),
                                mOtpStr);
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
     * Sends the V2 OTP request off the main thread, then on the UI thread turns the JSON reply
     * into either a signed redirect result or an error dialog.
     */
    public class InitLocalWithOtpTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2;

        InitLocalWithOtpTaskV2(InitLocalWithOtpRequestV2 initLocalWithOtpRequestV2) {
            this.mInitLocalWithOtpRequestV2 = initLocalWithOtpRequestV2;
        }

        @Override
        protected String doInBackground(String... param) {
            // Runs on a background thread; the returned string, which may be null or empty, goes
            // straight to onPostExecute.
            String json = TransactionServiceV2.initLocalWithOtpV2(mInitLocalWithOtpRequestV2);

            Log.e("---OUTLocalWithOtp", json);

            return json;

        }

        @Override
        protected void onPreExecute() {
            // Shows the same dialog that onPinEntered has already shown.
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            // Clears the legacy task field and hides the dialog; no result or dialog is produced
            // on cancel.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final String json) {
            mDialog.hide();

            // A null or empty reply falls to the last else, which shows the busy message and
            // finishes the activity when its button is pressed.
            if ((json != null) & (!"".equalsIgnoreCase(json))) {
                BaseResponse baseResponse = null;
                try {
                    Gson gson = new Gson();
                    // The reply is parsed into InitLocalWithOtpResponseV2 but handled as a
                    // BaseResponse, so only the error code is read. A parse failure is logged and
                    // leaves baseResponse null.
                    baseResponse = gson.fromJson(json, InitLocalWithOtpResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

                if (baseResponse == null) {
                    (new AwesomeErrorDialog(BillPaymentConfirmBankOtpPaymentActivity.this))
                            .setButtonText(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.dialog_ok_button))
                            .setTitle(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                                }
                            }).show();
                    return;
                }

                // Only "00" counts as success; any other code goes to the error branch.
                if (baseResponse.getErrorCode().equalsIgnoreCase("00")) {
                    String secureCode = "";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("transID", transactionId);
                    params.put("status", baseResponse.getErrorCode());

                    // If reading the key, decrypting it or hashing throws, secureCode stays empty
                    // and the URL below is still built and returned.
                    try {
                        HidingUtil des = new HidingUtil();
                        String secretCode = des.getSecretKeyPayment();
                        String key = des.decryptKey(secretCode);

                        // The hash input is the bank code, an empty slot between two bars, the
                        // status, the transaction id and the decrypted key. For bank MB, status 00
                        // and id T1 it reads MB||00|T1| followed by the key, and its SHA-256
                        // becomes secureCode.
                        String stringHash = mWalletBankCustom.getCode() + "||" + baseResponse.getErrorCode() + "|"
                                + params.get("transID") + "|" + key;
                        secureCode = Util.sha256(stringHash);
                    } catch (Exception ex) {

                    }

                    String inputUrl = "https://paygate.example/paymentgw/otp_return?";

                    // Query values are joined without URL encoding, in the order bank, status,
                    // transID, secureCode.
                    url = inputUrl + "bank=" + mWalletBankCustom.getCode()
                            + "&status=" + baseResponse.getErrorCode()
                            + "&transID=" + params.get("transID")
                            + "&secureCode=" + secureCode;

                    // The caller gets the URL back together with the payment selection and the ids
                    // it passed in.
                    Intent intent = new Intent();

                    intent.putExtra("urlRedirect", url);
                    intent.putExtra("paymentSelected", mPaymentSelected);
                    intent.putExtra("merchantOrderId", merchantOrderId);
                    intent.putExtra("transactionId", transactionId);


                    BillPaymentConfirmBankOtpPaymentActivity.this.setResult(RESULT_OK, intent);
                    BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                } else {
                    // The error code is looked up in Constants.ERRORS_PAYMENT for a specific
                    // message; codes not in the map keep the generic busy text.
                    String content = "Hệ thống đang bận, vui lòng thử lại!";
                    if (Constants.ERRORS_PAYMENT.get(baseResponse.getErrorCode()) != null) {
                        content = Constants.ERRORS_PAYMENT.get(baseResponse.getErrorCode());
                    }

                    (new AwesomeErrorDialog(BillPaymentConfirmBankOtpPaymentActivity.this))
                            .setButtonText("Bỏ qua")
                            .setTitle(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.app_name))
                            .setMessage(content)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                                }
                            }).show();
                }

            } else {
                (new AwesomeErrorDialog(BillPaymentConfirmBankOtpPaymentActivity.this))
                        .setButtonText(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.dialog_ok_button))
                        .setTitle(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                            }
                        }).show();
            }
        }
    }

    /**
     * Sends the legacy OTP request with the computed amount, then on the UI thread handles the
     * reply the same way the V2 task does, but with a different hash layout.
     */
    public class InitLocalWithOtpTask extends AsyncTask<String, String, String> {

        private final String mCardId;
        private final String mCardName;
        private final String mAccountNumber;
        private final String mOtp;

        InitLocalWithOtpTask(String cardId, String cardName, String accountNumber, String otp) {
            this.mCardId = cardId;
            this.mCardName = cardName;
            this.mAccountNumber = accountNumber;
            this.mOtp = otp;

        }

        @Override
        protected String doInBackground(String... param) {
            // The amount is sent as a decimal string of sum minus discount plus fee, so 100000 -
            // 10000 + 2000 gives "92000". The amounts, ids and bank code are read from activity
            // fields when the task runs, not when it is constructed.
            String json = Common.initLocalWithOtp(
                    "" + (mSumAmount - mDiscountAmount + mFee),
                    merchantOrderId,
                    transactionId,
                    mWalletBankCustom.getCode(),
                    mCardId,
                    "",
                    mCardName,
                    mAccountNumber,
                    mOtp);

            Log.e("---OUTLocalWithOtp", json);

            return json;

        }

        /**
         * Does nothing, because onPinEntered has already shown the dialog before execute.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            // Clears the task field and hides the dialog; a cancelled request returns no result.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final String json) {
            mDialog.hide();

            // A null or empty reply shows the busy dialog, and its button finishes the activity.
            if ((json != null) & (!"".equalsIgnoreCase(json))) {
                InitWithOtpResponse response = null;
                ObjectMapper mapper = new ObjectMapper();

                try {
                    // Jackson parses the reply. An IOException is logged and leaves response null,
                    // which leads to the busy dialog below.
                    response = mapper.readValue(json, InitWithOtpResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (response == null) {
                    (new AwesomeErrorDialog(BillPaymentConfirmBankOtpPaymentActivity.this))
                            .setButtonText(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.dialog_ok_button))
                            .setTitle(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                                }
                            }).show();
                    return;
                }

                // Only response code "00" is treated as success.
                if (response.getResponseCode().equalsIgnoreCase("00")) {
                    String secureCode = "";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("partnerTransId", response.getPartnerTransId());
                    params.put("status", response.getResponseCode());
                    params.put("transID", transactionId);

                    try {
                        HidingUtil des = new HidingUtil();
                        String secretCode = des.getSecretKeyPayment();
                        String key = des.decryptKey(secretCode);

                        // The bank code, partnerTransId from the reply, status, transaction id and
                        // decrypted key are joined with single bars, for example MB|P9|00|T1|
                        // followed by the key. Here the partner id fills the slot that the V2 path
                        // leaves empty.
                        String secureCodeString = mWalletBankCustom.getCode() + "|"
                                + params.get("partnerTransId") + "|"
                                + params.get("status") + "|"
                                + params.get("transID") + "|"
                                + key;
                        secureCode = Util.sha256(secureCodeString);

                    } catch (Exception ex) {

                    }

                    String inputUrl = "https://paygate.example/paymentgw/otp_return?";

                    // The query adds partnerTransId, and the result carries only urlRedirect,
                    // without the selection and ids that the V2 path also returns.
                    url = inputUrl
                            + "bank=" + "" + mWalletBankCustom.getCode()
                            + "&partnerTransId=" + "" + params.get("partnerTransId")
                            + "&status=" + "" + params.get("status")
                            + "&transID=" + "" + params.get("transID")
                            + "&secureCode=" + "" + secureCode;

                    Intent intent = new Intent();

                    intent.putExtra("urlRedirect", url);

                    BillPaymentConfirmBankOtpPaymentActivity.this.setResult(RESULT_OK, intent);
                    BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                } else {
                    // Codes found in Constants.ERRORS_PAYMENT get their mapped message; all other
                    // codes show the generic busy text in a dialog that finishes the activity.
                    String content = "Hệ thống đang bận, vui lòng thử lại!";
                    if (Constants.ERRORS_PAYMENT.get(response.getResponseCode()) != null) {
                        content = Constants.ERRORS_PAYMENT.get(response.getResponseCode());
                    }

                    (new AwesomeErrorDialog(BillPaymentConfirmBankOtpPaymentActivity.this))
                            .setButtonText("Bỏ qua")
                            .setTitle(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.app_name))
                            .setMessage(content)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                                }
                            }).show();
                }

            } else {
                (new AwesomeErrorDialog(BillPaymentConfirmBankOtpPaymentActivity.this))
                        .setButtonText(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.dialog_ok_button))
                        .setTitle(BillPaymentConfirmBankOtpPaymentActivity.this.getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                BillPaymentConfirmBankOtpPaymentActivity.this.finish();
                            }
                        }).show();
            }
        }
    }

}
