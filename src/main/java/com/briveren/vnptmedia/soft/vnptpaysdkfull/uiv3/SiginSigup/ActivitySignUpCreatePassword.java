/*
 * Sign-up screen where the user picks a password. It reads the phone number, full name, ID number,
 * userTempId, loggin and fromEkyc from the launching Intent, with null strings replaced by "".
 * Every keystroke in the password field runs setTextWraning, which updates the two rule indicators
 * and the Continue button. Continue forwards the received values plus the trimmed password to
 * ActivitySignUpPasswordConfirm. Apart from being forwarded, fromEkyc only decides which progress
 * step is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivitySignUpCreatePassword extends BaseActivity {
    private String mPhoneNumber = "";
    private String mFullName = "";
    private String mIdNumber = "";
    private String mOtpId = "";
    private String mUserTempId = "";
    private String loggin = "";
    // UI Default
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextViewCheckPassWord check8Character, checkNumberAndText;
    private UIV3Button buttonContinue;
    private UIV3PasswordInputView passwordInputView;
    private boolean fromEkyc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_create_password);

        // Each extra is read twice. The null check turns a missing extra into "", so the later
        // putExtra calls never forward null.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mFullName = getIntent().getStringExtra("fullName") == null ? "" : getIntent().getStringExtra("fullName");
        mIdNumber = getIntent().getStringExtra("idNumber") == null ? "" : getIntent().getStringExtra("idNumber");
        loggin = getIntent().getStringExtra("loggin") == null ? "" : getIntent().getStringExtra("loggin");
        // Defaults to false when the launcher omits it. ActivitySignUpInputIdentifi never sets
        // this extra, so arriving from that screen shows step 3 of 4.
        fromEkyc = getIntent().getBooleanExtra("fromEkyc", false);
        mUserTempId = getIntent().getStringExtra("userTempId") != null ? getIntent().getStringExtra("userTempId") : "";
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);
        // Bar Title
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Tạo Mật Khẩu");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        buttonContinue = (UIV3Button) findViewById(R.id.button_continue);
        // Continue starts disabled and stays so until setTextWraning finds both rules satisfied.
        buttonContinue.setButtonState(false, false);
        passwordInputView = (UIV3PasswordInputView) findViewById(R.id.input_password);
        check8Character = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check_password_8_character);
        checkNumberAndText = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check_password_ditgit_and_character);
        check8Character.setText("Tối thiểu 8 ký tự");
        // Both indicators start DEACTIVE, the same state setTextWraning restores when the field is
        // emptied.
        check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        checkNumberAndText.setText("Bao gồm cả chữ và số");
        checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour is reset to black first, and setTextWraning then recolours the field,
                // so the final colour depends on the rule checks.
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
                setTextWraning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ProgressBar progressBar = findViewById(R.id.progress);
        UIV3TextView textStep = findViewById(R.id.text_step);
        // The eKYC flow has 3 steps and this is step 2; the other flow has 4 steps and this is
        // step 3.
        if (fromEkyc) {
            progressBar.setMax(3);
            progressBar.setProgress(2);
            textStep.setText("Bước 2/3");
        } else {
            progressBar.setMax(4);
            progressBar.setProgress(3);
            textStep.setText("Bước 3/4");
        }
    }

    /**
     * Runs on every text change. Non-empty input marks each rule ACTIVE or ERROR, and Continue is
     * enabled only when both pass. For example, "abc123" (6 characters) fails the length rule,
     * while any input of 8 characters, not counting leading or trailing spaces, passes it. Empty
     * or null input resets both rules to DEACTIVE and disables Continue.
     */
    public void setTextWraning(String password) {
        if (password != null && !password.isEmpty()) {
            // Length is counted on trimmed text, so "  abc123  " counts as 6 and fails.
            if (password.trim().length() >= 8) {
                check8Character.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            } else {
                check8Character.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }
            // This check runs after the length check and overwrites its text colour, so the field
            // colour reflects only this rule. A short password that passes isValidPassword shows
            // black even while the length indicator is ERROR.
            if (Utility.isValidPassword(password)) {
                checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            } else {
                checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }
            // Both checks are evaluated again here, and Continue is enabled only when both hold.
            if (password.trim().length() >= 8 && Utility.isValidPassword(password)) {
                buttonContinue.setButtonState(true, true);
            } else {
                buttonContinue.setButtonState(false, false);
            }
            // The listener is replaced on each non-empty change. It reads the field when tapped,
            // so it sends the text present at click time.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivitySignUpCreatePassword.this, ActivitySignUpPasswordConfirm.class);
                    i.putExtra("phoneNumber", mPhoneNumber);
                    i.putExtra("fullName", mFullName);
                    i.putExtra("idNumber", mIdNumber);
                    i.putExtra("fromEkyc", fromEkyc);
                    i.putExtra("userTempId", mUserTempId);
                    i.putExtra("loggin", loggin);
                    // The password is trimmed before forwarding, matching the trimmed length check
                    // above.
                    i.putExtra("password", passwordInputView.getText().trim());
                    startActivity(i);
                }
            });
        } else {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false, false);
        }
    }
}
