/*
 * Drives the OTP step of a film ticket payment. It reads the order, transaction and request
 * objects passed as fragment arguments, shows a masked phone number and a PIN field, and sends the
 * entered code to the wallet service on a background task. The debit request combines the OTP id
 * and merchant order id from the arguments with the refresh token read in onResume. The task's
 * result leads to one of three outcomes: the success screen after a wallet reload, a pending
 * notice, or an error dialog. The WalletUserController callbacks handle a separate validation path
 * that opens the home screen on success and counts failures.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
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
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as listener for WalletUserController replies through onComplete and onError. onClick is
 * empty, and each click handler is attached inline instead.
 */
public class FilmFragmentPaymentOtp extends Fragment implements BaseController.RequestListener, View.OnClickListener {

    private final static String TAG = FilmFragmentPaymentOtp.class.getName();


    private ErrorAlertDialogFragment mErrorFragment;
    private TextView mOtpDes;

    private PinEntryEditText mOtpEditText;
    private TextView mInvalidPhone;
    private ImageView mBackImage, mBack;

    private WalletUserController mWalletUserController;

    /**
     * Counts onError replies that arrive while the network is up. The ban dialog is shown when it
     * reaches exactly two, and onCreateView resets it to zero.
     */
    private int mInvalidCount;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private int invalidOtp = 0;


    private String mPhoneNumber = "";
    private int mOtpClickedCount;

    /**
     * Last code from the PIN field, kept so the network retry button in onError can send it again.
     */
    private String mOtpStr;

    private String mOtpId = "";

    private String supplierValue = "";

    /**
     * Result object handed to the success screen. It is replaced by the topupSuccess argument, and
     * on success its transaction id and phone field are overwritten with values from the debit
     * response.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess(); //for update data
    private DebitRequest mDebitRequest = null;
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest = null;
    private TopupRequest mTopupRequest = null;
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;

    private AwesomeProgressDialog mDialog = null;
    private String debitGiftcardStatus = "";

    private int mSumAmountGiftCard = 0;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * Filled from the session in onResume, which runs after onCreateView and before the user can
     * enter a code, so each debit request carries the token read at the latest resume.
     */
    private String tokenRefresh = "";

    /**
     * Passed unchanged as the device field of each debit request.
     */
    private String deviceInfo = "";

    /**
     * OTP id from the otpId argument, used as the first field of the debit request.
     */
    private String otpId = "";

    /**
     * Supplies the merchant order id for the debit request. onPinEntered reads it directly, so a
     * debit can only be built when this argument was passed.
     */
    private CreateTransactionResponse createTransactionResponse;
    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;

    /**
     * Passed through to the success screen unchanged.
     */
    private CreateOrderFilmRequest createOrderFilmRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;


        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        // The phone number read here becomes mPhoneNumber in onCreateView. It is used for the
        // masked display and for the wallet reload after a debit.
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        // Views and dialogs are built here, so every callback below relies on onCreateView having
        // run first.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, parent, false);
        mInvalidPhone = (TextView) v.findViewById(R.id.invalid_phone_error);

        // One progress dialog is shared by the whole flow. It is shown when a debit starts and
        // hidden in onPostExecute or by the notice dialog buttons.
        mDialog = new AwesomeProgressDialog(getActivity());

        // Error dialog reused for every failed debit. Only its message changes per call, and its
        // button just closes it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));


        // Notice dialog for a pending transaction. The neutral button clears the task and returns
        // to the home screen, and the positive button opens the phone dialer with the support
        // number.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot
                        // return to this payment.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                })
                .setPositiveButtonClick(new com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "18005550100"));
                        startActivity(intent);
                    }
                });


        mBack = (ImageView) v.findViewById(R.id.backImg);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Reset here as well, so a recreated view starts counting failures from zero.
        mInvalidCount = 0;
        // All argument reads sit in one try block. A failure on any read, including a missing
        // arguments bundle, logs the error and skips the reads after it, leaving those fields at
        // their defaults.
        try {
            supplierValue = getArguments().getString("supplierValue");
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mDebitRequest = getArguments().getParcelable("debitRequest");
            mTopupRequest = getArguments().getParcelable("topUpRequest");
            mPhoneNumber = phone;

            // When the passed result lacks a transaction id, one is taken from the top-up request
            // or, failing that, from the debit request's reference id. The top-up request uses its
            // reference id, or its partner id when the reference is null or empty. Example:
            // reference "" and partner "P1" gives "P1".
            if (mTopupSuccess != null && (mTopupSuccess.getTransactionId() == null || mTopupSuccess.getTransactionId().equals(""))) {
                if (mTopupRequest != null) {
                    mTopupSuccess.setTransactionId(mTopupRequest.getReferenceTransactionId() != null && !mTopupRequest.getReferenceTransactionId().equals("") ? mTopupRequest.getReferenceTransactionId() : mTopupRequest.getPartnerTransactionId());
                } else if (mDebitRequest != null && !mDebitRequest.getReferenceTransactionId().equals("")) {
                    mTopupSuccess.setTransactionId(mDebitRequest.getReferenceTransactionId());
                }
            }


            mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");

            // Defaults to 0 when absent, and is forwarded to the success screen.
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);

            otpId = getArguments().getString("otpId");

            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");


            createOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // mask the first six digits of the phone number
        String phoneDisplay = "******";
        // Numbers of six or more characters keep everything after the sixth. A ten-digit number
        // shows six stars followed by its last four digits, while shorter numbers show only the
        // stars.
        if (mPhoneNumber.length() > 5) {
            phoneDisplay = "******" + mPhoneNumber.substring(6, mPhoneNumber.length());
        }

        mOtpDes = (TextView) v.findViewById(R.id.tvOtpDes);

        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + phoneDisplay);

        mBackImage = (ImageView) v.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mOtpEditText = (PinEntryEditText) v.findViewById(R.id.txt_pin_entry1);

        // Numeric input only, with at most six digits.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);

        mWalletUserController = new WalletUserController(getActivity());
        // Replies from this controller come back to onComplete and onError below.
        mWalletUserController.setRequestListener(this);

        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();

            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {

                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    // Kept in a field as well as used below, so the retry in onError can reuse it.
                    mOtpStr = str.toString();

                    // Without a network no task starts. An error dialog is shown instead, and only
                    // if the activity is still valid.
                    if (NetworkUtil.isAvailable(getActivity())) {

                        // The progress dialog stays up until onPostExecute hides it.
                        mDialog.show();

                        // Request fields in order: OTP id, merchant order id, entered code, two
                        // empty strings, the refresh token from onResume, and the device info.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), mOtpStr, "", "", tokenRefresh, deviceInfo);

                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp);
                        // A new task is created on each entry, because an AsyncTask instance can
                        // be executed only once.
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure() {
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

        return v;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onComplete(int id, Url url, Response response) {
        // Both callbacks here serve the WalletUserController path, not the debit task.
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + (response != null ? response.getData() : null));

        // Any network error dialog opened by onError is closed first, so it does not stay over the
        // next screen.
        if (mErrorFragment != null && mErrorFragment.isShowing()) {
            mErrorFragment.dismissDialog();
        }

        // On code "00" the data is parsed as WalletInfor. When it holds a wallet user, the session
        // is rebuilt with the new refresh token and the stored password, and the home screen then
        // replaces the task. Other codes do nothing here.
        if (response != null && response.getErrorCode().equals("00")) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null) {
                    SessionManager.getInstance(getActivity()).createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), SessionManager.getInstance(getActivity()).getPassword());
                }
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    @Override
    public void onError(int id, BaseController.Error error, Response response) {

        // Network failures open a dialog that cannot be cancelled. Its retry button repeats OTP
        // validation, and its other button closes every activity in the task.
        if (!NetworkUtil.isAvailable(getActivity())) {
            if (!getActivity().isFinishing()) {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                if (Utility.isValid(getActivity())) {
                    mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                        @Override
                        public void onPositiveClick(int requestCode, Intent resultData) {

                            mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE);
                        }

                        @Override
                        public void onNegativeClick(int requestCode, Intent resultData) {

                            getActivity().finishAffinity();
                        }
                    });
                    mErrorFragment.setCancelable(false);
                    WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        } else {
            // Any error while the network is up counts as a wrong code. The server's description,
            // when present, is shown for five seconds and then hidden.
            mInvalidCount++;
            mInvalidPhone.setVisibility(View.VISIBLE);
            if (response != null) {
                mInvalidPhone.setText(response.getErrorDescription());
                Log.d(TAG, "errorCode = " + response.getErrorCode());
            }

            mOtpEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInvalidPhone.setVisibility(View.GONE);
                }
            }, 5000);

            // The ban dialog appears on the second failure only. Later failures keep counting but
            // show just the message.
            if (mInvalidCount == 2) {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                PhoneBanAlertDialogFragment alertDialogFragment = PhoneBanAlertDialogFragment.newInstance(getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), alertDialogFragment);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on each resume, so a token renewed while the fragment was paused is picked
        // up.
        tokenRefresh = mSessionManager.getTokenKey();
    }

    /**
     * Runs one debit with OTP off the main thread. doInBackground calls the wallet service, and
     * onPostExecute runs on the main thread to decide what the user sees.
     */
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp) {
            mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            // A null return reaches onPostExecute and is shown there as the default error.
            CheckTransactionStatusResponseV2 response = new WalletService().coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 response) {
            // Hidden first, whatever the outcome.
            mDialog.hide();

            // Any exception from hiding the keyboard is swallowed, so it cannot stop the result
            // from being shown.
            try {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {

            }

            // Shown when the response is null, has no error code, or has a code with no entry in
            // Constants.ERRORS_WALLET.
            String messageErrorDefault = "Hệ thống đang bận, vui lòng thử lại!";

            if (response != null && response.getErrorCode() != null) {
                // Code "00", compared ignoring case, means the debit succeeded.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getErrorCode());

                    try {
                            // The response data is JSON for a DebitObject, whose own responseData
                            // is a second JSON string parsed below. A failure in this outer parse
                            // shows the pending notice at the catch.
                            final DebitObject debitObject = new Gson().fromJson(response.getResponseData(), DebitObject.class);

                            // Wallet info is reloaded before the success screen opens. If that
                            // reload fails, the same screen opens, as the debit has gone through.
                            new GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                @Override
                                public void onSuccess(WalletUserResponse walletUserResponse) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);

                                    // The transaction id from the debit replaces any id set in
                                    // onCreateView.
                                    mTopupSuccess.setTransactionId(debitObject.getTransactionId());

                                    String responseData = debitObject.getResponseData();
                                    // The inner JSON is parsed into the confirmed film order,
                                    // whose result supplies the payment code below.
                                    ConfirmOrderFilmInputResponse confirmOrderFilmInputResponse = new Gson().fromJson(responseData, ConfirmOrderFilmInputResponse.class);

                                    String payment_code = confirmOrderFilmInputResponse.getConfirmOrderResponse().getResult().getPayment_code();
                                    // The payment code from the confirmed order is stored in the
                                    // phone field, which the success screen receives as part of
                                    // topupSuccess.
                                    mTopupSuccess.setPhoneNumber(payment_code);

                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                    // FILM123 tags the success screen with this payment type.
                                    intent.putExtra("paymentType", "FILM123");
                                    intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmInputResponse.getConfirmOrderResponse());

                                    intent.putExtra("createOrderFilmRequest", createOrderFilmRequest);


                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    // Clearing the task keeps Back from leading the user into the
                                    // OTP screen after a completed payment.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                }

                                @Override
                                public void onFail() {
                                    onSuccess(null);
                                }

                                @Override
                                public void onExpire(String message) {
                                    // An expired session sends the user through login again,
                                    // passing the server message along.
                                    Utility.retryLogin(getActivity(), message);
                                }
                            }).execute();

                    } catch (Exception ex) {

                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        // The debit has gone through: the user is told so, as KplusFragmentPaymentOtp does, and does not pay again.
                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550100 (nhánh 6) để biết thêm thông tin.")
                                .show();
                    }
                } else {

                    AwesomeDialogBuilder awesomeDialogBuilder = null;

                    //Xu ly co loi
                    if (response.getErrorCode().equalsIgnoreCase("98")) {
                        awesomeDialogBuilder = mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550100 (nhánh 6) để biết thêm thông tin.");
                    } else {
                        // Other codes use the message mapped in Constants.ERRORS_WALLET, or the
                        // default message when none is mapped.
                        awesomeDialogBuilder = mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : messageErrorDefault);
                    }

                    if (awesomeDialogBuilder != null) {
                        awesomeDialogBuilder.show();
                    }
                }
            } else {
                // No response or no error code: the error dialog shows the default busy message.
                mAwesomeErrorDialog.setMessage(messageErrorDefault).show();
            }
        }
    }
}
