package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Holds the payment state shared by both tasks. Their completion callbacks run on the main thread
 * and write to these fields.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG;

    private String mPaymentSelected = "";
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionResponse createTransactionResponse;
    private String paymentType = "";
    long mSumAmount = 0;
    private String serviceType = "";
    private String provinceId = "";
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeProgressDialog mDialog = null;
    private int discountAmount = 0;
    private String mMerchantOrderId;

    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private String transactionId;
    private int iFee = 0;

    /**
     * Sends an InitLocalWithCardRequestV2 off the main thread and dispatches the JSON reply by
     * error code. "00" continues to OTP or web payment, "03" resends with firstTime false, and
     * other codes show a mapped message.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2) {
            this.mInitLocalWithCardRequestV2 = mInitLocalWithCardRequestV2;
        }

        @Override
        protected String doInBackground(String... params) {
            TransactionServiceV2 mTransactionService = new TransactionServiceV2();
            String response = mTransactionService.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return response;
        }

        @Override
        protected void onCancelled() {
            // Clearing the reference lets a later task be created in its place.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mDialog.hide();
            // The field is cleared before the reply is handled because the "03" branch assigns a
            // fresh task to it.
            mInitLocalWithCardTaskV2 = null;
            // Both operands are always evaluated. A null result is still rejected because
            // equalsIgnoreCase returns false for null.
            if (result != null & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 mInitLocalWithCardResponseV2;
                try {
                    mInitLocalWithCardResponseV2 = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    mInitLocalWithCardResponseV2 = null;
                    Log.e("-----LOI: ", ex.getMessage());
                }

                if (mInitLocalWithCardResponseV2 == null) {
                    AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().finish();
                        }
                    }).show();
                } else {
                    if (mInitLocalWithCardResponseV2.getErrorCode() != null && mInitLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle data = new Bundle();
                        data.putString("action", "PAYMENT");
                        data.putString("serviceType", serviceType);
                        data.putString("paymentType", paymentType);
                        data.putString("urlRedirect", mInitLocalWithCardResponseV2.getRedirectUrl());
                        // A first-time call uses the order id already held by the fragment. After
                        // a "03" retry, the id returned by the server is used instead.
                        data.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : mInitLocalWithCardResponseV2.getMerchantOrderId());
                        data.putString("provinceId", provinceId);
                        // The long total is narrowed to int. A value above Integer.MAX_VALUE
                        // wraps, so 3000000000 becomes -1294967296.
                        data.putInt("sumAmount", (int)mSumAmount);
                        data.putInt("discountAmount", discountAmount);
                        data.putString("paymentSelected", mPaymentSelected);
                        data.putString("bankCode", mWalletBankCustom.getCode());
                        String redirectUrl = mInitLocalWithCardResponseV2.getRedirectUrl();
                        // A redirect containing "atm_otp" goes to the native OTP activity. Any
                        // other redirect is loaded in the web fragment, using the bundle built
                        // above.
                        if (redirectUrl.indexOf("atm_otp") >= 0) {
                            try {
                                // If extraction throws, transactionId keeps whatever value it held
                                // before, which may be null.
                                transactionId = Utility.getTransactionId(redirectUrl);
                            } catch (Exception ex) {
                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            // The OTP screen takes its first-time order id from the request
                            // object, while the web bundle above takes it from mMerchantOrderId.
                            // The two can differ.
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLocalWithCardResponseV2.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int)mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            // Request code 1 identifies the OTP confirmation result.
                            startActivityForResult(intent, 1);
                        }else {
                            Fragment mBookingBusPaymentWeb = new WaterFragmentWebviewTransfer();
                            mBookingBusPaymentWeb.setArguments(data);
                            // The commit may happen after the host has saved its state, since the
                            // reply arrives asynchronously. That is why state loss is allowed
                            // rather than throwing.
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, mBookingBusPaymentWeb).commitAllowingStateLoss();
                        }
                    } else if(mInitLocalWithCardResponseV2.getErrorCode() != null && mInitLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                        // Retry the request as a non-first-time call
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        // Each "03" reply starts a new task that reuses and mutates the same
                        // request object, so the call repeats for as long as the server keeps
                        // answering "03".
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();
                    } else {
                        // Codes missing from ERRORS_PAYMENT fall back to the generic busy message.
                        String errorMessage = Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponseV2.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponseV2.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
                        AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(errorMessage);
                        // The button runs no action, so the screen stays open. The busy-system
                        // paths finish the activity instead.
                        errorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }

                }
            } else {
                AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().finish();
                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mDialog must be set before execute(), since it is shown here and hidden in every
            // completion path.
            mDialog.show();
        }
    }

    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    /**
     * Creates a transaction off the main thread and stores its fee, discount and order id on the
     * fragment. It then reads the token data as HTML or a redirect URL for the web payment screen.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        /**
         * This field shadows the fragment's own mCreateTransactionRequest. Only the one passed to
         * the constructor is sent.
         */
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest mCreateTransactionRequest) {
            this.mCreateTransactionRequest = mCreateTransactionRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            TransactionServiceV2 mTransactionServiceV2 = new TransactionServiceV2();
            return mTransactionServiceV2.createTransaction(mCreateTransactionRequest, true);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {

                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    // The parameter shadows the outer field, so the outer instance is named
                    // explicitly.
                    BookingBusPaymentDetail.this.createTransactionResponse = createTransactionResponse;
                    // Fee and discount keep their previous values when the response leaves them
                    // empty.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // String concatenation turns a null order id into the text "null" rather than
                    // leaving it null.
                    mMerchantOrderId = "" + createTransactionResponse.getMerchantOrderId();
                    if (createTransactionResponse.getData() != null) {
                        String responseData = "";

                        // Set when the token holds neither HTML nor a redirect URL
                        boolean isFail = false;
                        try {
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(createTransactionResponse.getData(), DataPaymentToken.class);
                            // A token that parses to null, like a parse exception, leaves isFail
                            // false and responseData empty, which ends in the failure dialog
                            // below.
                            if (dataPaymentToken != null) {
                                // HTML takes precedence over the redirect URL. Either one travels
                                // under the same "urlRedirect" key.
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    responseData = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    responseData = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    isFail = true;
                                }
                            }

                        } catch (Exception ex) {
                            responseData = "";
                        }

                        if (!isFail){
                            if (responseData != null && !"".equalsIgnoreCase(responseData)) {
                                Bundle data = new Bundle();
                                data.putString("action", "PAYMENT");
                                data.putString("serviceType", serviceType);
                                data.putString("paymentType", paymentType);
                                data.putString("paymentSelected", mPaymentSelected);
                                data.putString("urlRedirect", responseData);
                                data.putString("merchantOrderId", mMerchantOrderId);
                                data.putString("provinceId", provinceId);
                                data.putInt("sumAmount", (int)mSumAmount);
                                data.putInt("discountAmount", discountAmount);
                                // For token payments the bank code comes from the token payment
                                // method, not from mWalletBankCustom.
                                data.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());
                                Fragment mBookingBusPaymentWeb = new WaterFragmentWebviewTransfer();
                                mBookingBusPaymentWeb.setArguments(data);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, mBookingBusPaymentWeb).commitAllowingStateLoss();
                            }else {
                                // The shared mAwesomeErrorDialog is reused, so each call replaces
                                // its message and button action.
                                mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().onBackPressed();
                                            }
                                        }).show();
                            }
                        }
                    }else {
                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().onBackPressed();
                                    }
                                }).show();
                    }
                } else {
                    String errorMessage = Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
                    mAwesomeErrorDialog.setMessage(errorMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            }).show();
                }
            } else {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }


}
