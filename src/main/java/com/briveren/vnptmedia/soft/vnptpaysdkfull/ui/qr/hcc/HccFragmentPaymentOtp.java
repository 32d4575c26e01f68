/*
 * Shows an OTP entry screen for a QR payment, sends a debit-with-OTP request once the PIN field
 * reports an entry, and routes the user by the server's error code. onCreate reads the session
 * phone, balance and token and builds a pipe-separated device string. onCreateView reads the
 * payment details from the fragment arguments, masks the phone number in the prompt, and prepares
 * the progress, error and notice dialogs. The PIN listener builds a CoreAppDebitRequestWithOtp and
 * runs CoreAppDebitDiscountWithOtpTask. That task calls WalletService off the UI thread, then on
 * the UI thread either refreshes user info and opens the success screen or shows one of the shared
 * dialogs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Holds the payment arguments as fields so the task's callbacks, which run after onCreateView, can
 * copy them into the success screen's intent.
 */
public class HccFragmentPaymentOtp extends Fragment {
    private static final String TAG = HccFragmentPaymentOtp.class.getName();
    private TextView mInvalidPhone;
    private CreateTransactionResponse createTransactionResponse;
    private PinEntryEditText mOtpEditText;
    private String provinceId = "";
    /**
     * Filled from the same "otpId" argument as otpId; the debit request is built from otpId, not
     * from this field.
     */
    private String mOtpId = "";
    private TextView mOtpDes;
    private String mStatusDebitGift = "";
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest;
    /**
     * Set from the session in onCreateView.
     */
    private int walletId = 0 ;
    private int mSumAmountGiftCard = 0;
    private AwesomeProgressDialog mDialog = null;
    private String phone = "";
    /**
     * Each PIN entry replaces this with a new task, since an AsyncTask instance can be executed
     * only once.
     */
    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    int mSumAmount = 0;
    int discountAmount = 0;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Starts as an empty TopupSuccess so the success intent always carries an object. It is
     * replaced only when the "topupSuccess" argument is non-null, and the transaction id is set on
     * it after a successful debit.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private DebitRequest mDebitRequest;
    private String serviceType ="";
    private String userId = "";
    private String customerIdStr = "";
    private QrVnPayContent mQrVnPayContent;
    private int mErrorType = -1;
    private String paymentType ="";
    private int iFee = 0;
    private String feePercent = "";
    private SessionManager sessionManager;
    private int mOtpClickedCount;
    private String mPhoneNumber = "";
    private String mOtpStr = "";
    /**
     * Session token key, read in onCreate only when the user is logged in and otherwise left
     * empty; it is sent in the OTP debit request.
     */
    private String tokenRefresh ="";
    /**
     * Pipe-separated device description built in onCreate and sent with the debit request.
     */
    private String deviceInfo="";
    /**
     * OTP identifier from the arguments; it is the first value passed into the debit request.
     */
    private String otpId="";
    private String active_balance ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The counter restarts at zero each time the fragment is created.
        mOtpClickedCount = 0;

        // When the session is not logged in, phone, active_balance and tokenRefresh keep their
        // empty defaults.
        if (mSessionManager.isLoggedIn()) {
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            tokenRefresh = mSessionManager.getTokenKey();
        }
        WifiManager usermanager = (WifiManager)getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = usermanager.getConnectionInfo().getMacAddress();
        // Seven parts in a fixed order: the UUID twice, the build serial, the Android release, the
        // Wi-Fi MAC address, a literal 1, and the UUID again.
        deviceInfo = Utility.getUUID(getActivity())+"|"+Utility.getUUID(getActivity())+"|"+ Build.SERIAL +"|"+Build.VERSION.RELEASE+"|"+macAddress+"|1|"+Utility.getUUID(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate layout from id
        View viewFragment = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        // The session is fetched again here because walletId is read from it.
        sessionManager = SessionManager.getInstance(getActivity());
        walletId = sessionManager.getWalletId();
        mDialog = new AwesomeProgressDialog(getActivity());
        // This error dialog and the notice dialog below are built again at the end of this method,
        // and those later instances overwrite both fields, so the task shows the later ones.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Gọi ngay")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });

        // A failure while reading these two values is swallowed and the fields keep their earlier
        // values. The PIN listener later reads the merchant order id from
        // createTransactionResponse.
        try{
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
        }catch(Exception e){
            
        }
        serviceType =getArguments().getString("serviceType");
        // This replaces the phone value from onCreate and is read whether or not the session is
        // logged in.
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        // Bundle.getInt gives 0 when the key is missing, so an absent amount becomes 0 rather than
        // an error.
        mSumAmount =getArguments().getInt("sumAmount");
        // The default empty TopupSuccess stays in place unless the caller supplied one.
        if(getArguments().getSerializable("topupSuccess")!=null){
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
        }
        mDebitRequest = (DebitRequest) getArguments().getSerializable("debitRequest");
        provinceId = getArguments().getString("provinceId");
        mOtpId = getArguments().getString("otpId");
        mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
        // With no gift card argument the sum is 0, and that 0 is still passed on to the success
        // screen.
        mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
        customerIdStr = getArguments().getString("customerId");
        paymentType = getArguments().getString("paymentType");
        iFee = getArguments().getInt("fee");
        // A missing fee percentage becomes an empty string so later string use does not meet null.
        feePercent = getArguments().getString("feePercent") == null ?"":getArguments().getString("feePercent");

        String hiePhone = "******";
        mPhoneNumber = phone;

        // Only numbers longer than five characters are masked. The first six characters become six
        // asterisks and the rest is kept, so 0123456789 shows as ******6789. A shorter number
        // shows as just ******.
        if(mPhoneNumber.length() >5) {
            String temp= hiePhone;
            hiePhone = temp + mPhoneNumber.substring(6,mPhoneNumber.length());
        }

        mOtpDes = (TextView) viewFragment.findViewById(R.id.tvOtpDes);
        String otpDes = getActivity().getResources().getString(R.string.input_otp_des);
        otpDes = otpDes + "  " + hiePhone;
        mOtpDes.setText(otpDes);

        ImageView backImg = (ImageView) viewFragment.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mInvalidPhone = (TextView) viewFragment.findViewById(R.id.invalid_phone_error);


        mOtpEditText = (PinEntryEditText) viewFragment.findViewById(R.id.txt_pin_entry1);
        // Numeric input capped at six characters, which is the OTP length this screen accepts.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // The keyboard is hidden and the OTP is stored before anything else, so the
                    // entered value is kept even when the network check fails.
                    Utility.hideKeyboard(getActivity(), mOtpEditText);
                    mOtpStr = str.toString();
                    // Offline, no request is sent. An error dialog with a no-op button is shown
                    // instead, and only when Utility.isValid accepts the activity.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        // The progress dialog opened here is hidden first thing in onPostExecute,
                        // whatever the result.
                        mDialog.show();
                        // Arguments in order: OTP id, the transaction's merchant order id, the
                        // typed OTP, two empty strings, the session token and the device string.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(
                                otpId,
                                createTransactionResponse.getMerchantOrderId(),
                                mOtpStr,
                                "",
                                "",
                                tokenRefresh,
                                deviceInfo);
                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp);
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        if (Utility.isValid(getActivity())) {
                            AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .setButtonText(getString(R.string.dialog_ok_button));
                            awesomeErrorDialog.show();
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        // These replace the dialogs built near the top of this method and are the ones the task
        // shows. Unlike the earlier pair, the notice dialog's buttons here do not hide the
        // progress dialog; onPostExecute hides it anyway.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText("Bỏ qua")
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                });
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Gọi ngay")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });

        return viewFragment;
    }

    /**
     * Runs a single OTP debit call. The request comes from the constructor, and the varargs passed
     * to execute are ignored.
     */
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;
        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp){
            mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... args) {

            WalletService walletService = new WalletService();
            // Runs on a background thread. The result is handed unchanged to onPostExecute, which
            // treats null as a failure.
            CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2 =walletService.coreAppDebitDiscountWithOtpMerchant(mCoreAppDebitRequestWithOtp);
            return checkTransactionStatusResponseV2;
        }

        @Override
        protected void onPostExecute(final CheckTransactionStatusResponseV2 data) {
            // Hidden before any branch so that no result, success or failure, leaves the progress
            // dialog on screen.
            mDialog.hide();
            // A null response or a null error code falls through to the generic busy message at
            // the end of this method.
            if (data != null && data.getErrorCode() != null) {

                // "00" is success. The debit data is parsed and the user info is refreshed. After
                // that refresh, even a failed one, the success screen is opened, in a cleared task.
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + data.getErrorCode());

                    try {
                        // If the response data cannot be parsed, the catch below only logs the
                        // exception and no screen is opened.
                        final DebitObject debitObject = new Gson().fromJson(data.getResponseData(), DebitObject.class);
                        // Refreshes the wallet user after the debit. The callbacks below decide
                        // the next screen.
                        new GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                            @Override
                            public void onSuccess(WalletUserResponse data) {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                // The transaction id comes from the parsed debit data, so it is
                                // known only at this point.
                                mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                intent.putExtra("topupSuccess", mTopupSuccess);
                                // The payment type sent on is always "QRCODE_TYPE1", not the
                                // paymentType argument read in onCreateView.
                                intent.putExtra("paymentType", "QRCODE_TYPE1");
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("qrContent", mQrVnPayContent);
                                intent.putExtra("customerId", customerIdStr);
                                intent.putExtra("sumAmount", mSumAmount);
                                // Clearing the task means Back from the success screen cannot
                                // return to this OTP screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                            // The debit has gone through, so a failed refresh opens the same success screen.
                            @Override
                            public void onFail() {
                                onSuccess(null);
                            }

                            @Override
                            public void onExpire(String s) {
                                // An expired session sends the user to log in again instead of
                                // showing the success screen.
                                Utility.retryLogin(getActivity(), s);
                            }
                        }).execute();
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                    }
                } else if (data.getErrorCode().equalsIgnoreCase("98")) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                    mAwesomeNoticeDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");

                    mAwesomeNoticeDialog.show();
                } else if (data.getErrorCode().equalsIgnoreCase("05")) {

                    // Every branch sets its own closure on the shared error dialog before showing
                    // it, so this no-op closure does not carry over to later errors.
                    mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(data.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(data.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    });
                    mAwesomeErrorDialog.show();

                } else {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(data.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(data.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().onBackPressed();
                        }
                    });
                    mAwesomeErrorDialog.show();

                }
            } else {
                // With no usable response, the generic busy message is shown and closing it goes
                // back.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                });
                mAwesomeErrorDialog.show();
            }
        }
    }
}
