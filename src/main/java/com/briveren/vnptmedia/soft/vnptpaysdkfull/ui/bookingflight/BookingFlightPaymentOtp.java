/*
 * Runs the OTP step of a flight booking payment, showing a masked phone number and a six-digit
 * code field. onCreate reads the user, token and a device string from the session, and
 * onCreateView reads the order data from the fragment arguments. When a code is entered and the
 * network is up, CoreAppDebitDiscountWithOtpTask sends it with otpId and the merchant order id off
 * the main thread. Its onPostExecute branches on the error code. "00" refreshes user info and then
 * opens PaymentSuccessActivity with the booking extras, "98" shows a pending-transaction notice,
 * and any other result shows an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetBookingStatusTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightPaymentOtp extends Fragment {
    private static final String TAG = BookingFlightPaymentOtp.class.getName();
    /**
     * Read from the "sumAmount" argument and sent to the success screen both as a long ("amount")
     * and as an int ("sumAmount").
     */
    private long mSumAmount = 0;
    private TextView mOtpDes;
    private String mPhoneNumber;
    private PinEntryEditText mOtpEditText;
    private int mInvalidCount;
    private int mOtpClickedCount;
    private ImageView mBackImage;
    private long count = 0, price = 0;
    private String userId = "", userName = "", email = "", phone = "", active_balance = "";
    private AwesomeProgressDialog mDialog = null;
    private String receivePhone = "";
    private String content = "";
    private String paymentType = "";
    private String supplierName = "",
            supplierValue = "";
    private String provinceId = "", createOrderTransactionId = "";
    private String bookingCode = "";
    private DebitRequest debitRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private String serviceType = "";
    private DebitTask mDebitTask = null;
    private ConfirmFlynowTask mConfirmFlynowTask = null;
    private CountDownTimer countDownTimer = null;
    private GetBookingStatusTask mGetBookingStatus = null;
    private int discountAmount = 0;
    private String mTransactionId = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private SearchFlyRequest mSearchFlyRequest = null;
    private String departTime = "";
    private String returnTime = "";
    /**
     * The code last delivered by the pin field, and the one sent in the debit request.
     */
    private String mOtpStr;
    /**
     * Starts at -1; the error dialog's OK button finishes the host activity only when this is 1.
     */
    private int mErrorType = -1;
    private Transaction transaction;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private String airCode = "";
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest;
    private String mStatusDebitGift = "";
    private int walletId = 0;
    private int mSumAmountGiftCard = 0;
    private int iFee = 0;
    private String feePercent = "";
    private String customerIdStr = "";
    private CreateTransactionResponse createTransactionResponse;
    /**
     * Identifies the OTP being confirmed and is the first value of the debit request; it is read
     * twice from the arguments, and the later read wins.
     */
    private String otpId = "";
    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;
    /**
     * Used in onCreate for the logged-in check and for the token key.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * Stays empty unless the session reports a logged-in user, and is sent as is in the OTP
     * request.
     */
    private String tokenRefresh = "";
    /**
     * A pipe-separated device string built in onCreate and sent with every OTP request.
     */
    private String deviceInfo = "";

    public BookingFlightPaymentOtp() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;
        // These fields come from the session singleton, so they show its state when the fragment
        // is created, not when the code is entered.
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        walletId = SessionManager.getInstance(getActivity()).getWalletId();

        // For a logged-in user, phone and balance are read again through the field instance, and
        // the token key used by the request is set.
        if (mSessionManager.isLoggedIn()) {
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        // The Wi-Fi MAC string becomes the fifth field of deviceInfo.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();

        // Seven fields in order: UUID, UUID, Build.SERIAL, OS release, MAC, the literal 1, and
        // UUID again, joined as "a|a|serial|release|mac|1|a".
        deviceInfo = Utility.getUUID(getActivity()) + "|"
                + Utility.getUUID(getActivity()) + "|"
                + Build.SERIAL + "|"
                + Build.VERSION.RELEASE + "|"
                + address + "|"
                + 1 + "|" + Utility.getUUID(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the signup OTP layout, so the view ids below come from that layout.
        View rootView = LayoutInflater.from(getActivity()).
                inflate(R.layout.signup_fragment_input_otp, container, false);
        mDialog = new AwesomeProgressDialog(getActivity());

        // Takes the phone set in onCreate, so onCreate must have run first and phone must be
        // non-null for the length check.
        mPhoneNumber = phone;
        String tmp = "******";
        // Keeps only the digits from index 6 on. For example, "0912345678" becomes "******345678",
        // and a six-digit number leaves just "******".
        if (mPhoneNumber.length() > 5) {
            tmp = tmp + mPhoneNumber.substring(6, mPhoneNumber.length());
        }

        mOtpDes = (TextView) rootView.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + tmp);

        mBackImage = (ImageView) rootView.findViewById(R.id.backImg);
        // The back arrow acts like the system back key and also stops the countdown timer if one
        // was started.
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }
        });

        mInvalidPhone = (TextView) rootView.findViewById(R.id.invalid_phone_error);
        mInvalidCount = 0;

        // This first read of paymentType is overwritten by the getString read in the second try
        // block.
        paymentType = (String) getArguments().getSerializable("paymentType");
        debitRequest = (DebitRequest) getArguments().getSerializable("debitRequest");

        // Each read in this block can throw on a wrong cast. A throw skips the rest of the block,
        // and those fields keep their defaults.
        try {
            createOrderTransactionId = (String) getArguments().getSerializable("createOrderTransactionId");
            bookingCode = (String) getArguments().getSerializable("bookingCode");
            mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            serviceType = getArguments().getString("serviceType");
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            mTransactionId = getArguments().getString("transactionId");
            mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            // Defaults to 0 when the argument is missing, and is passed on to the success screen.
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        } catch (Exception e) {
        }

        // A separate block, so a failure above does not stop these reads, and a failure here does
        // not undo them.
        try {
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            customerIdStr = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            iFee = getArguments().getInt("fee");
            // A missing "feePercent" becomes "" rather than null.
            feePercent = getArguments().getString("feePercent") == null ? "" : getArguments().getString("feePercent");

        } catch (Exception e) {
        }

        // Outside any try, so a value of the wrong type here throws out of onCreateView.
        provinceId = (String) getArguments().getSerializable("provinceId");

        transaction = (Transaction) getArguments().getSerializable("transaction");

        // Needs a non-null "transaction" argument, because toString is called on it directly.
        PLog.e(TAG, PLog.LogCategory.UI, "===transaction: " + transaction.toString());

        // Overrides the otpId read at the start of the second try block; a missing key leaves it
        // null.
        otpId = (String) getArguments().getSerializable("otpId");
        // getLong returns 0 when "sumAmount" is absent.
        mSumAmount = getArguments().getLong("sumAmount");

        PLog.e(TAG, PLog.LogCategory.UI, "===otpId: " + otpId);


        // This replaces the progress dialog created at the top of the method, and it is the
        // instance shown and hidden by the OTP flow.
        mDialog = new AwesomeProgressDialog(getActivity());
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity());
        // This dialog's button does nothing, and the field is reassigned further down before any
        // code here shows it.
        mAwesomeErrorDialog.setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
            @Override
            public void exec() {

            }
        }).setButtonText(getString(R.string.dialog_ok_button));

        // Shown only for error code "98". It offers a choice between returning home and calling
        // support.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Hides the progress dialog, then opens the home screen with a cleared
                        // task, so back does not return to this OTP step.
                        mDialog.hide();
                        Intent iHome = new Intent(getActivity(), ActivityHome.class);
                        iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(iHome);
                    }
                }).setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL opens the dialer filled with the number and places no call,
                        // so it needs no call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });

        mOtpEditText = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);
        // Limits the field to numbers and six characters, matching a six-digit OTP.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    // Keeps the code so the request built below uses the exact value just entered.
                    mOtpStr = str.toString();
                    // No request is made offline. Only a dialog is shown, and the entered code is
                    // not cleared.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        // Shown here and hidden first thing in onPostExecute, so the user cannot
                        // enter a second code while a request is in flight.
                        mDialog.show();
                        // The request carries otpId, the merchant order id from
                        // createTransactionResponse, the code, two empty strings, the token and
                        // deviceInfo. createTransactionResponse must therefore have been passed as
                        // an argument.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), mOtpStr, "", "",
                                tokenRefresh, deviceInfo);
                        // A new task is built for every entry, because an AsyncTask instance can
                        // be executed only once.
                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp);
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        // The offline dialog is built only when Utility.isValid accepts the
                        // activity; otherwise the problem is just logged.
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network)).
                                    setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .show();
                        } else
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                    }
                }
            });
        }

        // This replaces the earlier error dialog and is the one used by the OTP task. Its OK
        // button finishes the activity only when mErrorType is 1.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getResources().getString(R.string.dialog_ok_button))
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        if (mErrorType == 1) {
                            getActivity().finish();
                        }
                    }
                });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private TextView mInvalidPhone;

    public class DebitTask extends AsyncTask<String, String, DebitResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DebitResult doInBackground(String... strings) {
            return null;
        }
    }

    public class ConfirmFlynowTask extends AsyncTask<String, String, DebitResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DebitResult doInBackground(String... params) {
            return null;
        }
    }

    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            return null;
        }
    }

    /*************************************************************
     ********             COREAPP_NEW_OTP                  *******
     *************************************************************/
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

        /**
         * The request is fixed when the task is constructed, so each task sends exactly the values
         * gathered at pin entry.
         */
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp) {
            this.mCoreAppDebitRequestWithOtp = mCoreAppDebitRequestWithOtp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            // Runs on the background thread. It creates a WalletService for this single call and
            // returns its response, which may be null, to onPostExecute.
            WalletService mWalletService = new WalletService();
            return mWalletService.coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 coreAppResponse) {
            // Hides the progress dialog before any branch, so every result path, including the
            // exception path below, leaves no spinner on screen.
            mDialog.hide();

            // The default text, used when the response or its code is null and when a failing code
            // has no entry in ERRORS_WALLET.
            String msg = "Hệ thống đang bận, vui lòng thử lại!";

            // A response with a null error code is handled like a missing response and shows the
            // default message.
            if (coreAppResponse != null && coreAppResponse.getErrorCode() != null) {
                String errorCode = coreAppResponse.getErrorCode();
                // On "00", user info is refreshed first. The success screen opens from that
                // call's onSuccess or, as the debit has gone through, its onFail.
                if (errorCode.equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + coreAppResponse.getErrorCode());

                    try {
                        // Refreshes the user's info after the debit through the AfterDebit
                        // variant, using the masked-source phone, true, and the current activity.
                        // Its listener decides where the user goes next.
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask mGetUserInfoTask =
                                new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(),
                                new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {

                                    @Override
                                    public void onSuccess(WalletUserResponse result) {
                                        // The result parameter is never read here, so the call
                                        // from onFail with null behaves the same as a real
                                        // success.
                                        PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");

                                        // Every extra the success screen reads is set here; the
                                        // booking data comes from the fragment arguments.
                                        Intent iSuccess = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        iSuccess.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        iSuccess.putExtra("createOrderRequest", mCreateOrderRequest);
                                        // The booking code comes from mInquirePartnerResponse,
                                        // which must be non-null here or this callback throws.
                                        iSuccess.putExtra("bookingCode", mInquirePartnerResponse.getTransResponseId());
                                        iSuccess.putExtra("airCode", airCode);
                                        // The amount goes out twice. "amount" keeps the long,
                                        // while "sumAmount" is cast to int, so 1500000 passes
                                        // unchanged but values above 2147483647 wrap.
                                        iSuccess.putExtra("amount", mSumAmount);
                                        iSuccess.putExtra("outboundObject", outboundObject);
                                        iSuccess.putExtra("inboundObject", inboundObject);
                                        iSuccess.putExtra("departTime", departTime);
                                        iSuccess.putExtra("returnTime", returnTime);
                                        iSuccess.putExtra("sumAmount", (int) mSumAmount);
                                        // paymentType and provinceId are both fixed at "FLYNOW"
                                        // and serviceType at "38", whatever the arguments held.
                                        iSuccess.putExtra("paymentType", "FLYNOW");
                                        iSuccess.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        iSuccess.putExtra("searchFlyRequest", mSearchFlyRequest);
                                        iSuccess.putExtra("provinceId", "FLYNOW");
                                        iSuccess.putExtra("serviceType", "38");
                                        // Clears the task so that back from the success screen
                                        // cannot reopen this OTP step after a completed debit.
                                        iSuccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(iSuccess);
                                    }

                                    @Override
                                    public void onExpire(String msg) {
                                        // An expired session is handed to Utility.retryLogin with
                                        // the server's message instead of opening the success
                                        // screen.
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    // The debit has gone through, so a failed refresh opens
                                    // the same success screen.
                                    @Override
                                    public void onFail() {
                                        onSuccess(null);
                                    }
                                });
                        mGetUserInfoTask.execute();
                    } catch (Exception e) {
                        // An exception while setting up the refresh is only logged. The progress
                        // dialog is already hidden and no dialog is shown.
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                    }
                } else if (errorCode.equalsIgnoreCase("98")) {
                    // Code "98" means the transaction is pending. The notice's buttons lead either
                    // home or to the dialer.
                    mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                } else {
                    // Maps the wallet error code to a message; a code with no mapping keeps the
                    // default busy message.
                    if (Constants.ERRORS_WALLET.get(errorCode) != null) {
                        msg = Constants.ERRORS_WALLET.get(errorCode);
                    }

                    mAwesomeErrorDialog.setMessage(msg).show();
                }
            } else {
                // A null response or a null error code ends here with the default message.
                mAwesomeErrorDialog.setMessage(msg).show();
            }
        }
    }
}
