/*
 * Collects a six-digit OTP and submits it for one of two transfer flows, chosen by the "type"
 * argument. Types 1 and 2 send the stored TransferIbftRequest through TransferIBFTTask; any other
 * type sends the stored Transaction through ValidateTransferWalletTask. Each task runs its network
 * call in the background, then either keeps the user here with a newly issued OTP id or opens a
 * result activity. ResentOtpTimer, posted on the shared Handler by onResume and removed in
 * onPause, keeps resend unavailable for 30 seconds. isSendOtpAvailable and mOtpClickedCount
 * together allow at most one resend per fragment instance.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityPaymentQrPromotionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps both flows' data in fields so the non-static inner tasks and the timer can read and
 * replace it after a network call returns on the main thread.
 */
public class UIV3FragmentInputOtpTransfer extends Fragment {

    private View mView;
    private UIV3InputOtpView inputNormalView;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView text_otp_warning;
    private UIV3TextView textGuide, textResendOtp;
    private UIV3Button buttonContinue;
    /**
     * Starts false and is set true only by the timer once its 30-second window has run out; the
     * resend click handler ignores taps while it is false.
     */
    private boolean isSendOtpAvailable = false;
    /**
     * The timer posts and reposts itself on this handler every second, so it is the handler whose
     * callbacks onPause must clear.
     */
    private Handler handler = new Handler();
    /**
     * A single runnable instance, so removeCallbacks in onPause cancels exactly what otpCountDown
     * and the timer's own repost scheduled.
     */
    private Runnable otpTimerRunnable = new ResentOtpTimer(this);
    /**
     * Start of the resend countdown, fixed when the fragment object is constructed and assigned
     * nowhere else. Resuming later therefore continues the same window: resumed 12 s after
     * construction, the label shows 30000 - 12000 = 18000 ms, i.e. 18.
     */
    long timmer = System.currentTimeMillis();

    private String mOtpStr;
    private int mErrorType = -1;
    /**
     * Counts resend attempts; a resend proceeds only while this is 0 and it is incremented before
     * the request, so a second tap only disables the label.
     */
    private int mOtpClickedCount = 0;
    private SessionManager mSessionManager;
    private Transaction transaction;
    private boolean isResendOTP = false;
    /**
     * OTP id for the wallet flow, first taken from the arguments and replaced when
     * ValidateTransferWalletTask receives a "00" response that carries a new OTP id; the continue
     * button attaches it to the transaction.
     */
    private String otpId = "";
    private String receivePhone = "";
    private String content = "";
    /**
     * Amount forwarded unchanged to the success screens as "sumAmount".
     */
    private int sum = 0;
    private UIV3Contacts contacts;
    private boolean isQrPromotion = false;
    /**
     * Flow selector read from the arguments: 1 or 2 use the IBFT fields, any other value the
     * wallet fields; it is also forwarded on most failure screens.
     */
    int type;
    private CheckActiveFundTransferIbftRequest request;
    private CheckActiveFundTransferIbftResponse response;
    private TransferIbftRequest requestTransfer;
    private TransferIbftResponse responseTransfer;

    /**
     * Payload whose otpId the continue button sends with the IBFT OTP; TransferIBFTTask replaces
     * it when a response brings a new OTP id.
     */
    private TransferIbftResponseData data;
    private boolean isSaveRecent;
    TransferIBFTBank currentBank;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when onCreateView runs again for the same instance it
        // returns that view without re-reading arguments or re-registering listeners.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_fill_otp, container, false);
            mSessionManager = SessionManager.getInstance(getContext());
            // The arguments bundle must be present because it is dereferenced directly; a missing
            // "type" defaults to 0 and so selects the wallet flow.
            type = getArguments().getInt("type", 0);
            if (type == 1 || type == 2) {
                request = (CheckActiveFundTransferIbftRequest) getArguments().getSerializable("request");
                response = (CheckActiveFundTransferIbftResponse) getArguments().getSerializable("response");
                requestTransfer = (TransferIbftRequest) getArguments().getSerializable("requestTransfer");
                responseTransfer = (TransferIbftResponse) getArguments().getSerializable("responseTransfer");
                // responseTransfer must be in the IBFT arguments, since its data is read right
                // away and later supplies the OTP id on continue.
                data = responseTransfer.data;
                isSaveRecent = getArguments().getBoolean("isSaveRecent");
                currentBank = getArguments().getParcelable("bank");
            } else {
                // Wallet-flow values: the transaction to validate, plus display data (receiver,
                // content, amount, contact) that is passed on to the result screen.
                transaction = (Transaction) getArguments().getSerializable("transaction");
                otpId = getArguments().getString("otpId");
                receivePhone = getArguments().getString("receivePhone");
                content = getArguments().getString("content");
                sum = getArguments().getInt("sumAmount");
                contacts = (UIV3Contacts) getArguments().getSerializable("contact");
                isQrPromotion = getArguments().getBoolean("IS_QR_PROMOTION");
            }

            uiv3NavigationBar = mView.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            text_otp_warning = mView.findViewById(R.id.text_otp_warning);
            textGuide = mView.findViewById(R.id.text_guide);
            textResendOtp = mView.findViewById(R.id.text_resend_otp);
            buttonContinue = mView.findViewById(R.id.button_continue);

            uiv3NavigationBar.setTittle("Nhập mã OTP");
            // The formatted phone number is found in the guide text with indexOf; both spans cover
            // index i up to i + its length, colouring it and making it bold.
            String textPhone = Utility.convertPhone(mSessionManager.getPhoneNumber());
            String guide = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + textPhone;
            SpannableString wordToSpan = new SpannableString(guide);
            wordToSpan.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)),
                    guide.indexOf(textPhone),
                    guide.indexOf(textPhone) + textPhone.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            wordToSpan.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    guide.indexOf(textPhone),
                    guide.indexOf(textPhone) + textPhone.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            textGuide.setText(wordToSpan);

            inputNormalView = mView.findViewById(R.id.edit_otp);
            inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Input is numeric and limited through setFilters(6); the continue button starts
            // disabled until the text watcher counts six digits.
            inputNormalView.setFilters(6);
            inputNormalView.setHintText("000 000");
            buttonContinue.setButtonState(false, false);

            textResendOtp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any earlier OTP error is hidden on every tap, even when resend is not yet
                    // available.
                    text_otp_warning.setVisibility(View.GONE);
                    if (isSendOtpAvailable) {
                        if (mOtpClickedCount == 0) {
                            inputNormalView.setText("");
                            mOtpClickedCount++;
                            // Only this handler changes the label's clickability. The timer later
                            // resets just its text and colour, so after one resend the label stays
                            // unclickable for this instance.
                            textResendOtp.setClickable(false);
                            textResendOtp.setTextColor(getResources().getColor(R.color.gray_border));
                            if (NetworkUtil.isAvailable(getContext())) {
                                try {
                                    isResendOTP = true;
                                    if (type == 1 || type == 2) {
                                        // An IBFT resend reuses the stored request with the OTP id
                                        // and value cleared. TransferIBFTTask treats a "00"
                                        // response carrying an OTP id as a new OTP and stores it.
                                        requestTransfer.setOtpId("");
                                        requestTransfer.setOtpValue("");
                                        new TransferIBFTTask(requestTransfer).execute();
                                    } else {
                                        // A wallet resend gives the transaction a fresh id made
                                        // from the current milliseconds and clears its OTP fields
                                        // before revalidating. A "00" reply with an OTP id then
                                        // updates otpId.
                                        transaction.setTransactionId(System.currentTimeMillis() + "");
                                        transaction.setOtpTransferId("");
                                        transaction.setOtpValue("");
                                        new ValidateTransferWalletTask(transaction).execute();
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // Without a network, the dialog appears only when Utility.isValid
                                // accepts the activity; the count is already 1, so this tap still
                                // uses up the single resend.
                                if (Utility.isValid(getActivity())) {
                                    new UIV3AlertDialogOneButton(getContext())
                                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                            .setContent(getString(R.string.str_network))
                                            .setButtonTitle(getString(R.string.dialog_ok_button))
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // nothing to do on confirm
                                                }
                                            })
                                            .show();
                                }
                            }
                        } else {
                            // Any tap after the first resend only disables the label again.
                            textResendOtp.setClickable(false);
                        }
                    }
                }
            });

            inputNormalView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are stripped before counting, so "123 456" becomes "123456" (length
                    // 6) and enables the button, while "12 345" becomes "12345" (length 5) and
                    // disables it.
                    String txt = s.toString().trim().replaceAll(" ", "");
                    boolean isClickable = false;

                    if (txt.length() < 6) {
                        isClickable = false;
                        buttonContinue.setButtonState(isClickable, isClickable);
                    } else {
                        isClickable = true;
                        buttonContinue.setButtonState(isClickable, isClickable);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_otp_warning.setVisibility(View.GONE);
                    // Uses the same normalisation as the text watcher, so the submitted value is
                    // exactly the digits that enabled the button.
                    mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");

                    if (NetworkUtil.isAvailable(getContext())) {
                        if (type == 1 || type == 2) {
                            // The IBFT OTP goes out with data.otpId, which is either the id from
                            // the arguments or the one stored by the latest resend response.
                            requestTransfer.setOtpValue(mOtpStr);
                            requestTransfer.setOtpId(data.otpId);
                            new TransferIBFTTask(requestTransfer).execute();
                        } else {
                            transaction.setOtpValue(mOtpStr);
                            // The wallet OTP goes out with otpId, which ValidateTransferWalletTask
                            // may have replaced after a resend.
                            transaction.setOtpTransferId(otpId);
                            new ValidateTransferWalletTask(transaction).execute();
                        }
                    } else {
                        if (Utility.isValid(getActivity())) {
                            new UIV3AlertDialogOneButton(getContext())
                                    .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                    .setContent(getString(R.string.str_network))
                                    .setButtonTitle(getString(R.string.dialog_ok_button))
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // nothing to do on confirm
                                        }
                                    })
                                    .show();
                        } else {
                            // Without a network and without a valid activity, nothing is shown and
                            // the failure is only logged.
                            PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });

            inputNormalView.forceFocus();
        }
        return mView;
    }

    /**
     * Runs the timer once right away; the runnable keeps rescheduling itself until the 30-second
     * window ends.
     */
    public void otpCountDown() {
        handler.post(otpTimerRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending callback stops the per-second reposting while paused; onResume
        // restarts it through otpCountDown.
        handler.removeCallbacks(otpTimerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        otpCountDown();
    }

    /**
     * Calls WalletService.validateTransfer on a background thread, showing a progress dialog
     * between onPreExecute and the result or cancellation, and turns the result code into
     * navigation or an inline error.
     */
    public class ValidateTransferWalletTask extends AsyncTask<String, String, Result> {

        private final Transaction mTransaction;
        private AwesomeProgressDialog pDialog;

        /**
         * Both the resend and continue handlers pass the fragment's own transaction, so OTP fields
         * set on that object just before execute are the ones sent.
         */
        ValidateTransferWalletTask(Transaction mTransaction) {
            this.mTransaction = mTransaction;
        }

        @Override
        protected void onPreExecute() {
            pDialog = new AwesomeProgressDialog(getActivity());
            pDialog.show();
        }

        @Override
        protected Result doInBackground(String... strings) {
            return new WalletService().validateTransfer(mTransaction);
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(Result result1) {
            pDialog.hide();
            Intent intent;
            String reason;
            // A null result, or one with no error code, skips all code branches and reaches the
            // generic system-error screen at the end.
            if (result1 != null && result1.getErrorCode() != null) {
                // With "00", the balance is updated from the result data first; a failure there is
                // ignored and the branches below still run.
                if (result1.getErrorCode() != null && result1.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        Utility.updateMoney(result1.getData());
                    } catch (Exception e) {
                    }

                    // An OTP id that is null, empty or the literal text "null" counts as absent. A
                    // real id means a new OTP was issued, so the user stays here to type it.
                    if (result1.getOtpId() != null && !"".equalsIgnoreCase(result1.getOtpId()) && !result1.getOtpId().equals("null")) {
                        otpId = result1.getOtpId();
                        transaction.setOtpTransferId(result1.getOtpId());
                        return;
                    } else {
                        // A QR promotion success goes to its own result activity and also sets
                        // QR_PROMOTION_TYPE to 0; otherwise the regular payment result screen gets
                        // the same display extras.
                        if (isQrPromotion) {
                            intent = new Intent(getActivity(), ActivityPaymentQrPromotionResult.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            intent.putExtra("typeTransfer", "TRANSFER");
                            intent.putExtra("paymentType", "WALLET");
                            intent.putExtra("sumAmount", sum);
                            intent.putExtra("sendAccount", mSessionManager.getPhoneNumber());
                            intent.putExtra("receiveAccount", receivePhone);
                            intent.putExtra("content", content);
                            intent.putExtra("contact", contacts);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("IS_QR_PROMOTION", isQrPromotion);
                            intent.putExtra("QR_PROMOTION_TYPE", 0);
                            intent.putExtra("time", DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()));
                            // The remaining balance is read from the session after
                            // Utility.updateMoney has run on the result data.
                            intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getBalance());
                            startActivity(intent);
                            return;
                        }

                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("sumAmount", sum);
                        intent.putExtra("sendAccount", mSessionManager.getPhoneNumber());
                        intent.putExtra("receiveAccount", receivePhone);
                        intent.putExtra("content", content);
                        intent.putExtra("contact", contacts);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("IS_QR_PROMOTION", isQrPromotion);
                        intent.putExtra("time", DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()));
                        intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getBalance());
                        startActivity(intent);
                        return;
                    }
                } else if (result1.getErrorCode().equalsIgnoreCase("05")) {
                    text_otp_warning.setText((Constants.ERRORS_WALLET.get(result1.getErrorCode()) == null)
                            ? "M\u00E3 x\u00E1c th\u1EF1c kh\u00F4ng ch\u00EDnh x\u00E1c. B\u1EA1n vui l\u00F2ng nh\u1EADp l\u1EA1i."
                            : Constants.ERRORS_WALLET.get(result1.getErrorCode()));
                    text_otp_warning.setVisibility(View.VISIBLE);
                    return;
                } else if (result1.getErrorCode().equalsIgnoreCase("112") ||
                        result1.getErrorCode().equalsIgnoreCase("111") ||
                        result1.getErrorCode().equalsIgnoreCase("900")) {
                    // For "112", "111" and "900", the session's login flag is cleared and
                    // Utility.retryTimeOut handles the rest with the code.
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), result1.getErrorCode());
                    return;
                } else if (result1.getErrorCode() != null && (result1.getErrorCode().equalsIgnoreCase("51") || result1.getErrorCode().equalsIgnoreCase("93") || result1.getErrorCode().equalsIgnoreCase("98"))) {
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                    startActivity(intent);
                    return;
                }
                // Any other code leads to failure with its mapped message, or the system-error
                // text when unmapped; the shared extras are added after the if/else.
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                reason = Constants.ERRORS_WALLET.get(result1.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(result1.getErrorCode()) : getString(R.string.text_alert_system_error);
            } else {
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                reason = getString(R.string.text_alert_system_error);
            }
            // This shared tail serves both the unmatched-code case and the null-result case,
            // adding reason, flow type and the QR flag.
            intent.putExtra("reason", reason);
            intent.putExtra("typeTransfer", "TRANSFER");
            intent.putExtra("paymentType", "WALLET");
            intent.putExtra("type", type);
            intent.putExtra("IS_QR_PROMOTION", isQrPromotion);
            startActivity(intent);
        }
    }

    /**
     * Because this is an inner class, it writes the outer fields isSendOtpAvailable and handler
     * directly, and reaches the view and runnable through the stored fragment reference.
     */
    class ResentOtpTimer implements Runnable {

        UIV3FragmentInputOtpTransfer activityFillOtp;

        public ResentOtpTimer(UIV3FragmentInputOtpTransfer activityFillOtp) {
            this.activityFillOtp = activityFillOtp;
        }

        @Override
        public void run() {
            long currentMilis = System.currentTimeMillis();
            // Milliseconds left in the 30-second window. With timmer = 1000 and now = 11500, that
            // is 30000 - 11500 + 1000 = 19500, shown as 19 through integer division.
            long timeLeftMilis = 30000L - currentMilis + timmer;

            // While time remains, resend stays unavailable and the runnable reposts itself in one
            // second. At zero or below it stops reposting.
            if (timeLeftMilis > 0) {
                isSendOtpAvailable = false;

                Spanned span = Html.fromHtml("G\u1EEDi l\u1EA1i OTP <font color = red> (" + timeLeftMilis / 1000 + ") " + "</font>");

                handler.postDelayed(activityFillOtp.otpTimerRunnable, 1000);
                activityFillOtp.textResendOtp.setText(span);
            } else {
                // The final run restores the plain label and normal colour and makes resend
                // available; clickability is not touched here.
                activityFillOtp.textResendOtp.setText("G\u1EEDi l\u1EA1i OTP");
                activityFillOtp.textResendOtp.setTextColor(activityFillOtp.getResources().getColor(R.color.text_main));
                isSendOtpAvailable = true;
            }
        }
    }

    /**
     * Sends the IBFT request through TransactionService, which returns JSON that Gson parses into
     * a TransferIbftResponse. A parse failure leaves the response null, which leads to the
     * system-error screen.
     */
    public class TransferIBFTTask extends AsyncTask<String, String, TransferIbftResponse> {

        private TransferIbftRequest mTransaction;
        private AwesomeProgressDialog mDialog;

        TransferIBFTTask(TransferIbftRequest mTransaction) {
            this.mTransaction = mTransaction;
        }

        @Override
        protected TransferIbftResponse doInBackground(String... strings) {

            String json = new TransactionService().fundTransferIbftRequest(mTransaction);
            TransferIbftResponse response = null;

            try {
                response = new Gson().fromJson(json, TransferIbftResponse.class);
            } catch (Exception ignored) {
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(TransferIbftResponse result) {

            mDialog.hide();

            try {
                // The keyboard is hidden before any navigation; failures, such as having no
                // focused view, are ignored.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception ignored) {
            }

            Intent intent;

            if (result != null && result.getErrorCode() != null) {

                if (result.getErrorCode().equalsIgnoreCase("00")) {

                    TransferIbftResponseData data = result.data;

                    // A present OTP id (null, empty or "null" count as absent) means a new OTP was
                    // issued. The whole response and its data are stored, so the next continue
                    // sends this id.
                    if (data != null && data.getOtpId() != null && !"".equalsIgnoreCase(data.getOtpId()) && !data.getOtpId().equals("null")) {
                        responseTransfer = result;
                        // Qualified with the outer class because the local variable data shadows
                        // the fragment field.
                        UIV3FragmentInputOtpTransfer.this.data = responseTransfer.data;
                        return;
                    } else {
                        try {
                            // If result.data is null, the resulting exception is caught, so the
                            // success screen opens without a balance update.
                            Utility.updateMoney(result.data.getAvailableBalance());
                        } catch (Exception ignored) {
                        }

                        try {
                            intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The success screen receives the fields from the arguments;
                            // responseTransfer is the stored field (from the arguments or the last
                            // OTP response), not this result.
                            intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                            intent.putExtra("paymentType", "WALLET");
                            intent.putExtra("request", request);
                            intent.putExtra("response", response);
                            intent.putExtra("requestTransfer", requestTransfer);
                            intent.putExtra("responseTransfer", responseTransfer);
                            intent.putExtra("isSaveRecent", isSaveRecent);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("bank", currentBank);
                            intent.putExtra("time", DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()));
                            intent.putExtra("remainBalance", SessionManager.getInstance(getActivity()).getBalance());
                            startActivity(intent);
                            return;
                        } catch (Exception ex) {
                            // An exception while building or starting the success intent is only
                            // logged, and the user stays on the OTP screen.
                            PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "exception = " + ex.getMessage());
                            return;
                        }
                    }
                } else if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51") || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98"))) {
                    mDialog.hide();
                    try {
                        Utility.updateMoney(result.data.getAvailableBalance());
                    } catch (Exception ignored) {
                    }
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                    startActivity(intent);
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("117")) {
                    mDialog.hide();
                    try {
                        Utility.updateMoney(result.data.getAvailableBalance());
                    } catch (Exception ignored) {
                    }
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    String reason = (Constants.ERRORS_WALLET.get(result.getErrorCode()) != null) ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : getString(R.string.text_alert_system_error);
                    intent.putExtra("reason", reason);
                    startActivity(intent);
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("267")) {
                    mDialog.hide();
                    try {
                        Utility.updateMoney(result.data.getAvailableBalance());
                    } catch (Exception ignored) {
                    }
                    String desc = result.getErrorDescription();
                    desc = TextUtils.isEmpty(desc) ? getString(R.string.text_alert_system_error) : desc;
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("reason", desc);
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", type);
                    startActivity(intent);
                    return;
                }
                // Any other non-null code takes the same mapped-reason path as "117".
                mDialog.hide();
                try {
                    Utility.updateMoney(result.data.getAvailableBalance());
                } catch (Exception ignored) {
                }
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", type);
                String reason = (Constants.ERRORS_WALLET.get(result.getErrorCode()) != null) ? Constants.ERRORS_WALLET.get(result.getErrorCode()) : getString(R.string.text_alert_system_error);
                intent.putExtra("reason", reason);
                startActivity(intent);
                return;
            }
            // Reached only when the result or its error code is null, for example after a failed
            // parse.
            intent = new Intent(getActivity(), ActivityPaymentResult.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("paymentResult", false);
            intent.putExtra("reason", getString(R.string.text_alert_system_error));
            intent.putExtra("typeTransfer", "TRANSFER_IBFT");
            intent.putExtra("paymentType", "WALLET");
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

}
