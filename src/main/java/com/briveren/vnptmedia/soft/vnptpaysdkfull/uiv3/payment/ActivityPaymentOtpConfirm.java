/*
 * Collects a six-digit OTP for a wallet payment and submits it to finish a debit whose details
 * arrive in the launching Intent, then opens a result screen. onCreate reads the session and the
 * Intent, builds the device-info string and wires the views. The continue button calls
 * startPayment, which picks one of three debit-with-OTP paths by paymentType: PVI, QRCODE_TYPE1
 * merchant, or the general path. A 25-second countdown runnable gates the resend link, and
 * resending goes through CreateTransactionTask and then resendOTP to get a new otpId. Fields such
 * as otpId, createTransactionResponse and the per-type inquiry objects are shared state between
 * these steps.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountMerchantTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountMerchantWithOtpTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountWithOtpTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Screen that confirms a payment with an OTP. Each outcome starts ActivityPaymentResult or
 * PVIActivity, and no shown path calls finish(), so the back stack keeps this screen below the
 * result.
 */
public class ActivityPaymentOtpConfirm extends BaseActivity {

    private SessionManager mSessionManager;

    private String mPhoneNumber = "";
    /**
     * Read from the "otpId" extra in onCreate, but startPayment sends the separate otpId field,
     * not this one.
     */
    private String mOtpId = "";

    /**
     * Written only by ResentOtpTimer: false while the countdown runs and true once it reaches
     * zero. The resend click handler ignores taps while it is false.
     */
    private boolean isSendOtpAvailable = false;
    /**
     * Created when the activity is constructed, on the main thread, so every post of
     * otpTimerRunnable runs on the UI thread and can touch views directly.
     */
    private Handler handler = new android.os.Handler();
    /**
     * A single shared instance. onResume posts it and onPause removes it, so at most one chain of
     * one-second reposts is active at a time.
     */
    private Runnable otpTimerRunnable = new ResentOtpTimer(this);
    /**
     * Start of the resend countdown, taken at field initialisation. No shown code resets it, so
     * the 25 seconds are measured from when the activity instance was created, not from the last
     * resume.
     */
    long timmer = System.currentTimeMillis();
    private int otpFailCount = 0;
    private int invalidOtp = 0;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private int mInvalidCount;

    /**
     * Read by the error dialog's button. The dialog only goes back when this is 1, and it starts
     * at -1.
     */
    private int mErrorType = -1;



    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textGuide;
    private UIV3InputOtpView inputNormalView;
    private UIV3TextView textResendOtp;
    private UIV3Button buttonContinue;
    private UIV3TextView textOtpWarning;

    /**
     * Base debit request from the "coreAppDebitRequest" extra. CreateTransactionTask updates its
     * merchant order id before resendOTP submits it again.
     */
    private CoreAppDebitRequest coreAppDebitRequest;
    private String action = "";
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    private int mOtpClickedCount = 0;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";


    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private String debitGiftcardStatus = "";


    /**
     * Request from the "createTransactionRequest" extra, replayed by the resend link to create a
     * fresh transaction.
     */
    private CreateTransactionRequest mCreateTransactionRequest;

    private String mOtpStr;
    private String supplierValue = "";
    private String paymentType = "";
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionResponse createTransactionResponse;
    /**
     * OTP id sent with the entered code by every startPayment path. It starts from the Intent in
     * getIntentData and is replaced whenever a resend returns a new id.
     */
    private String otpId = "";

    /**
     * Progress dialog shown by CreateTransactionTask and the PVI branch and hidden in their
     * onPostExecute. It must exist before either runs, which onCreate ensures by building it
     * before any task can start.
     */
    private AwesomeProgressDialog mDialog = null;
    private int mSumAmountGiftCard = 0;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;

    private WaterCompany waterCompany;
    private QrVnPayContent mQrVnPayContent;
    private CheckQrCodeRequest checkQrCodeRequest;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private OlalaData olalaData;

    /**
     * Pipe-separated device description built in onCreate and sent with every debit-with-OTP
     * request.
     */
    private String deviceInfo = "";
    private String tokenRefresh = "";

    private String historyDetail = "";

    private String serviceType = "";
    private String receivePhone = "";
    private String provinceId = "";
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private String dataSeachTrain = "";

    /**
     * Copies the shared extras into fields, then reads only the extras that belong to the current
     * paymentType. Every equalsIgnoreCase runs on paymentType, so if that extra is absent the
     * first test throws, the catch logs it, and none of the type-specific fields are set.
     */
    private void getIntentData() {
        try {
            supplierValue = getIntent().getStringExtra("supplierValue");
            mTopupSuccess = (TopupSuccess) getIntent().getSerializableExtra("topupSuccess");
            // Copies the session phone read earlier in onCreate. onCreate overwrites this right
            // after the call with the "phoneNumber" extra, or with an empty string when that extra
            // is missing.
            mPhoneNumber = phone;
            paymentType = getIntent().getStringExtra("paymentType");
            otpId = getIntent().getStringExtra("otpId");
            createTransactionResponse = (CreateTransactionResponse) getIntent().getSerializableExtra("createTransactionResponse");
            mSumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);

            // The ifs are independent, not else-if, so each type tests all branches. Only one can
            // match, because each compares against a different literal.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
            }

            if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }

            if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }

            if (paymentType.equalsIgnoreCase("BILLORDER")) {
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }

            // The water flow sends its inquiry object under its own key but stores it in the same
            // field as the electric types. The success path later puts it back under the water
            // key.
            if (paymentType.equalsIgnoreCase("WATER")) {
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
            }

            if (paymentType.equalsIgnoreCase("BILLVNPT")) {

                provinceId = getIntent().getStringExtra("provinceId");
                serviceType = getIntent().getStringExtra("serviceType");
                receivePhone = getIntent().getStringExtra("receivePhone");
                inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }

            // QRCODE and QRCODE_TYPE1 read the same three extras. They split later, when the
            // merchant endpoints are chosen.
            if (paymentType.equalsIgnoreCase("QRCODE")) {
                checkQrCodeRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                mQrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
            }
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                checkQrCodeRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                mQrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
            }

            if (paymentType.equalsIgnoreCase("OLALA")) {
                olalaData = (OlalaData) getIntent().getSerializableExtra("olala");
            }
            if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                mQrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }

            if (paymentType.equalsIgnoreCase("VIMO")){
                dataSeachTrain = getIntent().getStringExtra("dataSeachTrain");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }

        } catch (Exception ex) {
            // Log.e needs a non-null message. An exception without one, such as a
            // NullPointerException from the paymentType checks, can make this logging call throw
            // in turn.
            Log.e("====ex", ex.getMessage());
        }

    }

    /**
     * Opens the result screen in its failure state with the text to show. Callers pass either a
     * mapped wallet error message or the generic system-error string.
     */
    private void paymentFail(String errorDescription) {
        Intent intent = new Intent(this, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", false);
        intent.putExtra("paymentType", paymentType); // phan biet loai giao dich
        intent.putExtra("reason", errorDescription);
        startActivity(intent);
    }

    /**
     * Sends the debit request again after CreateTransactionTask has put a new merchant order id
     * into coreAppDebitRequest. QRCODE_TYPE1 uses the merchant task and every other type uses the
     * general one, and both listeners handle results the same way.
     */
    private void resendOTP() {

        if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            try {
                // The listener covers three outcomes: session expiry, which goes to the re-login
                // flow; failure, which opens the failure screen; and success, which either hands
                // back a new OTP id or shows that the debit finished without one.
                new CoreAppDebitDiscountMerchantTask(coreAppDebitRequest,ActivityPaymentOtpConfirm.this, new CoreAppDebitDiscountMerchantTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(ActivityPaymentOtpConfirm.this, message);
                    }

                    @Override
                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                        try {
                            if (createTransactionResponse != null) {
                                // Error text lookup: the response's error code is the key into
                                // Constants.ERRORS_WALLET. A code with no entry, or a null code,
                                // falls back to the generic system-error string.
                                String message = Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? getString(R.string.text_alert_system_error)
                                        : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception ex) {
                            paymentFail(getString(R.string.text_alert_system_error));
                        }
                    }

                    @Override
                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                        try {
                            // The response data is a JSON string for a DebitObject. If the
                            // response itself is null, the call throws and the outer catch shows
                            // the system-error failure.
                            DebitObject debitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                            if (debitObject == null) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            // A non-empty OTP id means the server wants a new code, so the id is
                            // stored for the next startPayment and the user stays on this screen.
                            // No id means the debit completed without OTP, so the success screen
                            // opens straight away.
                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "OTP");
                                otpId = debitObject.getOtpId();
                                return;
                            }
                           else {
                                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Thanh cong");
                                try {
                                    Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                                    mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    // The repeated "paymentResult" and "paymentType" puts write
                                    // the same values again under the same keys, so the Intent is
                                    // unchanged by them.
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("qrContent", mQrVnPayContent);
                                    intent.putExtra("voucherCode", "");
                                    intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                    intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "exception = " + e.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            paymentFail(getString(R.string.text_alert_system_error));
                        }
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else {
            try {
                // This path mirrors the QRCODE_TYPE1 branch above, calling the general debit
                // endpoint through CoreAppDebitDiscountTask.
                new CoreAppDebitDiscountTask(coreAppDebitRequest, ActivityPaymentOtpConfirm.this, new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(ActivityPaymentOtpConfirm.this, message);
                    }

                    @Override
                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                        try {
                            if (createTransactionResponse != null) {
                                String message = Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? getString(R.string.text_alert_system_error)
                                        : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception ex) {
                            paymentFail(getString(R.string.text_alert_system_error));
                        }
                    }

                    @Override
                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                        try {
                            DebitObject debitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                            if (debitObject == null) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            // The same OTP-or-finished split as in the merchant branch. A new id
                            // replaces otpId, so the code the user types next is checked against
                            // the latest OTP.
                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "OTP");
                                otpId = debitObject.getOtpId();
                                return;
                            }
                           else {
                                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Thanh cong");
                                try {
                                    Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                                    mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("qrContent", mQrVnPayContent);
                                    intent.putExtra("voucherCode", "");
                                    intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                    intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "exception = " + e.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            paymentFail(getString(R.string.text_alert_system_error));
                        }
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        }
    }

    /**
     * Creates a new transaction for the resend link. On code "00" it stores the response, puts its
     * merchant order id into coreAppDebitRequest and triggers resendOTP. Any other result opens
     * the failure screen.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isInitWithCard) {
            mCreateTransactionRequest = createTransactionRequest;
            mIsInitLocalWithCard = isInitWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            // Runs on a background thread, using paymentType from the enclosing activity to choose
            // between the merchant endpoint for QRCODE_TYPE1 and the standard endpoint.
            TransactionServiceV2 transactionService = new TransactionServiceV2();

            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                return transactionService.createTransactionMerchant(mCreateTransactionRequest);
            } else {
                return transactionService.createTransaction(mCreateTransactionRequest);
            }
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            // Hidden before the result is checked, so the dialog goes away on every outcome,
            // including a null response.
            mDialog.hide();
            // A null response or a missing error code are treated the same, as a system error.
            if (response == null || response.getErrorCode() == null) {
                paymentFail(getString(R.string.text_alert_system_error));
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                PLog.d("FENBENO-DEV", PLog.LogCategory.UI, "data = " + response.getData());
                createTransactionResponse = response;
                // Prefixing with an empty string turns the merchant order id into a String. A null
                // id becomes the text "null".
                coreAppDebitRequest.setMerchantOrderId("" + createTransactionResponse.getMerchantOrderId());
                // createTransactionResponse is replaced before the new debit is sent, so a later
                // startPayment uses this transaction's merchant order id together with the otpId
                // that resendOTP stores.
                resendOTP();

            } else {
                String message = Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error)
                        : Constants.ERRORS_WALLET.get(response.getErrorCode());
                paymentFail(message);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before doInBackground starts, and paired with the hide in
            // onPostExecute.
            mDialog.show();
        }
    }

    /**
     * Submits the typed code in mOtpStr. Every branch needs createTransactionResponse to be
     * non-null, since each reads getMerchantOrderId from it, and that value comes from the Intent
     * or from a completed resend.
     */
    private void startPayment() {
        if (NetworkUtil.isAvailable(ActivityPaymentOtpConfirm.this)) {
            // PVI has its own task and result handling, leading to PVIActivity. Only this branch
            // shows mDialog, and its task hides it again.
            if (this.paymentType.equalsIgnoreCase("PVI")) {
                mDialog.show();
                // Argument order is otp id, merchant order id, entered code, two empty strings,
                // refresh token and device info. All three branches build the request this way.
                CoreAppDebitRequestWithOtp coreAppDebitRequest = new CoreAppDebitRequestWithOtp(otpId,
                        createTransactionResponse.getMerchantOrderId(), mOtpStr, "", "", tokenRefresh,deviceInfo);

                new CoreAppDebitDiscountWithOtpTaskPVI(coreAppDebitRequest).execute();
            } else {
                try {
                    // The inner try covers building both non-PVI tasks. Any exception while
                    // building or starting them is swallowed by the empty catch, and the screen
                    // stays as it is.
                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId,
                                createTransactionResponse.getMerchantOrderId(), mOtpStr, "", "", tokenRefresh,deviceInfo);

                        // Merchant variant of the OTP debit, used only for QRCODE_TYPE1. Its
                        // success screen carries the QR request and response objects.
                        CoreAppDebitDiscountMerchantWithOtpTask coreAppDebitDiscountMerchantWithOtpTask = new CoreAppDebitDiscountMerchantWithOtpTask(coreAppDebitRequestWithOtp,ActivityPaymentOtpConfirm.this, new CoreAppDebitDiscountMerchantWithOtpTask.CoreAppDebitDiscountWithOtpListener() {
                            @Override
                            public void onExpire(String message) {
                                Utility.retryLogin(ActivityPaymentOtpConfirm.this, message);
                            }

                            @Override
                            public void onFail(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
                                try {
                                    // A null status response is a hard failure. The keyboard is
                                    // hidden first, so the next screen does not open with it still
                                    // showing.
                                    if(checkTransactionStatusResponseV2 == null) {
                                        Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                        paymentFail(getString(R.string.text_alert_system_error));
                                    } else if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("98")) {
                                        Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("05")){
                                        textOtpWarning.setText("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
                                        textOtpWarning.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                        String message = Constants.ERRORS_WALLET.get(checkTransactionStatusResponseV2.getErrorCode()) == null ? getString(R.string.text_alert_system_error)
                                                : Constants.ERRORS_WALLET.get(checkTransactionStatusResponseV2.getErrorCode());
                                        paymentFail(message);
                                    }
                                } catch (Exception ex) {
                                    Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }

                            @Override
                            public void onSuccess(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
                                try {
                                    Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                    DebitObject debitObject = new Gson().fromJson(checkTransactionStatusResponseV2.getResponseData(), DebitObject.class);
                                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Thanh cong");
                                    Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                                    // debitObject is not null-checked here. If the response data
                                    // parses to null, this line throws and the catch shows the
                                    // system-error failure.
                                    mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    // This second put replaces the earlier "paymentType" value.
                                    // Since this branch only runs when paymentType matches
                                    // "QRCODE_TYPE1" ignoring case, the result screen always gets
                                    // the exact upper-case form.
                                    intent.putExtra("paymentType", "QRCODE_TYPE1");
                                    intent.putExtra("qrContent", mQrVnPayContent);
                                    intent.putExtra("voucherCode", "");
                                    intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                    intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        });
                        coreAppDebitDiscountMerchantWithOtpTask.execute();
                    } else {
                        // General OTP debit for every type except PVI and QRCODE_TYPE1. Its
                        // success handler adds the extras that the result screen needs for each
                        // payment type.
                        CoreAppDebitRequestWithOtp coreAppDebitRequest = new CoreAppDebitRequestWithOtp(otpId,
                                createTransactionResponse.getMerchantOrderId(), mOtpStr, "", "", tokenRefresh,deviceInfo);

                        // Failure handling matches the merchant branch, except that the final
                        // mapped-error case does not hide the keyboard before opening the failure
                        // screen.
                        CoreAppDebitDiscountWithOtpTask coreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequest,ActivityPaymentOtpConfirm.this, new CoreAppDebitDiscountWithOtpTask.CoreAppDebitDiscountWithOtpListener() {
                            @Override
                            public void onExpire(String message) {
                                Utility.retryLogin(ActivityPaymentOtpConfirm.this, message);
                            }

                            @Override
                            public void onFail(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
                                try {
                                    if(checkTransactionStatusResponseV2 == null) {
                                        Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                        paymentFail(getString(R.string.text_alert_system_error));
                                    } else if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("98")) {
                                        Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("05")){
                                        textOtpWarning.setText("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
                                        textOtpWarning.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        // Any other code goes through ERRORS_WALLET, with the
                                        // generic system-error string as the fallback.
                                        paymentFail(Constants.ERRORS_WALLET.get(checkTransactionStatusResponseV2.getErrorCode()) == null ? getString(R.string.text_alert_system_error)
                                                : Constants.ERRORS_WALLET.get(checkTransactionStatusResponseV2.getErrorCode()));
                                    }
                                } catch (Exception ex) {
                                    Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }

                            @Override
                            public void onSuccess(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
                                try {

                                    // The keyboard is hidden first, so the result screen does not
                                    // open behind the soft keyboard.
                                    Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                    DebitObject debitObject = new Gson().fromJson(checkTransactionStatusResponseV2.getResponseData(), DebitObject.class);
                                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Thanh cong");
                                    Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                                    mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                    // Only one branch of this else-if chain adds type-specific
                                    // extras. A type that matches none of them, such as a topup,
                                    // gets only the common extras set above.
                                    if (paymentType.equalsIgnoreCase("BUYCARD")) {

                                        List<CardDetail> listCards = new ArrayList<>();
                                        // Card details come as a JSON array inside the debit
                                        // object's own response data. Empty data leaves an empty
                                        // list, so the bundle always carries a non-null list.
                                        if (!TextUtils.isEmpty(debitObject.getResponseData())) {
                                            Type type = new TypeToken<List<CardDetail>>() {
                                            }.getType();
                                            if (type != null) {
                                                // The TypeToken subclass keeps the generic
                                                // List<CardDetail> type, so Gson builds CardDetail
                                                // elements instead of generic maps.
                                                listCards = new Gson().fromJson(debitObject.getResponseData(), type);
                                            }
                                        }
                                        Bundle args = new Bundle();
                                        args.putSerializable("listCards", (Serializable) listCards);
                                        intent.putExtra("BUNDLE", args);
                                    } else if(paymentType.equalsIgnoreCase("VNEDU")) {
                                        intent.putExtra("historyDetail", historyDetail);
                                    }  else if(paymentType.equalsIgnoreCase("ELECTRIC")) {
                                        // The electric, electric V2 and bill-order types forward
                                        // the same object and use its payment code as
                                        // "customerId". If that extra was missing, the call throws
                                        // and the catch reports a system error.
                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                    } else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                    } else if(paymentType.equalsIgnoreCase("BILLORDER")) {
                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                    }  else if(paymentType.equalsIgnoreCase("WATER")) {
                                        // The water type is put back under its own key, with the
                                        // optional company added only when one was passed in.
                                        intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                        // Guarded so that a missing company adds no extra, rather
                                        // than an explicit null.
                                        if (waterCompany != null) {
                                            intent.putExtra("waterCompany", waterCompany);
                                        }
                                    } else if(paymentType.equalsIgnoreCase("BILLVNPT")) {
                                        intent.putExtra("provinceId",provinceId);
                                        intent.putExtra("receivePhone",receivePhone);
                                        intent.putExtra("inquireResponse",inquireResponse);
                                        intent.putExtra("inquirePartnerResponse",inquirePartnerResponse);
                                        intent.putExtra("serviceType",serviceType);
                                    } else if(paymentType.equalsIgnoreCase("QRCODE")) {
                                        intent.putExtra("qrContent", mQrVnPayContent);
                                        intent.putExtra("voucherCode", "");
                                        intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                        intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                    } else if(paymentType.equalsIgnoreCase("OLALA")) {
                                        // Olala success details are parsed from the nested
                                        // response data and sent together with the original order
                                        // data.
                                        OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(debitObject.getResponseData(), OlalaPaymentSuccess.class);
                                        intent.putExtra("olala", olalaData);
                                        intent.putExtra("olalaSuccess", olalaPaymentSuccess);
                                    }
                                    else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                        intent.putExtra("qrContent", mQrVnPayContent);

                                    } else if(paymentType.equalsIgnoreCase("VIMO")) {
                                        intent.putExtra("historyDetail", historyDetail);
                                        intent.putExtra("dataSeachTrain",dataSeachTrain);
                                    }
                                    // Reached only if every extra above was built without an
                                    // exception. A thrown exception ends at paymentFail instead.
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        });
                        // Runs asynchronously. The button stays enabled, so a second tap before a
                        // reply arrives starts another request with the same otpId.
                        coreAppDebitDiscountWithOtpTask.execute();
                    }
                } catch (Exception ex) {

                }
            }
        } else {
            // With no network, nothing is sent. A dialog is shown only when Utility.isValid
            // accepts the activity, and its button does nothing except close it.
            PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
            if (Utility.isValid(ActivityPaymentOtpConfirm.this)) {
                new AwesomeErrorDialog(ActivityPaymentOtpConfirm.this)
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
     * PVI's OTP debit. Code "00" refreshes the user info before opening PVIActivity, "98" opens
     * PVIActivity marked unsuccessful, and any other result goes to the generic result screen.
     */
    public class CoreAppDebitDiscountWithOtpTaskPVI extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTaskPVI(CoreAppDebitRequestWithOtp coreAppDebitRequest) {
            mCoreAppDebitRequestWithOtp = coreAppDebitRequest;
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... params) {
            WalletService walletService = new WalletService();
            // Runs off the UI thread and returns whatever the wallet service gives back. A null
            // reply is handled in onPostExecute.
            return walletService.coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 response) {
            // Both the dialog and the keyboard are dismissed before branching, so every outcome
            // starts from the same view state.
            mDialog.hide();
            Utility.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
            if (response == null || response.getErrorCode() == null) {
                paymentFail(getString(R.string.text_alert_system_error));
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // A second way of hiding the keyboard, through the OTP view's window token. It
                // does nothing if there is no window token.
                hideKeyboardFrom(inputNormalView);
                PLog.d("FENBENO-DEV", PLog.LogCategory.UI, "data = " + response.getErrorCode());

                try {
                    // The parsed object is not used later. A parse exception ends in the catch
                    // below, which only logs, and no screen is opened.
                    DebitObject debitObject = new Gson().fromJson(response.getResponseData(), DebitObject.class);
                    GetUserInfoFinishTask.GetUserInfoListener listener = new GetUserInfoFinishTask.GetUserInfoListener() {
                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(ActivityPaymentOtpConfirm.this, message);
                        }

                        @Override
                        public void onFail() {
                            Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                            intent.putExtra("paymentType", "PVI");
                            intent.putExtra("isSuccess", false);
                            startActivity(intent);
                        }

                        @Override
                        public void onSuccess(WalletUserResponse walletUserResponse) {

                            Intent intent = new Intent(ActivityPaymentOtpConfirm.this, PVIActivity.class);
                            intent.putExtra("CALL_FROM_PAYMENT", true);
                            intent.putExtra("IS_SUCCESS", true);
                            startActivity(intent);
                        }
                    };
                    // The user info is fetched for mPhoneNumber, which is the Intent's phone
                    // number or an empty string. The true flag is passed through to the task
                    // unchanged. PVIActivity opens only after this refresh succeeds.
                    GetUserInfoFinishTask getUserInfoTask = new GetUserInfoFinishTask(mPhoneNumber, true, ActivityPaymentOtpConfirm.this, listener);
                    getUserInfoTask.execute();
                } catch (Exception ex) {
                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (response.getErrorCode().equalsIgnoreCase("98")) {
                // PVIActivity receives IS_SUCCESS false instead of the generic result screen
                // receiving a reason.
                Intent intent = new Intent(ActivityPaymentOtpConfirm.this, PVIActivity.class);
                intent.putExtra("CALL_FROM_PAYMENT", true);
                intent.putExtra("IS_SUCCESS", false);
                startActivity(intent);
            } else {
                // Any other code opens the result screen with the raw error code and its reason.
                Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                intent.putExtra("paymentType", "PVI");
                intent.putExtra("isSuccess", false);
                intent.putExtra("errorCode", response.getErrorCode());
                intent.putExtra("reason", Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error)
                        : Constants.ERRORS_WALLET.get(response.getErrorCode()));
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Hides the keyboard for the given view's window. Any failure, including a null view or a
     * missing service, is swallowed.
     */
    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }


    /**
     * The order of steps matters: the session has to be read before deviceInfo and getIntentData,
     * which use phone and tokenRefresh. The Intent phone number is applied after getIntentData, so
     * it wins over the session phone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fill_otp);
        // The session phone, balance and token are read only when logged in. Otherwise phone and
        // tokenRefresh keep their "" defaults, and only phone can later be replaced by the Intent.
        mSessionManager = SessionManager.getInstance(ActivityPaymentOtpConfirm.this);
        this.mOtpClickedCount = 0;
        if (mSessionManager.isLoggedIn()) {
            this.phone = mSessionManager.getPhoneNumber();
            this.active_balance = mSessionManager.getBalance();
            this.tokenRefresh = mSessionManager.getTokenKey();
        }
       
        // Built here, before any click handler exists, so tasks that show or hide it never find it
        // null.
        mDialog = new AwesomeProgressDialog(ActivityPaymentOtpConfirm.this);
        WifiManager wifiMan = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String mac = wifiMan.getConnectionInfo().getMacAddress();

        String str = "";
        if(phone == null){
            str = "";
        }else{
            str = phone;
        }
        // Format: UUID | UUID again | Build.SERIAL | device info | Wi-Fi MAC | 1 | phone, with a
        // null phone written as an empty field. For example, phone "0912345678" gives
        // "...|1|0912345678" at the end.
        deviceInfo = "" + Utility.getUUID(this) + "|" + Utility.getUUID(this) + "|" + Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + mac + "|" + "1|" + str;
        // Must run after deviceInfo is built and before the extras below, because it sets
        // paymentType, otpId and the transaction response that startPayment relies on.
        getIntentData();
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        mInvalidCount = 0;
        //Get Params
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        // Stored in mOtpId, which the submit paths do not read. They read otpId, set in
        // getIntentData.
        mOtpId = getIntent().getStringExtra("otpId");
        // Both requests can be null if the caller omitted them. The resend path is the only one
        // that uses them.
        coreAppDebitRequest = (CoreAppDebitRequest) getIntent().getSerializableExtra("coreAppDebitRequest");
        mCreateTransactionRequest = (CreateTransactionRequest) getIntent().getSerializableExtra("createTransactionRequest");
        action = getIntent().getStringExtra("action") != null ? getIntent().getStringExtra("action") : "";

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textGuide = findViewById(R.id.text_guide);
        textResendOtp = findViewById(R.id.text_resend_otp);
        buttonContinue = findViewById(R.id.button_continue);

        uiv3NavigationBar.setTittle("Nhập Mã OTP");

        // Uses the Intent phone when it is present and the session phone otherwise.
        // Utility.convertPhone formats the number before it is bolded into the HTML guide text.
        Spanned spanned = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại <font color = #34404B><b>" + Utility.convertPhone(TextUtils.isEmpty(mPhoneNumber) ? mSessionManager.getPhoneNumber() : mPhoneNumber) + "</b></font>");
        textGuide.setText(spanned);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Turns off the base activity's keyboard-hiding, so the keyboard opened by forceFocus
        // stays up while the user types the code.
        setAllowHideKeyboard(false);

        inputNormalView = findViewById(R.id.edit_otp);
        inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits entry to six characters, which matches the length check in the text watcher.
        inputNormalView.setFilters(6);
        inputNormalView.setHintText("000 000");
        forceFocus();
        // Starts disabled, because the field is empty at this point.
        buttonContinue.setButtonState(false, false);

        textResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the countdown runs, taps do nothing. Once it has finished, the first tap
                // starts a new transaction, and taps after that only keep the link disabled, so at
                // most one resend happens per activity instance.
                if (isSendOtpAvailable) {
                    // The count is raised before the task starts, so a quick second tap cannot
                    // start another task.
                    if (mOtpClickedCount == 0) {
                        mOtpClickedCount += 1;
                        textResendOtp.setClickable(false);
                        textResendOtp.setTextColor(getResources().getColor(R.color.gray_border));
                        // The flag passed in is stored in the task, but its doInBackground does
                        // not read it.
                        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                        mCreateTransactionTask.execute();
                    } else {
                        // The link stays greyed out from the first resend. No shown code
                        // re-enables it, though the timer resets its colour if it runs again.
                        textResendOtp.setClickable(false);
                    }
                }
            }
        });
        textOtpWarning = findViewById(R.id.text_otp_warning);
        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before counting, so formatting spaces in the field do not
                // count toward the six digits.
                String txt = s.toString().trim().replaceAll(" ", "");
                textOtpWarning.setVisibility(View.GONE);
                // Example: "123 45" strips to "12345", which has length 5 and keeps the button
                // disabled. "123 456" strips to length 6 and enables it.
                if (txt.length() < 6) {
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
                // The keyboard is hidden before the request is sent, so the result screen or the
                // inline warning is not hidden behind it.
                Utility.hideKeyboard(getApplicationContext(), v);
                // The same space stripping as in the watcher, so the code sent matches the six
                // digits that enabled the button.
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");
                startPayment();
            }
        });

        // Built once and reused. It is not shown anywhere in this class, and its title and button
        // text come from resources.
        mAwesomeErrorDialog = new AwesomeErrorDialog(ActivityPaymentOtpConfirm.this)
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Goes back only for error type 1. With the initial -1, the button just
                        // closes the dialog.
                        if (mErrorType == 1) {
                            onBackPressed();
                        }
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));
    }

    /**
     * Focuses the OTP field and forces the soft keyboard open, so the user can type without
     * tapping the field first.
     */
    public void forceFocus() {
        inputNormalView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the current state. It opens the keyboard only if the keyboard
        // is closed at this point.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown chain while the screen is hidden, so it does not keep reposting or
        // updating a view that is not visible.
        handler.removeCallbacks(otpTimerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the countdown. Because the start time is fixed, the remaining time reflects all
        // the time that has passed, including time spent paused.
        otpCountDown();
    }

    public void otpCountDown() {
        // post runs the first tick right away on the next loop pass. Later ticks reschedule
        // themselves.
        handler.post(otpTimerRunnable);
    }

    /**
     * The countdown tick. Each run works out the time left of the 25 seconds since timmer, shows
     * it in whole seconds and reschedules itself one second later. At zero it restores the link
     * text and colour and allows resending.
     */
    class ResentOtpTimer implements Runnable {
        ActivityPaymentOtpConfirm activityFillOtp;

        public ResentOtpTimer(ActivityPaymentOtpConfirm activity) {
            super();
            activityFillOtp = activity;
        }

        @Override
        public void run() {
            // Remaining time is 25000 − (now − timmer). For example, 7,400 ms after creation the
            // result is 17,600, which shows as (17).
            long millis = 25000 - System.currentTimeMillis();
            millis = millis + timmer;
            // Only positive time left reschedules the tick. At zero or below the chain stops, so
            // no more callbacks are queued.
            if (millis > 0) {
                isSendOtpAvailable = false;
                Spanned txtTime = Html.fromHtml("Gửi lại OTP <font color = red> (" + millis / 1000 + ") </font>");
                // One second between ticks keeps the whole-second display current. Because the
                // delay is relative, the ticks can drift slightly, but the time left is always
                // recomputed from timmer.
                handler.postDelayed(activityFillOtp.otpTimerRunnable, 1000);
                activityFillOtp.textResendOtp.setText(txtTime);
            } else {
                // Also runs on every resume after the countdown has ended, so the link shows plain
                // text in the main colour again, even after a resend greyed it.
                activityFillOtp.textResendOtp.setText("Gửi lại OTP");
                activityFillOtp.textResendOtp.setTextColor(activityFillOtp.getResources().getColor(R.color.text_main));
                // Turns the resend handler on. It stays on, because a later tick takes this same
                // branch again.
                isSendOtpAvailable = true;
            }
        }
    }
}
