/*
 * Runs the OTP step of a wallet payment: it reads the session user and the payment details passed
 * as arguments, then shows a six-digit PIN field. When the last digit is entered, it builds a
 * debit request from the argument OTP id, the merchant order id of the created transaction, the
 * typed code, the session refresh token and a device string, and runs
 * CoreAppDebitDiscountWithOtpTask off the main thread. The task's result leads to a user-info
 * refresh and then the success screen, to a pending notice, or to an error dialog. Callbacks from
 * WalletUserController go to onComplete and onError, which refresh the login session or count
 * failures. onCreate must run before the PIN listener fires, because it fills tokenRefresh and
 * deviceInfo.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FinanceFragmentPaymentOtp extends Fragment implements BaseController.RequestListener, View.OnClickListener {


    private static final String TAG = FinanceFragmentPaymentOtp.class.getName();

    private WalletUserController mWalletUserController;
    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    /**
     * Kept at 0 here; the OTP failure count used by onError is mInvalidCount.
     */
    private int invalidOtp = 0;
    private String mPhoneNumber = "";
    private String mOtpStr;
    private String mOtpId = "";
    private String supplierValue = "";
    private String provinceId = "";
    private String paymentType;
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private DebitRequest mDebitRequest = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    /**
     * Stays -1 until onError sets it to 1; the error dialog's button only goes back when it is 1,
     * and it is never reset.
     */
    private int mErrorType = -1;
    private String mStatusDebitGift = "";

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private int mOtpClickedCount;

    private PinEntryEditText mOtpEditText;

    private int walletId = 0;
    private String serviceType = "";
    private int mSumAmountGiftCard = 0;
    private ImageView mBack;
    private ImageView mBackImage;
    private TextView mInvalidPhone;
    private TextView mOtpDes;
    /**
     * Counts onError callbacks for this view; reset to 0 in onCreateView.
     */
    private int mInvalidCount;
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest;

    /**
     * Comes from the "createTransactionResponse" argument; its merchant order id is put into every
     * debit request built in the PIN listener.
     */
    private CreateTransactionResponse createTransactionResponse;
    private int iFee = 0;
    private String feePercent = "";
    private String customerIdStr = "";
    /**
     * OTP id from the "otpId" argument; this one, not mOtpId, goes into the debit request.
     */
    private String otpId = "";

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Stays "" unless the session reports a login in onCreate, in which case it holds the session
     * token key sent with the debit.
     */
    private String tokenRefresh = "";

    /**
     * Pipe-joined device description built in onCreate and sent with each debit request.
     */
    private String deviceInfo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;

        // Snapshot of the session user; later changes to the session are not seen by these fields.
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();

        // When logged in, the phone and balance are read again through the field instance, and the
        // token key is copied for the debit request.
        if (mSessionManager.isLoggedIn()) {
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();

            tokenRefresh = mSessionManager.getTokenKey();
        }

        // Builds seven pipe-separated fields in this order: UUID, UUID, build serial, OS release,
        // Wi-Fi MAC address, the literal 1, UUID.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddress + "|1" + "|" + Utility.getUUID(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling the running debit task means AsyncTask calls onCancelled instead of
        // onPostExecute, so no dialog or activity start runs against a destroyed fragment.
        if (mCoreAppDebitDiscountWithOtpTask != null) {
            mCoreAppDebitDiscountWithOtpTask.cancel(true);
        }
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the sign-up OTP layout; its error text, description and PIN views are looked up
        // below.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        mInvalidPhone = (TextView) v.findViewById(R.id.invalid_phone_error);

        mDialog = new AwesomeProgressDialog(getActivity());

        mBack = (ImageView) v.findViewById(R.id.backImg);
        // The back arrow hands control to the host activity's back handling.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mInvalidCount = 0;

        mDialog = new AwesomeProgressDialog(getActivity());

        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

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
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });

        // Any exception here, such as missing arguments, is logged and ends the block early, so
        // every field assigned after the failing call keeps its default.
        try {
            supplierValue = getArguments().getString("supplierValue");
            provinceId = getArguments().getString("provinceId");
            paymentType = getArguments().getString("paymentType");
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mDebitRequest = getArguments().getParcelable("debitRequest");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");

            mPhoneNumber = phone;

            // When the top-up result has no transaction id, the debit request's reference
            // transaction id is copied in, or "" when that reference is null; the success screen
            // later overwrites it with the id the server returns.
            if (mTopupSuccess != null) {
                if (mTopupSuccess.getTransactionId() == null || mTopupSuccess.getTransactionId().equals("")) {
                    if (mDebitRequest != null) {
                        mTopupSuccess.setTransactionId(mDebitRequest.getReferenceTransactionId() != null && mDebitRequest.getReferenceTransactionId() != "" ? mDebitRequest.getReferenceTransactionId() : "");
                    } else {
                        if (mDebitRequest != null) {
                            if (!mDebitRequest.getReferenceTransactionId().equals("")) {
                                mTopupSuccess.setTransactionId(mDebitRequest.getReferenceTransactionId());
                            }
                        }
                    }
                }
            }

            mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            serviceType = getArguments().getString("serviceType");
            // Defaults to 0 when the argument is absent; passed on unchanged to the success
            // screen.
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // A second, separate block, so a failure in the first does not stop these fields from
        // loading; its exceptions are dropped silently.
        try {
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            customerIdStr = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            // getInt returns 0 when the "fee" key is missing.
            iFee = getArguments().getInt("fee");
            // Falls back to "" so feePercent is never null.
            feePercent = getArguments().getString("feePercent") != null ? getArguments().getString("feePercent") : "";
        } catch (Exception ignored) {
        }

        // Only characters from index 6 onward are shown; for example a ten-digit number becomes
        // six stars plus its last four digits, a six-digit number becomes just six stars, and five
        // digits or fewer also show six stars.
        String maskedPhone = "******";
        if (mPhoneNumber.length() > 5) {
            maskedPhone = "******" + mPhoneNumber.substring(6, mPhoneNumber.length());
        }

        mOtpDes = (TextView) v.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + maskedPhone);

        mBackImage = (ImageView) v.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mOtpEditText = (PinEntryEditText) v.findViewById(R.id.txt_pin_entry1);

        // Numeric keyboard and a maximum of six digits, matching the OTP length the PIN listener
        // expects.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        mWalletUserController = new WalletUserController(getActivity());
        // Routes WalletUserController results to onComplete and onError of this fragment.
        mWalletUserController.setRequestListener(this);

        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            // Fires once the PIN field is full; the keyboard is hidden first so it does not cover
            // the progress dialog or the result.
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    Utility.hideKeyboard(getActivity(), mOtpEditText);

                    mOtpStr = str.toString();
                    // The progress dialog shown here is hidden in onPostExecute, for every outcome
                    // of the task.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mDialog.show();
                        // Argument order: OTP id, merchant order id, typed OTP, two empty strings,
                        // refresh token, device info.
                        CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), mOtpStr, "", "", tokenRefresh, deviceInfo);
                        // A new task is made for each entered PIN; the field holds the latest one
                        // so onDestroy can cancel it.
                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(mCoreAppDebitRequestWithOtp);
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        // The offline dialog is shown only while the activity is still valid;
                        // otherwise only a log line is written.
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(getContext())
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
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        // Error dialog used by onError and by failed debit results; its button goes back only
        // after onError has set mErrorType to 1, which then also holds for any later debit error.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText("Bỏ qua")
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        if (mErrorType == 1) {
                            getActivity().onBackPressed();
                        }
                    }
                });

        // Notice used for pending debits: the neutral button restarts the home screen in a fresh
        // task, and the positive button opens the dialer with the support number.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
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
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });

        return v;
    }

    @Override
    public void onComplete(int requestId, final Url url, final Response response) {
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + (response != null && response.getData() != null ? response.getData().toString() : null));

        if (response != null && response.getErrorCode().equals("00")) {
            Gson gson = new Gson();

            if (response.getData() != null) {
                // The data is parsed as WalletInfor; the session is refreshed only when it
                // contains a wallet user.
                WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null) {
                    // Keeps the stored password and takes the new refresh token from the response.
                    SessionManager.getInstance(getActivity()).createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), SessionManager.getInstance(getActivity()).getPassword());
                }
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            // Clearing the task stops Back from returning to this OTP screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        mInvalidCount++;

        mInvalidPhone.setVisibility(View.VISIBLE);
        if (response != null) {
            mInvalidPhone.setText(response.getErrorDescription());
            Log.d(TAG, "errorCode = " + response.getErrorCode());
        }

        // Posting through the PIN view hides the error text again 5000 ms after each failure.
        mOtpEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInvalidPhone.setVisibility(View.GONE);
            }
        }, 5000);

        // Exactly the second failure shows the limit dialog and sets mErrorType so its button goes
        // back; a third or later failure shows only the inline text.
        if (mInvalidCount == 2) {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            mErrorType = 1;
            mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
            return;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sends the OTP debit off the main thread and handles the result on the main thread in
     * onPostExecute; the String params passed to execute are not used.
     */
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp) {
            this.mCoreAppDebitRequestWithOtp = mCoreAppDebitRequestWithOtp;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... params) {
            // A new WalletService is made for each run.
            WalletService mWalletService = new WalletService();
            return mWalletService.coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 response) {
            mDialog.hide();
            if (response != null) {
                if (response.getErrorCode() != null) {
                    String resultCode = response.getErrorCode();
                    if (resultCode.equalsIgnoreCase("00")) {
                        // Successful
                        PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getErrorCode());
                        try {
                            Gson gson = new Gson();
                            // The success data is parsed into a DebitObject. If parsing or
                            // starting the user-info task throws, the pending notice is shown.
                            DebitObject objectCreate = gson.fromJson(response.getResponseData(), DebitObject.class);

                            // The success screen opens after the user info refresh, from onSuccess or,
                            // as the debit has gone through, onFail.
                            GetUserInfoFinishTask getUserInfoFinishTask = new GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                @Override
                                public void onSuccess(WalletUserResponse response) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                    Intent intent1 = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    // Stores the server's transaction id in the top-up result
                                    // before it is sent to the success screen.
                                    mTopupSuccess.setTransactionId(objectCreate.getTransactionId());
                                    intent1.putExtra("topupSuccess", mTopupSuccess);
                                    intent1.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                    intent1.putExtra("paymentType", paymentType);
                                    intent1.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    // Clearing the task keeps Back from leading into the finished
                                    // payment flow.
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent1);
                                }

                                @Override
                                public void onFail() {
                                    onSuccess(null);
                                }

                                @Override
                                public void onExpire(String message) {
                                    // An expired session leads to a new login with the message
                                    // given by the user-info task.
                                    Utility.retryLogin(getActivity(), message);
                                }
                            });
                            // Starts the refresh; its listener decides the next screen.
                            getUserInfoFinishTask.execute();

                        } catch (Exception ex) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                            // The debit has gone through: the user is told so, as KplusFragmentPaymentOtp does, and does not pay again.
                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                    .show();
                        }
                        // Returning here keeps the generic busy dialog at the end from also being
                        // shown.
                        return;

                    } else if (resultCode.equalsIgnoreCase("98")) {
                        // Show warning waiting
                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                        return;
                    } else {
                        String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

                        // Codes listed in Constants.ERRORS_WALLET get their mapped text; unknown
                        // codes keep the generic busy message.
                        if (Constants.ERRORS_WALLET.get(resultCode) != null) {
                            errorMessage = Constants.ERRORS_WALLET.get(resultCode);
                        }

                        mAwesomeErrorDialog.setMessage(errorMessage).show();
                        return;
                    }
                }
            }

            // Reached only when the response or its error code is null.
            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
        }
    }
}
