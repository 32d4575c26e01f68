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

public class FragmentPaymentBankAdd extends Fragment {

    private AwesomeProgressDialog mDialog;
    private AwesomeErrorDialog mErrorDialog;
    HashMap<String, String> arrTextView = new HashMap<>();

    private LinearLayout[] mInputLayout;
    private UIV3EditTextBox[] mEdittextInput;
    private CustomTextView[] mInvalidInput;
    private TextView noteBank;

    private UIV3PaymentConfirmButton mContinueButton;

    /**
     * These are indexes into mInputLayout, mEdittextInput and mInvalidInput. -1 means the field is
     * absent, and every watcher checks for it before indexing.
     */
    private int mCardIdPostion = -1;
    private int mCardNamePosition = -1;
    private int mExpireDatePosition = -1;
    private int mCMNDPosition = -1;
    private CheckQrCodeHccResponse hccResponse;
    private int count = -1;
    private String cardId = "";

    private boolean mIsAccountNumberError = false;
    private boolean valid = false;

    private String errorCode = "";
    private String phoneNumber = "";
    private String walletUserId = "";
    private String mCmnd = "";
    private List<Input> inputList;

    private QrVnPayContent mQrContent;

    private BillDetail billDetail;
    private String billingInquireResponse;
    private CreateTransactionResponse createTransactionResponse;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private OlalaData olalaData;
    private SearchFlyRequest searchFlyRequest;
    private Student student;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private WaterCompany waterCompany;

    private boolean processingPayment = false;
    private String userId = "0";
    private String merchantOrderId = "";
    private String paymentType = "";
    private String transactionId = "";
    private String bank = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";
    private long sum = 0L;
    private long price = 0L;
    private long iFee = 0L;
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private CreateOrderRequest mCreateOrderRequest = null;

    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    private String mServiceProviderId = "";
    private String discountAmountId = "0";
    private int discountAmount = 0;
    /**
     * Groups digits by thousands. For example, 1234567 formats as "1,234,567"; the separator
     * character comes from the default locale.
     */
    final DecimalFormat nft = new DecimalFormat("###,###");
    private boolean failedFirstTime = false;
    private MyTvNetIntent mMyTvNetIntent = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private String customerId = "";
    private String dataSeachTrain = "";
    private String identifier = "";
    private String mPaymentSelected = "";
    private String purchaseDetail = "";

    private CountDownTimer countDownTimer;

    private String type;
    private String fee = "0";

    private String cardType;

    private InputFilter mCMNDPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Accepts only letters and digits. Empty input (a deletion) skips the check and clears
            // the shared error flag.
            if (!"".equals(source.toString())) {
                if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                    // This flag is shared with mAccountPattern and the card and CMND watchers. The
                    // watcher that runs next clears it and empties its field.
                    mIsAccountNumberError = true;
                    // When the whole source is checked (start 0, end equal to its length), this
                    // returns an empty sequence and the insertion is dropped. For example, a paste
                    // of "12-34" inserts nothing.
                    return source.subSequence(0, source.length() - end);
                }
            }
            mIsAccountNumberError = false;
            return null;
        }
    };

    /**
     * Keeps only the characters that Utility.isAllowedFullname accepts. For example, if "a" and
     * "b" pass and "1" fails, "a1b" becomes "ab". Returning null tells the framework to keep the
     * source unchanged.
     */
    private final InputFilter mUsernamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(end - start);
            boolean foundMatch = true;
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
                    // Spans are copied only for the kept length, so styling on the dropped tail is
                    // lost.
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
     * Works the same way as mCMNDPattern and writes the same mIsAccountNumberError flag, so the
     * two fields cannot track their errors separately.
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
     * Each watcher hides its field's error label and then recomputes the continue button. A
     * position of -1 means that field is not on the form, so the watcher does nothing.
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
            if (mCardIdPostion == -1)
                return;
            // The alphanumeric rule is enforced only when the field carries exactly this hint,
            // compared case-insensitively. With other hints, any text is kept.
            if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản")) {
                // The filter rejected the last input. Clearing the field and returning skips
                // setButtonContinue for this change.
                if (mIsAccountNumberError) {
                    mIsAccountNumberError = false;
                    mEdittextInput[mCardIdPostion].setContent("");
                    return;
                }
                if (!TextUtils.isEmpty(editable.toString())) {
                    // This second check covers text that bypassed the filter, for example text set
                    // directly on the field. A whole value that is not alphanumeric is wiped, not
                    // trimmed.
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
            setButtonContinue();
        }
    };

    private TextWatcher mNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mCardNamePosition == -1)
                return;
            if (mCardNamePosition != -1) {
                if (mInvalidInput[mCardNamePosition].isShown())
                    mInvalidInput[mCardNamePosition].setVisibility(View.GONE);
            }
            setButtonContinue();
        }
    };

    private TextWatcher mCMNDTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mCMNDPosition == -1)
                return;
            // Only these two exact hints turn on the alphanumeric rule for the CMND field.
            if (mEdittextInput[mCMNDPosition].getHint().toString().equalsIgnoreCase("Nhập cmnd/HC/CCCD") || mEdittextInput[mCMNDPosition].getHint().toString().equalsIgnoreCase("Nhập số cmnd/HC/CCCD")) {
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

    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private InboundObject inboundObject;
    private OutboundObject outboundObject;
    private String departTime;
    private String returnTime;
    private String historyDetail;
}
