/*
 * Collects a six-digit OTP for a bus ticket payment, sends it with the prepared transaction to the
 * wallet service in the background, and on approval opens the payment success screen. onCreate
 * reads the session data and builds the device string, and onCreateView reads the fragment
 * arguments, so both must run before a PIN can be entered. A full PIN starts
 * CoreAppDebitDiscountWithOtpTask, which uses otpId, the merchant order id from
 * createTransactionResponse, tokenRefresh and deviceInfo. Its result picks the path: a refreshed
 * wallet user and the success screen, a pending notice, or an error dialog. The progress dialog
 * and the two configured dialogs are fields shared by the UI callbacks and the task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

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

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetBookingStatusTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog.LogCategory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DataResponseMain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusPaymentOtpFragment extends Fragment {
    /**
     * Log tag passed to every PLog call in the fragment, including those made from the inner task
     * and listeners.
     */
    private static final String TAG = BookingBusPaymentOtpFragment.class.getName();
    /**
     * Built once in onCreateView with a title and an OK button; the task only sets its message
     * before showing it for failure codes and for a null response.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Shown only for the pending result code "98"; its two buttons leave the screen instead of
     * simply closing the dialog.
     */
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Otp
     */
    private TextView mInvalidPhone;
    private PinEntryEditText mOtpEditText;
    private TextView mOtpDes;
    private int mInvalidCount;
    private int mOtpClickedCount;
    private String mPhoneNumber;
    /**
     * Data
     */
    private long mSumAmount = 0;//tong so tien
    private long count = 0;
    private long price = 0;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";

    /**
     * Progress dialog shown while the debit request runs; the task hides it first thing in
     * onPostExecute, whatever the outcome.
     */
    private AwesomeProgressDialog mDialog = null;

    private String receivePhone = "";
    private String content = "";
    private String paymentType = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";
    private String createOrderTransactionId = "";
    private String bookingCode = "";
    private DebitRequest debitRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private String mOtpStr = "";

    private InquirePartnerResponse mInquirePartnerResponse = null;
    private String serviceType = "";

    private Transaction transaction;
    private DebitTask mDebitTask = null;
    CarBookingPayResponse carBookingPayResponse = null;
    private CountDownTimer countDownTimer = null;
    private GetBookingStatusTask mGetBookingStatus = null;

    private int discountAmount = 0;
    private String mTransactionId = "";

    /**
     * Separate from otpId, which is the value actually sent with the debit request.
     */
    private String mOtpId = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private CarBookingPayTask mCarBookingPayTask = null;

    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest;
    private String mStatusDebitGift = "";

    private int walletId = 0;

    private SessionManager sessionManager;
    private int mSumAmountGiftCard = 0;
    private int iFee = 0;
    private String feePercent = "";
    /**
     * Needed when a PIN is entered: its merchant order id goes into the debit request, so the
     * "createTransactionResponse" argument must be present.
     */
    private CreateTransactionResponse createTransactionResponse;
    private String customerIdStr = "";
    private String otpId = "";
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Left empty unless mSessionManager reports a logged-in user, in which case it holds the
     * session token key and is sent with the debit request.
     */
    private String tokenRefresh = "";
    /**
     * Pipe-separated device string built in onCreate and sent unchanged with every debit request
     * from this screen.
     */
    private String deviceInfo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;

        // Fills user fields from the session before the view exists, so onCreateView can mask
        // phone and use it for the OTP description.
        sessionManager = SessionManager.getInstance(getActivity());
        userName = sessionManager.getUsername();
        userId = sessionManager.getWalletUserId();
        email = sessionManager.getEmail();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        walletId = sessionManager.getWalletId();

        /**
         * Login new
         */
        if (mSessionManager.isLoggedIn()) {
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        /**
         * Get mac address
         */
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        String macAddress = info.getMacAddress();
        // Seven fields joined by "|": the UUID from Utility twice, Build.SERIAL, the OS release,
        // the Wi-Fi MAC, the literal "1", and the UUID again.
        deviceInfo = Utility.getUUID(getActivity()) + "|" +
                Utility.getUUID(getActivity()) + "|" +
                Build.SERIAL + "|" +
                Build.VERSION.RELEASE + "|" +
                macAddress + "|" +
                "1|" +
                Utility.getUUID(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the signup OTP layout, so the view ids below are expected to come from that
        // layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        /**
         * Back Handle
         */
        ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
        // The back arrow hands control to the activity's normal back handling, which leaves the
        // OTP screen without sending anything.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mDialog = new AwesomeProgressDialog(getActivity());

        // The phone from onCreate is kept here, so the masked text and the post-debit user refresh
        // use the same number.
        mPhoneNumber = phone;
        String strPhoneReplace = "******";

        // Masks the first six characters: a ten-digit number is shown as six stars plus its last
        // four digits. A number of exactly six characters shows six stars alone, and a shorter one
        // keeps the bare "******".
        if (mPhoneNumber.length() > 5) {
            strPhoneReplace = "******" + mPhoneNumber.substring(6, mPhoneNumber.length());
        }

        mOtpDes = (TextView) view.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + strPhoneReplace);

        mInvalidPhone = (TextView) view.findViewById(R.id.invalid_phone_error);
        mInvalidCount = 0;

        // Arguments are read with casts from getSerializable, so a value of another type throws;
        // these two reads are outside any try block.
        paymentType = (String) getArguments().getSerializable("paymentType");
        debitRequest = (DebitRequest) getArguments().getSerializable("debitRequest");

        // Failures here are swallowed: fields assigned before the failing read keep their new
        // values, and the rest keep their defaults.
        try {
            createOrderTransactionId = (String) getArguments().getSerializable("createOrderTransactionId");
            bookingCode = (String) getArguments().getSerializable("bookingCode");
            mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            mBookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            serviceType = getArguments().getString("serviceType");
            mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            // Defaults to 0 when absent, and is passed on to the success screen as
            // "sumAmountGiftCard".
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);

        } catch (Exception e) {

        }
        // Reads later in this block override the ones above: paymentType is re-read from the same
        // key with getString, and a missing "feePercent" becomes an empty string instead of null.
        try {
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            customerIdStr = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            iFee = getArguments().getInt("fee");
            feePercent = getArguments().getString("feePercent") == null ? "" : getArguments().getString("feePercent");

        } catch (Exception e) {
        }
        // These reads sit outside the try blocks, so a bad type here stops the view from being
        // created.
        provinceId = (String) getArguments().getSerializable("provinceId");
        transaction = (Transaction) getArguments().getSerializable("transaction");

        // This later read of "otpId" replaces the value from the try block and is the one used in
        // the debit request.
        otpId = (String) getArguments().getSerializable("otpId");

        // getLong returns 0 when "sumAmount" is missing.
        mSumAmount = getArguments().getLong("sumAmount");
        PLog.e(TAG, LogCategory.UI, "===otpId: " + otpId);

        // Built again so a single progress dialog instance is shared by onPinEntered and the
        // task's onPostExecute.
        mDialog = new AwesomeProgressDialog(getActivity());
        // The OK button's closure is empty, so pressing it only dismisses the dialog through the
        // library's default behaviour.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        // The neutral button hides the progress dialog and restarts ActivityHome in a new, cleared
        // task. The positive button opens the phone dialer with the number from the URI already
        // filled in.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        // Clearing the task removes the OTP screen from the back stack, so Back
                        // cannot return to a pending payment.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18005550"));
                        startActivity(intent);
                    }
                });

        // The PIN field accepts only digits, up to six, and calls the listener once the full PIN
        // has been entered.
        mOtpEditText = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            // Each completed PIN starts a new background debit request while the network is
            // available; there is no guard against a second entry while a request is running.
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, LogCategory.UI, " onPinEntered");
                    mOtpStr = str.toString();

                    // The progress dialog is shown only when a request is actually sent; when
                    // offline, only an error dialog appears.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mDialog.show();
                        // The two empty strings are sent as given; the request combines otpId, the
                        // merchant order id, the typed OTP, the session token and deviceInfo.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId,
                                createTransactionResponse.getMerchantOrderId(),
                                mOtpStr,
                                "",
                                "",
                                tokenRefresh,
                                deviceInfo);
                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp);
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, LogCategory.UI, "Network is not available");
                        // The offline error dialog is built only when Utility.isValid accepts the
                        // activity; otherwise the failure is only logged.
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .setButtonText(getString(R.string.dialog_ok_button)).show();
                        } else {
                            PLog.e(TAG, LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * CoreAppDebitDiscountWithOtpTask
     */
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp = null;

        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp) {
            mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... params) {
            WalletService service = new WalletService();
            // A new WalletService is made for each run; a null return is handled in onPostExecute
            // as a busy system.
            return service.coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
            // Hidden before any branch, so no outcome leaves the progress dialog on screen.
            mDialog.hide();

            AwesomeDialogBuilder dialogBuilder = null;

            // A null response or a null error code falls through to the generic busy message at
            // the end.
            if (checkTransactionStatusResponseV2 != null && checkTransactionStatusResponseV2.getErrorCode() != null) {
                // Code "00" means the debit succeeded; this branch returns early, so none of the
                // dialogs below are shown.
                if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, LogCategory.UI, "data = " + checkTransactionStatusResponseV2.getErrorCode());
                    DataResponseMain dataResponseMain = null;
                    BusResponseData busResponseData = null;
                    String ticketCode = "";
                    try {
                        dataResponseMain = new DataResponseMain();
                    } catch (Exception e) {
                        PLog.e(TAG, LogCategory.UI, "exception = " + e.getMessage());
                        return;
                    }

                    // The response data is a JSON string holding a DataResponseMain, whose own
                    // responseData is a second JSON string holding the BusResponseData. Any parse
                    // failure or missing inner data leaves ticketCode empty instead of aborting
                    // the success path.
                    try {
                        if (checkTransactionStatusResponseV2.getResponseData() != null) {
                            dataResponseMain = new Gson().fromJson(checkTransactionStatusResponseV2.getResponseData(), DataResponseMain.class);
                            if (dataResponseMain != null && dataResponseMain.getResponseData() != null) {
                                busResponseData = new BusResponseData();
                                busResponseData = new Gson().fromJson(dataResponseMain.getResponseData(), BusResponseData.class);
                                if (busResponseData != null) {
                                    ticketCode = busResponseData.getData().getTicket_code();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    try {
                        // If mBookingBusSuccess was not passed in the arguments, this throws, the
                        // catch below only logs it, and no success screen opens.
                        mBookingBusSuccess.setBusTicketCode(ticketCode);
                        // The wallet user is refreshed before the success screen opens, so the
                        // screen follows the debit. onFail opens the same screen as onSuccess,
                        // since the debit has gone through, and onExpire sends the user to log in again.
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask getUserInfoFinishTask =
                                new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(),
                                        new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {
                            @Override
                            public void onExpire(String description) {
                                Utility.retryLogin(getActivity(), description);
                            }

                            @Override
                            public void onSuccess(WalletUserResponse walletUserResponse) {
                                PLog.e(TAG, LogCategory.UI, "Thanh cong");

                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                // The success screen gets the fixed payment type "BUS" instead of
                                // the paymentType read from the arguments.
                                intent.putExtra("paymentType", "BUS");
                                intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                // Clears the task so Back from the success screen cannot return to
                                // the OTP entry.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail() {
                                // The success screen is still opened, with a null wallet response,
                                // because the debit has already gone through.
                                onSuccess(null);
                            }
                        });
                        getUserInfoFinishTask.execute();
                    } catch (Exception e) {
                        PLog.e(TAG, LogCategory.UI, "exception = " + e.getMessage());
                    }
                    return;
                } else if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("98")) {
                    // Code "98" marks a pending transaction; the notice dialog sends the user
                    // either home or to the dialer.
                    dialogBuilder = mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.");
                } else {
                    // Any other code is looked up in Constants.ERRORS_WALLET, and the generic busy
                    // text is used when the map has no entry for it.
                    dialogBuilder = mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(checkTransactionStatusResponseV2.getErrorCode()) != null
                            ? Constants.ERRORS_WALLET.get(checkTransactionStatusResponseV2.getErrorCode())
                            : "Hệ thống đang bận, vui lòng thử lại!");
                }
            } else {
                dialogBuilder = mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            }

            // Every branch that reaches this point has assigned dialogBuilder, since the success
            // branch returns earlier.
            dialogBuilder.show();
        }
    }

    /**
     * GetUserInfoFinishTask
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {
        @Override
        protected WalletUserResponse doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    private class CarBookingPayTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Debit payment task
     */
    public class DebitTask extends AsyncTask<String, String, DebitResult> {
        @Override
        protected DebitResult doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
}
