/*
 * Collects a bank card or account to link to the wallet and drives the server calls that register
 * it. onCreateView builds the form from the Input array and bank in the arguments, and gives each
 * input a role index based on its hint text. The watchers and setButtonContinue decide whether
 * Continue is enabled, and attemptCheckCard validates the form before starting a chain of
 * AsyncTasks. The chain lists the wallet's accounts for this bank, updates the first one or
 * inserts a new one, registers it, then opens a redirect, OTP or chooser screen according to the
 * server's next step. The tasks share cardId, mCmnd, mBank, cardType and one progress dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityWebviewLoadBankConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentBankAccountAdd extends Fragment {
    private UIV3Button mContinueButton;
    HashMap<String, String> arrTextView = new HashMap<>();
    /**
     * Non-null while an insert is in flight; attemptCheckCard returns early in that case, and the
     * task sets it back to null when it finishes or is cancelled.
     */
    private AddBankAccountTask mAddBankAccountTask = null;
    /**
     * Index of the card/account/username row in the parallel mEdittextInput, mInvalidInput and
     * mInputLayout arrays, or -1 when the form has no such row; the other position fields follow
     * the same rule and are all assigned in onCreateView.
     */
    private int mCardIdPostion = -1;
    private int mCardNamePosition = -1;

    /**
     * Index of the date row; its hint is matched with contains(), so a hint carrying a format
     * suffix still maps here.
     */
    private int mExpireDatePosition = -1;
    /**
     * Index of the ID-number row; when it is set, setButtonContinue also requires at least 8
     * characters there and attemptCheckCard copies the text into mCmnd.
     */
    private int mCMNDPosition = -1;
    private RegisterBankTask mRegisterTask = null;
    private RegisterPaymentOnlineTask mRegisterPaymentOnlineTask  = null;
    private GetListBankAccountTask mGetListBankAccount = null;
    private GetListBankAccountV2Task mGetListBankAccountV2 = null;
    private boolean retryGetListBank = false;
    /**
     * One progress dialog shared by the whole chain: the list, update and insert tasks show it,
     * and RegisterBankTask or the error paths hide it, so it stays up from the first request to
     * the final screen.
     */
    private AwesomeProgressDialog mDialog;
    /**
     * Error dialog built once in onCreateView; only GetListBankAccountV2Task's busy message uses
     * this field, while the other tasks build their own local dialogs with the same name.
     */
    private AwesomeErrorDialog mErrorDialog;
    private CustomTextView mInvalidInput[];
    private LinearLayout mInputLayout[];
    private UIV3EditTextBox[] mEdittextInput;
    private TextView noteBank;
    /**
     * Form description from the "listInput" argument; its length sizes the three view arrays, so
     * the arguments must supply it.
     */
    private Input[] inputList;
    private int count = -1;
    /**
     * Card or account number captured by attemptCheckCard; the list, insert and update paths read
     * this field rather than a task parameter, so it must be set before the chain starts.
     */
    private String cardId = "";
    private List<WalletBankCustom> mWalletBankCustom;
    private TempBankObject mBank;
    private String type;
    /**
     * Written by the alphanumeric input filters and read by the account and ID watchers, which
     * empty the field and reset the flag when it is true.
     */
    private boolean mIsAccountNumberError = false;
    /**
     * Card type from the arguments; the tasks send it as the account type with 1 and 2 swapped and
     * any other value unchanged, e.g. cardType 2 is sent as account type 1.
     */
    private int cardType;
    /**
     * Holds the last result of isValid; for a bank code that isValid's switch does not list,
     * isValid returns whatever value this field already had.
     */
    private boolean valid = false;
    /**
     * Error code saved by the list tasks in their 112/111/900 branch and passed on to
     * Utility.retryTimeOut on the UI thread.
     */
    private String errorCode = "";
    private String phoneNumber = "";
    private String walletUserId = "";
    private UpdateBankAccountTask mUpdateBankAccountTask= null;
    /**
     * ID number read from the form by attemptCheckCard; RegisterBankTask prefers it over the
     * session's ID number whenever it is non-empty.
     */
    private String mCmnd = "";
    /**
     * From the arguments; when true, the next screens are started for a result with request code 1
     * instead of plainly, and onActivityResult keeps the existing task stack.
     */
    private boolean processingPayment = false;

    /**
     * Flags any inserted text that is not entirely ASCII letters and digits by setting
     * mIsAccountNumberError for the watchers to act on.
     */
    private InputFilter mCMNDPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                mIsAccountNumberError = true;
                return source.subSequence(0,source.length() - end);
            }
            // Accepted text clears the flag, and returning null tells the framework to keep the
            // insertion as typed.
            mIsAccountNumberError = false;
            return null;
        }
    };

    /**
     * Filters an insertion down to the characters that Utility.isAllowedFullname accepts.
     */
    private final InputFilter mUsernamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Stays true only if every inserted character passes, so fully accepted input returns
            // null and is kept unchanged.
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Utility.isAllowedFullname(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                // When some characters are rejected, the rest replace the insertion, e.g. three
                // typed characters with one rejected become the other two; spans from a Spanned
                // source are copied onto the result.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * Same alphanumeric check as mCMNDPattern, writing the same shared error flag.
     */
    private InputFilter mAccountPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                mIsAccountNumberError = true;
                return source.subSequence(0,source.length() - end);
            }
            mIsAccountNumberError = false;
            return null;
        }
    };

    /**
     * Watches the card/account/username row; after each edit it may empty invalid account text,
     * then hides that row's error label and recomputes the Continue button.
     */
    private TextWatcher mCardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mCardIdPostion == -1){
                return;
            }
            // Only the account-number hint gets the alphanumeric check here; card-number rows are
            // given numeric input in onCreateView instead.
            if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số tài khoản")){
                // A rejection flagged by the filter empties the whole field and skips the button
                // update.
                if (mIsAccountNumberError){
                    mIsAccountNumberError = false;
                    mEdittextInput[mCardIdPostion].setContent("");
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    // Also empties text that fails the check without the filter flag being set,
                    // e.g. "AB 12" fails on the space.
                    if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(s).matches()) {
                        mEdittextInput[mCardIdPostion].setContent("");
                        return;
                    }
                }
            }
            if (mCardIdPostion != -1) {
                if (mInvalidInput[mCardIdPostion].isShown()){
                    mInvalidInput[mCardIdPostion].setVisibility(View.GONE);
                }
            }
            // The button state depends on every row, so each watcher ends by recomputing it from
            // scratch.
            setButtonContinue();
        }
    };

    /**
     * Watches the holder-name row; it only hides the row's error label and recomputes the button,
     * leaving the length rule to attemptCheckCard.
     */
    private TextWatcher mNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mCardNamePosition == -1){
                return;
            }
            if (mCardNamePosition != -1) {
                if (mInvalidInput[mCardNamePosition].isShown()){
                    mInvalidInput[mCardNamePosition].setVisibility(View.GONE);
                }
            }
            setButtonContinue();
        }
    };

    /**
     * Watches the ID-number row with the same emptying rules as the account watcher, applied only
     * when the hint is one of the two ID-number hints.
     */
    private TextWatcher mCMNDTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mCMNDPosition == -1){
                return;
            }
            if (mEdittextInput[mCMNDPosition].getHint().toString().equalsIgnoreCase("cmnd/HC/CCCD") ||
                    mEdittextInput[mCMNDPosition].getHint().toString().equalsIgnoreCase("Số cmnd/HC/CCCD")){
                if (mIsAccountNumberError){
                    mIsAccountNumberError = false;
                    mEdittextInput[mCMNDPosition].setContent("");
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(s).matches()) {
                        mEdittextInput[mCMNDPosition].setContent("");
                        return;
                    }
                }
            }
            if (mCMNDPosition != -1) {
                if (mInvalidInput[mCMNDPosition].isShown()){
                    mInvalidInput[mCMNDPosition].setVisibility(View.GONE);
                }
            }
            setButtonContinue();
        }
    };

    /**
     * Watches the date row; it only hides the error label and recomputes the button, and the MM/YY
     * format checks happen in attemptCheckCard.
     */
    private TextWatcher mExpireTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mExpireDatePosition == -1){
                return;
            }
            if (mExpireDatePosition != -1) {
                if (mInvalidInput[mExpireDatePosition].isShown()){
                    mInvalidInput[mExpireDatePosition].setVisibility(View.GONE);
                }
            }
            setButtonContinue();
        }
    };

    /**
     * Runs when Continue is pressed: it validates each present row, shows the matching error
     * labels, and on success starts GetListBankAccountV2Task with the cleaned name and the date
     * text. The card/account number and the ID number travel to later tasks through the cardId and
     * mCmnd fields.
     */
    private void attemptCheckCard() {
        // onResume is the only place that turns clicks back on after this.
        mContinueButton.setClickable(false);
        // A running insert means the chain is already under way.
        if (mAddBankAccountTask != null) {
            return;
        }
        // Reset errors.
        if (mCardIdPostion != -1) {
            mInvalidInput[mCardIdPostion].setVisibility(View.GONE);
        }
        if (mCardNamePosition != -1) {
            mInvalidInput[mCardNamePosition].setVisibility(View.GONE);
        }
        if (mExpireDatePosition != -1) {
            mInvalidInput[mExpireDatePosition].setVisibility(View.GONE);
        }
        // Store values at the time of the attempt.
        String expireDate = "";
        String cardName = "";
        if (mExpireDatePosition != -1){
            expireDate = mEdittextInput[mExpireDatePosition].getContent().toString();
        }
         // cardId is stored in the field because later tasks read it; when the form has no
         // identifier row it keeps its previous value.
         if (mCardIdPostion != -1) {
            cardId = mEdittextInput[mCardIdPostion].getContent().toString();
        }
        if (mCardNamePosition != -1) {
            cardName = mEdittextInput[mCardNamePosition].getContent().toString();
        }
        if (mCMNDPosition != -1) {
            // Empty ID text stays "" here, and RegisterBankTask then falls back to the session's
            // ID number.
            mCmnd = mEdittextInput[mCMNDPosition].getContent().toString() != null ? mEdittextInput[mCMNDPosition].getContent().toString() : "";
        }

        // cancel collects every failure, and focusView ends up as the last error label that was
        // shown.
        boolean cancel = false;
        View focusView = null;
        // Check form
        if (mCardIdPostion == -1){
            if(TextUtils.isEmpty(cardName) || (!TextUtils.isEmpty(cardName) && !(cardName.length() >= 3))){
                if (mCardNamePosition != -1) {
                    mInvalidInput[mCardNamePosition].setText(getString(R.string.error_field_required));
                    focusView = mInvalidInput[mCardNamePosition];
                    mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }
            }
            // The date check runs only if the name passed; an empty date or one that is not
            // exactly 5 characters long is rejected.
            if (!cancel && (mBank.getBank().getCode().equalsIgnoreCase("VIETINBANK") || mBank.getBank().getCode().equalsIgnoreCase("MB") ||  mBank.getBank().getCode().equalsIgnoreCase("SHB"))) {
                if (mExpireDatePosition != -1) {
                    if (TextUtils.isEmpty(expireDate)) {
                        mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                        focusView = mInvalidInput[mExpireDatePosition];
                        mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                        cancel = true;
                    }else if (expireDate.length() != 5) {
                        mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                        focusView = mInvalidInput[mExpireDatePosition];
                        mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                        cancel = true;
                    }
                }
            }
        }else {
            // Empty input is rejected here; the label text is then replaced below by the
            // invalid_add_bank1 message naming the field.
            if (TextUtils.isEmpty(cardId)) {
                mInvalidInput[mCardIdPostion].setText(getString(R.string.error_field_required));
                cancel = true;
            }else{
                // Card numbers must match the bank's length and prefix.
                if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số thẻ")) {
                    // Each listed bank code fixes both the length and the leading digits, e.g. a
                    // 16-digit number with the wrong prefix sets cancel just as a 15-digit one
                    // does; codes that are not listed pass unchecked.
                    switch (mBank.getBank().getCode()) {
                        case "VIB":
                            if (cardId.length() != 19 || !cardId.startsWith("970441")) {
                                cancel = true;
                            }
                            break;
                        case "SACOMBANK":
                            if (cardId.length() != 16 || !cardId.startsWith("970403")) {
                                cancel = true;
                            }
                            break;
                        case "MB":
                            if (cardId.length() != 16 || (
                                    !cardId.startsWith("970422")
                                            && !cardId.startsWith("970406")
                                    )) {
                                cancel = true;
                            }
                            break;
                        // For this code the length is checked first, and the prefix only once the
                        // length is 16.
                        case "BIDV":
                            if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số thẻ") && cardId.length() != 16) {
                                cancel = true;
                            } else if (!cardId.startsWith("970418")) {
                                cancel = true;
                            }
                            break;
                        case "SCB":
                            if (cardId.length() != 16 || !cardId.startsWith("970429")) {
                                cancel = true;
                            }
                            break;
                        case "VIETCOMBANK":
                            if (cardId.length() != 19 || !cardId.startsWith("970436")) {
                                cancel = true;
                            }
                            break;
                        case "VIETINBANK":
                            if (cardId.length() != 16 || !cardId.startsWith("970415")) {
                                cancel = true;
                            }
                            break;
                        case "SHB":
                            if (cardId.length() != 16 || !cardId.startsWith("970443")) {
                                cancel = true;
                            }
                            break;
                    }
                }else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số tài khoản")) {
                    // For account numbers only one bank code is checked: the number must be
                    // exactly 15 characters, the same value passed to setFilters for that code in
                    // onCreateView.
                    switch (mBank.getBank().getCode()) {
                        case "VIB":
                            if (cardId.length() != 15) {
                                cancel = true;
                            }
                            break;
                    }
                }
            }
            // The message depends on the cause: empty input names the field in lower case, one
            // bank code has its own card and account texts, and all other codes share
            // invalid_add_bank formatted with the hint.
            if (cancel) {
                focusView = mInvalidInput[mCardIdPostion];
                if(TextUtils.isEmpty(cardId)){
                    mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank1), mEdittextInput[mCardIdPostion].getHint().toString().toLowerCase()));
                }else{
                    if (mBank.getBank().getCode().equalsIgnoreCase("VIB")) {
                        if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số thẻ")) {
                            mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank_vib), mEdittextInput[mCardIdPostion].getHint()));
                        } else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số tài khoản")) {
                            mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank_vib1), mEdittextInput[mCardIdPostion].getHint()));
                        }
                    }else {
                        mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank), mEdittextInput[mCardIdPostion].getHint()));
                    }
                }
                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
            }
        }
        // The name check repeats for forms that do have an identifier row, e.g. "AB" gets the
        // three-character message and "" gets the required-field message.
        if (!cancel) {
            if(TextUtils.isEmpty(cardName) || (!TextUtils.isEmpty(cardName) && !(cardName.length() >= 3))){
                if (mCardNamePosition != -1) {
                    if (TextUtils.isEmpty(cardName)) {
                        mInvalidInput[mCardNamePosition].setText(getString(R.string.error_field_required));
                    } else if (!(cardName.length() >= 3)) {
                        mInvalidInput[mCardNamePosition].setText("Tên chủ thẻ phải có ít nhất 3 ký tự");
                    }
                    focusView = mInvalidInput[mCardNamePosition];
                    mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }
            }
        }
        // This date check runs even when earlier checks failed, so its label can appear as well
        // and then takes focus. It adds a "/" test, e.g. "12345" passes the length check but fails
        // here.
        if (mBank.getBank().getCode().equalsIgnoreCase("SHB") || mBank.getBank().getCode().equalsIgnoreCase("MB") || mBank.getBank().getCode().equalsIgnoreCase("VIETINBANK")) {
            if (mExpireDatePosition != -1) {
                if (TextUtils.isEmpty(expireDate)) {
                    mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }else if (expireDate.length() != 5) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }else if (!expireDate.contains("/")) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }
            }
        }
        // Every branch that sets cancel also leaves focusView set, so requestFocus always has a
        // target.
        if (cancel) {
            focusView.requestFocus();
        } else {
            try {
                // The name is trimmed, converted by Unicode2Nosign and upper-cased; if conversion
                // throws, both values stay as typed.
                cardName = Unicode2Nosign.convert(cardName.trim()).toUpperCase();
                cardId = cardId.trim();
            } catch (Exception e) {

            }
            // The date is passed as typed (MM/YY), while cardId is read from the field by the
            // later tasks.
            mGetListBankAccountV2 = new GetListBankAccountV2Task(mBank,cardName,expireDate);
            mGetListBankAccountV2.execute();
        }
    }

    /**
     * Loads the wallet's existing accounts for mBank's bank id and picks the next step: a
     * non-empty list leads to an update, an empty one to an insert.
     */
    public class GetListBankAccountV2Task extends AsyncTask<String, String, List<WalletBankCustom>> {

        private TempBankObject mBank;
        boolean isValidToken = false;
        String cardName = "";
        String expireDate = "";

        public GetListBankAccountV2Task(TempBankObject bank, String cardName, String expireDate) {
            mBank = bank;
            this.cardName = cardName;
            this.expireDate = expireDate;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService mService = new WalletBankCustomService();
            // The bank id is sent as text, and with no bank the filter is an empty string.
            String mType = mBank == null ? "" : mBank.getBank().getId() + "";
            ListWalletBankCustom mResult = mService.getListWalletData(SessionManager.getInstance(getActivity()).getWalletId(), 0, mType,-99);
            if (mResult == null){
                return null;
            }
            // These three codes are not shown as errors; the task flags them so that onPostExecute
            // clears the login flag and calls Utility.retryTimeOut.
            if (mResult.getErrorCode().equalsIgnoreCase("112") ||
                    mResult.getErrorCode().equalsIgnoreCase("111") ||
                    mResult.getErrorCode().equalsIgnoreCase("900")){
                isValidToken = true;
                errorCode = mResult.getErrorCode();
                return null;
            }
            return mResult.getListWalletBankAccount();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> walletBankCustomList) {
            mDialog.hide();
            // Only the first returned record is reused. It is overwritten with the entered number,
            // the name as both account and owner name, the raw date text and the swapped card
            // type, then sent to UpdateBankAccountTask.
            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                walletBankCustomList.get(0).setCardNumber(cardId);
                walletBankCustomList.get(0).setAccountName(cardName);
                walletBankCustomList.get(0).setOwnerName(cardName);
                walletBankCustomList.get(0).setIssueDate(expireDate);
                try {
                    walletBankCustomList.get(0).setAccountType(cardType == 2 ? 1 : (cardType == 1 ? 2 : cardType));
                }catch (Exception e){

                }
                mUpdateBankAccountTask = new UpdateBankAccountTask(walletBankCustomList.get(0));
                mUpdateBankAccountTask.execute();
            } else {
                mDialog.hide();
                // A null list without a session code shows the generic "system busy" message.
                if (walletBankCustomList != null && walletBankCustomList.size() == 0){
                    // An empty list means there is no record for this bank yet, so a new one is
                    // inserted with empty branch and area.
                    mAddBankAccountTask = new AddBankAccountTask(mBank.getBank().getId() + "", cardName,cardId, "", "",expireDate);
                    mAddBankAccountTask.execute();
                } else if (isValidToken){
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(),errorCode);
                    retryGetListBank = true;

                } else {
                    mErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                }
            }
        }
    }

    /**
     * Reloads the account list after a successful insert and registers the record whose card
     * number matches cardId.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        private TempBankObject mBank;
        boolean isValidToken = false;

        public GetListBankAccountTask(TempBankObject bank) {
            mBank = bank;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService mService = new WalletBankCustomService();
            String mType = mBank == null ? "" : mBank.getBank().getId() + "";
            // Same request and code handling as GetListBankAccountV2Task, but without showing the
            // dialog, which the insert task left showing.
            ListWalletBankCustom mResult = mService.getListWalletData(SessionManager.getInstance(getActivity()).getWalletId(), 0, mType,-99);
            if (mResult == null){
                return null;
            }
            if (mResult.getErrorCode().equalsIgnoreCase("112") ||
                    mResult.getErrorCode().equalsIgnoreCase("111") ||
                    mResult.getErrorCode().equalsIgnoreCase("900")){
                isValidToken = true;
                errorCode = mResult.getErrorCode();
                return null;
            }
            return mResult.getListWalletBankAccount();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> walletBankCustomList) {
            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                mWalletBankCustom = walletBankCustomList;
                int position = -1;
                // The first record with an equal card number is chosen; if none matches, the
                // not-found dialog appears instead of registration.
                for (int i = 0; i < walletBankCustomList.size(); i++) {
                    if (cardId != ""){
                        if (walletBankCustomList.get(i).getCardNumber().equals(cardId)) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position != -1) {
                    // The matched record goes to registration with the dialog still showing, and
                    // RegisterBankTask hides it.
                    mRegisterTask = new RegisterBankTask(walletBankCustomList.get(position));
                    mRegisterTask.execute();
                }else {
                    mDialog.hide();
                    new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Tài khoản ngân hàng không tồn tại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() { }
                            })
                            .show();
                }
            } else {
                // A null or empty list hides the dialog; only the three session codes lead to any
                // further action.
                mDialog.hide();
                if (isValidToken){
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(),errorCode);
                    retryGetListBank = true;
                }
            }
        }
    }

    /**
     * Sends an edited record to the server; on "00" it fills in the display fields from the form
     * and registers the same object.
     */
    public class UpdateBankAccountTask extends AsyncTask<String, String, Result> {

        private final WalletBankCustom mWalletBank;

        UpdateBankAccountTask(WalletBankCustom walletBank) {
            mWalletBank = walletBank;
        }

        @Override
        protected Result doInBackground(String... params) {
            WalletBankCustomService bankService = new WalletBankCustomService();
            return bankService.update(mWalletBank);
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            AwesomeErrorDialog mErrorDialog;
            if (result != null && result.getErrorCode()!=null) {
                if (result.getErrorCode().equals("00")){
                    // Code and name both take the bank code, which RegisterBankTask reads through
                    // getCode to choose its next screen.
                    mWalletBank.setCode(mBank.getBank().getCode());
                    mWalletBank.setName(mBank.getBank().getCode());
                    if (mCardNamePosition != -1){
                        mWalletBank.setOwnerName(mEdittextInput[mCardNamePosition].getContent().toString());
                        mWalletBank.setAccountName(mEdittextInput[mCardNamePosition].getContent().toString());
                    }
                    if (mExpireDatePosition != -1){
                        // Reformats the MM/YY text as 20YY-MM-01. The -1 limit keeps trailing
                        // empty parts, and text without "/" gives a single part and is skipped.
                        String[] expireDate = mEdittextInput[mExpireDatePosition].getContent().toString().split("/",-1);
                        if (expireDate != null && expireDate.length >= 2){
                            String mIssusDate = "20" + expireDate[1] + "-" + expireDate[0] + "-01";
                            mWalletBank.setIssueDate(mIssusDate);
                        }
                    }
                    // The same object that was updated is registered, now carrying the display
                    // fields.
                    mRegisterTask = new RegisterBankTask(mWalletBank);
                    mRegisterTask.execute();
                }else {
                    mDialog.hide();
                    // The three session codes clear the login flag and go to Utility.retryTimeOut;
                    // any other code shows its text from Constants.ERRORS_WALLET, or the default
                    // busy message when none is mapped.
                    if(result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900"))
                    {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(),result.getErrorCode());
                    }
                    else {
                        String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                        if (Constants.ERRORS_WALLET.get(result.getErrorCode()) != null){
                            msgError = Constants.ERRORS_WALLET.get(result.getErrorCode());
                        }
                        mErrorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(msgError);
                        mErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }
                }
            } else {
                // A null result or a null error code shows the default busy message.
                mDialog.hide();
                    String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                    mErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(msgError);
                    mErrorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    }).show();
            }
        }
    }


    /**
     * Inserts a new account record for the wallet from the entered values, storing the date text
     * as typed. On "00" it reloads the list to find the stored record.
     */
    public class AddBankAccountTask extends AsyncTask<String, String, Result> {

        private final String mBankId;
        private final String mAccountNumber;
        private final String mBranch;
        private final String mArea;
        private final String mAccountName;
        private final String mIssueDate;

        AddBankAccountTask(String bankId, String accountName,String accountNumber, String branch, String area, String issusDate) {
            mBankId = bankId;
            mAccountNumber = accountNumber;
            mBranch = branch;
            mArea = area;
            mIssueDate = issusDate;
            mAccountName = accountName;
        }

        @Override
        protected Result doInBackground(String... params) {
            WalletBankCustom walletBank = new WalletBankCustom();
            walletBank.setBankId(Integer.parseInt(mBankId));
            walletBank.setAccountName(mAccountName);
            walletBank.setWalletId(SessionManager.getInstance(getActivity()).getWalletId());
            try{
                // Same 1↔2 swap of cardType as in the list and update paths.
                walletBank.setAccountType(cardType == 2 ? 1: (cardType == 1 ? 2:cardType));
            }catch (Exception e){

            }
            walletBank.setAdditionalInfo("");
            walletBank.setBranch(mBranch);
            walletBank.setArea(mArea);
            walletBank.setCardNumber(mAccountNumber);
            walletBank.setOwnerName(mAccountName);
            walletBank.setIssueDate(mIssueDate);
            WalletBankCustomService bankService = new WalletBankCustomService();
            return bankService.insert(walletBank);
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            mAddBankAccountTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final Result result) {
            // Cleared first so that a later Continue is not blocked by attemptCheckCard's guard.
            mAddBankAccountTask = null;
            AwesomeErrorDialog mErrorDialog;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")){
                    // On success the response's account is not used; the list is fetched again and
                    // the record is matched by cardId.
                    mGetListBankAccount = new GetListBankAccountTask(mBank);
                    mGetListBankAccount.execute();
                }else {
                    if (result == null){ return;}
                    // Code 75 with an account in the response is treated as an existing record: if
                    // its account name differs from the entered one it is updated first, and if it
                    // is equal it goes straight to registration.
                    if (result.getErrorCode().equals("75") && result.getWalletBankAccount() != null){
                        if (!result.getWalletBankAccount().getAccountName().equals(mAccountName)){
                            result.getWalletBankAccount().setOwnerName(mAccountName);
                            result.getWalletBankAccount().setAccountName(mAccountName);
                            try {
                                result.getWalletBankAccount().setAccountType(cardType == 2 ? 1 : (cardType == 1 ? 2 : cardType));
                            }catch (Exception e){

                            }
                            mUpdateBankAccountTask = new UpdateBankAccountTask(result.getWalletBankAccount());
                            mUpdateBankAccountTask.execute();
                        }else {
                            // Sets the same display fields and 20YY-MM-01 date that
                            // UpdateBankAccountTask sets before it registers.
                            result.getWalletBankAccount().setCode(mBank.getBank().getCode());
                            result.getWalletBankAccount().setName(mBank.getBank().getCode());
                            if (mCardNamePosition != -1) {
                                result.getWalletBankAccount().setOwnerName(mEdittextInput[mCardNamePosition].getContent().toString());
                                result.getWalletBankAccount().setAccountName(mEdittextInput[mCardNamePosition].getContent().toString());
                            }
                            if (mExpireDatePosition != -1) {
                                String[] expireDate = mEdittextInput[mExpireDatePosition].getContent().toString().split("/", -1);
                                if (expireDate != null && expireDate.length >= 2) {
                                    String mIssusDate = "20" + expireDate[1] + "-" + expireDate[0] + "-01";
                                    result.getWalletBankAccount().setIssueDate(mIssusDate);
                                }
                            }
                            mRegisterTask = new RegisterBankTask(result.getWalletBankAccount());
                            mRegisterTask.execute();
                        }
                        return;
                    }
                    mDialog.hide();
                    // Same split as in the update task: session codes go to Utility.retryTimeOut,
                    // and other codes get the mapped or default message.
                    if(result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900"))
                    {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(),result.getErrorCode());
                    }
                    else {
                        String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                        if (Constants.ERRORS_WALLET.get(result.getErrorCode()) != null){
                            msgError = Constants.ERRORS_WALLET.get(result.getErrorCode());
                        }
                        mErrorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(msgError);
                        mErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }
                }
            } else {
                // A null insert result shows the default busy message with the OK button text.
                mDialog.hide();
                String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                mErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(msgError);
                mErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).show();
            }
        }
    }

    /**
     * Decides from the row's hint and the bank code whether the identifier text is complete enough
     * to enable Continue. Card numbers need 19 or 16 characters depending on the bank; account
     * numbers and usernames only need to be non-empty.
     */
    private boolean isValid(){
        // Callers must first check that mCardIdPostion is not -1, as setButtonContinue does.
        if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số thẻ")){
            switch (mBank.getBank().getCode()){
                case "VIB":
                    // E.g. 19 characters for this code, and exactly 16 for the seven codes below.
                    valid = mEdittextInput[mCardIdPostion].getContent().length() == 19;
                    break;
                case "SACOMBANK":
                case "SCB":
                case "BIDV":
                case "VIETINBANK":
                case "SHB":
                case "MB":
                case "SEABANK":
                    if (mEdittextInput[mCardIdPostion].getContent().length() == 16){
                        valid = true;
                    }else {
                        valid = false;
                    }
                    break;
            }
        }else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Số tài khoản")){
            switch (mBank.getBank().getCode()){
                case "SCB":
                case "VIETCOMBANK":
                case "VIETBANK":
                case "BIDV":
                case "VIB":
                case "SHB":
                case "MSB":
                case "SEABANK":
                    // Account numbers for the listed codes pass as soon as they are non-empty;
                    // their exact lengths are left to attemptCheckCard.
                    if (!TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())){
                        valid = true;
                    }else {
                        valid = false;
                    }
                    break;
            }
        }else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Tên đăng nhập")){
            // A username row passes whenever it has any text, whatever the bank.
            if (TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())){
                valid = false;
            }else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Recomputes the Continue button from the current text. The identifier and name must be
     * non-empty; then two bank codes check the date row and all other codes use isValid.
     */
    private void setButtonContinue(){
        if (mCardIdPostion == -1|| TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())){
            mContinueButton.setButtonState(false, false);
            return;
        }
        if (mCardNamePosition == -1 || TextUtils.isEmpty(mEdittextInput[mCardNamePosition].getContent().toString())){
            mContinueButton.setButtonState(false, false);
            return;
        }
        // For one of these two codes the date must also be 5 characters and contain "/"; for the
        // other, any non-empty date enables the button.
        if (mBank.getBank().getCode() != null && (mBank.getBank().getCode().equalsIgnoreCase("VIETINBANK") || mBank.getBank().getCode().equalsIgnoreCase("MB"))){
            if (mExpireDatePosition == -1 || TextUtils.isEmpty(mEdittextInput[mExpireDatePosition].getContent().toString()) || (mBank.getBank().getCode().equalsIgnoreCase("MB") && (mEdittextInput[mExpireDatePosition].getContent().toString().length() != 5 || !mEdittextInput[mExpireDatePosition].getContent().toString().contains("/")))) {
                mContinueButton.setButtonState(false, false);
            }else {
                mContinueButton.setButtonState(true, true);
            }
        }else {
            if (!isValid()){
                mContinueButton.setButtonState(false, false);
            }else {
                mContinueButton.setButtonState(true, true);
            }
        }
        // With an ID-number row, text shorter than 8 characters disables the button, e.g. a
        // 7-character ID.
        if (mCMNDPosition == -1 ){
            return;
        }
        if (TextUtils.isEmpty(mEdittextInput[mCMNDPosition].getContent().toString()) || !(mEdittextInput[mCMNDPosition].getContent().toString().length() >= 8)){
            mContinueButton.setButtonState(false, false);
            return;
        }else {
            mContinueButton.setButtonState(true, true);
            return;
        }
    }

    /**
     * Handles the screens started with request code 1 (redirect, OTP, chooser). On success it
     * forwards their results and the form values to ActivityChoseConnectedBank and finishes the
     * host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            Intent resultIntent = new Intent(getActivity(),ActivityChoseConnectedBank.class);
            if (data != null){
                // Extras from the finished screen are passed on under the chooser's names, with
                // walletBankCustom renamed to listBankAccount.
                WalletBankAccountResult walletBankAccountResult = (WalletBankAccountResult) data.getSerializableExtra("walletBankAccountResult");
                WalletBankCustom listBankAccount = (WalletBankCustom) data.getSerializableExtra("walletBankCustom");
                resultIntent.putExtra("walletBankAccountResult",walletBankAccountResult);
                resultIntent.putExtra("listBankAccount",listBankAccount);
                resultIntent.putExtra("isConnected",true);
                resultIntent.putExtra("processingPayment", processingPayment);
            }
            if (inputList != null){
                resultIntent.putExtra("inputList",inputList);
            }
            if (mCardIdPostion != -1){
                resultIntent.putExtra("cardId",mEdittextInput[mCardIdPostion].getContent().toString());
            }
            if (mCardNamePosition != -1){
                resultIntent.putExtra("cardName",mEdittextInput[mCardNamePosition].getContent().toString());
            }
            if (mExpireDatePosition != -1){
                resultIntent.putExtra("expireDate", mEdittextInput[mExpireDatePosition].getContent().toString());
            }
            // The bank logo is passed on only when the bank object has one.
            if (mBank.getBank().getLogo() != null){
                resultIntent.putExtra("logo", mBank.getBank().getLogo());
            }

            // Outside a payment the chooser becomes the root of a fresh task and the screens
            // behind it are cleared; during a payment the stack is kept.
            if (!processingPayment) {
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(resultIntent);
            getActivity().finish();
        }
    }
    /**
     * Reads session values and arguments, binds each Input to a prebuilt row of the layout, and
     * assigns the row a role from its hint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.uiv3_bank_connect_add_fragment, container, false);
        // A missing session phone number or wallet user id becomes "".
        phoneNumber = SessionManager.getInstance(getActivity()).getPhoneNumber() == null? "" : SessionManager.getInstance(getActivity()).getPhoneNumber();
        walletUserId = SessionManager.getInstance(getActivity()).getWalletUserId() == null? "" : SessionManager.getInstance(getActivity()).getWalletUserId();
        mDialog = new AwesomeProgressDialog(getActivity());
        mErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));
        Bundle bundle = getArguments();
        // The bank and listInput arguments are required, because the arrays, logo and title below
        // dereference them without a null check.
        if (bundle != null) {
            inputList = (Input[]) bundle.getSerializable("listInput");
            cardType = bundle.getInt("cardType");
            mBank = (TempBankObject) bundle.getSerializable("bank");
            type = bundle.getString("type");
            processingPayment = getArguments().getBoolean("processingPayment", false);
            Log.e("==DEV", inputList.length + "");
        }
        mContinueButton = mainView.findViewById(R.id.continue_button);
        // Starts disabled; the watchers call setButtonContinue to enable it.
        mContinueButton.setButtonState(false, false);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptCheckCard();
            }
        });
        mInputLayout = new LinearLayout[inputList.length];
        mInvalidInput = new CustomTextView[inputList.length];
        mEdittextInput = new UIV3EditTextBox[inputList.length];

        ImageView mImagebank = mainView.findViewById(R.id.image_bank_icon);
        UIV3TextView mTextName = mainView.findViewById(R.id.text_bank_name);
        // The logo address is a template with BANK_CODE replaced by the bank code, and Glide shows
        // the bank placeholder until it loads.
        String url = "https://wallet.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE",mBank.getBank().getCode());

        Glide.with(getActivity()).load(url)
                .placeholder(R.drawable.bank)
                .into(mImagebank);
        mTextName.setText("Ngân Hàng " + mBank.getBank().getCode());
        // Row i binds the views whose ids are inputLayout{i+1}, edittextInput{i+1} and
        // invalidInput{i+1}, looked up by name, so the first input binds inputLayout1; the layout
        // must contain one such set for every input.
        for (int i = 0; i < inputList.length; i++) {
            count = i;
            String id = "inputLayout" + (i + 1);

            int resId = getResources().getIdentifier(id, "id", getActivity().getPackageName());
            mInputLayout[i] = mainView.findViewById(resId);
            String id1 = "edittextInput" + (i + 1);
            int resId1 = getResources().getIdentifier(id1, "id", getActivity().getPackageName());
            mEdittextInput[i] = mainView.findViewById(resId1);
            String id2 = "invalidInput" + (i + 1);
            int resId2 = getResources().getIdentifier(id2, "id", getActivity().getPackageName());
            mInvalidInput[i] = mainView.findViewById(resId2);
            // When a row loses focus while empty, shows a "Vui lòng nhập" prompt with the
            // lower-cased hint on the error label of the role that hint belongs to.
            mEdittextInput[i].setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (hasFocus == false)
                    {
                        UIV3EditTextBox mep = (UIV3EditTextBox) v;
                        if (TextUtils.isEmpty(mep.getContent()) ){
                            switch (mep.getHint().toString()) {
                                case "Số thẻ":
                                case "Số tài khoản":
                                case "Tên đăng nhập":
                                    if (mCardIdPostion != -1) {
                                        mInvalidInput[mCardIdPostion].setText("Vui lòng nhập " + mEdittextInput[mCardIdPostion].getHint().toString().toLowerCase());
                                        mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case "Tên chủ thẻ":
                                case "Tên chủ tài khoản":
                                case "Họ và tên (không dấu)":
                                    if (mCardNamePosition != -1) {
                                        mInvalidInput[mCardNamePosition].setText("Vui lòng nhập " + mEdittextInput[mCardNamePosition].getHint().toString().toLowerCase());
                                        mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case "Ngày hết hạn":
                                case "Ngày phát hành":
                                    if (mExpireDatePosition != -1) {
                                        mInvalidInput[mExpireDatePosition].setText("Vui lòng nhập " + mEdittextInput[mExpireDatePosition].getHint().toString().toLowerCase());
                                        mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case "cmnd/HC/CCCD":
                                case "Số cmnd/HC/CCCD":
                                    if (mCMNDPosition != -1) {
                                        mInvalidInput[mCMNDPosition].setText("Vui lòng nhập " + mEdittextInput[mCMNDPosition].getHint().toString().toLowerCase());
                                        mInvalidInput[mCMNDPosition].setVisibility(View.VISIBLE);
                                    }
                                    break;

                            }
                            // The switch matches whole hints only, but date hints may carry the
                            // format suffix added below, e.g. "Ngày hết hạn (MM/YY)"; these
                            // contains() checks cover that case.
                            if (mep.getHint().toString().contains("Ngày phát hành")){
                                if (mExpireDatePosition != -1) {
                                    mInvalidInput[mExpireDatePosition].setText("Vui lòng nhập ngày phát hành");
                                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                                }
                            }else  if (mep.getHint().toString().contains("Ngày hết hạn")){
                                if (mExpireDatePosition != -1) {
                                    mInvalidInput[mExpireDatePosition].setText("Vui lòng nhập ngày hết hạn");
                                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });

            // With a format, the shown hint becomes the hint plus the upper-cased format in
            // parentheses while the title keeps the bare hint, e.g. format "mm/yy" gives "Ngày hết
            // hạn (MM/YY)". The role checks below read this shown hint, which is why the date role
            // uses contains().
            if (inputList[i].getFormat() == null || "".equalsIgnoreCase(inputList[i].getFormat())) {
                mEdittextInput[i].setTextTittle(inputList[i].getHint());
                mEdittextInput[i].setHint(inputList[i].getHint());
            } else {
                mEdittextInput[i].setTextTittle(inputList[i].getHint());
                mEdittextInput[i].setHint(inputList[i].getHint() + " (" + inputList[i].getFormat().toUpperCase() + ")");

            }
            // Card numbers get numeric input and a setFilters value of 19 for two bank codes and
            // 16 otherwise, the same lengths attemptCheckCard requires for those codes.
            if (inputList[i].getHint().equalsIgnoreCase("Số thẻ")) {
                mEdittextInput[i].setInputType(InputType.TYPE_CLASS_NUMBER);
                if (mBank != null){
                    if (mBank.getBank().getCode().equals("VIETCOMBANK") || mBank.getBank().getCode().equals("VIB")){
                        mEdittextInput[i].setFilters(19);
                    }else {
                        mEdittextInput[i].setFilters(16);
                    }
                }
            } else if (inputList[i].getHint().equalsIgnoreCase("Số tài khoản") ||         inputList[i].getHint().equalsIgnoreCase("Tên chủ thẻ")  ||
                    inputList[i].getHint().equalsIgnoreCase("Tên chủ tài khoản") ||
                    inputList[i].getHint().equalsIgnoreCase("cmnd/HC/CCCD") ||
                    inputList[i].getHint().equalsIgnoreCase("Số cmnd/HC/CCCD") ||
                    inputList[i].getHint().equalsIgnoreCase("Tên đăng nhập") ||
                    inputList[i].getHint().equalsIgnoreCase("Họ và tên (không dấu)")) {
                mEdittextInput[i].setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mEdittextInput[i].setUpperCase();
            }
            // One bank code's account number gets setFilters(15) and phone input, matching its
            // 15-character check; other account numbers and usernames get 30.
            if (inputList[i].getHint().toString().equalsIgnoreCase("Số tài khoản") ||  inputList[i].getHint().toString().equalsIgnoreCase("Tên đăng nhập") ) {
                if (inputList[i].getHint().equalsIgnoreCase("Số tài khoản") && mBank.getBank().getCode().equals("VIB")) {
                    mEdittextInput[i].setFilters(15);
                    mEdittextInput[i].setInputType(InputType.TYPE_CLASS_PHONE);
                }else {
                    mEdittextInput[i].setFilters(30);
                    mEdittextInput[i].setUpperCase();
                }
            }
            // ID numbers get setFilters(12) and upper case, while setButtonContinue separately
            // requires at least 8 characters.
            if (mEdittextInput[i].getHint().equalsIgnoreCase("cmnd/HC/CCCD") ||
                    mEdittextInput[i].getHint().equalsIgnoreCase("Số cmnd/HC/CCCD")){
                mEdittextInput[i].setFilters(12);
                mEdittextInput[i].setUpperCase();
            }
            // Role checks compare the exact shown hint, so an identifier or name hint with a
            // format suffix matches no role; when two inputs share a role, the later index wins.
            if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Số thẻ") ||
                    mEdittextInput[i].getHint().toString().equalsIgnoreCase("Số tài khoản") ||
                    mEdittextInput[i].getHint().toString().equalsIgnoreCase("Tên đăng nhập")) {
                mEdittextInput[i].addTextChangedListener(mCardTextWatcher);
                mCardIdPostion = i;
            }else if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("Tên chủ thẻ") ||
                    mEdittextInput[i].getHint().toString().equalsIgnoreCase("Tên chủ tài khoản") ||
                    mEdittextInput[i].getHint().toString().equalsIgnoreCase("Họ và tên (không dấu)")) {
                mEdittextInput[i].addTextChangedListener(mNameTextWatcher);
                mCardNamePosition = i;
                 // A logged-in user's stored username pre-fills the name, upper-cased, after the
                 // name watcher is attached.
                 if (SessionManager.getInstance(getActivity()).isLoggedIn() && !SessionManager.getInstance(getActivity()).getUsername().equals("")){
                     mEdittextInput[i].setContent(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
                 }
                 mEdittextInput[i].setUpperCase();
           }else if (mEdittextInput[i].getHint().toString().contains("Ngày phát hành") ||
                    mEdittextInput[i].getHint().toString().contains("Ngày hết hạn")) {
                mExpireDatePosition = i;
                mEdittextInput[i].addTextChangedListener(mExpireTextWatcher);
            }else if (mEdittextInput[i].getHint().toString().equalsIgnoreCase("cmnd/HC/CCCD") ||
                    mEdittextInput[i].getHint().toString().equalsIgnoreCase("Số cmnd/HC/CCCD")) {
                mCMNDPosition = i;
                // The session ID number pre-fills the ID row in the same way, before its watcher
                // is attached.
                if (SessionManager.getInstance(getActivity()).isLoggedIn() && !SessionManager.getInstance(getActivity()).getIdNumber().equals("")){
                    mEdittextInput[i].setContent(SessionManager.getInstance(getActivity()).getIdNumber().toUpperCase());
                }
                mEdittextInput[i].addTextChangedListener(mCMNDTextWatcher);
            }
            mInputLayout[i].setVisibility(View.VISIBLE);

            // Default error texts per hint; validation and the focus listener replace them before
            // the labels are shown.
            if (inputList[i].getHint().equalsIgnoreCase("Số tài khoản")) {
                mInvalidInput[i].setText("Số tài khoản không đúng");

            } else if (inputList[i].getHint().equalsIgnoreCase("Tên chủ tài khoản")) {
                mInvalidInput[i].setText("Tên chủ tài khoản không đúng");

            } else if (inputList[i].getHint().equalsIgnoreCase("Chi nhánh")) {
                mInvalidInput[i].setText("Vui lòng nhập chi nhánh");

            }else if (inputList[i].getHint().equalsIgnoreCase("Số thẻ")) {
                mInvalidInput[i].setText("Vui lòng nhập số thẻ");

            }else if (inputList[i].getHint().equalsIgnoreCase("Tên chủ thẻ")) {
                mInvalidInput[i].setText("Vui lòng nhập tên chủ thẻ");

            }else if (inputList[i].getHint().contains("Ngày phát hành")) {
                mInvalidInput[i].setText("Vui lòng nhập ngày phát hành");

            }else if (inputList[i].getHint().equalsIgnoreCase("Ngày hết hạn")) {
                mInvalidInput[i].setText("Vui lòng nhập ngày hết hạn");

            }else if (inputList[i].getHint().equalsIgnoreCase("Tên đăng nhập")) {
                mInvalidInput[i].setText("Vui lòng nhập tên đăng nhập");

            }else if (inputList[i].getHint().equalsIgnoreCase("Họ và tên (không dấu)")) {
                mInvalidInput[i].setText("Vui lòng nhập họ và tên");

            }else if (inputList[i].getHint().equalsIgnoreCase("cmnd/HC/CCCD") ||
                    inputList[i].getHint().equalsIgnoreCase("Số cmnd/HC/CCCD")) {
                mInvalidInput[i].setText("Vui lòng nhập số cmnd/HC/CCCD");

            }

        }

        noteBank = mainView.findViewById(R.id.noteBank);
        try{
            // The note row is made visible only for one bank code; an exception while reading the
            // bank leaves it as laid out.
            if (mBank.getBank().getCode().equalsIgnoreCase("SHB")){
                noteBank.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        return mainView;
    }


    /**
     * Re-enables the clicks that attemptCheckCard turned off and reports this step to a
     * BaseActivity host through pushTrashStepAction.
     */
    @Override
    public void onResume() {
        super.onResume();
        mContinueButton.setClickable(true);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(FragmentBankAccountAdd.class.getSimpleName());

        }
    }

    /**
     * Registers the account record with the server using the session phone number and an ID
     * number, then chooses the next screen from the returned next step.
     */
    public class RegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {

        private final WalletBankCustom mWalletBank;

        RegisterBankTask(WalletBankCustom walletBank) {
            mWalletBank = walletBank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            String idNumber = "";
            WalletBankCustomService bankService = new WalletBankCustomService();
            try {
                // The form's ID number wins; otherwise the session's is used, and "" if neither is
                // available.
                if (mCmnd != null && !"".equalsIgnoreCase(mCmnd)) {
                    idNumber = mCmnd;
                } else if (SessionManager.getInstance(getActivity()).getIdNumber() != null) {
                    idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
                }
            }catch (Exception e){

            }
            // The call blocks on the background thread; its null or error result is handled in
            // onPostExecute.
            return bankService.register(mWalletBank, SessionManager.getInstance(getActivity()).getPhoneNumber(),
                    idNumber);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            mRegisterTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            mRegisterTask = null;
            AwesomeErrorDialog mErrorDialog;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    mDialog.hide();
                    Intent intent;
                    // REDIRECT opens the web view. Outside a payment it is started plainly and
                    // returns; otherwise it falls through to startActivityForResult with code 1.
                    if ("REDIRECT".equalsIgnoreCase(result.getNextStep())) {
                        intent = new Intent(getActivity(), ActivityWebviewLoadBankConnect.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("urlRedirect", result.getRedirectUrl());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("processingPayment", processingPayment);
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    } else if (result.getNextStep() != null && result.getNextStep().equalsIgnoreCase("CHECK_OTP")) {
                        try {
                            // The active id is copied onto the record for only one bank code, so
                            // the OTP screen receives it together with the record.
                            if (mWalletBank.getCode().equals("VIB") && result.getActiveId() != null) {
                                mWalletBank.setActiveId(result.getActiveId());
                            }
                        }catch (Exception e){

                        }
                        intent = new Intent(getActivity(), ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("processingPayment", processingPayment);
                        // For the listed bank codes the OTP screen also gets the full result and
                        // type "NEW".
                        if (mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("SHB") || mWalletBank.getCode().equals("MB") || mWalletBank.getCode().equals("VIETINBANK") || mWalletBank.getCode().equals("SCB") || mWalletBank.getCode().equals("VIB") || mWalletBank.getCode().equals("MSB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "NEW");
                        }
                    } else {
                        // Any other next step, including null, counts as connected: a dialog with
                        // the bank code put in place of BANK_CODE leads to the chooser.
                        new UIV3AlertDialogOneButton(getActivity())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.str_connected_success).replaceAll("BANK_CODE", mWalletBank.getCode()))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                                        intent.putExtra("walletBankAccountResult", result);
                                        intent.putExtra("walletBankCustom", mWalletBank);
                                        intent.putExtra("processingPayment", processingPayment);
                                        if (!processingPayment) {
                                            startActivity(intent);
                                        } else {
                                            startActivityForResult(intent, 1);
                                        }

                                    }
                                }).show();
                        return;
                    }
                    // Both REDIRECT during a payment and CHECK_OTP end here, so onActivityResult
                    // receives their outcome.
                    startActivityForResult(intent, 1);
                }else if (result.getErrorCode().equalsIgnoreCase("131") && mBank.getBank().getCode().equalsIgnoreCase("VIETINBANK")) {
                    new AwesomeInfoDialog(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Bạn chưa đăng ký dịch vụ Thanh toán trực tuyến tại Vietinbank. Bạn có thể đến các điểm giao dịch của Vietinbank hoặc ĐĂNG KÝ ONLINE dịch vụ ngay bây giờ.")
                            .setNeutralButtonText("Bỏ qua")
                            .setPositiveButtonText("Đăng ký ngay")
                            .setNeutralButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    mDialog.hide();
                                }
                            })
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    mRegisterPaymentOnlineTask = new RegisterPaymentOnlineTask(mWalletBank);
                                    mRegisterPaymentOnlineTask.execute();
                                }
                            })
                            .show();
                }else {
                    mDialog.hide();
                    // Remaining error codes follow the same split: session codes go to
                    // Utility.retryTimeOut, and other codes get the mapped or default message.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                    } else {
                        String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                        if (Constants.ERRORS_WALLET.get(result.getErrorCode()) != null) {
                            msgError = Constants.ERRORS_WALLET.get(result.getErrorCode());
                        }
                        mErrorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(msgError);
                        mErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }
                }
            } else {
                mDialog.hide();
                String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                mErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(msgError);
                mErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).show();
            }
        }
    }

    /**
     * Asks the server to register the online payment service for the record using the session's
     * wallet user id, then continues to the OTP screen or the chooser.
     */
    public class RegisterPaymentOnlineTask extends AsyncTask<String, String, RegisterPaymentOnlineResponse> {

        private final WalletBankCustom mWalletBank;

        RegisterPaymentOnlineTask(WalletBankCustom walletBank) {
            mWalletBank = walletBank;
        }

        @Override
        protected RegisterPaymentOnlineResponse doInBackground(String... params) {
            WalletBankCustomService bankService = new WalletBankCustomService();
            return bankService.registerPaymentOnline(mWalletBank, SessionManager.getInstance(getActivity()).getWalletUserId(),"","");
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onCancelled() {
            mRegisterPaymentOnlineTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final RegisterPaymentOnlineResponse result) {
            mRegisterPaymentOnlineTask = null;
            // The dialog is hidden on every outcome before the result is read.
            mDialog.hide();
            AwesomeErrorDialog mErrorDialog;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Intent intent;
                    // A CHECK_OTP next step opens the OTP screen with type REG_PAYMENT_ONLINE and
                    // the partner transaction id; anything else, including missing data, goes to
                    // the chooser.
                    if (result.getData() != null && result.getData().getNextStep()!=null && result.getData().getNextStep().equalsIgnoreCase("CHECK_OTP")){
                        intent = new Intent(getActivity(), ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(getActivity()).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("type", "REG_PAYMENT_ONLINE");
                        intent.putExtra("transactionIdToPartner", result.getData().getTransactionIdToPartner());
                        intent.putExtra("processingPayment", processingPayment);
                    }else {
                        intent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                        intent.putExtra("walletBankAccountResult", result);
                        intent.putExtra("walletBankCustom", mWalletBank);
                        intent.putExtra("processingPayment", processingPayment);
                        if (!processingPayment) {
                            startActivity(intent);
                            return;
                        }
                    }
                    // Reached for OTP, and for the chooser during a payment, so onActivityResult
                    // handles what they return.
                    startActivityForResult(intent, 1);
                } else {
                    // A non-"00" code shows its Constants.ERRORS_WALLET text, or the default busy
                    // message when none is mapped.
                    String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                    if (Constants.ERRORS_WALLET.get(result.getErrorCode()) != null) {
                        msgError = Constants.ERRORS_WALLET.get(result.getErrorCode());
                    }
                    mErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(msgError);
                    mErrorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    }).show();
                }
            } else {
                String msgError = "Hệ thống đang bận, vui lòng thử lại!";
                mErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(msgError);
                mErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).show();
            }
        }
    }

}
