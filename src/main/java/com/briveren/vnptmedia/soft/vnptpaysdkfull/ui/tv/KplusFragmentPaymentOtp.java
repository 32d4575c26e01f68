/*
 * Collects a six-digit OTP to confirm a wallet debit and routes the server's answer to a success
 * screen, a pending notice or an error dialog. onCreate reads the user's data from the login
 * session and builds a pipe-separated device string. onCreateView reads the payment details from
 * the fragment arguments, masks the phone number and wires up the PIN field and dialogs. A full
 * PIN starts a CoreAppDebitDiscountWithOtpTask, which sends otpId, the merchant order id, the
 * code, the refresh token and the device string on a background thread. On success it refreshes
 * the user info before opening PaymentSuccessActivity. The controller callbacks onComplete and
 * onError separately refresh the session or count failed attempts.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered as the WalletUserController listener in onCreateView, so that controller's results
 * arrive in onComplete and onError.
 */
public class KplusFragmentPaymentOtp extends Fragment implements BaseController.RequestListener, View.OnClickListener {

    /**
     * Tag for every PLog and Log call in this class, built from the fully qualified class name.
     */
    private final static String TAG = KplusFragmentPaymentOtp.class.getName();
    private ImageView mBack;
    private TextView mInvalidPhone;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private PinEntryEditText mOtpEditText;
    private TextView mOtpDes;
    private ImageView mBackImage;
    private int invalidOtp = 0;
    private String mPhoneNumber = "";
    private String mOtpId = "";
    private String supplierValue = "";
    private String provinceId = "";
    /**
     * Starts as an empty object, but the "topupSuccess" argument replaces it and may set it to
     * null if that extra is absent.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private DebitRequest mDebitRequest = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private DebitDiscountTask mDebitDiscountTask = null;
    private String mOtpStr;
    private WalletUserController mWalletUserController;
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private int mInvalidCount;
    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Stays -1 until onError reaches its second failure and sets it to 1. The "Bỏ qua" error
     * dialog only navigates back while it is 1.
     */
    private int mErrorType = -1;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private String mStatusDebitGift = "";
    private int walletId = 0;

    private String paymentType;
    private String serviceType = "";
    private int mSumAmountGiftCard = 0;
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest;

    private int mOtpClickedCount;
    private CreateTransactionResponse createTransactionResponse;
    private int iFee = 0;
    private String feePercent = "";

    private String customerIdStr = "";

    /**
     * Filled from the "otpId" argument and sent as the first field of the debit request when the
     * PIN is entered.
     */
    private String otpId = "";
    /**
     * Obtained when the fragment is constructed, before onCreate runs. onCreate reads the token
     * and the logged-in values through it.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Set to the session token key only when the session reports a login. Otherwise the empty
     * string is sent in the debit request.
     */
    private String tokenRefresh = "";
    /**
     * Built once in onCreate and reused for every debit request this fragment sends.
     */
    private String deviceInfo = "";
    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // Closes the soft keyboard before any navigation, using whichever view currently has focus
        // in the activity.
        Utility.hideKeyboard(getActivity(),getActivity().getCurrentFocus());

        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + (response != null ? response.getData() : null));
        if (response != null) {
            // Only error code "00" is handled. Any other code, or a null response, leaves the user
            // on this screen with no feedback.
            if (response.getErrorCode().equals("00")) {
                // Store the refreshed wallet data in the login session
                Gson gson = new Gson();
                if (response.getData() != null) {
                    // The response data is turned into text and parsed as WalletInfor. The login
                    // session is rewritten only when that object carries a WalletUser.
                    WalletInfor mWalletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                    WalletUser walletUser = mWalletInfor.getWalletUser();
                    if (walletUser != null) {
                        // Keeps the password already stored in the session, and replaces the user,
                        // wallet info and refresh token with the new values.
                        SessionManager.getInstance(getActivity()).createLoginSession(walletUser, mWalletInfor, response.getTokenRefresh(), SessionManager.getInstance(getActivity()).getPassword());
                    }
                }
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so ActivityHome
                // becomes the root and Back cannot return to this OTP screen.
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation. Nothing else shown in this class reads or changes it.
        mOtpClickedCount = 0;
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        // When logged in, phone and balance are read again through the cached session, and the
        // refresh token is fetched as well.
        if (mSessionManager.isLoggedIn()) {
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            tokenRefresh = mSessionManager.getTokenKey();
        }
        // The MAC address comes from the current Wi-Fi connection info and becomes the fifth field
        // of the device string.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        // Joins seven fields with "|": UUID, UUID, Build.SERIAL, OS release, MAC, the literal "1",
        // and UUID again. Example: "u|u|s|r|m|1|u", where the same Utility.getUUID value u appears
        // three times.
        deviceInfo = Utility.getUUID(getActivity()) + "|" +
                Utility.getUUID(getActivity()) + "|" +
                android.os.Build.SERIAL + "|" +
                Build.VERSION.RELEASE + "|" +
                macAddress + "|" +
                "1" + "|" +
                Utility.getUUID(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        // A second AwesomeProgressDialog is assigned to mDialog a few lines below. The later
        // instance is the one that onPinEntered shows and onPostExecute hides.
        mDialog = new AwesomeProgressDialog(getActivity());
        mBack = (ImageView) v.findViewById(R.id.backImg);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mInvalidCount = 0;
        mDialog = new AwesomeProgressDialog(getActivity());
        // Both this error dialog and the notice dialog below are reassigned further down in this
        // method, before the view is returned. The later instances are the ones that actually
        // appear.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).setButtonText(getString(R.string.dialog_ok_button));
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Hides the progress dialog before restarting ActivityHome with a cleared
                        // task.
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18001091"));
                        startActivity(intent);
                    }
                });
        // If any step throws, for example because there are no arguments, the message is logged
        // and the remaining fields keep their defaults. Fields already assigned keep their new
        // values.
        try {
            supplierValue = getArguments().getString("supplierValue");
            provinceId = getArguments().getString("provinceId");
            paymentType = getArguments().getString("paymentType");
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mDebitRequest = getArguments().getParcelable("debitRequest");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            mPhoneNumber = phone;
            // Fills in a missing transaction id from the debit request's reference id, or uses ""
            // when there is none. Example: a null id with reference "R1" becomes "R1". A non-empty
            // id is left as it is.
            if (mTopupSuccess != null) {
                if ((mTopupSuccess.getTransactionId() == null || mTopupSuccess.getTransactionId().equals(""))) {
                    if (mDebitRequest != null) {
                        mTopupSuccess.setTransactionId((mDebitRequest.getReferenceTransactionId() != null && !mDebitRequest.getReferenceTransactionId().equals("")) ? mDebitRequest.getReferenceTransactionId() : "");
                    } else if (mDebitRequest != null && !mDebitRequest.getReferenceTransactionId().equals(""))
                        mTopupSuccess.setTransactionId(mDebitRequest.getReferenceTransactionId());
                }
            }
            mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            serviceType = getArguments().getString("serviceType");
            // Defaults to 0 when the extra is absent. It is later passed on to
            // PaymentSuccessActivity unchanged.
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // Failures in this block are swallowed silently. paymentType is read a second time here,
        // so this value wins over the one read above.
        try {
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            customerIdStr = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            // Bundle.getInt returns 0 when "fee" is missing.
            iFee = getArguments().getInt("fee");
            // A missing "feePercent" is stored as "" so that the field is never null.
            feePercent = getArguments().getString("feePercent") != null ? getArguments().getString("feePercent") : "";

        } catch (Exception ex) {

        }
        // Mask the phone number, showing only the digits after the sixth
        String strStar = "******";
        // Keeps six stars followed by the characters from index 6 onward. Example: "0123456789"
        // becomes "******6789". A number of exactly six characters shows "******" only, and a
        // shorter or empty number also stays "******".
        if (mPhoneNumber.length() > 5) {
            strStar = strStar + (mPhoneNumber.substring(6, mPhoneNumber.length()));
        }

        mOtpDes = (TextView) v.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + strStar);
        mBackImage = (ImageView) v.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mInvalidPhone = (TextView) v.findViewById(R.id.invalid_phone_error);
        mOtpEditText = (PinEntryEditText) v.findViewById(R.id.txt_pin_entry1);
        // Shows a numeric keyboard and caps the entry at six characters, the length of the OTP
        // this screen expects.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            // Each completed entry sends a new debit request. No local limit is placed on how many
            // times the PIN can be entered.
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    Utility.hideKeyboard(getActivity(), mOtpEditText);
                    mOtpStr = str.toString();
                    // The request is only attempted when NetworkUtil reports connectivity.
                    // Otherwise an error dialog is shown, but only if Utility.isValid accepts the
                    // activity.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        // The progress dialog stays visible until
                        // CoreAppDebitDiscountWithOtpTask.onPostExecute hides it.
                        mDialog.show();
                        // createTransactionResponse must have come from the arguments, because its
                        // merchant order id is dereferenced here. The two fields after the code
                        // are sent as empty strings.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), mOtpStr, "", "", tokenRefresh, deviceInfo);
                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp);
                        // A new task object is created for each entry, because an AsyncTask
                        // instance can be executed only once.
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    }).
                                    setButtonText(getString(R.string.dialog_ok_button)).show();
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }

                }
            });
        }
        // Replaces the earlier error dialog. Its single "Bỏ qua" button goes back only after
        // onError has set mErrorType to 1; otherwise it just dismisses.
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

        // Replaces the earlier notice dialog. "Bỏ qua" restarts ActivityHome with a cleared task,
        // and "Liên hệ" opens the phone dialer prefilled with the support number.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18001091"));
                        startActivity(intent);
                    }
                });

        return v;
    }





    /**
     * One-shot task that sends the OTP debit. doInBackground calls WalletService on a worker
     * thread, and onPostExecute handles the result on the main thread.
     */
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        /**
         * Holds the fully built request, so doInBackground ignores its varargs parameter.
         */
        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp) {
            super();
            mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            WalletService mWalletService = new WalletService();
            // Returns whatever WalletService produces. A null result is handled in onPostExecute
            // with the generic busy message.
            return mWalletService.coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 response) {
            // The progress dialog shown in onPinEntered is hidden first, so every outcome below,
            // including a parse failure, leaves no spinner behind.
            mDialog.hide();
            // Default error text, used for a null response and for codes that have no entry in
            // Constants.ERRORS_WALLET.
            String err = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null) {
                if (response.getErrorCode() != null) {
                    // The error code is compared case-insensitively with "00". Only this branch
                    // parses the debit result and continues towards the success screen.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getErrorCode());
                        try {
                            Gson gson = new Gson();
                            // If responseData does not parse into a DebitObject, the catch below
                            // shows the pending notice instead of an error, because the server had
                            // already answered with code "00".
                            final DebitObject debitObject = gson.fromJson(response.getResponseData(), DebitObject.class);
                            // The fully qualified name selects the controller's
                            // GetUserInfoFinishTask rather than the inner class of the same name
                            // declared in this fragment. The success screen opens after the user
                            // info refresh, from onSuccess or, as the debit has gone through, onFail.
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask getUserInfoFinishTask = new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(), new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {
                                @Override
                                public void onFail() {
                                    // A failed user-info refresh still opens the success screen,
                                    // because the debit itself has already been accepted.
                                    onSuccess(null);
                                }

                                @Override
                                public void onSuccess(WalletUserResponse response) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    // The transaction id from the debit result overwrites any id
                                    // that onCreateView derived from the debit request.
                                    mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                    intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    // Clears the task, so Back from PaymentSuccessActivity does
                                    // not return to this OTP screen.
                                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                }

                                @Override
                                public void onExpire(String message) {
                                    // An expired session is handed to Utility.retryLogin with the
                                    // server's message, instead of opening the success screen.
                                    Utility.retryLogin(getActivity(),message);
                                }
                            });
                            // The success screen opens only from this task's callbacks, after the
                            // user info has been refreshed or the refresh has failed.
                            getUserInfoFinishTask.execute();

                        } catch (Exception ex) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.")
                                    .show();
                        }
                    } else {
                        // Code "98" shows the pending notice with its "Bỏ qua" and "Liên hệ"
                        // buttons instead of the error dialog.
                        if (response.getErrorCode().equalsIgnoreCase("98")) {
                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.")
                                    .show();
                        } else {
                            // Looks up a message for the code in Constants.ERRORS_WALLET. A code
                            // that is not in the map keeps the default busy text.
                            if (Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) {
                                err = Constants.ERRORS_WALLET.get(response.getErrorCode());
                            }
                            mAwesomeErrorDialog.setMessage(err).show();
                        }
                    }
                } else {
                    // A response that has no error code is treated the same way as a busy system.
                    mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                }
            } else {
                mAwesomeErrorDialog.setMessage(err).show();
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        // The counter is reset only in onCreateView, so it counts failures across every request
        // made since the view was created.
        mInvalidCount++;
        mInvalidPhone.setVisibility(View.VISIBLE);
        if(response != null) {
            // Without a response the error label is shown with whatever text it already had.
            mInvalidPhone.setText(response.getErrorDescription());
            Log.d(TAG, "errorCode = " + response.getErrorCode());
        }
        // Posts through the OTP field's handler to hide the error label again after 5000 ms. Every
        // failure schedules its own hide.
        mOtpEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInvalidPhone.setVisibility(View.GONE);
            }
        }, 5000);

        // Fires only on exactly the second failure. Example: the first failure shows the label,
        // the second shows the limit dialog, and a third shows the label again without the dialog.
        if (mInvalidCount == 2) {
            Utility.hideKeyboard(getActivity(),getActivity().getCurrentFocus());
            // Setting mErrorType to 1 makes the error dialog's button navigate back out of this
            // screen.
            mErrorType=1;
            mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {
        @Override
        protected WalletUserResponse doInBackground(String... strings) {
            throw new AbstractMethodError();
        }
    }

    public class DebitDiscountTask extends AsyncTask<String, String, DebitResult> {
        @Override
        protected DebitResult doInBackground(String... strings) {
            throw new AbstractMethodError();
        }
    }
}
