/*
 * Collects card or account details for the chosen bank, starts the card payment on the server, and
 * follows the payment through to a result screen. onCreateView first reads the order context
 * through getIntentData. It then builds one input row for each entry of the argument list and
 * records which row holds the id, name, date and cmnd values; the text watchers and
 * setButtonContinue use these indexes to turn the pay button on or off. attemptCheckCard validates
 * the rows and runs InitLocalWithCardTaskV2, which opens the OTP screen for a result, opens the
 * web payment screen, retries or fails. When the OTP screen returns, onActivityResult either polls
 * the transaction status on a timer and stores a history record, or shows a web view transfer
 * fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import android.content.Intent;
import android.os.Bundle;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import android.util.Log;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import android.app.Activity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment;

/**
 * Form that validates card or account details for the selected bank and, when valid, starts
 * InitLocalWithCardTaskV2 for the transaction passed in the activity intent.
 * <p>
 * Fragment that keeps the order context for many payment types: amounts, customer codes and
 * inquiry responses. When the bank step returns, it either polls an ATM transaction until it
 * settles or hands the same context to the web view transfer fragment for that type.
 * onActivityResult writes only mPaymentSelected, merchantOrderId, purchaseDetail, customerId,
 * waterCompany and the timer fields; it reads the rest.
 * <p>
 * Form for adding a bank account or card: shows the bank details, builds the input fields
 * from the bank's input list and attaches their watchers and filters.
 * <p>
 * Holds the details of the payment in progress and passes them on to the screen opened after the
 * card payment starts.
 */
public class FragmentPaymentBankAdd extends Fragment {

    /**
     * Shown by InitLocalWithCardTaskV2.onPreExecute and by each ATM polling path just before its
     * timer starts. Every outcome hides it, so this one dialog covers both the init request and
     * the status polling.
     */
    private AwesomeProgressDialog mDialog;
    private AwesomeErrorDialog mErrorDialog;
    HashMap<String, String> arrTextView = new HashMap<>();

    /**
     * These three arrays run in parallel and are sized to inputList.size() in onCreateView.
     * Element i is bound to the layout views whose ids are inputLayout, edittextInput and
     * invalidInput followed by i + 1, so one index always names the same row in all three arrays.
     */
    private LinearLayout[] mInputLayout;
    private UIV3EditTextBox[] mEdittextInput;
    private CustomTextView[] mInvalidInput;
    private TextView noteBank;

    private UIV3PaymentConfirmButton mContinueButton;

    /**
     * These are indexes into mInputLayout, mEdittextInput and mInvalidInput. -1 means the field is
     * absent, and every watcher checks for it before indexing.
     *
     * Index of each field in both arrays, or -1 when the form lacks that field. Every array access
     * below is guarded by this.
     *
     * -1 means no field of that kind was found. Each index is assigned inside the loop, and a
     * later matching input replaces an earlier one.
     */
    private int mCardIdPostion = -1;
    /**
     * Set for the last row whose hint is one of the three name hints. When a user is logged in,
     * onCreateView may prefill this row from the session username.
     */
    private int mCardNamePosition = -1;
    /**
     * The issue-date hint and the expiry-date hint both map to this one index. Both are matched
     * with contains, so a hint that carries a bracketed format suffix still counts.
     */
    private int mExpireDatePosition = -1;
    /**
     * Set for either of the two cmnd hint variants. setButtonContinue turns the button on only
     * when this row holds at least 8 characters.
     */
    private int mCMNDPosition = -1;
    /**
     * Read from the checkQrCodeResponse extra. It is forwarded unchanged on the QRCODE_TYPE1 paths
     * of both InitLocalWithCardTaskV2 and onActivityResult.
     */
    private CheckQrCodeHccResponse hccResponse;
    /**
     * Starts as the count extra, then onCreateView overwrites it with each row index in turn.
     * After setup with a non-empty list it holds the last row index.
     */
    private int count = -1;
    /**
     * attemptCheckCard fills it from the id row. When that row is absent it keeps its earlier
     * value, which starts empty, and that value is what goes into the request.
     */
    private String cardId = "";

    /**
     * mCMNDPattern and mAccountPattern raise this flag when they reject an insertion that is not
     * purely letters and digits. The card and cmnd watchers read it as a signal to empty their row
     * and then lower it. Both filters and both watchers share this single flag.
     */
    private boolean mIsAccountNumberError = false;
    /**
     * Holds the result of isValid. A bank and hint pair that no switch case covers returns
     * whatever an earlier call stored here, which is false at first.
     */
    private boolean valid = false;

    private String errorCode = "";
    /**
     * Loaded from SessionManager in onCreateView, with a null session value mapped to an empty
     * string.
     */
    private String phoneNumber = "";
    private String walletUserId = "";
    /**
     * cmnd value as read in attemptCheckCard. It is passed through Unicode2Nosign.convert, trimmed
     * and upper-cased before it goes into the request. When the form has no cmnd row, the earlier
     * value, empty at first, is sent.
     */
    private String mCmnd = "";
    /**
     * Input descriptors from the listInput fragment argument. Their count sets the size of the row
     * arrays, and their hints decide how each row is configured and which role it takes.
     */
    private List<Input> inputList;

    /**
     * QR payload from the qrContent extra. The two QR-based branches read its merchant name,
     * customer id, bill number, method, promotion value and more-info string.
     */
    private QrVnPayContent mQrContent;

    /**
     * Read in its own try block in getIntentData, so a failing cast here does not stop the extras
     * read after it. While it is null, every branch skips it.
     */
    private BillDetail billDetail;
    /**
     * Read only for one payment type in getIntentData and forwarded as it is to the web view and
     * the OTP screen.
     */
    private String billingInquireResponse;
    /**
     * attemptCheckCard sends an init request only when this is present. Its merchant order id
     * becomes the order id of a first attempt.
     */
    private CreateTransactionResponse createTransactionResponse;
    /**
     * Replaced by a new task on every timer tick, because an AsyncTask instance can be executed
     * only once.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * Several branches read this response, while the water branch reads
     * mInquirePartnerWaterResponse. The two share a type but come from different intent extras.
     */
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private OlalaData olalaData;
    private SearchFlyRequest searchFlyRequest;
    private Student student;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    /**
     * May be filled during the water ATM path by looking up the water response's service code in
     * Constants.LIST_WATER_COMPANIES when the intent carried no company.
     */
    private WaterCompany waterCompany;

    private boolean processingPayment = false;
    private String userId = "0";
    /**
     * Overwritten on each ATM path with the id returned by the bank step. Every status poll
     * queries this value, so it must be set before the timer starts.
     *
     * This is the order id used on a first attempt; retries take the id returned by the server
     * instead.
     */
    private String merchantOrderId = "";
    /**
     * Chooses the branch in both onActivityResult and InitLocalWithCardTaskV2.onPostExecute. It is
     * always compared ignoring case there.
     */
    private String paymentType = "";
    /**
     * Starts from the intent. Before the OTP screen opens, it is replaced with the id that
     * Utility.getTransactionId extracts from the redirect URL.
     */
    private String transactionId = "";
    /**
     * Never null once getIntentData gets past its first block, because a missing extra becomes an
     * empty string. The switch statements compare it case-sensitively while the if checks ignore
     * case, so a lower-case code passes the if checks but matches no switch case.
     */
    private String bank = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";
    /**
     * Order amount read from sumAmount as a long. Many extras and TopupSuccess take it cast to
     * int, which keeps only the low 32 bits, so a value above 2147483647 arrives changed.
     */
    private long sum = 0L;
    private long price = 0L;
    /**
     * Fee added to the displayed total and written into some history records. It is set only when
     * the intent carries paymentSelected; otherwise it stays 0.
     */
    private long iFee = 0L;
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private CreateOrderRequest mCreateOrderRequest = null;

    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    private String mServiceProviderId = "";
    private String discountAmountId = "0";
    /**
     * Subtracted from the displayed total and from the amount shown on success. Like iFee, it is
     * read only when paymentSelected is in the intent.
     */
    private int discountAmount = 0;
    /**
     * Groups digits by thousands. For example, 1234567 formats as "1,234,567"; the separator
     * character comes from the default locale.
     *
     * Groups digits in threes using the default locale's separator. Example: 1234567 becomes
     * "1,234,567" in an English locale.
     */
    final DecimalFormat nft = new DecimalFormat("###,###");
    private boolean failedFirstTime = false;
    private MyTvNetIntent mMyTvNetIntent = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private String customerId = "";
    private String dataSeachTrain = "";
    private String identifier = "";
    /**
     * Payment method from the intent, later replaced by the value the OTP screen sends back. Every
     * branch of onActivityResult but one polls only when this equals ATM exactly.
     */
    private String mPaymentSelected = "";
    /**
     * History record built on the ATM paths. It is a '#'-separated string holding a literal STATUS
     * token, which is replaced with a result code just before the record is stored.
     */
    private String purchaseDetail = "";

    /**
     * One timer shared by every ATM branch. Each onActivityResult call replaces it, and the tick
     * callbacks cancel it through this field; a cancelled CountDownTimer also skips onFinish, so
     * each outcome is stored once.
     */
    private CountDownTimer countDownTimer;

    private String type;
    /**
     * Never reassigned in this class, so most history records carry "0" in their fee slot. The
     * buy-card record and the "17#" record write iFee instead.
     */
    private String fee = "0";

    /**
     * Read from the cardType argument. It is concatenated to an empty string when placed in the
     * request, so the request always receives a String.
     */
    private String cardType;

    /**
     * Rejects cmnd input that is not made only of ASCII letters and digits, and reports the
     * rejection to the watchers through mIsAccountNumberError.
     */
    private InputFilter mCMNDPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source, as sent for a deletion, skips the pattern and lowers the flag, so
            // deleting text never counts as an error.
            if (!"".equals(source.toString())) {
                if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                    mIsAccountNumberError = true;
                    // Android replaces the inserted range with whatever this returns. For a
                    // typical insert of "a!" with start 0 and end 2, it returns source.length() -
                    // end = 2 - 2 = 0 characters, so the whole insertion is dropped, including the
                    // valid "a".
                    return source.subSequence(0, source.length() - end);
                }
            }
            // Returning null tells Android to keep the insertion as typed. Filters run before the
            // text changes and watchers run after, so the flag is already down when the watcher
            // sees a valid edit.
            mIsAccountNumberError = false;
            return null;
        }
    };

    /**
     * Filters a name row character by character. Characters that Utility.isAllowedFullname accepts
     * are kept and the rest are dropped; when nothing is dropped the method returns null, so
     * Android keeps the original text.
     */
    private final InputFilter mUsernamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Sized to the inserted range, which is the most it can hold.
            StringBuilder builder = new StringBuilder(end - start);
            boolean foundMatch = true;
            // Example: for three inserted characters where only the middle one is rejected,
            // builder ends up with the first and third characters and foundMatch is false.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Utility.isAllowedFullname(c)) {
                    builder.append(c);
                } else {
                    foundMatch = false;
                }
            }
            if (foundMatch) {
                // all characters are allowed
                return null;
            } else {
                // keep the spans of the source text
                if (source instanceof Spanned) {
                    // When the source carries spans, they are copied onto the filtered text, so
                    // styling that came with the input survives the removal.
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                    return sp;
                } else {
                    return builder;
                }
            }
        }
    };

    /**
     * Same rule and same shared flag as mCMNDPattern, kept as a separate instance for account
     * rows.
     */
    private InputFilter mAccountPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                    mIsAccountNumberError = true;
                    return source.subSequence(0, source.length() - end);
                }
            }
            mIsAccountNumberError = false;
            return null;
        }
    };


    /**
     * Watches the id row, whether it holds a card number, an account number or a username. For
     * account rows it empties the field when a filter raised the flag or the text is not purely
     * letters and digits. In every other case it hides the row's error and recomputes the pay
     * button.
     */
    private TextWatcher mCardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Returns early while no row holds the id role, because indexing with -1 would fail.
            if (mCardIdPostion == -1)
                return;
            // Only an id row whose hint equals the account-number literal, ignoring case, gets the
            // character check. Card and username rows go straight to the error reset.
            if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản")) {
                // A flag left by one of the filters empties the row and returns without
                // re-evaluating the button for this edit.
                if (mIsAccountNumberError) {
                    mIsAccountNumberError = false;
                    mEdittextInput[mCardIdPostion].setContent("");
                    return;
                }
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Example: pasting "12-34" fails the pattern because of the dash, and the
                    // whole field is cleared rather than only the dash.
                    if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(editable).matches()) {
                        mEdittextInput[mCardIdPostion].setContent("");
                        return;
                    }
                }
            }
            if (mCardIdPostion != -1) {
                if (mInvalidInput[mCardIdPostion].isShown())
                    mInvalidInput[mCardIdPostion].setVisibility(View.GONE);
            }
            // Every accepted edit re-runs the whole button check, since a change in one row can
            // complete or break the form as a whole.
            setButtonContinue();
        }
    };

    /**
     * Hides the name error as soon as the user types and re-evaluates the pay button. It applies
     * no character rule of its own; any character rule comes from the filters.
     */
    private TextWatcher mNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Returns early while no name row exists.
            if (mCardNamePosition == -1)
                return;
            if (mCardNamePosition != -1) {
                if (mInvalidInput[mCardNamePosition].isShown())
                    mInvalidInput[mCardNamePosition].setVisibility(View.GONE);
            }
            setButtonContinue();
        }
    };

    /**
     * Same flow as mCardTextWatcher, but for the cmnd row. The letters-and-digits check applies
     * only when the hint equals one of the two cmnd literals.
     */
    private TextWatcher mCMNDTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Returns early while no cmnd row exists, because indexing with -1 would fail.
            if (mCMNDPosition == -1)
                return;
            if (mEdittextInput[mCMNDPosition].getHint().toString().equalsIgnoreCase("Nhập cmnd/HC/CCCD") || mEdittextInput[mCMNDPosition].getHint().toString().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
                // A rejection flagged by a filter empties the row and returns, just as on the
                // account row.
                if (mIsAccountNumberError) {
                    mIsAccountNumberError = false;
                    mEdittextInput[mCMNDPosition].setContent("");
                    return;
                }
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(editable).matches()) {
                        mEdittextInput[mCMNDPosition].setContent("");
                        return;
                    }
                }
            }
            if (mCMNDPosition != -1) {
                if (mInvalidInput[mCMNDPosition].isShown())
                    mInvalidInput[mCMNDPosition].setVisibility(View.GONE);
            }
            setButtonContinue();
        }
    };

    /**
     * Only hides the date row's error and refreshes the button. The MM/YY shape is checked in
     * setButtonContinue and attemptCheckCard.
     */
    private TextWatcher mExpireTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mExpireDatePosition == -1)
                return;
            if (mExpireDatePosition != -1) {
                if (mInvalidInput[mExpireDatePosition].isShown())
                    mInvalidInput[mExpireDatePosition].setVisibility(View.GONE);
            }
            setButtonContinue();
        }
    };

    /**
     * Holds only the retry task started for error code 03. attemptCheckCard starts its first task
     * from a local variable, and both onPostExecute and onCancelled clear this field.
     */
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private InboundObject inboundObject;
    private OutboundObject outboundObject;
    private String departTime;
    private String returnTime;
    /**
     * History text passed in by the intent for two payment types. Those branches start their
     * history record with it.
     */
    private String historyDetail;
    /**
     * Runs when the pay button is clicked. It validates the rows that exist, shows each failing
     * row's error and focuses the last one flagged. When every check passes and
     * createTransactionResponse is present, it sends an InitLocalWithCardRequestV2 through
     * InitLocalWithCardTaskV2. The two large branches below differ in whether the form has an id
     * row.
     */
    private void attemptCheckCard() {

        // Blocks repeat clicks while validating or sending. This method never turns clicking back
        // on; onResume does.
        mContinueButton.setClickable(false);
        // Errors from the previous attempt are hidden first, so only this attempt's failures show.
        // The cmnd error is not reset here.
        if (mCardIdPostion != -1 )
            mInvalidInput[mCardIdPostion].setVisibility(View.GONE);
        if (mCardNamePosition != -1)
            mInvalidInput[mCardNamePosition].setVisibility(View.GONE);

        if (mExpireDatePosition != -1)
            mInvalidInput[mExpireDatePosition].setVisibility(View.GONE);

        // An absent row leaves its value empty, and an empty value goes into the request as it is.
        String mExpiredDate = "";
        if (mExpireDatePosition != -1)
            mExpiredDate = mEdittextInput[mExpireDatePosition].getContent().toString();

        if (mCardIdPostion != -1)
            cardId = mEdittextInput[mCardIdPostion].getContent().toString();


        String cardName = "";
        if (mCardNamePosition != -1)
            cardName = mEdittextInput[mCardNamePosition].getContent().toString();

        // Kept in a field rather than a local. Without a cmnd row, the value from an earlier call
        // is sent, which is empty at first.
        if(mCMNDPosition!=-1){
            mCmnd = mEdittextInput[mCMNDPosition].getContent().toString() == null ? "" : mEdittextInput[mCMNDPosition].getContent().toString();
        }

        // With no id row, validation reduces to the name check and the bank-specific date check.
        if (mCardIdPostion == -1) {
            boolean cancel = false;
            View focusView = null;
            // Java reads this as (name non-empty and at least 3 characters) or (no name row). The
            // else below therefore runs only when a name row exists, which keeps its array index
            // valid. Example: a two-letter name in an existing name row reaches the else and shows
            // the required-field text, not a length message.
            if(!TextUtils.isEmpty(cardName) && cardName.length() >= 3 || mCardNamePosition == -1){

                // For the three bank codes listed, an existing date row must be non-empty and
                // exactly 5 characters long; a 4-character value gets the MM/YY format message.
                if ((bank.equalsIgnoreCase("VIETINBANK") ||
                        bank.equalsIgnoreCase("MB") ||
                        bank.equalsIgnoreCase("SHB")) &&
                        mExpireDatePosition != -1) {
                    if (TextUtils.isEmpty(mExpiredDate)) {
                        mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                        focusView = mInvalidInput[mExpireDatePosition];
                        cancel = true;
                        mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    } else if (mExpiredDate.length() != 5) {
                        mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                        focusView = mInvalidInput[mExpireDatePosition];
                        mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                        cancel = true;
                    }
                }
            }else {
                // Reached only with a name row present, so mCardNamePosition is a valid index
                // here.
                mInvalidInput[mCardNamePosition].setText(getString(R.string.error_field_required));
                focusView = mInvalidInput[mCardNamePosition];
                cancel = true;
                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);

            }

            /**
             * Kiem tra ngay het han (ca khi ten chu the loi)
             */
            if ((bank.equalsIgnoreCase("SHB") ||
                    bank.equalsIgnoreCase("MB") ||
                    bank.equalsIgnoreCase("VIETINBANK"))
                    && mExpireDatePosition != -1) {
                // This second date check runs whatever the name result was, and it adds the slash
                // test. When the name is valid, it repeats the earlier check and may overwrite the
                // same message with the same text.
                if (TextUtils.isEmpty(mExpiredDate)) {
                    mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                    focusView = mInvalidInput[mExpireDatePosition];
                    cancel = true;
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                } else if (mExpiredDate.length() != 5) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                } else if (!mExpiredDate.contains("/")) {
                    // A value of 5 characters without a slash, such as "12345", fails only here.
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }
            }

            // Every path that sets cancel also sets focusView, so requestFocus always has a
            // target. The last check that failed takes the focus.
            if (cancel) {
                focusView.requestFocus();
            } else {
                try {
                    if (supplierValue != null && (supplierValue.equalsIgnoreCase("VP") ||
                            supplierValue.equalsIgnoreCase("MB") ||
                            supplierValue.equalsIgnoreCase("VT") ||
                            supplierValue.equalsIgnoreCase("BL") ||
                            supplierValue.equalsIgnoreCase("VG")||
                            supplierValue.equalsIgnoreCase("VC")||
                            supplierValue.equalsIgnoreCase("OC")||
                            supplierValue.equalsIgnoreCase("GC")||
                            supplierValue.equalsIgnoreCase("GA")||
                            supplierValue.equalsIgnoreCase("VNM"))) {

                    }
                } catch (Exception e) {
                    // ignored
                }

                // The current time formatted by DateProc, with dashes, spaces and colons removed.
                // A value shaped "YYYY-MM-DD HH:MI:SS" becomes a 14-character string of digits.
                String mTimeStamp = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                // Without createTransactionResponse nothing is sent, and the button stays
                // unclickable until onResume.
                if (createTransactionResponse != null) {
                    // The name, the id and the cmnd value are each passed through
                    // Unicode2Nosign.convert, trimmed and upper-cased; the id fills two argument
                    // positions and the date is sent raw. The leading true marks a first attempt,
                    // which onPostExecute reads back through getFirstTime.
                    InitLocalWithCardRequestV2 requestV2 = new InitLocalWithCardRequestV2(true, "" + createTransactionResponse.getMerchantOrderId(),
                            "" + cardType, Unicode2Nosign.convert(cardName).trim().toUpperCase(), Unicode2Nosign.convert(cardId).trim().toUpperCase(),
                            Unicode2Nosign.convert(cardId).trim().toUpperCase(), Unicode2Nosign.convert(mCmnd).trim().toUpperCase(), mExpiredDate, mTimeStamp, "");
                    // A fresh task is made for each click, since an AsyncTask runs only once. It
                    // is not stored in mInitLocalWithCardTaskV2.
                    InitLocalWithCardTaskV2 initLocalWithCardTaskV1 = new InitLocalWithCardTaskV2(requestV2);
                    initLocalWithCardTaskV1.execute();
                }
            }
        } else {
            // With an id row, the id is checked first, the name only if the id passed, and the
            // date in every case.
            boolean cancel = false;
            View focusView = null;

            /** Kiem tra so the **/
            if (TextUtils.isEmpty(cardId)) {
                // The required-field text set here is replaced further down by invalid_add_bank1,
                // formatted with the lower-cased hint, so an empty id ends up showing that
                // message.
                cancel = true;
                mInvalidInput[mCardIdPostion].setText(getString(R.string.error_field_required));
            } else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số thẻ")) {
                /**
                 * Kiem tra do dai va prefix BIN cua so the theo ngan hang
                 */
                switch (bank) {
                    // Applies only to rows with the card-number hint. Each case demands an exact
                    // length and a fixed six-digit start: a 19-digit number with the listed start
                    // passes this case, while 18 or 20 digits fail. Banks with no case accept any
                    // non-empty number at this step.
                    case "VIB": {
                        if(cardId.length()!=19||!cardId.startsWith("970441")){
                            cancel = true;
                        }
                        break;
                    }
                    case "SHB": {
                        if(cardId.length()!=16||!cardId.startsWith("970443")){
                            cancel = true;
                        }
                        break;
                    }
                    case "VIETINBANK": {
                        if(cardId.length()!=16||!cardId.startsWith("970415")){
                            cancel = true;
                        }
                        break;
                    }
                    case "VIETCOMBANK": {
                        if(cardId.length()!=19||!cardId.startsWith("970436")){
                            cancel = true;
                        }
                        break;
                    }

                    case "BIDV": {
                        if(cardId.length()!=16||!cardId.startsWith("970418")){
                            cancel = true;
                        }
                        break;
                    }
                    case "SCB": {
                        if(cardId.length()!=16||!cardId.startsWith("970429")){
                            cancel = true;
                        }
                        break;
                    }
                    case "SACOMBANK": {
                        if(cardId.length()!=16||!cardId.startsWith("970403")){
                            cancel = true;
                        }
                        break;
                    }
                    case "MB": {
                        // This case accepts either of two starting digit strings, with the same
                        // 16-digit length.
                        if(cardId.length()!=16||
                                (!(cardId.startsWith("970422")||cardId.startsWith("970406")))){
                            cancel = true;
                        }
                        break;
                    }
                }
            }else if(mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản")){
                // For account rows only one bank has a rule here: exactly 15 characters. Other
                // banks accept any non-empty account number at this step.
                if(bank.equals("VIB")){
                    if(cardId.length()!=15){
                        cancel = true;
                    }
                }
            }

            if (cancel) {
                // cancel can only be true at this point because of the id checks above, so the id
                // row takes the focus.
                focusView = mInvalidInput[mCardIdPostion];
                if (TextUtils.isEmpty(cardId)) {
                    // The lower-cased hint fills the placeholder of the format string, so the
                    // message names the field.
                    mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank1), mEdittextInput[mCardIdPostion].getHint().toString().toLowerCase()));
                }else{
                    // The bank-specific string resources are used only for card and account hints.
                    // For that bank, any other hint keeps the text already on the row.
                    if(bank.equalsIgnoreCase("VIB")){
                        if(mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số thẻ"))
                            mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank_vib), mEdittextInput[mCardIdPostion].getHint()));
                        else if(mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản"))
                            mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank_vib1), mEdittextInput[mCardIdPostion].getHint()));
                    }else{
                        // Other banks get the generic invalid_add_bank text, formatted with the
                        // hint as it is shown.
                        mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank), mEdittextInput[mCardIdPostion].getHint()));
                    }
                }

                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
            }
            /**
             * Kiem tra ten chu the
             */
            if (!cancel && (TextUtils.isEmpty(cardName) || cardName.length() < 3) && mCardNamePosition != -1) {
                // Skipped when the id already failed, so at most one of the id and name errors
                // shows per attempt. Unlike the branch without an id row, a name of one or two
                // characters gets its own length message here.
                if (TextUtils.isEmpty(cardName)) {
                    mInvalidInput[mCardNamePosition].setText(getString(R.string.error_field_required));
                } else if (cardName.length() < 3) {
                    mInvalidInput[mCardNamePosition].setText("Tên chủ thẻ phải có ít nhất 3 ký tự");
                }
                focusView = mInvalidInput[mCardNamePosition];
                cancel = true;
                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
            }

            /**
             * Kiem tra ngay het han
             */
            if ((bank.equalsIgnoreCase("SHB") ||
                 bank.equalsIgnoreCase("MB") ||
                    bank.equalsIgnoreCase("VIETINBANK"))
                    && mExpireDatePosition != -1) {
                // The date check runs even after an id or name failure, so its error can appear
                // alongside theirs, and it takes the focus from them.
                if (TextUtils.isEmpty(mExpiredDate)) {
                    mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                    focusView = mInvalidInput[mExpireDatePosition];
                    cancel = true;
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                } else if (mExpiredDate.length() != 5) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                } else if (!mExpiredDate.contains("/")) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }
            }

            // Focuses the error view of the last check that failed.
            if (cancel) {
                // Focus the field with the error
                focusView.requestFocus();
            } else {
                try {
                    if (supplierValue != null && (supplierValue.equalsIgnoreCase("VP") ||
                            supplierValue.equalsIgnoreCase("MB") ||
                            supplierValue.equalsIgnoreCase("VT") ||
                            supplierValue.equalsIgnoreCase("BL") ||
                            supplierValue.equalsIgnoreCase("VG")) ||
                            supplierValue.equalsIgnoreCase("VC")||
                            supplierValue.equalsIgnoreCase("OC")||
                            supplierValue.equalsIgnoreCase("GC")||
                            supplierValue.equalsIgnoreCase("GA")||
                            supplierValue.equalsIgnoreCase("VNM")) {


                    }
                } catch (Exception e) {
                    // ignored
                }
                // Same 14-character timestamp as in the branch without an id row.
                String mTimeStamp = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                if (createTransactionResponse != null) {
                    // Same request layout as in the other branch; only the validation before it
                    // differs.
                    InitLocalWithCardRequestV2 requestV2 = new InitLocalWithCardRequestV2(true, "" + createTransactionResponse.getMerchantOrderId(),
                            "" + cardType, Unicode2Nosign.convert(cardName).trim().toUpperCase(), Unicode2Nosign.convert(cardId).trim().toUpperCase(),
                            Unicode2Nosign.convert(cardId).trim().toUpperCase(), Unicode2Nosign.convert(mCmnd).trim().toUpperCase(), mExpiredDate, mTimeStamp, "");
                    InitLocalWithCardTaskV2 initLocalWithCardTaskV1 = new InitLocalWithCardTaskV2(requestV2);
                    initLocalWithCardTaskV1.execute();
                }
            }
        }

    }

    /**
     * Loads the input list and card type from the fragment arguments, and everything else from the
     * activity intent into fields. Three separate try blocks limit how far a bad extra reaches. A
     * failure in the first block returns at once and leaves billDetail, createTransactionResponse
     * and the rest unread.
     */
    private void getIntentData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Unchecked cast of the serialized list. onCreateView sizes its arrays from it, so the
            // argument must be present.
            inputList = (List<Input>) bundle.getSerializable("listInput");
            cardType = (String) bundle.getSerializable("cardType");
        }
        // getActivity() is non-null while onCreateView runs, which is where this method is called.
        Intent intentData = getActivity().getIntent();
        try {
            type = (String) intentData.getExtras().getSerializable("type");
            paymentType = (String) intentData.getExtras().getSerializable("paymentType");
            // A missing amount defaults to 0.
            sum = intentData.getLongExtra("sumAmount", 0);
            receivePhone = intentData.getStringExtra("receivePhone");
            merchantOrderId = (String) intentData.getExtras().getSerializable("merchantOrderId");
            transactionId = (String) intentData.getExtras().getSerializable("transactionId");
            // Reads the extra twice and maps null to an empty string, so the later comparisons on
            // bank never meet a null.
            bank = (String) intentData.getExtras().getSerializable("bank") == null ? "" : (String) intentData.getExtras().getSerializable("bank");
            serviceType = (String) intentData.getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) intentData.getExtras().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) intentData.getExtras().getSerializable("inquirePartnerResponse");
            olalaData = (OlalaData) intentData.getExtras().getSerializable("olala");
            mCreateOrderRequest = (CreateOrderRequest) intentData.getExtras().getSerializable("createOrderRequest");
            mCreateOrderFilmRequest = (CreateOrderFilmRequest) intentData.getExtras().getSerializable("createOrderFilmRequest");
            // A missing count defaults to 0; onCreateView overwrites it anyway.
            count = intentData.getIntExtra("count", 0);
            price = intentData.getIntExtra("price", 0);
            supplierName = (String) intentData.getExtras().getSerializable("supplierName");
            supplierValue = (String) intentData.getExtras().getSerializable("supplierValue");
            provinceId = (String) intentData.getExtras().getSerializable("provinceId");


            outboundObject = (OutboundObject) intentData.getExtras().getSerializable("outboundObject");
            inboundObject = (InboundObject) intentData.getExtras().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) intentData.getExtras().getSerializable("searchFlyRequest");
            departTime = (String) intentData.getExtras().getSerializable("departTime");
            returnTime = (String) intentData.getExtras().getSerializable("returnTime");

            mMyTvNetIntent = (MyTvNetIntent) intentData.getExtras().getSerializable("mytvnetIntent");
            mBookingBusSuccess = (BookingBusSuccess) intentData.getExtras().getSerializable("bookingBusSuccess");
            waterCompany = (WaterCompany) intentData.getExtras().getSerializable("waterCompany");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) intentData.getExtras().getSerializable("inquirePartnerWaterResponse");
            // getString returns null for an absent key, so customerId can be null despite its
            // empty-string initializer.
            customerId = intentData.getExtras().getString("customerId");
        } catch (Exception e) {
            // Any exception above, such as missing extras or a serialized object of the wrong
            // type, ends the method here, and the remaining fields keep their defaults.
            return;
        }

        try {
            // Kept in its own try so that a failure here still lets the block below run.
            billDetail = (BillDetail) intentData.getExtras().getSerializable("billDetail");
        } catch (Exception e) {
            // ignored, continue reading the remaining extras
        }

        try {
            createTransactionResponse = (CreateTransactionResponse) intentData.getExtras().getSerializable("createTransactionResponse");
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) intentData.getExtras().getSerializable("urlRedirectResponse");
            mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) intentData.getExtras().getSerializable("inquirePartnerElectricResponse");
            mQrContent = (QrVnPayContent) intentData.getExtras().getSerializable("qrContent");
            hccResponse =  (CheckQrCodeHccResponse) intentData.getExtras().getSerializable("checkQrCodeResponse");
            // A null paymentType throws here, and through the catch it also skips the
            // paymentSelected block below.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                inquirePartnerResponse = (InquirePartnerResponse) intentData.getExtras().getSerializable("inquirePartnerResponse");
                student = (Student) intentData.getExtras().getSerializable("student");
                historyDetail = (String) intentData.getExtras().getSerializable("historyDetail");
                billingInquireResponse = (String) intentData.getExtras().getSerializable("billingInquireResponse");
            }
            else if (paymentType.equalsIgnoreCase("VIMO"))
            {
                historyDetail = (String) intentData.getExtras().getSerializable("historyDetail");
                dataSeachTrain = (String) intentData.getExtras().getSerializable("dataSeachTrain");
            }
            // Fee and discount are read only when a payment method was passed; getInt returns 0
            // for an absent key.
            if (intentData.getExtras().getString( "paymentSelected")!=null){
                mPaymentSelected = intentData.getExtras().getString("paymentSelected");
                // Read as an int extra and widened to long.
                iFee = (long) intentData.getExtras().getInt( "fee");
                discountAmount = intentData.getExtras().getInt( "discountAmount");
            }

        } catch (Exception e) {
            // ignored
        }
    }

    // ---------------------------- Method validattion Card ------------------------------------------//

    private boolean isValid() {
        // Needs a valid mCardIdPostion; setButtonContinue calls it only inside that guard. For
        // card rows the listed banks need exactly 16 characters, for account rows the listed banks
        // need any text, and for username rows any bank needs any text.
        if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số thẻ")) {
            switch (bank) {
                // Card number must be 16 digits
                case "SEABANK":
                case "SACOMBANK":
                case "MB":
                case "SCB":
                case "SHB":
                case "VIB":
                case "BIDV":
                case "VIETINBANK":
                    // Example: 15 characters stores false and 16 stores true.
                    if (!(mEdittextInput[mCardIdPostion].getContent().length() == 16)) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    break;
            }
        } else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản")) {
            switch (bank) {
                // Account number must not be empty
                case "SEABANK":
                case "MSB":
                case "SCB":
                case "SHB":
                case "VIB":
                case "BIDV":
                case "VIETCOMBANK":
                case "VIETBANK":
                    // Any non-empty account text passes; length is checked only on submit.
                    if (TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    break;
            }
        } else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập tên đăng nhập")) {
            // Username rows apply the non-empty rule to every bank, without a switch.
            if (TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())) {
                valid = false;
            } else {
                valid = true;
            }
        }
        // A bank outside the switch, or a hint that matches none of the three literals, returns
        // the value stored by an earlier call.
        return valid;
    }

    /**
     * Opens the result screen in failure mode with the given reason. NEW_TASK together with
     * CLEAR_TASK makes it the only activity in its task, so Back does not return to the payment
     * screens.
     */
    private void paymentFail(String reason) {
        Intent ii = new Intent(getActivity(), ActivityPaymentResult.class);
        ii.putExtra("paymentResult", false);
        ii.putExtra("paymentType", paymentType);
        ii.putExtra("reason", reason);
        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ii);
    }

    /**
     * Recomputes the pay button after any edit. The checks run in this order: id, then the
     * bank-specific date rule or isValid, then name, then cmnd. flagBank records that the checks
     * so far passed, each later check runs only while it is true, and the last setButtonState call
     * decides the state.
     */
    private void setButtonContinue() {
        if (mCardIdPostion != -1) {
            // An empty id disables the button at once, whatever the other rows hold.
            if (!TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())) {
                boolean flagBank = false;
                // Two bank codes replace isValid with a date requirement: the date row must exist
                // and be non-empty, and for one of them it must also be 5 characters with a slash.
                // Example: for that bank "1225" keeps the button off, while a 5-character value
                // with a slash turns it on.
                if (bank != null && (bank.equalsIgnoreCase("VIETINBANK") || bank.equalsIgnoreCase("MB"))) {
                    if (mExpireDatePosition != -1) {
                        if (TextUtils.isEmpty(mEdittextInput[mExpireDatePosition].getContent().toString())) {
                            setButtonState(false);
                        } else if (bank.equalsIgnoreCase("MB") && (mEdittextInput[mExpireDatePosition].getContent().toString().length() != 5 || !mEdittextInput[mExpireDatePosition].getContent().toString().contains("/"))) {
                            setButtonState(false);
                        } else {
                            setButtonState(true);
                            flagBank = true;
                        }
                    } else {
                        setButtonState(false);
                    }
                } else {
                    // The other banks rely on isValid, so their card or account rules from isValid
                    // decide here.
                    if (!isValid()) {
                        setButtonState(false);
                    } else {
                        setButtonState(true);
                        flagBank = true;
                    }
                }
                // A filled name row keeps the button on; an empty one turns it off and stops the
                // cmnd check.
                if (mCardNamePosition != -1 && flagBank) {
                    if (!TextUtils.isEmpty(mEdittextInput[mCardNamePosition].getContent())) {
                        setButtonState(true);
                    } else {
                        setButtonState(false);
                        flagBank = false;
                    }
                }
                // Example: 7 characters turn the button off and 8 turn it on; there is no upper
                // bound here.
                if (mCMNDPosition != -1 && flagBank) {
                    // Kiểm tra CMND / CCCD
                    if (!TextUtils.isEmpty(mEdittextInput[mCMNDPosition].getContent()) && mEdittextInput[mCMNDPosition].getContent().length() >= 8) {
                        setButtonState(true);
                    } else {
                        setButtonState(false);
                    }
                }
            } else {
                setButtonState(false);
            }
        } else {
            setButtonState(false);
        }
    }

    /**
     * Redraws the button with its label, the total and the enabled state, and attaches a new click
     * listener that calls attemptCheckCard.
     */
    private void setButtonState(boolean state) {
        // Example: sum 100000, iFee 2000 and discount 5000 give 97000, shown as "97,000 đ" in an
        // English locale. A discount larger than sum + iFee shows a negative total.
        long sumTotal = sum + iFee - discountAmount;
        mContinueButton.setData("Thanh Toán", nft.format(sumTotal) + " đ",state, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptCheckCard();
            }
        });
    }

    /**
     * Ghi lịch sử giao dịch
     */
    public long addTransactionHistory(String transactionId){
          // Stores the given text through TransactionHistoryWrapper, logs the new row id and
          // returns it. Every caller here passes the assembled purchaseDetail string and ignores
          // the return value.
          long rowId=new TransactionHistoryWrapper(getActivity()).addTransactionHistory(transactionId);
          Log.e("txhistory","===========: "+rowId);
        return rowId;
    }

    // For ATM payments the transaction status is polled every 5 seconds for up to 30 seconds;
    // other payment methods open the matching web view transfer screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the Fragment base class run its own handling before the branches below.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the OTP screen, which InitLocalWithCardTaskV2 starts with
        // request code 1, is handled. Any other result leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Redirect URL returned by the OTP screen. Only the bundle for the web view
                // transfer fragment uses it.
                String urlRedirect = data.getStringExtra("urlRedirect");
                // Replaces the method read from the intent. Each branch compares it with ATM
                // except the one that always polls.
                mPaymentSelected = data.getStringExtra("paymentSelected");
                // Arguments for the web view transfer fragment. Branches add their own keys before
                // the fragment is chosen.
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", merchantOrderId);
                bundle.putString("provinceId", provinceId);
                // The long amount is narrowed to int for the fragment.
                bundle.putInt("sumAmount", (int)sum);
                bundle.putInt("discountAmount", discountAmount);
                // Always written as ATM, even though the fragment path is taken only when the
                // selected method is not ATM.
                bundle.putString("paymentSelected", "ATM");
                bundle.putString("bankCode", bank);

                // Assigned on the non-ATM path of each branch. Unknown payment types return before
                // it is used.
                Fragment fragment;
                if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    if (mPaymentSelected.equals("ATM")) {
                        // The id returned by the OTP screen replaces the intent's order id, and
                        // every poll below queries it.
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + receivePhone + ",Android FenbeNo";
                        // Record layout: type 10, STATUS, description, phone, supplier, bank,
                        // iFee, discount and sum, then the transaction id once it is known. With
                        // bank code B, iFee 0, discount 0 and sum 50000 it reads
                        // "10#STATUS#...#B#0#0#50000#" before the id is appended.
                        purchaseDetail = "10#STATUS#" + realDescription + "#" + receivePhone + "#" + supplierValue + "#" + bank + "#" + iFee + "#" + discountAmount + "#" + sum + "#";
                        // Shown for the whole polling window; each outcome hides it.
                        mDialog.show();
                        // Ticks every 5 seconds until 30 seconds pass, with the first tick right
                        // after start. Each tick polls the server once, and onFinish handles the
                        // case where no final status arrived in time.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            // Set on success so that any later tick returns at once.
                            boolean isPayed = false;
                            // Last parsed status response. onFinish reads its status to pick the
                            // message.
                            CheckTransactionStatusResponseV2 result;
                            // Filled from the response data on success and passed to the result
                            // screen under listCards.
                            List<CardDetail> listCard = new ArrayList<CardDetail>();

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    // A new request and a new task are built for each tick.
                                    // execute().get() waits for the task's response string before
                                    // parsing, so each tick handles one complete answer.
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // With error code "00" the status decides. Status "2" succeeds,
                                // "98" fails with the text_alert_cskh_error message, and any value
                                // other than "0" or "1" fails. Status "0" or "1" leaves the timer
                                // running for another poll. Any other error code ends polling as a
                                // failure.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            // The transaction id is appended first, so it lands
                                            // after the trailing '#' of the record.
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            // Cancel comes first, so no further tick or onFinish
                                            // runs while the card data is parsed.
                                            try {
                                                countDownTimer.cancel();
                                                if (!TextUtils.isEmpty(result.getResponseData())) {
                                                    // TypeToken carries the generic List<CardDetail>
                                                    // type to Gson, which a plain class literal cannot
                                                    // express.
                                                    Type collectionType = new TypeToken<List<CardDetail>>(){}.getType();
                                                    if (collectionType != null) {
                                                        listCard = new Gson().fromJson(result.getResponseData(), collectionType);
                                                        if (listCard != null && listCard.size() > 0) {
                                                            // Only the first card's serial, PIN and expiry are
                                                            // appended to the history record; the full list goes
                                                            // to the result screen.
                                                            purchaseDetail = purchaseDetail + "#" + listCard.get(0).getSerial() + "#" + listCard.get(0).getPinCode() + "#" + listCard.get(0).getExpiredDate();
                                                        }
                                                    }
                                                }
                                            } catch (Exception ignored){}
                                            // Success writes 0 in place of every STATUS token
                                            // before the record is stored.
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // The first amount is sum - discountAmount: sum 50000
                                            // with discount 5000 gives 45000, while the last
                                            // amount argument is the full 50000.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "BUYCARD");
                                            intent.putExtra("bankCode", bank);
                                            Bundle mBundle = new Bundle();
                                            // The list travels inside a nested Bundle under BUNDLE
                                            // and is cast to Serializable.
                                            mBundle.putSerializable("listCards", (Serializable) listCard);
                                            intent.putExtra("BUNDLE", mBundle);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            // This outcome stores the record with -2 in place of
                                            // STATUS.
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            // Any other final status stores 2 in place of STATUS.
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        // Reached only if paymentType differs from this branch's
                                        // own type; it stores 2 and shows a fixed message.
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    // A non-"00" error code ends polling at once and stores the
                                    // attempt with 2.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            // Runs only when the timer runs out uncancelled, so every answered
                            // tick returned status 0 or 1. Status 1 on the last poll gets the
                            // text_alert_cskh_error message; anything else gets the generic
                            // failure text.
                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        // start() schedules the first tick. The return skips the fragment
                        // transaction at the end of the method.
                        countDownTimer.start();
                        return;
                    } else {
                        // Non-ATM methods open the buy-card transfer fragment with the shared
                        // bundle.
                        fragment = new BuyCardFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                    if (mPaymentSelected.equals("ATM")) {
                        // The order id from the OTP screen replaces the intent's, as in every ATM
                        // branch.
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String description = "Nạp tiền điện thoại qua VNPT PAY cho số " + receivePhone;
                        // Type 3 record. Its fee slot takes the fee string, which stays "0" in
                        // this class, rather than iFee.
                        purchaseDetail = "3#STATUS#" + description + "#" + receivePhone + "#" + supplierValue + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        // Same polling scheme as the buy-card branch. The success path differs
                        // only in its extras and in carrying no card list.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // receivePhone and the provider name that
                                            // Util.getServiceProviderName derives from
                                            // supplierValue label the success screen.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "TOPUP");
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("bankCode", bank);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // Non-ATM methods open the top-up transfer fragment.
                        fragment = new TopupFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "";
                        try {
                            // The customer id comes from the inquiry response. An exception in
                            // this block skips the inner part, and the line after the try still
                            // builds the header around whatever purchaseDetail held.
                            customerId = inquireResponse.getCustomerId();
                            String provinceName = "";
                            String addrCustomer = "";
                            // Service type 32 uses a fixed description and a fixed provider name.
                            // Any other type looks up the province name by provinceId and the
                            // description by the inquiry's description key.
                            if (serviceType.equalsIgnoreCase("32")) {
                                realDescription = "Thanh toán cước viễn thông";
                                provinceName = "Mobifone";
                            } else {
                                // Linear search in which the first province whose id matches,
                                // ignoring case, wins. With no match the name stays empty.
                                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                        try {
                                            provinceName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                        } catch (Exception e) {
                                            provinceName = "";
                                        }
                                        break;
                                    }
                                }
                                addrCustomer = inquireResponse.getCustomerName();
                                realDescription = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                            }
                            // Inner part: province name, customer name, a fixed label and the sum
                            // formatted with nft. For sum 120000 it reads "P#N#Tiền
                            // cước#120,000đ#" in an English locale.
                            purchaseDetail = provinceName + "#" + addrCustomer + "#Tiền cước#" + nft.format(sum) + "đ#";
                        } catch (Exception ignored) {}
                        String description = "Thanh toán cước viễn thông cho mã " + customerId;
                        // The header fields are put in front of the inner part, so the record ends
                        // with it and the transaction id is appended after. Example: service type
                        // 32, bank code B and sum 120000 give "32#STATUS#...#B#0#0#120000#"
                        // followed by the inner part.
                        purchaseDetail = serviceType + "#STATUS#" + description + "#" + customerId + "#" + realDescription + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#" + purchaseDetail;
                        mDialog.show();
                        // Polling as above. Its success screen also receives provinceId,
                        // serviceType and both inquiry responses.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerId, supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "BILLVNPT");
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            intent.putExtra("inquireResponse", inquireResponse);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // On the non-ATM path the fragment needs both inquiry responses in
                        // addition to the shared bundle.
                        bundle.putSerializable("inquireResponse", inquireResponse);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        fragment = new BillPaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    // Put before the ATM test so that it is in the bundle on either path; the else
                    // below puts it again.
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "Thanh toán dịch vụ FE Credit với mã KH " + inquirePartnerResponse.getPaymentCode();
                        // Type 20 record, keyed by the partner payment code.
                        purchaseDetail = "20#STATUS#" + realDescription + "#" + inquirePartnerResponse.getPaymentCode() + "#" + supplierValue + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        // Polling as above, but without the payment-type recheck that the other
                        // branches make inside the tick.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus() + " ===transID=== " + result.getTransactionId());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        // The partner payment code labels the success screen in
                                        // place of a phone number.
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bank);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        // Non-ATM methods open the finance transfer fragment.
                        fragment = new FinanceFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    // Shared by three payment types, which differ only in description and service
                    // code.
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "";
                        String serviceCode = "";
                        // The three types get service codes 4, 5 and 6 in the order tested.
                        if (paymentType.equalsIgnoreCase("KPLUS")) {
                            realDescription = "Thanh toán dịch vụ K+ với mã KH " + inquirePartnerResponse.getPaymentCode();
                            serviceCode = "4";
                        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                            realDescription = "Thanh toán dịch vụ VTVCAB với mã KH " + inquirePartnerResponse.getPaymentCode();
                            serviceCode = "5";
                        }  else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            realDescription = "Thanh toán dịch vụ PRUDENTIAL với mã KH " + inquirePartnerResponse.getPaymentCode();
                            serviceCode = "6";
                        }
                        // The field order differs from the other records: service code, payment
                        // code, payment type, STATUS, bank, fee, discount and sum. With code 4,
                        // payment code P, type T, bank code B and sum 80000 it reads
                        // "4#P#T#STATUS#B#0#0#80000#".
                        purchaseDetail = serviceCode + "#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        // Polling as above; the success screen is keyed by the partner payment
                        // code.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bank);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        // All three types share this one transfer fragment.
                        fragment = new KplusFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("BUS")) {
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "Thanh toán vé xe rẻ với mã " + inquirePartnerResponse.getPaymentCode();
                        // Type 12 record holding only the description and the payment code, with
                        // no bank, fee or amount slots.
                        purchaseDetail = "12#STATUS#" + realDescription + "#" + inquirePartnerResponse.getPaymentCode() + "#";
                        mDialog.show();
                        // Polling as above. On success the ticket code is taken from the response
                        // data.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        String bookingCode = "";
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        // The ticket code is read from the JSON in the status
                                        // response. When parsing fails or there is no data, it
                                        // stays empty and the empty code is set.
                                        BusResponseData response = new BusResponseData();
                                        try {
                                            if (result.getResponseData() != null) {
                                                response = new Gson().fromJson(result.getResponseData(), BusResponseData.class);
                                                bookingCode = response.getData().getTicket_code();
                                            }
                                        }catch (Exception ignored){}
                                        // Writes into the object received from the intent, which
                                        // then goes to the result screen.
                                        mBookingBusSuccess.setBusTicketCode(bookingCode);
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bank);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // The web path also needs the booking and order objects from the intent.
                        bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        fragment = new BookingBusFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "Thanh toán vé máy bay với mã " + inquirePartnerResponse.getPaymentCode();
                        // Type 11 record, laid out like the "12#" record.
                        purchaseDetail = "11#STATUS#" + realDescription + "#" + inquirePartnerResponse.getPaymentCode() + "#";
                        mDialog.show();
                        // Polling as above. Success passes the full flight context to the result
                        // screen.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        // The later setFlags call replaces this value, so the
                                        // result activity starts with NEW_TASK and CLEAR_TASK
                                        // only.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                        // The amount goes as the long sum, and the order id that
                                        // was polled is passed on as well.
                                        intent.putExtra("sumAmount", sum);
                                        intent.putExtra("discountAmount", discountAmount);
                                        intent.putExtra("outboundObject", outboundObject);
                                        intent.putExtra("inboundObject", inboundObject);
                                        intent.putExtra("departTime", departTime);
                                        intent.putExtra("returnTime", returnTime);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("searchFlyRequest", searchFlyRequest);
                                        intent.putExtra("provinceId", "FLYNOW");
                                        intent.putExtra("serviceType", "38");
                                        intent.putExtra("bankCode", bank);
                                        intent.putExtra("merchantOrderId", merchantOrderId);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // The web path repeats the flight context for the fragment, with
                        // provinceId set to a fixed value here too.
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                        bundle.putString("provinceId", "FLYNOW");
                        bundle.putString("merchantOrderId", merchantOrderId);
                        fragment = new BookingFlightFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    if (mPaymentSelected.equals("ATM")) {
                        // No history record is built in this branch, so purchaseDetail keeps
                        // whatever an earlier flow left in it, which is empty at first.
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        mDialog.show();
                        // Polling as above. onFinish in this branch stores no record.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("MYTV")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");

                                            addTransactionHistory(purchaseDetail);
                                            // The shown amount is sum - discount + iFee, floored
                                            // at 0: sum 100000, discount 120000 and iFee 0 give
                                            // -20000, which is shown as 0.
                                            long ticketAmount = sum - discountAmount + iFee >= 0 ? (sum - discountAmount + iFee) : 0;
                                            TopupSuccess topupSuccess = new TopupSuccess((int)ticketAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "MYTV");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                        // The web path forwards the inquiry response and the intent object from
                        // the caller.
                        fragment = new MytvNetFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("FILM123")) {
                    if (mPaymentSelected.equals("ATM")) {
                        // No history record is stored for this branch on any outcome.
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        mDialog.show();
                        // Polling as above. Success reads the order confirmation from the response
                        // data.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("FILM123")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {

                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;

                                            ConfirmOrderFilmInputResponse response = null;
                                            String payment_code = "";
                                            try {
                                                countDownTimer.cancel();
                                                // The payment code for the success screen comes from
                                                // the confirm-order JSON in the status response. On
                                                // a parse failure it stays empty.
                                                response = new Gson().fromJson(result.getResponseData(), ConfirmOrderFilmInputResponse.class);
                                                payment_code = response.getConfirmOrderResponse().getResult().getPayment_code();
                                            } catch (Exception ignored) {}

                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), payment_code, supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "FILM123");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("confirmOrderFilmResponse", response.getConfirmOrderResponse());
                                            intent.putExtra("createOrderFilmRequest", mCreateOrderFilmRequest);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {

                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {

                                            countDownTimer.cancel();
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
                        // The web path needs the film order request from the intent.
                        fragment = new FilmFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    // The web path and the ATM result both use these values, so they are added
                    // before the method test.
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                    bundle.putString("customerId", customerId);
                    if (waterCompany != null) bundle.putSerializable("waterCompany", waterCompany);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // When the intent carried no company, the first entry of
                        // Constants.LIST_WATER_COMPANIES whose code matches the water response's
                        // service code, ignoring case, is used.
                        if (waterCompany == null) {
                            for (WaterCompany comp : Constants.LIST_WATER_COMPANIES) {
                                if (comp.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceCode())) {
                                    waterCompany = comp;
                                    break;
                                }
                            }
                        }
                        String description = "";
                        // Company type 2 records every bill's period month joined with '|'; three
                        // bills A, B and C give "A|B|C". Other companies use the single
                        // billDetail's period month.
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            StringBuilder sb = new StringBuilder();
                            if (mInquirePartnerWaterResponse.getBillDetails() != null) {
                                for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                                    sb.append(mInquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                                    if (i < mInquirePartnerWaterResponse.getBillDetails().size()-1) sb.append("|");
                                }
                            }
                            description = sb.toString();
                        } else {
                            if (billDetail != null) description = billDetail.getPeriodMonth();
                        }
                        try {
                            // An empty address becomes empty text, so the name-and-address slot
                            // reads "name|" for it.
                            String addrCompany = (!TextUtils.isEmpty(mInquirePartnerWaterResponse.getAddressCustomer()) ? mInquirePartnerWaterResponse.getAddressCustomer() : "");
                            // Type 14 record: payment code, company code and name, customer name
                            // with address, period text, then bank, fee, discount and sum. A null
                            // company throws inside this try and leaves purchaseDetail unchanged.
                            purchaseDetail = "14#STATUS#" + mInquirePartnerWaterResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() + "#" + waterCompany.getCompanyName() + "#" + mInquirePartnerWaterResponse.getNameCustomer() + "|" + addrCompany + "#" + description + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        } catch (Exception ignored){}
                        mDialog.show();
                        // Polling as above. Success sends the water context to the result screen.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("WATER")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "WATER");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            // These extras sit in a try, so an exception drops
                                            // only the extras from the failing call onward.
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                                if (waterCompany != null) intent.putExtra("waterCompany", waterCompany);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // Non-ATM methods open the general payment transfer fragment.
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                    // This branch polls whatever method was selected and has no web view fragment
                    // path.
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    String pur = urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#";
                    // Type 17 record built from the redirect response's transaction id and order
                    // number. pur ends with '#', so an empty slot follows it. The last amount is
                    // sum + discountAmount: sum 90000 with discount 10000 writes 100000.
                    purchaseDetail = "17#STATUS#" + pur + "#" + bank + "#" + iFee + "#" + discountAmount + "#" + (sum + discountAmount) + "#";
                    mDialog.show();
                    countDownTimer = new CountDownTimer(30000, 5000) {
                        boolean isPayed = false;
                        CheckTransactionStatusResponseV2 result;

                        public void onTick(long millisUntilFinished) {
                            if (isPayed) return;
                            try {
                                CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // The only branch that checks for a null response or a null error code
                            // before comparing.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("TIENDDD", "====paymentType: " + paymentType);
                                if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), "", "", (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", "VNTRIP");
                                        intent.putExtra("bankCode", bank);
                                        intent.putExtra("urlRedirectResponse", urlRedirectResponse);
                                        intent.putExtra("paymentResult", true);
                                        // An empty Bundle is sent under BUNDLE. Inside this
                                        // callback it shadows the outer bundle variable.
                                        Bundle bundle = new Bundle();
                                        intent.putExtra("BUNDLE", bundle);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    mDialog.hide();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    paymentFail("Loại thanh toán không có!");
                                }
                            } else {
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (!isPayed) paymentFail("Giao dịch không thành công!");
                            }
                        }

                        public void onFinish() {
                            try {
                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception ignored) {}
                            mDialog.hide();
                            if (result.getStatus() != null && result.getStatus().equals("1")) {
                                paymentFail(getString(R.string.text_alert_cskh_error));
                            } else paymentFail("Giao dịch không thành công!");
                        }
                    };
                    countDownTimer.start();
                    return;
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    // The electric context goes into the bundle before the method test, for either
                    // path.
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putString("customerId", customerId);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // Bill details are serialized to JSON with Gson; a null list writes an
                            // empty slot.
                            String billDetailsStr = (mInquirePartnerElectricResponse.getBillDetails() != null) ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";
                            // Type 21 record with a fixed partner code after the payment code.
                            purchaseDetail = "21#" + "STATUS#" + mInquirePartnerElectricResponse.getPaymentCode() + "#EVN#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailsStr + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        // Polling as above. Success sends the electric context to the result
                        // screen.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "ELECTRIC");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                // The customer id here comes from the water
                                                // response. When that response is null, the
                                                // exception skips this extra and sumAmount, while
                                                // the inquiry responses above are already set.
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putString("customerId", customerId);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            String billDetailsStr = (mInquirePartnerElectricResponse.getBillDetails() != null) ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";
                            // The partner connection comes from the response, with a fixed code
                            // used when it is empty. The record uses type 100.
                            String partnerConnection = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection()) ? mInquirePartnerElectricResponse.getPartnerConnection() : "EVN");
                            purchaseDetail = "100#" + "STATUS#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerConnection + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailsStr + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        // Polling as above, keyed to this branch's own payment type.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "ELECTRIC_V2");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putString("customerId", customerId);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            String billDetailsStr = (mInquirePartnerElectricResponse.getBillDetails() != null) ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";
                            // Laid out like the type 100 record, but with type 102 and a different
                            // fallback code.
                            String partnerConnection = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection()) ? mInquirePartnerElectricResponse.getPartnerConnection() : "VNP");
                            purchaseDetail = "102#" + "STATUS#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerConnection + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailsStr + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        // Polling as above, keyed to this branch's own payment type.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "BILLORDER");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    // The QR context goes into the bundle before the method test, for either path.
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("checkQrCodeResponse", hccResponse);
                    bundle.putSerializable("qrContent", mQrContent);
                    bundle.putString("customerId", customerId);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // Type 56 record from the QR payload: merchant name, an empty slot,
                            // bill number, method and promotion value. A null payload throws and
                            // leaves purchaseDetail unchanged.
                            purchaseDetail = "56#STATUS#QR Code#" + mQrContent.getMerchantName() + "#" + "#" + mQrContent.getBillNumber() + "#" + mQrContent.getMethod() + "#" + mQrContent.getPromotionValue() + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        // Polling as above. Success sends the QR content and the check response
                        // on.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "QRCODE_TYPE1");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("qrContent", mQrContent);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("checkQrCodeResponse", hccResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // The web path uses the QR transfer fragment with the response, QR content
                        // and customer id put above.
                        fragment = new HccFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    // Student and billing context go into the bundle for either path.
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    bundle.putSerializable("student", student);
                    bundle.putSerializable("historyDetail", historyDetail);
                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // The record starts with the historyDetail text from the intent,
                            // followed by STATUS, bank, fee, discount and sum.
                            purchaseDetail = historyDetail + "#" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        // Polling as above. Success passes historyDetail to the result screen.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("VNEDU")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VNEDU");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("paymentResult", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    // History and search data go into the bundle for either path.
                    bundle.putSerializable("historyDetail", historyDetail);
                    bundle.putSerializable("dataSeachTrain", dataSeachTrain);

                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // Same layout as the record above: the intent's history text, then
                            // STATUS, bank, fee, discount and sum.
                            purchaseDetail = historyDetail + "#" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        // Polling as above. Success passes the history and search data on.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("VIMO")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VIMO");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("dataSeachTrain", dataSeachTrain);
                                            intent.putExtra("paymentResult", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("olala", olalaData);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // Type 53 record whose second slot joins bill code, merchant code, order
                        // id and amount with '|'. These fields are read directly from the object,
                        // so it must be present.
                        purchaseDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount + "#" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        // Polling as above. The success screen also receives data parsed from the
                        // response.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("OLALA")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), "", supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "OLALA");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("olala", olalaData);
                                                intent.putExtra("sumAmount", sum);
                                                // The response data is parsed into
                                                // OlalaPaymentSuccess for the result screen; a parse
                                                // failure drops only this extra.
                                                intent.putExtra("olalaSuccess", new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class));
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putSerializable("qrContent", mQrContent);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // The more-info string is split on '#'. Parts 1 to 4 are required and part
                        // 5 is optional: "x#a#b#c#d" has five parts, so the name is empty, while
                        // fewer than five parts throws here.
                        String[] cusInfo = mQrContent.getMoreInfor().split("#");
                        String name = (cusInfo.length > 5 ? cusInfo[5] : "");
                        // Type 55 record. The double '#' before STATUS leaves an empty slot.
                        purchaseDetail = "55#" + mQrContent.getMerchantName() + "#" + mQrContent.getCustomerId() + "#" + cusInfo[1] +  "#" + cusInfo[2] +  "#" + cusInfo[3] +  "#" + cusInfo[4] + "#" + name + "##" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        // Polling as above. Success sends the QR and inquiry context on.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "MYTVSELTCARE");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                intent.putExtra("qrContent", mQrContent);
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else {
                    // A payment type without a branch opens nothing.
                    return;
                }
                // Shared tail for every non-ATM path: the chosen fragment gets the bundle and
                // replaces the container R.id.fragment on the back stack. commitAllowingStateLoss
                // lets the commit go through even after the activity has saved its state.
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, fragment).commitAllowingStateLoss();

            }
        }
    }


    /**
     * Builds the form. It reads the order context, prepares the dialogs and the button, shows the
     * bank's icon and code, and then configures one row per input descriptor. getIntentData must
     * run before the arrays are sized, because inputList comes from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.uiv3_bank_account_add_fragment, container, false);
        // Null session values become empty strings.
        phoneNumber = SessionManager.getInstance(getActivity()).getPhoneNumber() == null ? "" : SessionManager
                .getInstance(getActivity()).getPhoneNumber();
        walletUserId = SessionManager
                .getInstance(getActivity())
                .getWalletUserId() == null ? "" :SessionManager
                .getInstance(getActivity())
                .getWalletUserId();
        mDialog = new AwesomeProgressDialog(getActivity());

        mErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));


        getIntentData();
        mContinueButton = (UIV3PaymentConfirmButton) v.findViewById(R.id.button_continue);
        // Starts disabled; the watchers turn it on once the rows are filled.
        setButtonState(false);
        mInputLayout = new LinearLayout[this.inputList.size()];
        mInvalidInput = new CustomTextView[this.inputList.size()];
        mEdittextInput = new UIV3EditTextBox[this.inputList.size()];
        ImageView image_bank_icon = (ImageView) v.findViewById(R.id.image_bank_icon);
        String newSpeccificUrlString = "https://bank-icons.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                .replaceAll("BANK_CODE", bank);
        // The icon address is built by substituting the bank code, and Glide shows the bundled
        // placeholder unless the image loads.
        Glide.with(getActivity()).load(newSpeccificUrlString).
                placeholder(R.drawable.bank).into(image_bank_icon);

        UIV3TextView textView = (UIV3TextView) v.findViewById(R.id.text_bank_name);
        textView.setText(bank);

        // Row i uses views whose ids end in i + 1, looked up by name, so the layout must declare
        // at least inputList.size() of each. getIdentifier returns 0 for a name it cannot find.
        for (int i = 0; i < this.inputList.size(); i++) {
            count = i;
            String idInputLayout = "inputLayout" + (i + 1);
            int resourceIdWidget = getResources().getIdentifier(idInputLayout, "id", getActivity().getPackageName());
            mInputLayout[i] = (LinearLayout) v.findViewById(resourceIdWidget);

            String idButton = "edittextInput" + (i + 1);
            int resourceIdButton = getResources().getIdentifier(idButton, "id", getActivity().getPackageName());
            mEdittextInput[i] = (UIV3EditTextBox) v.findViewById(resourceIdButton);


            String idtext = "invalidInput" + (i + 1);
            int resourceIdText = getResources().getIdentifier(idtext, "id", getActivity().getPackageName());
            mInvalidInput[i] = (CustomTextView) v.findViewById(resourceIdText);
            // When a row loses focus while empty, this shows "Vui lòng nhập" followed by the
            // lower-cased hint on the error view of that row's role. That can be a different row
            // than the one that lost focus when two rows share a role.
            mEdittextInput[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        UIV3EditTextBox myEdit = (UIV3EditTextBox) view;
                        if (TextUtils.isEmpty(myEdit.getContent())) {
                            if (myEdit.getHint()
                                    .equals("Nhập cmnd/HC/CCCD") || myEdit.getHint()
                                    .equals("Nhập số cmnd/HC/CCCD")) {
                                // The cmnd error appears only once a cmnd index is set.
                                if (mCMNDPosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCMNDPosition]
                                        .setText("Vui lòng nhập " + mEdittextInput[mCMNDPosition].getHint().toString()
                                                .toLowerCase());
                                mInvalidInput[mCMNDPosition].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập tên đăng nhập")) {
                                if (mCardIdPostion == -1) {
                                    return;
                                }
                                mInvalidInput[mCardIdPostion].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardIdPostion].getHint()
                                                .toString()
                                                .toLowerCase());
                                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập số tài khoản")) {
                                if (mCardIdPostion == -1) {
                                    return;
                                }
                                mInvalidInput[mCardIdPostion].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardIdPostion].getHint()
                                                .toString()
                                                .toLowerCase());
                                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập số thẻ")) {
                                if (mCardIdPostion == -1) {
                                    return;
                                }
                                mInvalidInput[mCardIdPostion].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardIdPostion].getHint()
                                                .toString()
                                                .toLowerCase());
                                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .equals("Nhập tên chủ tài khoản")) {
                                if (mCardNamePosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCardNamePosition].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardNamePosition].getHint
                                                ().toString()
                                                .toLowerCase());
                                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                            }  else if (myEdit.getHint()
                                    .equals("Nhập tên chủ thẻ")) {
                                if (mCardNamePosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCardNamePosition].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardNamePosition].getHint
                                                ().toString()
                                                .toLowerCase());
                                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                            }  else if (myEdit.getHint()
                                    .equals("Nhập họ và tên (không dấu)")) {
                                if (mCardNamePosition == -1) {
                                    return;
                                }
                                mInvalidInput[mCardNamePosition].setText(
                                        "Vui lòng nhập " + mEdittextInput[mCardNamePosition].getHint
                                                ().toString()
                                                .toLowerCase());
                                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .contains("Nhập ngày phát hành")) {
                                // Date hints are matched with contains, so a bracketed format
                                // suffix still matches.
                                if(mExpireDatePosition == -1){
                                    return;
                                }
                                mInvalidInput[mExpireDatePosition].setText(
                                        "Vui lòng nhập ngày phát hành");
                                mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                            } else if (myEdit.getHint()
                                    .contains("Nhập ngày hết hạn")) {
                                if(mExpireDatePosition == -1){
                                    return;
                                }
                                mInvalidInput[mExpireDatePosition].setText(
                                        "Vui lòng nhập ngày hết hạn");
                                mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            // An input with a format gets the format, upper-cased and in brackets, after its hint,
            // while the title keeps the plain hint. For hint H and format mm/yy the hint becomes
            // "H (MM/YY)".
            if(inputList.get(i).getFormat() == null || "".equalsIgnoreCase(inputList.get(i).getFormat())) {
                mEdittextInput[i].setTextTittle(inputList.get(i).getHint());
                mEdittextInput[i].setHint(inputList.get(i).getHint());
            }else{
                mEdittextInput[i].setTextTittle(inputList.get(i).getHint());
                mEdittextInput[i].setHint(inputList.get(i).getHint() + " (" + inputList.get(i).getFormat().toUpperCase() + ")");
            }
            // Only an input whose hint equals this exact literal, ignoring case, gets numeric
            // entry, with setFilters given 19 for two bank codes and 16 for the rest.
            if (inputList.get(i).getHint()
                    .equalsIgnoreCase("Nhập nhập số thẻ")) {
                mEdittextInput[i].setInputType(InputType.TYPE_CLASS_NUMBER);
                if(bank != null){
                    if(bank.equals("VIETCOMBANK") || bank.equals("VIB")){
                        mEdittextInput[i].setFilters(19);
                    }else{
                        mEdittextInput[i].setFilters(16);
                    }
                }
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập số tài khoản")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ thẻ")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ tài khoản")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập cmnd/HC/CCCD")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập tên đăng nhập")
                    || inputList.get(i).getHint().equalsIgnoreCase("Nhập họ và tên (không dấu)")) {
                // The account, name, cmnd, username and full-name hints get a visible-password
                // input type and upper case.
                mEdittextInput[i].setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mEdittextInput[i].setUpperCase();
            }

            // Account and username rows get a setFilters value: 15 with phone-style input for one
            // bank's account rows, and 30 with upper case for all others.
            if (inputList.get(i).getHint()
                    .toString().equalsIgnoreCase("Nhập số tài khoản") || inputList.get(i).getHint()
                    .toString().equalsIgnoreCase("Nhập tên đăng nhập")) {
                if (inputList.get(i).getHint()
                        .equalsIgnoreCase("Nhập số tài khoản") && bank.equals("VIB")) {
                    mEdittextInput[i].setFilters(15);
                    mEdittextInput[i].setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    mEdittextInput[i].setFilters(30);
                    mEdittextInput[i].setUpperCase();
                }
            }

            // Rows with either cmnd hint get setFilters(12).
            if (mEdittextInput[i].getHint()
                    .equalsIgnoreCase("Nhập cmnd/HC/CCCD") || mEdittextInput[i].getHint()
                    .equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
                mEdittextInput[i].setFilters(12);
                mEdittextInput[i].setUpperCase();
            }

            // Roles are read from the hint as set above. A role matched by exact equality applies
            // only to rows without a format suffix. The first matching role wins for each row, and
            // a later row with the same role replaces the stored index.
            if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập số thẻ") || mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập số tài khoản") || mEdittextInput[i].getHint()
                    .toString().equalsIgnoreCase("Nhập tên đăng nhập")) {
                mEdittextInput[i].addTextChangedListener(mCardTextWatcher);
                mCardIdPostion = i;
            } else if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập tên chủ thẻ") || mEdittextInput[i].getHint()
                    .toString().equalsIgnoreCase("Nhập tên chủ tài khoản") || mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập họ và tên (không dấu)")) {
                mEdittextInput[i].addTextChangedListener(mNameTextWatcher);
                mCardNamePosition = i;
                // A logged-in user with a non-empty session username gets the name row prefilled
                // with it in upper case.
                if(SessionManager.getInstance(getActivity()).isLoggedIn() && !SessionManager.getInstance(getActivity()).getUsername().equals("")){
                    mEdittextInput[i].setContent(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
                }
                mEdittextInput[i].setUpperCase();
            } else if (mEdittextInput[i].getHint().toString().contains("Nhập ngày phát hành")) {
                mExpireDatePosition = i;
                mEdittextInput[i].addTextChangedListener(mExpireTextWatcher);
            } else if (mEdittextInput[i].getHint().toString().contains("Nhập ngày hết hạn")) {
                mExpireDatePosition = i;
                mEdittextInput[i].addTextChangedListener(mExpireTextWatcher);
            } else if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Nhập cmnd/HC/CCCD") || mEdittextInput[i].getHint()
                    .toString().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
                mCMNDPosition = i;
                // The cmnd row is prefilled from the session in the same way. Its watcher is
                // attached after the prefill, whereas the name watcher is attached before.
                if(SessionManager.getInstance(getActivity()).isLoggedIn() && !SessionManager.getInstance(getActivity()).getIdNumber().equals("")){
                    mEdittextInput[i].setContent(SessionManager.getInstance(getActivity()).getIdNumber().toUpperCase());
                }
                mEdittextInput[i].addTextChangedListener(mCMNDTextWatcher);
            }
            // Rows from the list become visible; any other rows keep the visibility set in the
            // layout.
            mInputLayout[i].setVisibility(View.VISIBLE);

            // Default error texts chosen by the plain hint. The focus listener and the validation
            // code may replace them later.
            if (inputList.get(i).getHint().equalsIgnoreCase("Nhập số tài khoản")) {
                mInvalidInput[i].setText("Số tài khoản không đúng");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ tài khoản")) {
                mInvalidInput[i].setText("Tên chủ tài khoản không đúng");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập chi nhánh")) {
                mInvalidInput[i].setText("Vui lòng nhập chi nhánh");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập số thẻ")) {
                mInvalidInput[i].setText("Vui lòng nhập số thẻ");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập tên chủ thẻ")){
                mInvalidInput[i].setText("Vui lòng nhập tên chủ thẻ");
            } else if (inputList.get(i).getHint().contains("Ngày phát hành")){
                mInvalidInput[i].setText("Vui lòng nhập ngày phát hành");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập ngày hết hạn")){
                mInvalidInput[i].setText("Vui lòng nhập ngày hết hạn");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập tên đăng nhập")){
                mInvalidInput[i].setText("Vui lòng nhập tên đăng nhập");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập họ và tên (không dấu)")){
                mInvalidInput[i].setText("Vui lòng nhập họ và tên");
            } else if (inputList.get(i).getHint().equalsIgnoreCase("Nhập cmnd/HC/CCCD") || inputList.get(i).getHint().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
                mInvalidInput[i].setText("Vui lòng nhập số cmnd/HC/CCCD");
            }

        }
        // Looked up but not filled in this method.
        noteBank = v.findViewById(R.id.noteBank);
        return v;
    }
    /**
     * Turns clicking back on after attemptCheckCard disabled it, so returning from another screen
     * allows another try. It also records this step's name with the host BaseActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mContinueButton.setClickable(true);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(FragmentPaymentBankAdd.class.getSimpleName());
        }
    }
    /**
     * This task sends the init request on a background thread and returns the raw response string.
     */
	// Starts a local card payment and routes to the OTP screen, the web payment screen or a failure message.
	
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        /**
         * The request to send. On a retry the same object is reused after its first-time flag is
         * cleared.
         */
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;
        /**
         * Only stores the request; nothing is sent until execute().
         */
        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2) {
            this.mInitLocalWithCardRequestV2 = mInitLocalWithCardRequestV2;
        }

        /**
         * Runs on a background thread and returns the raw service response to onPostExecute, which
         * treats null or empty text as a failure.
         */
        @Override
        protected String doInBackground(String... params) {
            TransactionServiceV2 service = new TransactionServiceV2();
            String result = service.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return result;
        }

        /**
         * On cancel, the retry slot is cleared and the dialog hidden; onPostExecute does not run.
         */
        @Override
        protected void onCancelled() {
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();

        }

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before the request starts. A retry shows the dialog again
			// here.
			mDialog.show();
		}

		@Override
		protected void onPostExecute(String s) {
			// Parses the response and routes it. Error code 00 opens the OTP screen or the web
			// payment screen. Code 03 resends the same request as a non-first attempt. Any other
			// code shows its mapped message, and an empty or unparsable response ends on the
			// system-error screen.
			super.onPostExecute(s);
			// Hidden before routing, so the next screen starts without it.
			mDialog.hide();

			// Clears the retry slot; a retry below fills it again.
			mInitLocalWithCardTaskV2 = null;
			InitLocalWithCardResponseV2 mLocalWithCardResponseV2 = null;
			// The non-short-circuit & still evaluates the right side when s is null.
			// "".equalsIgnoreCase(null) returns false, so the whole test is false and no exception
			// is thrown.
			if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    // Gson throws on malformed JSON. That leaves the response null and leads to
                    // the system-error screen at the end.
                    mLocalWithCardResponseV2 = new Gson().fromJson(s, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if(mLocalWithCardResponseV2 != null) {
                    if(mLocalWithCardResponseV2.getErrorCode() != null && mLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        // Starts as an intent for the OTP screen; a web-view outcome later
                        // switches its class.
                        Intent intent = new Intent(getActivity(), ActivityPaymentOtpBankConfirm.class);
                        intent.putExtra("action", "PAYMENT");
                        intent.putExtra("serviceType", serviceType);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("receivePhone", receivePhone);
						intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("urlRedirect", mLocalWithCardResponseV2.getRedirectUrl());
						// A first attempt uses the intent's order id and a retry uses the one the
						// server returned. Several branches below put this key again.
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId());
						intent.putExtra("provinceId", provinceId);
						intent.putExtra("sumAmount", (int) sum);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("paymentSelected", mPaymentSelected);
						intent.putExtra("bankCode", bank);
						intent.putExtra("urlRedirectResponse", urlRedirectResponse);
						intent.putExtra("createTransactionResponse", createTransactionResponse);

						// Without an OTP page the payment continues in the web view.
						boolean openWebview = false;

						// For each type, a redirect URL containing atm_otp goes to the OTP screen
						// with the transaction id taken from the URL and a WalletBankCustom built
						// from the request. Any other URL goes to the web payment screen with the
						// context objects for that type.
						if(paymentType.equalsIgnoreCase("BUYCARD")) {
							String otpUrl = mLocalWithCardResponseV2.getRedirectUrl();
                            if(otpUrl.indexOf("atm_otp") >= 0) {
                                try {
                                    // Extraction failures are swallowed, leaving transactionId at
                                    // its earlier value.
                                    transactionId = Utility.getTransactionId(otpUrl);
                                } catch (Exception e) {}
                                // Card details for the OTP screen come from the request, so they
                                // hold the converted, upper-cased values. The date is stored as
                                // the issue date.
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                // This local shadows the field, and FragmentPaymentBankAdd.this
                                // reaches the outer one. The same rule is applied again here in
                                // case the earlier put is changed.
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                            }
                            else {
                                openWebview = true;
                            }
						}
						else if(paymentType.equalsIgnoreCase("VNTRIP")) {
							String otpUrl = mLocalWithCardResponseV2.getRedirectUrl();
							if(otpUrl.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(otpUrl);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("TOPUP")) {
							String otpUrl = mLocalWithCardResponseV2.getRedirectUrl();
							if(otpUrl.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(otpUrl);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("FECREDIT")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							// A null URL skips the OTP path and opens the web view.
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {
								}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {
								}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("BUS")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {
								}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								// The web path also needs the booking and order objects.
								intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
								intent.putExtra("createOrderRequest", mCreateOrderRequest);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("FLYNOW")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {
                                }
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                intent.putExtra("outboundObject", outboundObject);
                                intent.putExtra("inboundObject", inboundObject);
                                intent.putExtra("departTime", departTime);
                                intent.putExtra("returnTime", returnTime);
                                intent.putExtra("searchFlyRequest", searchFlyRequest);
                                intent.putExtra("provinceId", "FLYNOW");
                                // Overrides the order id put earlier with the fragment's field,
                                // whichever attempt this is.
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                openWebview = true;
                            }
                        }
                        else if(paymentType.equalsIgnoreCase("WATER")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                intent.putExtra("customerId", customerId);
                                if(waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                intent.putExtra("customerId", customerId);
                                if(waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                openWebview = true;
                            }
                        }
                        else if(paymentType.equalsIgnoreCase("ELECTRIC")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                openWebview = true;
                            }
                        }
                        else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                openWebview = true;
                            }
                        }
						else if(paymentType.equalsIgnoreCase("BILLORDER")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("FILM123")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								intent.putExtra("createOrderFilmRequest", mCreateOrderFilmRequest);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("BILLVNPT")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

								// This branch passes the fragment's order id on both first and
								// retry attempts.
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquireResponse", inquireResponse);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								intent.putExtra("inquireResponse", inquireResponse);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("MYTV")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								// On a first attempt this branch takes the id stored in the
								// request, which attemptCheckCard filled from
								// createTransactionResponse.
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								intent.putExtra("mytvnetIntent", mMyTvNetIntent);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								// The fee goes to the web view narrowed to int.
								intent.putExtra("fee", (int) iFee);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
							}
							else {
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
								openWebview = true;
							}
                            // Put after either path, so both the OTP screen and the web screen
                            // receive the QR context.
                            intent.putExtra("checkQrCodeResponse", hccResponse);
                            intent.putExtra("customerId", customerId);
							intent.putExtra("qrContent", mQrContent);
						}
						else if(paymentType.equalsIgnoreCase("VNEDU")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("paymentType", paymentType);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("paymentSelected", mPaymentSelected);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								intent.putExtra("student", student);
								intent.putExtra("historyDetail", historyDetail);
								intent.putExtra("billingInquireResponse", billingInquireResponse);
							}
							else {
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								intent.putExtra("student", student);
								intent.putExtra("historyDetail", historyDetail);
								intent.putExtra("billingInquireResponse", billingInquireResponse);
                                openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("OLALA")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("paymentType", paymentType);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("paymentSelected", mPaymentSelected);
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
								intent.putExtra("olala", olalaData);
							}
							else {
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
								intent.putExtra("olala", olalaData);
                                openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("paymentType", paymentType);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("paymentSelected", mPaymentSelected);
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
							}
							else {
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
								openWebview = true;
							}
						}
                        else if(paymentType.equalsIgnoreCase("VIMO")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", mPaymentSelected);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("student", student);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                            }
                            else {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("student", student);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                                openWebview = true;
                            }
                        }
                        else {
                            // Unknown payment type: nothing is opened.
                            return;
                        }

                        // Web view: same extras and a different target, started without a result,
                        // so onActivityResult is not involved.
                        if(openWebview) {
                            intent.setClass(getActivity(), ActivityWebviewPayment.class);
                            startActivity(intent);
                            return;
                        }

						// paymentType and the method are put again just before launch. Request
						// code 1 routes the OTP screen's result to onActivityResult.
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);

						startActivityForResult(intent, 1);
                        return;
                    }
                    else if(mLocalWithCardResponseV2.getErrorCode() != null && mLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                        // Error 03: the same request is sent again as a non-first attempt, and
                        // again each time 03 comes back. The new task's onPreExecute shows the
                        // dialog again.
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();
                        return;
                    }
                    else {
                        // A code missing from Constants.ERRORS_PAYMENT falls back to the generic
                        // system-error text.
                        String msg = Constants.ERRORS_PAYMENT.get(mLocalWithCardResponseV2.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_PAYMENT.get(mLocalWithCardResponseV2.getErrorCode());
                        paymentFail(msg);
                        return;
                    }
				}
			}
			// Reached for an empty response or one that Gson could not parse.
			paymentFail(getString(R.string.text_alert_system_error));
		}
    }
}
