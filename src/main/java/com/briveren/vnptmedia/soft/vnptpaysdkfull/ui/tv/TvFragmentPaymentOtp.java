/*
 * Runs the OTP step of a payment: it reads the transaction data from the fragment arguments, shows
 * a masked phone number, and sends the entered code to the wallet service as a debit request.
 * onCreate must run before the PIN handler fires, because it builds the device-info string and
 * loads the token that every request carries; onResume reloads the token. Each code entry starts a
 * new AsyncTask that calls WalletService off the main thread and then picks an outcome from the
 * error code. On "00" the wallet user info is refreshed and PaymentSuccessActivity opens, on "98"
 * a pending notice is shown, and any other code gets a mapped error message. The progress dialog
 * and both reusable dialogs are shared between the entry handler and the task.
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

import androidx.annotation.Nullable;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvFragmentPaymentOtp extends Fragment {

    /**
     * Set in onCreateView and used only to read the wallet id; mSessionManager below is the
     * instance onCreate and onResume use.
     */
    private SessionManager sessionManager;
    private AwesomeProgressDialog mDialog = null;

    private InquirePartnerResponse mInquirePartnerResponse = null;
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private String serviceType = "";                                           //Loại sản phẩm
    private MyTvNetIntent mMyTvNetIntent = null;
    private String phone = "";
    private String userId = "";
    long mSumAmount = 0;
    long discountAmount = 0;
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private PinEntryEditText mOtpEditText;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private TextView mOtpDes;
    private ImageView mBackImage;
    private String mPhoneNumber = "";
    private TextView mInvalidPhone;
    private String mOtpStr = "";
    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;
    private String provinceId = "";                                       //Mã tỉnh/thành phố
    /**
     * Holds the same "otpId" argument as otpId below; the request is built from otpId.
     */
    private String mOtpId = "";
    private String mTransactionId = "";
    private int mInvalidCount = 0;
    private String mStatusDebitGift = "";
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest;
    private int walletId = 0;
    private int mSumAmountGiftCard = 0;
    private static final String TAG = TvFragmentPaymentOtp.class.getName();
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * The OTP id sent in the debit request, read from the "otpId" argument.
     */
    private String otpId = "";
    /**
     * Sent as the history detail of the request; no code in this class assigns it, so it stays
     * empty.
     */
    private String historyDetail = "";
    /**
     * Reassigned in onCreate, once the fragment has an activity.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Token sent with each debit request, loaded in onCreate for logged-in sessions and again in
     * onResume.
     */
    private String tokenRefresh = "";
    /**
     * Pipe-separated device description built in onCreate and sent with every debit request.
     */
    private String deviceInfo = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gets the session again here because the field initializer runs before the fragment is
        // attached to an activity.
        mSessionManager = SessionManager.getInstance(getActivity());
        WifiManager wifiMan = (WifiManager) getActivity().getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        String wifiMac = wifiInf.getMacAddress();
        String deviceId = Utility.getUUID(getActivity());
        // deviceId comes from the same Utility.getUUID call, so the first two fields match; with
        // UUID U, serial S, release R and MAC M the string is "U|U|S|R|M|1|".
        deviceInfo = Utility.getUUID(getActivity()) + "|" + deviceId + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + wifiMac + "|" + "1" + "|";
        // Only a logged-in session adds its phone and token; e.g. phone P turns "U|U|S|R|M|1|"
        // into "U|U|S|R|M|1|P". Otherwise the token stays empty until onResume.
        if(mSessionManager.isLoggedIn()){
            phone = mSessionManager.getPhoneNumber();
            tokenRefresh = mSessionManager.getTokenKey();
            deviceInfo += mSessionManager.getPhoneNumber();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the dialogs, reads the arguments and wires the PIN field whose listener starts
        // the debit.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        mDialog = new AwesomeProgressDialog(getActivity());
        // Built once with an empty OK action and reused; each failure path in the task only sets
        // its message before showing it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        // Reused for the pending-transaction case; "Bỏ qua" returns home and "Liên hệ" opens the
        // dialer.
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
                        // NEW_TASK with CLEAR_TASK leaves ActivityHome as the only activity, so
                        // Back cannot return to this OTP screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL only fills in the number in the dialer, so the user still
                        // places the call and no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });

        sessionManager = SessionManager.getInstance(getActivity());
        walletId = sessionManager.getWalletId();
        // Expects a non-null argument Bundle; a missing Serializable key yields null, and
        // createTransactionResponse must be present because the PIN handler reads its merchant
        // order id.
        mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        serviceType = getArguments().getString("serviceType");
        mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
        // Replaces any phone set in onCreate with the session value, whether or not the user is
        // logged in.
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        mSumAmount = getArguments().getLong("sumAmount");
        mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
        provinceId = getArguments().getString("provinceId");
        mOtpId = getArguments().getString("otpId");
        mTransactionId = getArguments().getString("transactionId");
        mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest)getArguments().getSerializable("debitUsingGiftCardRequest");
        // Defaults to 0 when the caller passes no gift-card amount; the value goes on to the
        // success screen.
        mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        otpId = getArguments().getString("otpId");
        createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");

        // Masks the phone for display: "0912345678" (length 10) gives "******" + "5678" =
        // "******5678". A number of five or fewer characters shows only the six asterisks.
        mPhoneNumber = phone;
        String strPhone = "******";
        if (mPhoneNumber.length() > 5) {
            strPhone += mPhoneNumber.substring(6, mPhoneNumber.length());
        }

        mOtpDes = (TextView) mView.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + strPhone);

        mBackImage = (ImageView) mView.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mInvalidPhone = (TextView) mView.findViewById(R.id.invalid_phone_error);

        mOtpEditText = (PinEntryEditText) mView.findViewById(R.id.txt_pin_entry1);
        // Numeric input with a maximum of six characters for the OTP.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        mOtpEditText.setMaxLength(6);
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    // Kept in a field as well as passed into the request built below.
                    mOtpStr = str.toString();
                    // Without a network connection no request is sent; an error dialog is shown
                    // instead.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        // Shown here and hidden first thing in onPostExecute, whatever the result.
                        mDialog.show();
                        // The request is made from the OTP id, the merchant order id of the
                        // created transaction, the entered code, the history detail, an empty
                        // field, the token and the device info.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), mOtpStr, historyDetail, "", tokenRefresh, deviceInfo);
                        // A new task is created on every entry because an AsyncTask instance can
                        // be executed only once.
                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp);
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        // Checks that the activity can still show a dialog before building one on
                        // its context.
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

        return mView;
    }

    /**
     * Filled from the "createTransactionResponse" argument in onCreateView before the PIN listener
     * can use it.
     */
    private CreateTransactionResponse createTransactionResponse;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the token each time the fragment resumes, so a request sent after a session
        // refresh carries the current token; a failure is only logged.
        try{
            tokenRefresh = mSessionManager.getTokenKey();
        }catch (Exception e){
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Sends one OTP debit request and turns its error code into a screen change or a dialog.
     */
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp) {
            this.mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... params) {
            // Runs on a background thread; a null result is handled in onPostExecute as a busy
            // system.
            return new WalletService().coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 checkTransactionStatusResponse) {
            mDialog.hide();
            // Default message, used when the error code has no mapping in Constants.ERRORS_WALLET.
            String responseStr = "Hệ thống đang bận, vui lòng thử lại!";

            // A null response or a null error code falls through to the busy-system error dialog.
            if (checkTransactionStatusResponse != null && checkTransactionStatusResponse.getErrorCode() != null) {
                if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + checkTransactionStatusResponse.getErrorCode());

                    try {
                        final Gson gson = new Gson();
                        // A parse failure is caught below and shows the pending notice.
                        final DebitObject debitObject = gson.fromJson(checkTransactionStatusResponse.getResponseData(), DebitObject.class);
                        // Refreshes the wallet user after the debit; its callbacks decide between
                        // re-login and the success screen.
                        new GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                            @Override
                            public void onExpire(String message) {
                                // An expired session sends the user to log in again with the
                                // message from the server.
                                Utility.retryLogin(getActivity(), message);
                            }

                            @Override
                            public void onSuccess(WalletUserResponse walletUser) {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                // Copies the transaction id from the parsed debit data into the
                                // TopupSuccess passed to the success screen.
                                mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                intent.putExtra("topupSuccess", mTopupSuccess);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                // The payment type is fixed to "MYTV" for this flow, and the MyTV
                                // intent from the arguments goes along with it.
                                intent.putExtra("paymentType", "MYTV");
                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                            // The debit has gone through, so a failed refresh opens the same success screen.
                            @Override
                            public void onFail() {
                                // onSuccess does not read walletUser, so passing null is enough.
                                onSuccess(null);
                            }
                        }).execute();
                    } catch (Exception ex) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        // The debit has gone through: the user is told so, as KplusFragmentPaymentOtp does, and does not pay again.
                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                .show();
                    }

                } else if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("98")) {
                    // Error code "98" means the transaction is still pending, so the notice with
                    // the contact option is shown rather than an error.
                    mAwesomeNoticeDialog
                            .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                            .show();
                } else {
                    // Looks the code up in Constants.ERRORS_WALLET; a code with no entry keeps the
                    // busy-system default text.
                    responseStr = Constants.ERRORS_WALLET.get(checkTransactionStatusResponse.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(checkTransactionStatusResponse.getErrorCode()) : responseStr;
                    mAwesomeErrorDialog.setMessage(responseStr)
                            .show();
                }
            } else {
                // Reached when the service returned nothing or no error code.
                mAwesomeErrorDialog
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .show();
            }
        }
    }
}
