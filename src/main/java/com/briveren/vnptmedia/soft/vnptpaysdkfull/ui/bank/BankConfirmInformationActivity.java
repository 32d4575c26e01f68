/*
 * Collects the wallet owner's full name and ID or passport number, checks them, and returns a
 * result to the calling screen with the bank chosen earlier. Both fields start from values stored
 * in SessionManager. Input filters drop unwanted characters, and text watchers keep the continue
 * button active only while both fields are filled and the ID is 8 to 12 characters. On continue,
 * confirmInfo either finishes at once when the entries match the stored values, or sends them
 * through WalletUserController and waits for onComplete or onError, which this activity receives
 * as the request listener. A successful update writes the returned token, ID and name back into
 * the session before finishing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BankConfirmInformationActivity extends BaseActivity implements BaseController.RequestListener {
    private static final String TAG = BankConfirmInformationActivity.class.getName();
    private LinearLayout mNameLayout;
    private LinearLayout mCMNDLayout;
    private Button mContinue;
    private EditText mTvName;
    private EditText mTvCMND;
    private SessionManager mSessionManager;

    private WalletUserController mWalletController;

    private boolean mIsUserNameError = false;
    /**
     * Set by mCMNDPattern when it rejects input and consumed by the ID field's text watcher, which
     * then empties the field. The filter runs before the text changes and the watcher runs after,
     * so this flag carries the rejection across that gap.
     */
    private boolean mIsCMNDError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_input_connect_bank);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mSessionManager = SessionManager.getInstance(this);

        mNameLayout = findViewById(R.id.nameInputLayout);
        mTvName = findViewById(R.id.tvName);
        // Characters outside the Vietnamese-letter-and-space pattern are dropped first, then
        // AllCaps upper-cases what remains, so typed names end up in capitals.
        mTvName.setFilters(new InputFilter[]{mUsernamePattern, new InputFilter.AllCaps()});
        if (!mSessionManager.equals("")) {
            mTvName.setText(mSessionManager.getUsername());
        }
        mTvName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mNameLayout.setBackground(hasFocus ? getDrawable(R.drawable.custom_bg_blue) : getDrawable(R.drawable.custom_bg_main));
            }
        });
        mTvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluates the continue button after every change to the name.
                setButtonContinue();
            }
        });


        mCMNDLayout = findViewById(R.id.cmndInputLayout);
        mTvCMND = findViewById(R.id.tvCMND);

        // An empty stored ID leaves the field blank, so the user must type one.
        if (!mSessionManager.getIdNumber().equals("")) {
            mTvCMND.setText(mSessionManager.getIdNumber());
        }
        mTvCMND.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCMNDLayout.setBackground(hasFocus ? getDrawable(R.drawable.custom_bg_blue) : getDrawable(R.drawable.custom_bg_main));
            }
        });

        mTvCMND.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A rejection by mCMNDPattern lands here. The flag is cleared before setText so
                // that the watcher call triggered by setText("") falls through to the checks
                // below, where empty text skips the regex and only refreshes the button.
                if (mIsCMNDError){
                    mIsCMNDError = false;
                    mTvCMND.setText("");
                    return;
                }

                if (!TextUtils.isEmpty(editable.toString())) {
                    // Checks the whole field content, not just the inserted piece. Any character
                    // that is not a letter or digit, as in "12-34", clears the entire field rather
                    // than trimming it.
                    Matcher matcher = Pattern.compile("^[a-zA-Z0-9]+$").matcher(editable);
                    if (!matcher.matches()) {
                        mTvCMND.setText("");
                        return;
                    }
                }
                setButtonContinue();
            }
        });
        // Filters run in this order: the character check, then the 12-character cap, then
        // upper-casing, so "b1234567" is stored as "B1234567". They are installed after the
        // session prefill above, so the stored ID is shown as stored, without passing through
        // them.
        mTvCMND.setFilters(new InputFilter[]{mCMNDPattern, new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});
        mContinue = findViewById(R.id.continue_button);
        mContinue.setClickable(false);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmInfo();
            }
        });
        // This call is needed after setOnClickListener, which makes an Android view clickable
        // again and undoes the setClickable(false) above. It applies the real state from the
        // current field contents, including prefilled ones.
        setButtonContinue();
    }

    /**
     * Accepts an insertion only when the inserted text consists entirely of ASCII letters and
     * digits. An empty source, as in a deletion, always passes and clears the error flag.
     */
    private InputFilter mCMNDPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int end, Spanned spanned, int i2, int i3) {
            if (!"".equals(charSequence.toString())) {
                String ps = "^[a-zA-Z0-9]+$";
                Pattern pattern = Pattern.compile(ps);
                Matcher matcher = pattern.matcher(charSequence);
                if (matcher.matches()) {
                    mIsCMNDError = false;
                    return null;
                } else {
                    // Re-applying the input type restarts the keyboard's input connection, which
                    // can drop the rejected composing text. This only happens when the
                    // no-suggestions flag is not already set.
                    int currentInputType = mTvCMND.getInputType();
                    final boolean hasNoSuggestions = (currentInputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) ==
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    if (!hasNoSuggestions) {
                        // Briefly set the no-suggestions flag, then restore the original input type
                        mTvCMND.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | currentInputType);
                        mTvCMND.setInputType(currentInputType);
                    }
                    mIsCMNDError = true;
                    // When end equals the source length, as when the source is just the typed
                    // text, this becomes subSequence(0, 0), an empty replacement, so the whole
                    // insertion is dropped. For example, typing "-" after "1234" leaves "1234".
                    return charSequence.subSequence(0, charSequence.length() - end);
                }
            }
            mIsCMNDError = false;
            return null;
        }
    };
    /**
     * Uses the same drop-the-insertion scheme as the ID filter, but allows ASCII and accented
     * Vietnamese letters plus whitespace, so digits or punctuation typed into the name are
     * discarded. It sets no error flag, and the field is not cleared.
     */
    private InputFilter mUsernamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int end, Spanned spanned, int i2, int i3) {
            if (!"".equals(charSequence.toString())) {
                String ps = "^[a-zA-ZÀÁÂÃÈÉÊÌÍÒÓÔÕÙÚĂĐĨŨƠàáâãèéêìíòóôõùúăđĩũơƯĂẠẢẤẦẨẪẬẮẰẲẴẶẸẺẼẾỀỂưăạảấầẩẫậắằẳẵặẹẻẽếềểỄỆỈỊỌỎỐỒỔỖỘỚỜỞỠỢỤỦỨỪễệỉịọỏốồổỗộớờởỡợụủứừỬỮỰỲỴÝỶỸửữựỳỵýỷỹ \\s]+$";
                Pattern pattern = Pattern.compile(ps);
                Matcher matcher = pattern.matcher(charSequence);
                if (matcher.matches()) {
                    return null;
                }
                return charSequence.subSequence(0, charSequence.length() - end);
            }
            return null;
        }
    };

    /**
     * Validates in this order: name present, ID present, ID length 9 to 12. Only the first failure
     * is reported, in a dialog shown after focusing its field. For example, an 8-character ID
     * activates the button but stops here with the invalid-ID message.
     */
    private void confirmInfo() {

        View errorView = null;
        String mErrorMsg = "";
        boolean isClearFocus = false;
        if (TextUtils.isEmpty(mTvName.getText().toString())) {
            mErrorMsg = "Bạn vui lòng nhập tên chủ ví";
            errorView = mTvName;
            isClearFocus = true;
        } else if (TextUtils.isEmpty(mTvCMND.getText().toString())) {
            mErrorMsg = "Bạn vui lòng nhập số cmnd/Hộ chiếu";
            errorView = mTvCMND;
            isClearFocus = true;
        } else if (mTvCMND.getText().length() < 9 || mTvCMND.getText().length() > 12) {
            mErrorMsg = getString(R.string.invalid_id_number);
            errorView = mTvCMND;
            isClearFocus = true;
        }

        // isClearFocus is set only in the failure branches, each of which also sets errorView, so
        // errorView is non-null whenever this runs.
        if (isClearFocus) {
            errorView.requestFocus();
            new AwesomeErrorDialog(this)
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(mErrorMsg)
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();
            return;
        }

        // A case-insensitive match with both stored values means nothing changed, so no request is
        // made. The bank passed in under "bank" is returned together with its code; without that
        // extra, the result is RESULT_OK with no extras.
        if (mSessionManager.getUsername().equalsIgnoreCase(mTvName.getText().toString()) && mSessionManager.getIdNumber().equalsIgnoreCase(mTvCMND.getText().toString())) {
            mSessionManager.setFirstTimeConfirmInfo(true);
            Intent intent = new Intent();
            TempBankObject object = (TempBankObject) getIntent().getSerializableExtra("bank");
            if (object != null) {
                intent.putExtra("bankCode", object.getBank().getCode());
                intent.putExtra("bank", object);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mWalletController = new WalletUserController(this);
            showProgressDialog(true);
            mWalletController.setRequestListener(this);
            // Both values are trimmed and passed through Unicode2Nosign.convert before sending.
            // The reply arrives in onComplete or onError, and the progress dialog stays up until
            // then.
            String mFullname = Unicode2Nosign.convert(mTvName.getText().toString().trim());
            String mIdNumber = Unicode2Nosign.convert(mTvCMND.getText().toString().trim());
            mWalletController.updateIdNumberAndName(mSessionManager.getPhoneNumber(), mFullname, mSessionManager.getWalletUserId(), mIdNumber, WalletUser.UPDATE_ID_NUMBER_AND_NAME);
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            try {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Activates continue only when both fields are non-empty and the ID is 8 to 12 characters. The
     * state is shown by swapping the background drawable and toggling clickability, not by
     * setEnabled.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(mTvName.getText().toString()) &&
                !TextUtils.isEmpty(mTvCMND.getText().toString()) &&
                mTvCMND.length() >= 8 && mTvCMND.length() <= 12) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // Progress is hidden first on every reply, including replies that lead to no further
        // action.
        showProgressDialog(false);
        if (response != null) {
            // Only error code "00" on the update request is acted on. Any other code, or a null
            // response, leaves the user on this screen without a message.
            if (response.getErrorCode().equals("00")) {
                PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getErrorCode());
                if (url.equals(WalletUser.UPDATE_ID_NUMBER_AND_NAME)) {
                    // The refreshed token replaces the stored one. The stored ID and name are
                    // overwritten from the response data when it is present, so a later visit with
                    // the same entries can skip the request.
                    mSessionManager.setToken(response.getTokenRefresh());
                    if (response.getData() != null) {
                        mSessionManager.setIdNumber(response.getData().optString("idNumber"));
                        mSessionManager.setUserName(response.getData().optString("name"));
                    }
                    mSessionManager.setFirstTimeConfirmInfo(true);
                    WalletCustom walletCustom = new WalletCustom(mSessionManager.getWalletId());
                    walletCustom.setPhoneNumber(mSessionManager.getPhoneNumber());
                    hideKeyboard();
                    if(getIntent() != null) {
                        TempBankObject object = (TempBankObject) getIntent().getSerializableExtra("bank");
                        Intent data = new Intent();
                        // If no bank extra was passed, the exception raised by the null object is
                        // caught, and the result is still RESULT_OK with no bank fields.
                        try {
                            data.putExtra("bankCode", object.getBank().getCode());
                            data.putExtra("bank", object);
                        }catch (Exception e){}
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        // The error dialog appears only when a response exists; otherwise only the progress dialog
        // is hidden.
        showProgressDialog(false);
        if (response != null) {
            new AwesomeErrorDialog(this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(response.getErrorDescription())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();
        }
    }
}
