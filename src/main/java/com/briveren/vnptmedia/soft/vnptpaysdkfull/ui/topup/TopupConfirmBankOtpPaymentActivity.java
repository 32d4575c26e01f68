/*
 * Collects a bank OTP from a pin entry field and submits it to confirm a payment, then reports the
 * outcome. Card, order and amount details arrive as intent extras in onCreate. Entering the pin
 * triggers onPinEntered, which picks one of two background tasks by paymentType. Both tasks parse
 * the server reply. On code "00" they build a return URL carrying a SHA-256 secure code, hand it
 * back through setResult and finish. Any other outcome, including an empty, null or unparsable
 * reply, opens ActivityPaymentResult as a failure in a cleared task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.BaseResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import vn.fenbeno.utils.HidingUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TopupConfirmBankOtpPaymentActivity extends BaseActivity {
    private static final String TAG = TopupConfirmBankOtpPaymentActivity.class.getName();
    /**
     * Filled from int extras in onCreate; the legacy task sends their difference as the amount.
     */
    long mSumAmount = 0;
    long mDiscountAmount = 0;
    private PinEntryEditText mOtpEditText;
    private TextView mOtpDes;
    private String mPhoneNumber, mOtpStr;
    private ImageView mBackImage;
    private WalletBankCustom mWalletBankCustom;
    private int channelId = 1;
    private String transactionId = "";
    private InitLocalWithOtpTaskV2 mInitLocalWithOtpTaskV2;
    /**
     * Holds the legacy task once started; each entered OTP starts exactly one of the two task
     * kinds.
     */
    private InitLocalWithOtpTask mConfirmBankOtpTaskTask = null;
    private AwesomeProgressDialog mDialog = null;
    private String merchantOrderId;
    private String paymentType = "";
    private String mPaymentSelected = "";
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        mDialog = new AwesomeProgressDialog(this);
        // The extras are read in two separate try blocks, so a failure in one does not stop the
        // other from running. If the Bundle is absent, the first access in each block throws and
        // the fields keep their initial values.
        try {
            mWalletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
            // paymentType and mPaymentSelected keep their "" default when the extra is absent, so
            // the later equalsIgnoreCase calls on them never see null.
            if (getIntent().getExtras().getString("paymentType") != null)
                paymentType = getIntent().getExtras().getString("paymentType");

            if (getIntent().getExtras().getString("paymentSelected") != null)
                mPaymentSelected = getIntent().getExtras().getString("paymentSelected");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            // Bundle.getInt returns 0 for a missing key or one stored under another type, so
            // either amount can silently be 0.
            mSumAmount = getIntent().getExtras().getInt("sumAmount");
            mDiscountAmount = getIntent().getExtras().getInt("discountAmount");
        } catch (Exception ex) {

        }

        String maskedPhone = mPhoneNumber != null && mPhoneNumber.length() > 5 ? "******" + mPhoneNumber.substring(6) : "******";
        {
            mOtpDes = (TextView) findViewById(R.id.tvOtpDes);
            mOtpDes.setText(getResources().getString(R.string.input_otp_des) + "  " + maskedPhone);
            mOtpDes.setVisibility(View.GONE);
        }

        mBackImage = (ImageView) findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mOtpEditText = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);
        // Sets the OTP length from the bank code: VIETBANK takes 7 digits, MB or MSB take 8, and
        // any other bank takes 6. With no card extra, no length is set here.
        if (mWalletBankCustom != null) {
            if (mWalletBankCustom.getCode().equalsIgnoreCase("VIETBANK"))
                mOtpEditText.setMaxLength(7);
            else if (mWalletBankCustom.getCode().equalsIgnoreCase("MB") || mWalletBankCustom.getCode().equalsIgnoreCase("MSB"))
                mOtpEditText.setMaxLength(8);
            else
                mOtpEditText.setMaxLength(6);
        }
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    mOtpStr = str.toString();
                    Utility.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, mOtpEditText);
                    mDialog.show();
                    // paymentType is matched case-insensitively against these service codes. A
                    // match goes through the V2 request; any other type goes through the legacy
                    // Common call.
                    if (paymentType != null && ((paymentType.equalsIgnoreCase("TOPUP")) || (paymentType.equalsIgnoreCase("WATER")) || (paymentType.equalsIgnoreCase("ELECTRIC")) || (paymentType.equalsIgnoreCase("ELECTRIC_V2")) || (paymentType.equalsIgnoreCase("BILLORDER")) || (paymentType.equalsIgnoreCase("FILM123")) || (paymentType.equalsIgnoreCase("FECREDIT")) || (paymentType.equalsIgnoreCase("KPLUS")) || (paymentType.equalsIgnoreCase("VTVCAB")) || (paymentType.equalsIgnoreCase("FLYNOW")) || (paymentType.equalsIgnoreCase("PRUDENTIAL"))
                            || (paymentType.equalsIgnoreCase("MYDATA")) || (paymentType.equalsIgnoreCase("VNTRIP"))
                            || (paymentType.equalsIgnoreCase("VNEDU")) || (paymentType.equalsIgnoreCase("VIMO"))
                            || (paymentType.equalsIgnoreCase("MYTV")))
                            || (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) || (paymentType.equalsIgnoreCase("BILLVNPT"))
                            || (paymentType.equalsIgnoreCase("OLALA"))) {

                        String timeNow = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());

                        // Stripping dashes, spaces and colons leaves only the digits of the
                        // formatted timestamp, which is sent with the V2 request.
                        timeNow = timeNow.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                        String issueDate = "";
                        if (mWalletBankCustom.getIssueDate() != null)
                            issueDate = mWalletBankCustom.getIssueDate();

                        try {
                            // MB expects the issue date as month/two-digit year
                            if (mWalletBankCustom.getCode().equalsIgnoreCase("MB")) {
                                // Splitting on "-" with limit -1 keeps trailing empty parts. For
                                // example, a first part of 2005 and a second part of 11 give iyear
                                // 5, which is padded to "11/05". A parse error leaves issueDate
                                // unchanged, since it is only reassigned on the last step.
                                String[] dateParts = issueDate.split("-", -1);
                                if (dateParts != null && dateParts.length >= 2) {
                                    String year = dateParts[0];
                                    String month = dateParts[1];
                                    int iyear = Integer.parseInt(year) % 100;
                                    issueDate = month + "/" + (iyear < 10 ? "0" : "") + iyear;
                                }
                            }
                        } catch (Exception ex) {

                        }

                        // The card number fills two argument slots, and the last argument is
                        // passed empty.
                        InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2 = new InitLocalWithOtpRequestV2(merchantOrderId,
                                mWalletBankCustom.getAccountName(), mWalletBankCustom.getCardNumber(), mWalletBankCustom.getCardNumber(), mOtpStr, timeNow
                                , issueDate, "");
                        mInitLocalWithOtpTaskV2 = new InitLocalWithOtpTaskV2(mInitLocalWithOtpRequestV2);
                        mInitLocalWithOtpTaskV2.execute();
                    } else {
                        mConfirmBankOtpTaskTask = new InitLocalWithOtpTask(mWalletBankCustom.getCardNumber(),
                                mWalletBankCustom.getAccountName(), mWalletBankCustom.getCardNumber(), mOtpStr);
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
     * Opens the result screen in failure mode with the reason text. Because of CLEAR_TASK, this
     * activity and everything beneath it are removed rather than returning a result to the caller.
     */
    private void paymentFail(String desc) {
        Intent intent = new Intent(TopupConfirmBankOtpPaymentActivity.this, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", false);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("reason", desc);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Legacy confirmation: sends the card, account and OTP with the net amount through
     * Common.initLocalWithOtp, then reads the reply with Jackson as an InitWithOtpResponse.
     */
    public class InitLocalWithOtpTask extends AsyncTask<String, String, String> {

        private final String mCardId;
        private final String mCardName;
        private final String mAccountNumber;
        private final String mOtp;

        InitLocalWithOtpTask(String cardId, String cardName, String accountNumber, String otpDes) {
            mCardId = cardId;
            mCardName = cardName;
            mAccountNumber = accountNumber;
            mOtp = otpDes;
        }

        @Override
        protected String doInBackground(String... arg) {
            // The net amount is sent as a decimal string; for example, a sum of 100000 minus a
            // discount of 20000 sends "80000". The card number is passed both as the card id and
            // as the account number.
            String result = Common.initLocalWithOtp((mSumAmount - mDiscountAmount) + "", merchantOrderId, transactionId, mWalletBankCustom.getCode(),
                    mCardId, "", mCardName, mAccountNumber, mOtp);
            Log.e("---OUTLocalWithOtp", result);
            return result;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            // Clears the field and hides the progress dialog that onPinEntered showed.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            mDialog.hide();
            try {
                Utility.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, getCurrentFocus());
            } catch (Exception e) {
            }
            // A null or "" reply skips parsing and goes straight to paymentFail with the generic
            // system error. equalsIgnoreCase returns false for null, so evaluating both sides with
            // & does not throw.
            boolean success = result != null;
            String errDesc = getString(R.string.text_alert_system_error);
            if (!"".equalsIgnoreCase(result) & success) {
                InitWithOtpResponse initWithOtpResponse = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // A parse failure leaves initWithOtpResponse null, which also ends in the
                    // generic error.
                    initWithOtpResponse = mapper.readValue(result, InitWithOtpResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (initWithOtpResponse != null) {
                    if (initWithOtpResponse.getResponseCode().equalsIgnoreCase("00")) {
                        String secureCode = "";
                        try {
                            // The secure code is the SHA-256 of the bank code, partner transaction
                            // id, response code, transaction id and a key from HidingUtil, joined
                            // by "|". If hashing throws, the URL carries an empty secureCode.
                            secureCode = Util.sha256(
                                    mWalletBankCustom.getCode() + "|"
                                            + initWithOtpResponse.getPartnerTransId() + "|"
                                            + initWithOtpResponse.getResponseCode() + "|"
                                            + transactionId + "|"
                                            + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment()));
                        } catch (Exception ex) {

                        }
                        url = "https://paygate.example/paymentgw/otp_return?bank=" + mWalletBankCustom.getCode() + "&partnerTransId="
                                + initWithOtpResponse.getPartnerTransId() + "&status=" + initWithOtpResponse.getResponseCode() + "&transID=" + transactionId + "&secureCode=" + secureCode;
                        // On success the URL goes back to the caller through setResult and finish;
                        // the return skips paymentFail below.
                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", url);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else {
                        // Known codes map to messages in Constants.ERRORS_PAYMENT, while unknown
                        // codes keep the generic system error.
                        if (Constants.ERRORS_PAYMENT.get(initWithOtpResponse.getResponseCode()) == null) {
                            errDesc = getString(R.string.text_alert_system_error);
                        } else {
                            errDesc = Constants.ERRORS_PAYMENT.get(initWithOtpResponse.getResponseCode());
                        }
                    }
                }
            }
            paymentFail(errDesc);
        }
    }

    /**
     * V2 confirmation: posts a prebuilt InitLocalWithOtpRequestV2 through TransactionServiceV2 and
     * parses the reply with Gson, reading errorCode rather than responseCode.
     */
    public class InitLocalWithOtpTaskV2 extends AsyncTask<String, String, String> {

        private InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2;

        InitLocalWithOtpTaskV2(InitLocalWithOtpRequestV2 mInitLocalWithOtpRequestV2) {

            this.mInitLocalWithOtpRequestV2 = mInitLocalWithOtpRequestV2;
        }

        @Override
        protected String doInBackground(String... arg) {
            String result = TransactionServiceV2.initLocalWithOtpV2(mInitLocalWithOtpRequestV2);
            Log.e("---OUTLocalWithOtp", result);
            return result;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            mDialog.hide();
            try {
                Utility.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, getCurrentFocus());
            } catch (Exception e) {
            }
            BaseResponse baseResponse = null;
            boolean success = result != null;
            String errDesc = getString(R.string.text_alert_system_error);
            if (!"".equalsIgnoreCase(result) & success) {
                try {
                    Gson gson = new Gson();
                    // Gson fills an InitLocalWithOtpResponseV2, which is held through its
                    // BaseResponse type because only getErrorCode is read from it.
                    baseResponse = gson.fromJson(result, InitLocalWithOtpResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (baseResponse != null) {
                    if (baseResponse.getErrorCode().equalsIgnoreCase("00")) {
                        String secureCode = "";
                        try {
                            // The same field layout as the legacy hash, with the partner
                            // transaction id slot left empty, hence the "||" after the bank code.
                            secureCode = Util.sha256(
                                    mWalletBankCustom.getCode() + "||"
                                            + baseResponse.getErrorCode() + "|"
                                            + transactionId + "|"
                                            + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment())
                            );
                        } catch (Exception ex) {

                        }
                        // Unlike the legacy URL, this one has no partnerTransId parameter.
                        url = "https://paygate.example/paymentgw/otp_return?bank=" + mWalletBankCustom.getCode() + "&status="
                                + baseResponse.getErrorCode() + "&transID=" + transactionId + "&secureCode=" + secureCode;

                        Intent intent = new Intent();
                        intent.putExtra("urlRedirect", url);
                        // Besides the URL, the result carries paymentSelected, merchantOrderId and
                        // transactionId back to the caller.
                        intent.putExtra("paymentSelected", mPaymentSelected);
                        intent.putExtra("merchantOrderId", merchantOrderId);
                        intent.putExtra("transactionId", transactionId);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else {
                        // Unknown error codes keep the generic system error; known ones use the
                        // mapped message.
                        if (Constants.ERRORS_PAYMENT.get(baseResponse.getErrorCode()) == null) {
                            errDesc = getString(R.string.text_alert_system_error);
                        } else {
                            errDesc = Constants.ERRORS_PAYMENT.get(baseResponse.getErrorCode());
                        }
                    }
                }
            }

            // Reached on an empty, null or unparsable reply, or on any code other than "00".
            paymentFail(errDesc);
        }
    }

}
