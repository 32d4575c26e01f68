/*
 * Takes the one-time code a user types for a VnTrip wallet payment, sends it with the order data
 * to the wallet debit service and routes the user by the result. onCreate reads the session phone
 * number and token and builds a pipe-separated device string. onCreateView reads the order,
 * transaction and top-up objects from the fragment arguments, builds the history string and wires
 * the code field. When a code is entered and the network is up, a CoreAppDebitDiscountWithOtpTask
 * runs the debit off the main thread. Its onPostExecute either refreshes the user and opens
 * PaymentSuccessActivity, or shows one of the dialogs stored in fields by onCreateView, which
 * therefore must run before any task completes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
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

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnTripFragmentPaymentOtp extends Fragment{

    private SessionManager mSessionManager;

    private static final String TAG = VnTripFragmentPaymentOtp.class.getName();

    private TextView mOtpDes;
    private PinEntryEditText mOtpEditText;
    private ImageView mBack;
    /**
     * Receipt data passed on unchanged to PaymentSuccessActivity; the default made in onCreate is
     * overwritten by the argument in onCreateView, which gives null if the key is absent.
     */
    private TopupSuccess mTopupSuccess;

    /**
     * Built once in onCreateView and reused for every failure: each path calls setMessage on it
     * just before showing, so the text shown is the last one set.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Used for the "98" result and for an exception after a successful debit; its two buttons lead
     * home with a cleared task or open the dialer.
     */
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Shown when a code is submitted, hidden at the start of onPostExecute and again by both
     * notice-dialog buttons.
     */
    private AwesomeProgressDialog mDialog = null;

    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;
    private CreateTransactionResponse createTransactionResponse;

    /**
     * Built in onCreateView from the redirect and transaction responses and sent as the history
     * field of the debit request.
     */
    private String historyDetail = "";

    private String otpId = "";
    private String mPhoneNumber = "";

    private String mOtpStr = "";
    private String deviceInfo = "";
    private String tokenRefresh = "";
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    /**
     * Read from the arguments with a default of 0 and only forwarded to the success screen.
     */
    private  int mSumAmountGiftCard = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = SessionManager.getInstance(getActivity());
        mPhoneNumber = mSessionManager.getPhoneNumber();

        mTopupSuccess = new TopupSuccess();

        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        String mac = info.getMacAddress();

        // Seven fields joined with '|': the app UUID in positions 1, 2 and 7, then the build
        // serial, the OS release, the Wi-Fi MAC and the literal 1; the result goes into each debit
        // request built here.
        deviceInfo = Utility.getUUID(getActivity()) + '|' + Utility.getUUID(getActivity()) + '|' + Build.SERIAL + '|'
                + Build.VERSION.RELEASE + '|' + mac + "|1|" + Utility.getUUID(getActivity());

        // The session token key is passed as the token argument of every debit request.
        tokenRefresh = mSessionManager.getTokenKey();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        mDialog = new AwesomeProgressDialog(getActivity());

        mBack = (ImageView) rootView.findViewById(R.id.backImg);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VnTripFragmentPaymentOtp.this.getActivity().onBackPressed();
            }
        });

        // Any failure here, such as missing arguments, is only logged; fields not yet read keep
        // their earlier values.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex = "+ e.getMessage());
        }

        // Masks the phone number: a 10-character number shows six asterisks followed by its last
        // four characters; numbers of 6 characters or fewer show only the asterisks.
        String strPhoneNumberDisplay = "******";
        if (mPhoneNumber.length() > 5) {
            strPhoneNumberDisplay = strPhoneNumberDisplay + mPhoneNumber.substring(6,mPhoneNumber.length());
        }

        mOtpDes = (TextView) rootView.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  "+strPhoneNumberDisplay);

        mAwesomeErrorDialog = new AwesomeErrorDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        mOtpEditText = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);

        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric entry capped at 6 characters, the length of the code sent as mOtpStr.
        mOtpEditText.setMaxLength(6);



        // Order number and amount are concatenated with no separator: order "AB1", amount "500"
        // and transaction id "T9" give "17#AB1500#T9".
        historyDetail = "17#" + urlRedirectResponse.getOrderNumber() + urlRedirectResponse.getTransAmount()
                + '#' + createTransactionResponse.getTransactionId();

        if (mOtpEditText != null) {

            mOtpEditText.setAnimateText(false);
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    mOtpStr = str.toString();

                    // The debit is only attempted with a network; otherwise an error dialog is
                    // shown and no request is sent.
                    if (NetworkUtil.isAvailable(getActivity())){

                        mDialog.show();

                        // Arguments in order: otp id, merchant order id from the created
                        // transaction, the typed code, the history string, an empty string, the
                        // token and the device string.
                        CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId,
                                createTransactionResponse.getMerchantOrderId()
                                , mOtpStr,
                                historyDetail, "",
                                tokenRefresh, deviceInfo);

                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(mCoreAppDebitRequestWithOtp);
                        // Each completed entry builds and starts a new task and overwrites the
                        // field; an earlier task is not cancelled.
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        // The dialog is shown only when Utility.isValid accepts the activity,
                        // otherwise the failure is only logged.
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(VnTripFragmentPaymentOtp.this.getContext())
                                    .setTitle(VnTripFragmentPaymentOtp.this.getString(R.string.phone_ban_dialog_title))
                                    .setMessage(VnTripFragmentPaymentOtp.this.getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .setButtonText(VnTripFragmentPaymentOtp.this.getString(R.string.dialog_ok_button))
                                    .show();
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }

                }
            });

        }

        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Leaves the payment flow for ActivityHome in a new, cleared task, so back
                        // does not return here.
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(),ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                        phoneIntent.setData(Uri.parse("tel:" + "18009999"));
                        startActivity(phoneIntent);
                    }
                });

        return rootView;
    }

    /**
     * Inner, non-static class: it reads the fragment's dialogs, phone number and response objects,
     * so the fragment must still be attached when onPostExecute runs.
     */
    public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtps) {
            this.mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtps;
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            // doInBackground runs on a worker thread, so the blocking service call does not stall
            // the UI; the strings parameter is unused.
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 data) {

            AwesomeDialogBuilder dialogBuilder;
            // The progress dialog is hidden first on every outcome.
            mDialog.hide();

            // A null response or a null error code falls through to the generic busy message.
            if (data != null && data.getErrorCode() != null){

                // Code "00" is the only path that treats the debit as done and leads to the
                // success screen.
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = "+ data.getErrorCode());

                    try {
                        // Refreshes the user's wallet data after the debit; the listener decides
                        // what happens next.
                        new GetUserInfoFinishTask.AfterDebit(mPhoneNumber, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                            @Override
                            public void onSuccess(WalletUserResponse walletUserInfo) {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                // The success activity receives the top-up summary, the redirect
                                // response, the gift-card sum and the payment type "VNTRIP".
                                Intent intent = new Intent(getActivity(),PaymentSuccessActivity.class);
                                intent.putExtra("topupSuccess",mTopupSuccess);


                                intent.putExtra("paymentType","VNTRIP");
                                intent.putExtra("urlRedirectResponse",urlRedirectResponse);
                                intent.putExtra("sumAmountGiftCard",mSumAmountGiftCard);
                                intent.putExtra("BUNDLE", new Bundle());
                                // Clearing the task keeps back navigation from returning to this
                                // code screen after payment.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }

                            @Override
                            public void onExpire(String errCodeMess) {
                                // An expired session is handed to Utility.retryLogin with the
                                // server's message.
                                Utility.retryLogin(getActivity(), errCodeMess);
                            }

                            // The debit has gone through, so a failed refresh opens the same success screen.
                            @Override
                            public void onFail() {
                                onSuccess(null);
                            }
                        }).execute();
                    } catch (Exception ex) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        // The debit has gone through: the user is told so, as KplusFragmentPaymentOtp does, and does not pay again.
                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18009999 (nhánh 6) để biết thêm thông tin.")
                                .show();
                    }
                    // Returning here skips the shared show below, which is needed because
                    // dialogBuilder is never assigned on this path.
                    return;
                }

                // "98" uses the notice dialog, whose buttons offer home or the support line,
                // instead of the error dialog.
                if (data.getErrorCode().equalsIgnoreCase("98")) {
                    dialogBuilder = mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18009999 (nhánh 6) để biết thêm thông tin.");
                } else {
                    String messageError = "Hệ thống đang bận, vui lòng thử lại!";
                    // Known codes map to messages in Constants.ERRORS_WALLET; any code missing
                    // from the map keeps the generic busy message.
                    if (Constants.ERRORS_WALLET.get(data.getErrorCode()) != null) {
                        messageError = Constants.ERRORS_WALLET.get(data.getErrorCode());
                    }
                    dialogBuilder = mAwesomeErrorDialog.setMessage(messageError);
                }

            } else {
                dialogBuilder = mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            }
            dialogBuilder.show();

        }
    }

}
