/*
 * Takes the one-time code a bank sends for a wallet top-up and submits it. onCreateView reads the
 * signed-in user from SessionManager and reads the amount, linked bank, earlier cash-in response
 * and processingPayment flag from the arguments. It sizes the PIN field by bank code. When the PIN
 * is complete it starts one of two AsyncTasks: CashInExcuteTask, which builds a CashInRequest and
 * sends the OTP with it for a listed set of codes, or ConfirmBankOtpTask, which validates the OTP
 * on its own. Both tasks share the progress dialog and the argument fields. On error code "00"
 * both store the returned balance in the session and open PaymentSuccessActivity after a
 * one-second success dialog. onComplete and onError receive WalletUserController callbacks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashInService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.OtpService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements RequestListener so that the WalletUserController created in onCreateView reports back
 * through onComplete and onError. The OnClickListener implementation is empty; the only active
 * click handler is the anonymous one on the back image.
 */
public class CashInFragmentConfirmOtp extends Fragment implements BaseController.RequestListener, View.OnClickListener {
    private static final String TAG = CashInFragmentConfirmOtp.class.getName();

    /**
     * Holds the inflated layout. onCreateView builds and wires it only while it is null, so a
     * second onCreateView on the same instance returns the same view without re-reading the
     * arguments.
     */
    private View view;
    private WalletUserController mWalletUserController;
    private TextView mInvalidPhone;
    private ImageView mBackImage;
    private TextView mOtpDes;
    private int mOtpClickedCount;
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private PinEntryEditText mOtpEditText;
    private int invalidOtp = 0;
    private String mPhoneNumber = "";
    private String mOtpStr;
    private String mOtpId = "";
    private String supplierValue = "";
    private CountDownTimer mCoundownTimer;
    /**
     * Counts onError callbacks from the point the view was first built. It is never reset, so the
     * ban dialog appears only on the call that brings it to exactly 2.
     */
    private int mInvalidCount;
    /**
     * Holds the running OTP validation task. It is set in the PIN listener and cleared to null in
     * onPostExecute or onCancelled.
     */
    private ConfirmBankOtpTask mConfirmBankOtpTaskTask = null;
    /**
     * One progress dialog shared by both tasks. The PIN listener shows it before starting a task,
     * and whichever task finishes or is cancelled hides it.
     */
    private AwesomeProgressDialog mDialog = null;

    /**
     * Top-up amount from the "sumAmount" argument. It goes to the server as decimal text and into
     * the success intent narrowed to an int.
     */
    private long sumAmount = 0;
    /**
     * Earlier cash-in result passed in as an argument. It supplies the auth method and value for
     * the hint, the partner transaction ids, and the token key used by the OTP requests.
     */
    private CashIn cashInResponse;
    /**
     * Linked bank from the arguments. Its code decides the OTP length, the keyboard type, and
     * which of the two tasks and service calls handle the OTP. Most code paths call getCode() on
     * it without a null check.
     */
    private WalletBankCustom walletBankConnected;
    /**
     * Holds the running cash-in task. It is cleared in onPostExecute or onCancelled.
     */
    private CashInExcuteTask mCashInExcuteTask = null;


    /**
     * Set to true by mAccountPattern when it drops a non-alphanumeric insertion, and back to false
     * on any accepted edit. The PIN listener checks it first.
     */
    private boolean mIsAccountNumberError = false;

    /**
     * Copied from the "processingPayment" argument. When false, the success screen replaces the
     * whole task. When true, it is started for result with request code 1 so that onActivityResult
     * can close this flow.
     */
    private boolean processingPayment = false;

    public CashInFragmentConfirmOtp() {

    }

    /**
     * Acts only when all of these hold: RESULT_OK, request code 1 (the success screen launch),
     * non-null data and a true "processingPayment" extra. It then passes RESULT_OK up to the host
     * and finishes it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    boolean processingPayment = data.getBooleanExtra("processingPayment", false);
                    if (processingPayment) {
                        Intent returnIntent = new Intent();
                        // this.processingPayment is the fragment field, not the local read just
                        // above. The value passed up is the flag this fragment received in its
                        // arguments, which is true on this path because only the true case starts
                        // the screen for result.
                        returnIntent.putExtra("processingPayment", this.processingPayment);
                        getActivity().setResult(Activity.RESULT_OK, returnIntent);
                        getActivity().finish();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // These session values are refreshed on every onCreateView call, even when the cached view
        // is returned. The tasks read phone and userId from these fields.
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        // Everything inside this block, including the argument reads and the listeners, runs only
        // the first time a view is created for this instance.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

            mDialog = new AwesomeProgressDialog(getActivity());

            mInvalidCount = 0;

            try {

                // If getArguments() is null or a cast fails, the exception is logged and the
                // remaining fields keep their defaults. For example, walletBankConnected stays
                // null.
                processingPayment = getArguments().getBoolean("processingPayment", false);
                supplierValue = getArguments().getString("supplierValue");
                sumAmount = getArguments().getLong("sumAmount");
                walletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                cashInResponse = (CashIn) getArguments().getSerializable("cashInResponse");
                // The OTP target number comes from the session, not the arguments.
                mPhoneNumber = phone;

            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }

            // Shows six asterisks followed by the characters from index 6 on. A ten-digit number
            // displays as six stars plus its last four digits. A number of up to five characters
            // shows only the six stars.
            String phoneMask = "******";
            if (mPhoneNumber.length() > 5)
                phoneMask = "******" + mPhoneNumber.substring(6, mPhoneNumber.length());

            mOtpDes = (TextView) view.findViewById(R.id.tvOtpDes);
            mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + phoneMask);
            mOtpDes.setVisibility(View.VISIBLE);

            mBackImage = (ImageView) view.findViewById(R.id.backImg);
            mBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                    if (mCoundownTimer != null) {
                        try {
                            mCoundownTimer.cancel();
                        } catch (Exception e) {
                        }
                    }
                }
            });
            mInvalidPhone = (TextView) view.findViewById(R.id.invalid_phone_error);

            // PinEntryEditText max length follows the bank code. One code gets 7, a group of codes
            // gets 6, two codes get 8, and any other code falls back to 6. The auth-method block
            // below can then override it for one code.
            mOtpEditText = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
            if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK"))
                mOtpEditText.setMaxLength(7);
            else if (walletBankConnected.getCode().equalsIgnoreCase("BIDV") ||
                    walletBankConnected.getCode().equalsIgnoreCase("SCB") ||
                    walletBankConnected.getCode().equalsIgnoreCase("VIETINBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SEABANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SACOMBANK")) {
                mOtpEditText.setMaxLength(6);
            } else if (walletBankConnected.getCode().equalsIgnoreCase("MB")
                    || walletBankConnected.getCode().equalsIgnoreCase("MSB"))
                mOtpEditText.setMaxLength(8);
            else mOtpEditText.setMaxLength(6);

            // SHB hoặc ngân hàng MSB chỉ dùng bàn phím số để nhập Otp
            if (walletBankConnected.getCode().equalsIgnoreCase("SHB")
                    || walletBankConnected.getCode().equalsIgnoreCase("MSB")) {

                // Switches the field to a numeric keyboard for the two codes tested. Other codes
                // keep the layout's input type.
                mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // SHB: the OTP length and hint depend on the authentication method
            if (walletBankConnected.getCode().equalsIgnoreCase("SHB")) {
                // Runs only when the earlier response carries an auth method. If the method is
                // neither of the two values matched below, the length and hint set above stay.
                if (cashInResponse != null && cashInResponse.getAuthMethod() != null) {
                    LinearLayout.LayoutParams params;
                    // For this method the hint embeds the response's auth value, or an empty
                    // string if it is null. The field takes 3 characters and is 300 pixels wide.
                    if ("ESECURE".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                        mOtpDes.setText(getResources().getString(R.string.text_note_otp_shb,
                                cashInResponse.getAuthValue() != null ? cashInResponse.getAuthValue() : ""));
                        mOtpEditText.setMaxLength(3);
                        params = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1.0f;
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        mOtpEditText.setLayoutParams(params);
                    } else if ("TOKEN".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                        // For this method the field takes 6 characters at a 600 pixel width. It is
                        // centred the same way as the other branch.
                        mOtpDes.setText(getResources().getString(R.string.text_note_otp_shb_1,
                                cashInResponse.getAuthValue() != null ? cashInResponse.getAuthValue() : ""));
                        mOtpEditText.setMaxLength(6);
                        params = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1.0f;
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        mOtpEditText.setLayoutParams(params);
                    }
                }
            }

            // Filters run in array order. First mAccountPattern drops any non-alphanumeric
            // insertion and flags it. Then any input beyond 8 characters is cut. Then letters are
            // upper-cased. For example, typing "a" is kept as "A", while typing "-" is dropped and
            // sets mIsAccountNumberError.
            mOtpEditText.setFilters(new InputFilter[]{mAccountPattern, new InputFilter.LengthFilter(8),
                    new InputFilter.AllCaps()});

            // The controller reports through this fragment's onComplete and onError. No request on
            // it is started in this class.
            mWalletUserController = new WalletUserController(getActivity());
            mWalletUserController.setRequestListener(this);
            if (mOtpEditText != null) {
                mOtpEditText.setAnimateText(false);
                mOtpEditText.forceFocus();
                // Called when the PIN field is full. The listener rejects the entry if the filter
                // flagged bad input or the text is blank. Otherwise it needs a network, then picks
                // the task by bank code.
                mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                    @Override
                    public void onPinEntered(CharSequence str) {
                        PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");

                        // A rejected character leaves the flag set. This branch clears it and
                        // empties the field, so the user retypes the whole code and no request is
                        // sent.
                        if (mIsAccountNumberError) {
                            mIsAccountNumberError = false;
                            mOtpEditText.setText("");
                            return;
                        }
                        mOtpStr = str.toString();
                        if (mOtpStr != null) {
                            // A PIN that is empty or only whitespace shows an error dialog and
                            // sends nothing.
                            if (mOtpStr.trim().equalsIgnoreCase("")) {
                                new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setMessage("Mã xác thực không hợp lệ. Xin vui lòng thử lại.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        })
                                        .show();
                            } else {
                                // When the network is down, nothing is sent. An error dialog is
                                // shown only if Utility.isValid accepts the activity; otherwise it
                                // is just logged.
                                if (NetworkUtil.isAvailable(getActivity())) {
                                    mDialog.show();
                                    // These banks confirm the OTP within the cash-in request itself
                                    if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK")
                                            || walletBankConnected.getCode().equalsIgnoreCase("MB")
                                            || walletBankConnected.getCode().equalsIgnoreCase("SCB")
                                            || walletBankConnected.getCode().equalsIgnoreCase("MSB")
                                            || walletBankConnected.getCode().equalsIgnoreCase("SHB")
                                            || walletBankConnected.getCode().equalsIgnoreCase("VIETINBANK")
                                            || walletBankConnected.getCode().equalsIgnoreCase("SEABANK")
                                            || walletBankConnected.getCode().equalsIgnoreCase("SACOMBANK")
                                            || walletBankConnected.getCode().equalsIgnoreCase("VIB")
                                            || walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK"))
                                    {
                                        // userId must be numeric text from the session, or
                                        // Long.parseLong throws here on the UI thread before the
                                        // task starts. execute() runs the AsyncTask; its params
                                        // array is empty because the task reads everything from
                                        // fields.
                                        mCashInExcuteTask = new CashInExcuteTask(Long.parseLong(userId), mOtpStr);
                                        mCashInExcuteTask.execute(new String[0]);

                                    } else {
                                        // Codes outside the list above validate the OTP through
                                        // OtpService instead of resending the cash-in request.
                                        mConfirmBankOtpTaskTask = new ConfirmBankOtpTask(mOtpStr);
                                        mConfirmBankOtpTaskTask.execute(new String[0]);
                                    }
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");

                                    if (Utility.isValid(getActivity())) {
                                        new AwesomeErrorDialog(getActivity())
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
                        }
                    }
                });
            }
        }

        // Returns the cached view, so repeated calls give back the same instance.
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Handles a WalletUserController success callback. On error code "00" it rebuilds the login
     * session from the returned WalletInfor JSON when it contains a wallet user. It then opens
     * ActivityHome in a fresh task. Any other code, or a null response, does nothing.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {

        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + (response != null ? response.getData() : null));

        if (response != null) {
            // getErrorCode() is compared without a null check, so a response with no code would
            // throw here.
            if (response.getErrorCode().equals("00")) {
                Gson gson = new Gson();
                if (response.getData() != null) {
                    // The data is turned back into text and parsed with Gson into WalletInfor.
                    // When data is null, the session is left as is but the home screen still
                    // opens.
                    WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                    WalletUser walletUser = walletInfor.getWalletUser();
                    if (walletUser != null) {
                        // Reuses the stored password so the refreshed session keeps the same
                        // credentials alongside the new refresh token.
                        SessionManager.getInstance(getActivity()).createLoginSession(walletUser,
                                walletInfor,
                                response.getTokenRefresh(),
                                SessionManager.getInstance(getActivity()).getPassword());
                    }
                }

                // CLEAR_TASK with NEW_TASK removes every activity in the current task, so back
                // from home cannot return to this OTP screen.
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        // Each error increments the counter and shows the server's description in the error label,
        // when a response is present.
        mInvalidCount++;
        mInvalidPhone.setVisibility(View.VISIBLE);
        if (response != null) {
            mInvalidPhone.setText(response.getErrorDescription());
            Log.d(TAG, "errorCode = " + response.getErrorCode());
        }
        // The label is hidden again 5000 ms later. Posting on the OTP field ties the delay to that
        // view's message queue.
        mOtpEditText.postDelayed(new Runnable() {

            @Override
            public void run() {
                mInvalidPhone.setVisibility(View.GONE);
            }
        }, 5000);
        // On the second error only, the keyboard is hidden and PhoneBanAlertDialogFragment is
        // shown with dialog padding taken from dimension resources. Later errors only update the
        // label.
        if (mInvalidCount == 2) {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            PhoneBanAlertDialogFragment dlg = PhoneBanAlertDialogFragment
                    .newInstance(
                            this.getResources().getDimensionPixelSize(
                                    R.dimen.dialog_padding_left),
                            this.getResources().getDimensionPixelSize(
                                    R.dimen.dialog_padding_top));
            WinsetBaseAlertDialogFragment.showDialog(getActivity(), dlg);
        }

    }

    @Override
    public void onClick(View arg0) {
    }

    /**
     * Validates the entered OTP with OtpService off the UI thread. It then reacts on the UI
     * thread: a success dialog, a forced re-login, or an error dialog chosen by the returned error
     * code.
     */
    public class ConfirmBankOtpTask extends AsyncTask<String, String, OtpBankResult> {
        private final String mOtpStr;

        ConfirmBankOtpTask(String otpStr) {
            mOtpStr = otpStr;
        }

        @Override
        protected OtpBankResult doInBackground(String... params) {
            OtpService otpService = new OtpService();
            // The long amount becomes plain decimal text; for example 50000 is sent as "50000".
            String amount = sumAmount + "";

            OtpBankResult tmpResult;
            // Sends the OTP, session phone, amount, earlier cash-in response and linked bank. A
            // null result leads to the generic busy dialog in onPostExecute.
            tmpResult = otpService.validateOTPBank(mOtpStr, phone, amount, cashInResponse, walletBankConnected);

            Log.e("------OUT VALIDOTP", "".toLowerCase());

            return tmpResult;
        }

        @Override
        protected void onPostExecute(final OtpBankResult success) {
            // Clearing the reference first lets a new PIN entry start a fresh task, whatever the
            // outcome.
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();
            try {
                // Hiding the keyboard can throw, for example when the fragment is detached and
                // getActivity() is null. That exception is swallowed so the result is still
                // handled.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {
            }
            if (success != null) {
                if (success.getErrorCode().equalsIgnoreCase("00")) {

                    try
                    {
                        // Only the first "#" part is used; its last "|" field is the balance
                        String tmpBalance = success.getAvailableBalance();
                        // Example: "x|100#y|40" is cut to "x|100", split on "|" into two fields,
                        // and "100" is stored as the balance. A string with no "|", or a single
                        // field, leaves the session balance unchanged.
                        if (!TextUtils.isEmpty(tmpBalance)) {
                            if (tmpBalance.contains("#"))
                                tmpBalance = tmpBalance.split("#")[0];
                            if (tmpBalance.contains("|")) {
                                String[] gt = tmpBalance.split("\\|");
                                if (gt.length >= 2) {
                                    SessionManager.getInstance(CashInFragmentConfirmOtp.this.getActivity()).setBalance(gt[gt.length - 1]);
                                }
                            }

                        }
                    }catch (Exception exx){}

                    // The success dialog is only built here; the timer below shows and dismisses
                    // it.
                    final AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(getActivity())
                            .setMessage("Nạp tiền thành công!");
                    // With a 1000 ms span and a 500 ms interval, onTick calls show() on the same
                    // dialog at the start and again mid-way. onFinish then runs after about one
                    // second.
                    new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            dialog.show();
                        }

                        @Override
                        public void onFinish() {
                            dialog.hide();
                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            // The amount is narrowed to int for the extra. Unlike the cash-in
                            // task, this path also passes the processingPayment flag to
                            // PaymentSuccessActivity.
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("walletBankConnected", walletBankConnected);
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("paymentType", "CASHIN");
                            // Outside a payment flow, the success screen starts a fresh task.
                            // Inside one, it is started with request code 1 so onActivityResult
                            // can pass the result up.
                            if (!processingPayment) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }

                        }
                    }.start();

                } else {
                    // For this code the dialog's button finishes the host activity. The message
                    // comes from Constants.ERRORS_WALLET, with a fixed busy message when the code
                    // has no entry.
                    if (success.getErrorCode().equalsIgnoreCase("181")) {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null ? Constants.ERRORS_WALLET
                                        .get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                })
                                .show();
                    } else if (success.getErrorCode().equalsIgnoreCase("112") || success.getErrorCode()
                            .equalsIgnoreCase("111") || success.getErrorCode().equalsIgnoreCase("900")) {
                        // These three codes mark the session as logged out, then hand the code to
                        // Utility.retryTimeOut instead of showing a dialog here.
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), success.getErrorCode());
                    } else {
                        // Any other failure code shows its mapped or fallback message, and the
                        // dialog's button does nothing beyond closing it.
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null ? Constants.ERRORS_WALLET
                                        .get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }
            } else {
                // A null result from OtpService gets the same busy message as an unmapped code.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        /**
         * Cancellation clears the reference and hides the progress dialog, so the spinner shown in
         * the PIN listener does not stay up.
         */
        @Override
        protected void onCancelled() {
            mConfirmBankOtpTaskTask = null;
            mDialog.hide();

        }
    }

    /**
     * Input filter placed first in the PIN field's filter chain. It accepts only ASCII letters and
     * digits, and it records a rejection in mIsAccountNumberError for the PIN listener.
     */
    private InputFilter mAccountPattern = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            Pattern p;

            // An empty source, as in a deletion, skips the check and clears the error flag.
            if (!"".equals(source.toString())) {
                p = Pattern.compile("^[a-zA-Z0-9]+$");
                Matcher m = p.matcher(source);
                if (!m.matches()) {
                    mIsAccountNumberError = true;
                    // For a typical insertion where start is 0 and end equals source.length(),
                    // this returns subSequence(0, 0), an empty sequence, so the whole inserted
                    // text is dropped.
                    return source.subSequence(0, source.length() - end);
                }
            }
            // Returning null keeps the edit unchanged; the following filters still apply.
            mIsAccountNumberError = false;
            return null;
        }
    };

    /**
     * Sends the cash-in request, carrying the OTP for the listed bank codes. It updates the
     * session balance from the result, then shows the same success, re-login or error handling as
     * ConfirmBankOtpTask, plus a retry option for one code.
     */
    public class CashInExcuteTask extends AsyncTask<String, String, CashIn> {
        private final String mOtp;
        private final long mUserId;

        CashInExcuteTask(long userId, String otp) {
            mOtp = otp;
            mUserId = userId;
        }

        @Override
        protected CashIn doInBackground(String... params) {
            // Stays null if a service call throws inside a swallowed catch. onPostExecute treats
            // null as a busy error.
            CashIn walletInfor = null;

            CashInRequest cashInRequest = new CashInRequest();
            // The request is filled only when a bank is linked. The code checks after this block
            // still call walletBankConnected.getCode() directly.
            WalletBankCustom tmpWalletBank = walletBankConnected;
            if (tmpWalletBank != null) {
                cashInRequest.setAccountId(walletBankConnected.getCardNumber());
                cashInRequest.setActiveId(walletBankConnected.getActiveId());
                cashInRequest.setAmount(sumAmount + "");
                cashInRequest.setBankId(walletBankConnected.getId());
                cashInRequest.setBankName(walletBankConnected.getCode());
                if (walletBankConnected.getIssueDate() != null) {
                    try {
                        // The issue date is read as year-month-day by appending a midnight time to
                        // it. If parsing fails, the card date is left unset rather than empty.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date cardDate = format.parse(walletBankConnected.getIssueDate() + " 00:00:00");
                        // Months below 10 get a leading zero, so month 3 becomes "03". The card
                        // date is then sent as month, "/", year.
                        String month = DateProc.getMonth(DateProc.createDateTimestamp(cardDate)) < 10 ? "0" + DateProc.getMonth(
                                DateProc.createDateTimestamp(cardDate))
                                : "" + DateProc.getMonth(DateProc.createDateTimestamp(cardDate));
                        cashInRequest.setCardDate(
                                month + "/" + DateProc.getYear(
                                        DateProc.createDateTimestamp(cardDate)));
                    } catch (Exception ex) {

                    }
                } else {
                    cashInRequest.setCardDate("");
                }
                cashInRequest.setCardName(walletBankConnected.getAccountName());
                // Fixed values sent with every cash-in request from this screen. The customer code
                // is the session phone, not the masked number shown on screen.
                cashInRequest.setCode("CWR");
                cashInRequest.setCurencyCode("VND");
                cashInRequest.setCusCode(phone);
                cashInRequest.setDeposit("1");
                cashInRequest.setDescription("Nap tien vao vi");
                cashInRequest.setMerchantId("1102");
                cashInRequest.setPmtType("1");
                cashInRequest.setWalletId(walletBankConnected.getWalletId());
            }
            CashInService cashInService = new CashInService();
            // The same code list as in the PIN listener. These codes send the OTP together with
            // the transaction id from the earlier cash-in response.
            if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK") ||
                    walletBankConnected.getCode().equalsIgnoreCase("MB") ||
                    walletBankConnected.getCode().equalsIgnoreCase("SCB") ||
                    walletBankConnected.getCode().equalsIgnoreCase("SHB")
                    || walletBankConnected.getCode().equalsIgnoreCase("MSB")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIETINBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SEABANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("SACOMBANK")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIB")
                    || walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")
            ) {

                // One code takes its partner id from getPartnerTransactionId(); every other listed
                // code uses getTransactionIdToPartner().
                String partnerTransactionId = "";
                if (walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK"))
                    partnerTransactionId = cashInResponse.getPartnerTransactionId();
                else
                    partnerTransactionId = cashInResponse.getTransactionIdToPartner();

                // A correlation id is sent only for the code tested here, taken from the partner
                // transaction id. Every other code sends an empty string.
                String correlationId = "";
                if (walletBankConnected.getCode().equalsIgnoreCase("VIB"))
                    correlationId = cashInResponse.getPartnerTransactionId();

                // This code also sends the response's token key through a separate service method.
                // Any exception leaves the result null.
                if (walletBankConnected.getCode().equalsIgnoreCase("SEABANK")) {
                    try {
                        String tokenKey = cashInResponse.getTokenKey();
                        walletInfor = cashInService.cashInSeaBankOtp(cashInRequest, partnerTransactionId, mOtp, tokenKey);
                    } catch (Exception e) {
                    }
                } else
                    walletInfor = cashInService.cashInVietBankByATM(cashInRequest, partnerTransactionId, correlationId, mOtp);

            } else {
                // Codes outside the list call cashInByATM with the request alone, without the OTP.
                walletInfor = cashInService.cashInByATM(cashInRequest);
            }

            // The result goes to onPostExecute on the UI thread. Null there means no response or a
            // swallowed failure.
            return walletInfor;
        }

        @Override
        protected void onPostExecute(final CashIn success) {

            // Clearing the reference and hiding the shared progress dialog first keeps the UI
            // usable whichever branch follows.
            mCashInExcuteTask = null;
            mDialog.hide();
            try {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {
            }

            // Success again depends on error code "00". getErrorCode() is compared without a null
            // check.
            if (success != null) {
                if (success.getErrorCode().equalsIgnoreCase("00")) {

                    try {
                        // Balance parts are separated by "#"; the last "|" field of each part is an amount
                        String tmpBalance = success.getAvailableBalance();
                        if (!TextUtils.isEmpty(tmpBalance)) {
                            if (tmpBalance.contains("#")) {
                                // Example: "x|100#y|40" stores "100" from the first part as the
                                // no-prepaid balance. It then sums the last field of every part,
                                // giving 140, and stores that as the balance.
                                String tmpBalanceSplit[] = tmpBalance.split("#");
                                if (tmpBalanceSplit != null && tmpBalanceSplit.length > 0) {
                                    long totalBalance = 0;
                                    try {
                                        String tmpObj = tmpBalanceSplit[0];
                                        if (tmpObj.contains("|")) {
                                            String[] gt = tmpObj.split("\\|");
                                            if (gt.length >= 2) {
                                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(gt[gt.length - 1] + "");
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    // A part without "|", with a single field, or with a last
                                    // field that is not a valid long is skipped in the sum rather
                                    // than failing it.
                                    for (String tmpObj : tmpBalanceSplit) {
                                        if (tmpObj.contains("|")) {
                                            String[] gt = tmpObj.split("\\|");
                                            if (gt.length >= 2) {
                                                try {
                                                    totalBalance += Long.parseLong(gt[gt.length - 1]);
                                                } catch (Exception ex) {
                                                }
                                            }

                                        }
                                    }
                                    // The total is stored even if every part was skipped, in which
                                    // case the balance becomes "0".
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance(totalBalance + "");
                                }
                            } else if (tmpBalance.contains("|")) {
                                // Without "#", the last "|" field, for example "500" from "x|500",
                                // is stored as both the balance and the no-prepaid balance.
                                String[] gt = tmpBalance.split("\\|");
                                if (gt.length >= 2) {
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance(gt[gt.length - 1]);
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid(gt[gt.length - 1] + "");
                                }
                            }
                        }

                    } catch (Exception exx) {
                    }
                    // Same one-second show-then-open sequence as in ConfirmBankOtpTask. The dialog
                    // is shown on each tick and hidden in onFinish.
                    final AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(getActivity())
                            .setMessage("Nạp tiền thành công!");
                    new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            dialog.show();

                        }

                        @Override
                        public void onFinish() {
                            dialog.hide();
                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("walletBankConnected", walletBankConnected);
                            // This path does not put a processingPayment extra on the success
                            // intent.
                            intent.putExtra("paymentType", "CASHIN");
                            // As in the other task, processingPayment decides between a fresh task
                            // and a start-for-result with code 1.
                            if (!processingPayment) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }

                        }
                    }.start();


                } else {
                    // Failure codes are handled as in ConfirmBankOtpTask: one code finishes the
                    // host activity, three codes force a re-login, and the rest show a mapped or
                    // fallback message.
                    if (success.getErrorCode().equalsIgnoreCase("181")) {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null ? Constants.ERRORS_WALLET
                                        .get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                })
                                .show();
                    } else if (success.getErrorCode().equalsIgnoreCase("112") || success.getErrorCode()
                            .equalsIgnoreCase("111") || success.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), success.getErrorCode());
                    } else {


                        // For the one bank code tested here, the failure dialog offers two
                        // actions. "Retry" goes back one screen and "home" opens ActivityHome in a
                        // cleared task; other codes get a plain error dialog.
                        if (walletBankConnected.getCode() != null && "SHB".equalsIgnoreCase(walletBankConnected.getCode())) {
                            new AwesomeInfoDialog(getActivity())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null ? Constants.ERRORS_WALLET
                                            .get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                    .setNeutralButtonText("Thực hiện lại")
                                    .setPositiveButtonText("Về trang chủ")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            // Going back returns to the previous screen so the
                                            // user can start the top-up again.
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .setPositiveButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(getActivity(), ActivityHome.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        } else
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.error_dialog_title))
                                    .setMessage(Constants.ERRORS_WALLET.get(success.getErrorCode()) != null ? Constants.ERRORS_WALLET
                                            .get(success.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .show();
                    }
                }

            } else {
                // A null result shows the busy message under the error dialog title.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }


        }

        /**
         * Cancellation only clears the reference and hides the progress dialog. No result dialog
         * is shown.
         */
        @Override
        protected void onCancelled() {
            mCashInExcuteTask = null;
            mDialog.hide();
        }
    }
}
