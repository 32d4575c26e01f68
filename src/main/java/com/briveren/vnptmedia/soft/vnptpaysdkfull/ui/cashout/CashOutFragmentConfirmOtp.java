/*
 * Runs the OTP confirmation step of a cash out from the wallet to a connected bank account.
 * onCreateView reads session data and fragment arguments, masks the phone number and sizes the PIN
 * field by bank code. Once the OTP is entered, one of two background tasks starts. For two bank
 * codes, CashOutExcuteTask runs directly with the OTP; for all other codes, ConfirmOtpTask first
 * validates the OTP through OtpService and, on success, chains into CashOutExcuteTask.
 * CashOutExcuteTask builds a CashOutRequest, calls CashOutService, stores the returned balance in
 * the session and opens PaymentSuccessActivity, while onComplete and onError handle
 * WalletUserController callbacks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashOutService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.OtpService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CashOutFragmentConfirmOtp extends Fragment implements BaseController.RequestListener, View.OnClickListener {
    private static final String TAG = CashOutFragmentConfirmOtp.class.getCanonicalName();
    /**
     * Bank account for the cash out, read from the "walletBankConnected" argument. Its code
     * decides the OTP length, which task runs after entry and which CashOutService call is made,
     * so onCreateView needs it to be present.
     */
    private WalletBankCustom walletBankConnected;
    /**
     * Earlier cash-out response from the "cashOutResponse" argument. Only its partner transaction
     * id is read, and only on the direct cash-out path.
     */
    private CashOut cashOutResponse;
    /**
     * Inflated once and reused. onCreateView builds widgets and listeners only while this is null,
     * so a fragment returning from the back stack keeps its existing view and state.
     */
    private View view;
    private ErrorAlertDialogFragment mErrorFragment;
    private int mOtpClickedCount;
    private TextView mOtpDes;
    /**
     * Set to the session phone. It feeds the masked hint and the validateOTP retry offered from
     * the network dialog in onError.
     */
    private String mPhoneNumber = "";
    /**
     * Last entered OTP. It is kept in a field so the network-error retry can send the same code
     * again without new input.
     */
    private String mOtpStr;
    private String mOtpId = "";
    private ImageView mBackImage;
    private WalletUserController mWalletUserController;
    /**
     * OTP id from the "otpId" argument. ConfirmOtpTask uses it to tell the server which OTP the
     * entered code answers.
     */
    private String otpId = "";
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private int invalidOtp = 0;

    private TextView mInvalidPhone;

    /**
     * Counts rejections reported through onError while the network is up. It resets only when the
     * view is first built, so it survives returns to the same fragment.
     */
    private int mInvalidCount;


    /**
     * Running cash-out task. Each task clears this reference itself when it finishes or is
     * cancelled.
     */
    private CashOutExcuteTask mCashOutExcuteTask = null;
    /**
     * Progress dialog shared by both tasks. It is shown before a task starts and hidden on each
     * error result and when the cash-out task returns.
     */
    private AwesomeProgressDialog mDialog = null;
    private PinEntryEditText mOtpEditText;
    /**
     * Cash-out amount from the "sumAmount" argument. It is sent as a decimal string in the request
     * and forwarded to PaymentSuccessActivity cast to int.
     */
    private long sumAmount = 0;
    /**
     * Fee from the "fee" argument. It is only forwarded to PaymentSuccessActivity after a
     * successful cash out.
     */
    private int fee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Session values are reread on every call, even when the cached view is returned, so
        // userId and phone follow the current login.
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();

        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
            mDialog = new AwesomeProgressDialog(getContext());
            mInvalidCount = 0;
            // A missing or malformed argument is only logged. Fields keep their defaults: an empty
            // otpId, zero amount and fee, and a null bank account.
            try {
                otpId = getArguments().getString("otpId");
                sumAmount = getArguments().getLong("sumAmount");
                walletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                cashOutResponse = (CashOut) getArguments().getSerializable("cashOutResponse");
                mPhoneNumber =phone;
                fee =getArguments().getInt("fee");
            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }
            String asteriskStr = "******";

            // A phone longer than five characters has its first six characters replaced by six
            // asterisks. For example, a ten-digit number shows "******" followed by its last four
            // digits, and a six-digit number shows only the asterisks.
            if (mPhoneNumber.length() > 5) {
                asteriskStr += mPhoneNumber.substring(6, mPhoneNumber.length());
            }else {
                asteriskStr=  "******";
            }
            mOtpDes = (TextView) view.findViewById(R.id.tvOtpDes);
            mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + asteriskStr);
            mBackImage = (ImageView) view.findViewById(R.id.backImg);
            mBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            mInvalidPhone = (TextView) view.findViewById(R.id.invalid_phone_error);
            mOtpEditText = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
            // OTP length depends on the connected bank
            if(walletBankConnected.getCode().equalsIgnoreCase("VIETBANK")){
                mOtpEditText.setMaxLength(7);
            }else if(walletBankConnected.getCode().equalsIgnoreCase("MB")){
                mOtpEditText.setMaxLength(8);
            }else {
                mOtpEditText.setMaxLength(6);
            }

            // The controller reports back to this fragment's onComplete and onError, which is why
            // it is given this as the request listener.
            mWalletUserController = new WalletUserController(getActivity());
            mWalletUserController.setRequestListener(this);

            if (mOtpEditText != null) {
                // Text is not animated, and focus is forced so the keyboard targets the OTP field
                // as soon as the screen appears.
                mOtpEditText.setAnimateText(false);
                mOtpEditText.forceFocus();
                mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                    @Override
                    public void onPinEntered(CharSequence str) {
                        PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");

                        // Stored in the field rather than only passed on, because the retry
                        // callbacks below reread mOtpStr.
                        mOtpStr = str.toString();
                        // The network is checked before any task starts. Without it, a
                        // non-cancelable network dialog offers either a retry or closing the whole
                        // task stack through finishAffinity.
                        if (NetworkUtil.isAvailable(getActivity())) {
                            mDialog.show();
                            // VIETBANK and MB cash out directly with the OTP, other banks validate it first
                            if(walletBankConnected.getCode().equalsIgnoreCase("VIETBANK") ||walletBankConnected.getCode().equalsIgnoreCase("MB")){
                                // userId must be a numeric string because it is parsed to long
                                // here. The entered OTP travels with the direct cash-out request
                                // itself.
                                mCashOutExcuteTask = new CashOutExcuteTask(Long.parseLong(userId), mOtpStr);
                                mCashOutExcuteTask.execute();
                            }else {
                                // Other banks validate the OTP against otpId first. Only a "00"
                                // result from ConfirmOtpTask goes on to the cash out.
                                mAuthTask = new ConfirmOtpTask(otpId, mOtpStr);
                                mAuthTask.execute();
                            }
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                            if (Utility.isValid(getActivity())) {
                                mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                                    @Override
                                    public void onNegativeClick(int requestCode, Intent data) {
                                        getActivity().finishAffinity();
                                    }

                                    @Override
                                    public void onPositiveClick(int requestCode, Intent data) {
                                        // Retry repeats the same bank-code branch with the stored
                                        // OTP, without checking the network again before the task
                                        // starts.
                                        mDialog.show();
                                        if(walletBankConnected.getCode().equalsIgnoreCase("VIETBANK") ||walletBankConnected.getCode().equalsIgnoreCase("MB")){
                                            mCashOutExcuteTask = new CashOutExcuteTask(Long.parseLong(userId), mOtpStr);
                                            mCashOutExcuteTask.execute();
                                        }else {
                                            mAuthTask = new ConfirmOtpTask(otpId, mOtpStr);
                                            mAuthTask.execute();
                                        }
                                    }
                                });
                                // Not cancelable, so the dialog closes only through retry or exit.
                                mErrorFragment.setCancelable(false);
                                WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                            }
                        }
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // Callback from WalletUserController. A response with error code "00" may refresh the
        // login session and then restarts at ActivityHome with the back stack cleared; every other
        // response only closes the error dialog.
        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + (response != null ? response.getData() : null));
        // Closes a network error dialog left open by an earlier retry before the response is
        // handled.
        if (mErrorFragment != null && mErrorFragment.isShowing()) {
            mErrorFragment.dismissDialog();
        }

        if (response != null && response.getErrorCode().equals("00")) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                // The payload is parsed from JSON as WalletInfor. The session is rebuilt with the
                // new user, the refresh token and the stored password only when a wallet user is
                // present.
                WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null) {
                    SessionManager.getInstance(getActivity()).createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), SessionManager.getInstance(getActivity()).getPassword());
                }
            }

            // Navigation runs on every "00" response, even one without data. NEW_TASK together
            // with CLEAR_TASK leaves ActivityHome as the only activity.
            Intent intent = new Intent(getActivity(), ActivityHome.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {

        // No network: unless the activity is finishing, a network dialog appears whose retry calls
        // validateOTP on the controller with the change-device validation type.
        if (!NetworkUtil.isAvailable(getActivity())) {
            if (getActivity().isFinishing()) {
                return;
            }

            PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
            if (Utility.isValid(getActivity())) {
                mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                    @Override
                    public void onNegativeClick(int requestCode, Intent data) {
                        getActivity().finishAffinity();
                    }

                    @Override
                    public void onPositiveClick(int requestCode, Intent data) {
                        mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE);
                    }
                });
                mErrorFragment.setCancelable(false);
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
            }
        } else {

            // With the network up, the error counts as a rejection. The server's description is
            // shown when a response exists; otherwise the text view keeps its previous content.
            mInvalidCount++;
            mInvalidPhone.setVisibility(View.VISIBLE);
            if (response != null) {
                mInvalidPhone.setText(response.getErrorDescription());
                Log.d(TAG, "errorCode = " + response.getErrorCode());
            }

            // Posted through the OTP field's handler, the message hides after 5000 ms. Each
            // rejection posts its own runnable, so an earlier one can hide a newer message.
            mOtpEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInvalidPhone.setVisibility(View.GONE);
                }
            }, 5000);


            // Equality means only the second rejection opens the phone-ban dialog, with the
            // keyboard hidden first. Later rejections show just the inline message.
            if (mInvalidCount == 2) {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                WinsetBaseAlertDialogFragment alertDialog =
                        PhoneBanAlertDialogFragment.newInstance(
                                getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                                getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));

                WinsetBaseAlertDialogFragment.showDialog(getActivity(), alertDialog);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pending OTP validation task. It is cleared in onPostExecute and onCancelled.
     */
    private ConfirmOtpTask mAuthTask = null;

    /**
     * Validates the entered OTP in the background. doInBackground builds an Otp with the stored id
     * and puts the code in additionalInfo, and onPostExecute on the main thread decides between
     * cash out, logout or an error dialog.
     */
    public class ConfirmOtpTask extends AsyncTask<String, String, Result> {

        private final String mOtpId;
        private final String mOtpStr;

        ConfirmOtpTask(String otpId, String otpStr) {
            mOtpId = otpId;
            mOtpStr = otpStr;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Result doInBackground(String... params) {
            Otp otp = new Otp();
            otp.setId(mOtpId);
            otp.setAdditionalInfo(mOtpStr);
            OtpService otpService = new OtpService();
            Result mResult = otpService.validateOTP(otp);
            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return mResult;
        }

        @Override
        protected void onPostExecute(final Result success) {
            // Cleared first, so the reference no longer points at a finished task whatever branch
            // follows.
            mAuthTask = null;

            // Any exception from hiding the keyboard is swallowed so the result is still
            // processed.
            try {

                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception ex) {

            }
            // Default text for a null result and for error codes that have no entry in
            // Constants.ERRORS_WALLET.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeErrorDialog awesomeErrorDialog = null;
            if (success != null) {
                // "00" chains into the cash-out task while the progress dialog stays visible,
                // because the next task hides it.
                if (success.getErrorCode().equalsIgnoreCase("00")) {

                    mCashOutExcuteTask = new CashOutExcuteTask(Long.parseLong(userId), phone);
                    mCashOutExcuteTask.execute();
                    // Returns before the show call at the end, since no error dialog exists on
                    // this path.
                    return;

                } else {
                    mDialog.hide();
                    // These three codes end the login: setLogin(false) and then
                    // Utility.retryTimeOut take over, with no error dialog from this fragment.
                    if (success.getErrorCode().equalsIgnoreCase("112") || success.getErrorCode().equalsIgnoreCase("111") || success.getErrorCode().equalsIgnoreCase("900")) { // over phien lam viec
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), success.getErrorCode());
                        return;
                    }
                    // The message mapped to the code replaces the default, and the default stays
                    // when no mapping exists.
                    if (Constants.ERRORS_WALLET.get(success.getErrorCode()) != null)
                        message = Constants.ERRORS_WALLET.get(success.getErrorCode());
                    awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(message);

                    // The button closure is empty, so dismissing the dialog leaves the user on
                    // this screen.
                    awesomeErrorDialog.setErrorButtonClick(new Closure() {

                        @Override
                        public void exec() {

                        }
                    });

                }

            } else {
                // A null result also hides the progress dialog and shows the default message with
                // the OK button text.
                mDialog.hide();
                awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message);
                awesomeErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });

            }
            // Every branch that reaches this line has assigned awesomeErrorDialog, because both
            // success and logout return earlier.
            awesomeErrorDialog.show();
        }

        @Override
        protected void onCancelled() {
            // A cancelled validation clears the reference and hides the shared progress dialog, so
            // the screen does not stay blocked.
            mAuthTask = null;
            mDialog.hide();
        }
    }


    /**
     * Sends the cash-out request in the background and handles the server result on the main
     * thread. The OTP given to the constructor is used only by the direct cash-out call.
     */
    public class CashOutExcuteTask extends AsyncTask<String, String, CashOut> {

        private final String mOtp;
        private final long mUserId;

        CashOutExcuteTask(long userId, String otp) {
            mOtp = otp;
            mUserId = userId;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected CashOut doInBackground(String... params) {

            // Request fields come from the bank account. When walletBankConnected is null, the
            // request keeps its defaults.
            CashOutRequest cashOutRequest = new CashOutRequest();
            if (walletBankConnected != null) {
                cashOutRequest.setAccountId(walletBankConnected.getCardNumber());
                cashOutRequest.setActiveId(walletBankConnected.getActiveId() == null ? "" : walletBankConnected.getActiveId());
                cashOutRequest.setAmount("" + sumAmount);
                cashOutRequest.setBankId(walletBankConnected.getId());
                cashOutRequest.setBankName(walletBankConnected.getCode());
                // The issue date is parsed as a date with a midnight time appended to fit the
                // pattern. The card date is then sent as month/year with the month zero-padded
                // below 10, so month 3 becomes "03".
                if(walletBankConnected.getIssueDate()!=null) {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date cardDate = inputFormat.parse(walletBankConnected.getIssueDate()+" 00:00:00");

                        String month = "";

                        if(DateProc.getMonth(DateProc.createDateTimestamp(cardDate)) < 10){
                            month += "0"+ DateProc.getMonth(DateProc.createDateTimestamp(cardDate));
                        }else {
                            month += ""+ DateProc.getMonth(DateProc.createDateTimestamp(cardDate));
                        }
                        cashOutRequest.setCardDate(month+ "/"+DateProc.getYear(DateProc.createDateTimestamp(cardDate)));
                    }catch (Exception ex){

                    }

                }else {
                    cashOutRequest.setCardDate("");
                }
                cashOutRequest.setCardName(walletBankConnected.getAccountName());
                // Code, currency, deposit, description, merchant id and payment type are fixed
                // values for every cash out. The customer code is the session phone.
                cashOutRequest.setCode("CWR");
                cashOutRequest.setCurencyCode("VND");
                cashOutRequest.setCusCode(phone);
                cashOutRequest.setDeposit("0");
                cashOutRequest.setDescription("Rut tien ve vi");
                cashOutRequest.setMerchantId("1102");
                cashOutRequest.setPmtType("1");
                cashOutRequest.setWalletId(walletBankConnected.getWalletId());


            }
            CashOutService cashOutService = new CashOutService();
            CashOut rechargeMethodResult = new CashOut();
            // The two special bank codes send the request together with the partner transaction id
            // from cashOutResponse and the OTP. Other banks call cashOutByATM with the request
            // alone, their OTP having been validated by ConfirmOtpTask.
            if(walletBankConnected.getCode().equalsIgnoreCase("VIETBANK") || walletBankConnected.getCode().equalsIgnoreCase("MB")){
                rechargeMethodResult = cashOutService.cashOutByATMVietBank(cashOutRequest,cashOutResponse.getTransactionIdToPartner(),mOtp);
            }else {
                rechargeMethodResult = cashOutService.cashOutByATM(cashOutRequest);
            }

            return rechargeMethodResult;
        }

        @Override
        protected void onPostExecute(final CashOut cashOut) {
            // The reference is cleared and the progress dialog hidden before any branch, so both
            // happen on success and on failure alike.
            mCashOutExcuteTask = null;
            mDialog.hide();
            try {

                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception ex) {

            }

            String message = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeErrorDialog awesomeErrorDialog = null;
            if (cashOut != null) {

                if (cashOut.getErrorCode().equalsIgnoreCase("00")) {


                    try {
                        // With "#", each group is "label|amount". The no-prepaid balance is the
                        // last part of the first group, and the total is the sum of each group's
                        // last part, so "a|100#b|50" stores 100 and 150.
                        String balance = cashOut.getAvailableBalance();
                        if (!TextUtils.isEmpty(balance)) {

                            if (balance.contains("#")) {
                                String[] balanceArr = balance.split("#");
                                if (balanceArr != null && balanceArr.length > 0) {
                                    long balanceTotal = 0;
                                    try {
                                        String balanceNoPrepaid = balanceArr[0];
                                        if (balanceNoPrepaid.contains("|")) {
                                            String[] balanceNoPrepaidArr = balanceNoPrepaid.split("\\|");
                                            if (balanceNoPrepaidArr.length >= 2) {
                                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + balanceNoPrepaidArr[balanceNoPrepaidArr.length - 1]);
                                            }
                                        }
                                    } catch (Exception ex) {

                                    }
                                    // Groups without "|" or without two parts are skipped, and an
                                    // amount that fails Long.parseLong adds nothing to the total.
                                    for (String item : balanceArr) {
                                        if (item.contains("|")) {
                                            String[] itemArr = item.split("\\|");
                                            if (itemArr.length >= 2) {
                                                try {
                                                    balanceTotal += Long.parseLong(itemArr[itemArr.length - 1]);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + balanceTotal);
                                }
                            } else if (balance.contains("|")) {

                                String[] balanceArr = balance.split("\\|");
                                if (balanceArr.length >= 2) {
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + balanceArr[balanceArr.length - 1]);
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + balanceArr[balanceArr.length - 1]);
                                }

                            }

                        }
                    } catch (Exception ex) {

                    }

                    final  AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(getActivity())
                            .setMessage("Rút tiền thành công!");

                    // A one-second timer ticking every 500 ms shows the success dialog on its
                    // ticks. onFinish then hides it and opens PaymentSuccessActivity.
                    CountDownTimer mCountDownTime = new CountDownTimer(1000, 500) {
                        public void onTick(long millisUntilFinished) {
                            dialog.show();
                        }

                        public void onFinish() {
                            dialog.hide();
                            // The result screen receives the fee, the amount as int, the bank
                            // account and the "CASHOUT" type. The flags clear the task, so back
                            // does not return here.
                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            intent.putExtra("fee", fee);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("walletBankConnected", walletBankConnected);
                            intent.putExtra("paymentType", "CASHOUT");

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }.start();
                    // Returns so the shared error-dialog show at the end is skipped on success.
                    return;

                } else {
                    // Code "181" uses the phone-ban title, and its button finishes the host
                    // activity instead of only closing the dialog.
                    if (cashOut.getErrorCode().equalsIgnoreCase("181")) {
                        message = Constants.ERRORS_WALLET.get(cashOut.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(cashOut.getErrorCode()) : message;
                        awesomeErrorDialog = new AwesomeErrorDialog(CashOutFragmentConfirmOtp.this.getContext())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(message);
                        awesomeErrorDialog.setErrorButtonClick(new Closure() {

                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        });
                    } else if (cashOut.getErrorCode().equalsIgnoreCase("112") || cashOut.getErrorCode().equalsIgnoreCase("111") || cashOut.getErrorCode().equalsIgnoreCase("900")) { // over phien lam viec
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), cashOut.getErrorCode());
                        return;
                    } else {
                        // For other codes, the mapped message or the default is shown, and the
                        // empty closure keeps the user on this screen.
                        if (Constants.ERRORS_WALLET.get(cashOut.getErrorCode()) != null)
                            message = Constants.ERRORS_WALLET.get(cashOut.getErrorCode());
                        awesomeErrorDialog = new AwesomeErrorDialog(getContext())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(message);

                        awesomeErrorDialog.setErrorButtonClick(new Closure() {

                            @Override
                            public void exec() {

                            }
                        });
                    }


                }

            } else {
                // A null result shows the default message with the OK button text.
                awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message);

                awesomeErrorDialog.setErrorButtonClick(new Closure() {

                    @Override
                    public void exec() {

                    }
                });
            }
            // Reached only from error branches, each of which has assigned the dialog.
            awesomeErrorDialog.show();

        }

        @Override
        protected void onCancelled() {
            // A cancelled cash out clears the reference and hides the progress dialog, just as a
            // finished one does.
            mCashOutExcuteTask = null;
            mDialog.hide();
        }
    }
}
