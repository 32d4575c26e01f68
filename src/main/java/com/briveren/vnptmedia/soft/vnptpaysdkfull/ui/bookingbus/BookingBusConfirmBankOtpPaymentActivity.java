/*
 * Shows an OTP entry screen for a bus-ticket bank payment, sends the entered code with the order
 * data to the bank, and returns a signed redirect address to the caller. onCreate reads the bank
 * card, order id, transaction id and amounts from the launching intent's extras into fields. When
 * the six-digit PIN view reports a full entry, it starts an InitLocalWithOtpTask. That task calls
 * Common.initLocalWithOtp off the main thread and then, on the main thread, parses the JSON reply.
 * On success it finishes with RESULT_OK and the redirect URL; on any other outcome it shows an
 * error dialog whose button finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import vn.fenbeno.utils.HidingUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusConfirmBankOtpPaymentActivity extends BaseActivity {
    private static final String TAG = BookingBusConfirmBankOtpPaymentActivity.class.getName();
    private TextView mOtpDes;
    private ImageView mBackImage;
    private String url;
    private PinEntryEditText mOtpEditText;
    private String mOtpStr;
    private String mPhoneNumber;
    private WalletBankCustom mWalletBankCustom;
    private String merchantOrderId;
    /**
     * Amounts in whole units, read from int extras; the amount charged is mSumAmount minus
     * mDiscountAmount.
     */
    long mSumAmount = 0;
    long mDiscountAmount = 0;

    private int channelId = 1;
    private String transactionId = "";
    private InitLocalWithOtpTask mConfirmBankOtpTaskTask = null;
    private AwesomeProgressDialog mDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        mDialog = new AwesomeProgressDialog(this);
        // If the extras are missing or hold the wrong type, the exception is logged and the card
        // and order id stay null.
        try {
            mWalletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");
            merchantOrderId = getIntent().getExtras().getString("merchantOrderId");
        } catch (Exception e){
            Log.e("====ex", e.getMessage());
        }

        // Separate try so a failure here does not undo the card and order id read above; an absent
        // int key reads as 0.
        try {
            transactionId = getIntent().getExtras().getString("transactionId");
            mSumAmount = getIntent().getExtras().getInt("sumAmount");
            mDiscountAmount = getIntent().getExtras().getInt("discountAmount");
        } catch (Exception e) {
        }
        String p = "******";
        if(mPhoneNumber!=null && mPhoneNumber.length()>5){
            p="******"+mPhoneNumber.substring(6,mPhoneNumber.length());
        }

        this.mOtpDes = (TextView) findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getResources().getString(R.string.input_otp_des)+"  "+p);
        mOtpDes.setVisibility(View.GONE);

        this.mBackImage = (ImageView) findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The PIN view is limited to six characters, and its listener fires once the whole code is
        // entered.
        this.mOtpEditText = (PinEntryEditText) findViewById(R.id.txt_pin_entry1);
        this.mOtpEditText.setMaxLength(6);
        if (this.mOtpEditText != null) {
            this.mOtpEditText.setAnimateText(false);
            this.mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(BookingBusConfirmBankOtpPaymentActivity.TAG, PLog.LogCategory.UI, " onPinEntered");
                    BookingBusConfirmBankOtpPaymentActivity.this.mOtpStr = str.toString();
                    // The card number is passed as both the card id and the account number, and
                    // the bank code fills the card-name slot.
                    BookingBusConfirmBankOtpPaymentActivity.this.mConfirmBankOtpTaskTask = new InitLocalWithOtpTask(mWalletBankCustom.getCardNumber(),mWalletBankCustom.getCode(),mWalletBankCustom.getCardNumber(),mOtpStr);
                    BookingBusConfirmBankOtpPaymentActivity.this.mConfirmBankOtpTaskTask.execute(new String[0]);
                }
            });
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }
    /**
     * Runs the OTP payment request; the constructor captures card data and the OTP, while the
     * amount, order id and transaction id are read from the enclosing activity when the task runs.
     */
    public class InitLocalWithOtpTask extends AsyncTask<String, String, String> {
        private final String mCardId;
        private final String mCardName;
        private final String mAccountNumber;
        private final String mOtp;

        @Override
        protected void onPreExecute() {
        }

        /**
         * Fields are final, so each OTP attempt needs a new task instance; onPinEntered creates
         * one every time.
         */
        InitLocalWithOtpTask(String cardId, String cardName, String accountNumber, String otp) {
            mCardId=cardId;
            mCardName=cardName;
            mAccountNumber=accountNumber;
            mOtp=otp;
        }

        @Override
        protected String doInBackground(String... params) {
            // The amount is sent as a decimal string of the net charge, e.g. sum 150000 and
            // discount 20000 give "130000"; the sixth argument is always an empty string.
            String s = Common.initLocalWithOtp(""+(mSumAmount-mDiscountAmount),merchantOrderId,transactionId,mWalletBankCustom.getCode(),mCardId,"",mCardName,mAccountNumber,mOtp);
            Log.e("---OUTLocalWithOtp", s);
            return s;
        }

        @Override
        protected void onCancelled() {
            // Clears the activity's reference so a cancelled task is not kept around.
            BookingBusConfirmBankOtpPaymentActivity.this.mConfirmBankOtpTaskTask = null;
            BookingBusConfirmBankOtpPaymentActivity.this.mDialog.hide();
        }

        @Override
        protected void onPostExecute(String jOut) {
            mDialog.hide();
            String errMsg = "Hệ thống đang bận, vui lòng thử lại!";
            InitWithOtpResponse initWithOtpResponse = null;
            // A null or empty reply skips parsing, and a JSON parse error is only logged; both
            // leave the response null and lead to the error dialog below.
            if (jOut != null && !"".equalsIgnoreCase(jOut)) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    initWithOtpResponse = objectMapper.readValue(jOut, InitWithOtpResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
            }

            if (initWithOtpResponse==null) {
                // The dialog's button finishes the activity without setting a result.
                new AwesomeErrorDialog(BookingBusConfirmBankOtpPaymentActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(errMsg)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                BookingBusConfirmBankOtpPaymentActivity.this.finish();
                            }
                        })
                        .show();
                return;
            } else {
                // Only the code "00" counts as success; every other code goes to the error branch.
                if(initWithOtpResponse.getResponseCode().equalsIgnoreCase("00")){

                    String secureCode = "";
                    // Signs the redirect parameters with the payment secret key
                    try {
                        // The hash input joins bank code, partner transaction id, response code,
                        // transaction id and key with "|"; if hashing or key retrieval throws,
                        // secureCode stays an empty string.
                        secureCode = Util.sha256(mWalletBankCustom.getCode()+"|"+initWithOtpResponse.getPartnerTransId()+"|"+initWithOtpResponse.getResponseCode()+"|"+transactionId+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment()));
                    } catch (Exception e) {

                    }

                    // The query repeats the same values that were hashed, so the receiver can
                    // recompute secureCode from them.
                    url = "https://pay-gateway.example/paymentgw/otp_return"+"?bank="+mWalletBankCustom.getCode()+"&partnerTransId="+initWithOtpResponse.getPartnerTransId()+"&status="+initWithOtpResponse.getResponseCode()+"&transID="+transactionId+"&secureCode="+secureCode;

                    Intent resultIntent = new Intent();

                    resultIntent.putExtra("urlRedirect", url);
                    // The caller reads the redirect URL from the "urlRedirect" extra of this
                    // RESULT_OK intent.
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }else {
                    // Looks up a message for the response code in Constants.ERRORS_PAYMENT and
                    // falls back to the fixed default message when the code has no entry.
                    String mErrorMessage = Constants.ERRORS_PAYMENT.get(initWithOtpResponse.getResponseCode())!=null?Constants.ERRORS_PAYMENT.get(initWithOtpResponse.getResponseCode()):errMsg;
                    new AwesomeErrorDialog(BookingBusConfirmBankOtpPaymentActivity.this)
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(mErrorMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    BookingBusConfirmBankOtpPaymentActivity.this.finish();
                                }
                            })
                            .show();
                    return;
                }
            }

        }
    }
}
