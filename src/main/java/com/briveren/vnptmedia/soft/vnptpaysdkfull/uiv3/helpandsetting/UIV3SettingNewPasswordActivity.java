/*
 * First step of a password change: the user types a new password, whitespace is stripped as it is
 * entered, and every edit re-checks the text against two rules (at least 8 characters, and
 * Utility.isValidPassword). The continue button is enabled only while both rules hold. On click,
 * the text is compared with the password held by SessionManager. An equal value shows a one-button
 * alert and the user stays here; otherwise the text is sent as the "new_password" extra to
 * UIV3SettingPasswordConfirm. Both check rows start DEACTIVE and the button starts disabled, so
 * nothing can be submitted before the first edit.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3SettingNewPasswordActivity extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView passwordInputView;
    /**
     * Row one shows the length rule and row two the Utility.isValidPassword rule; setTextWraning
     * drives both.
     */
    private UIV3TextViewCheckPassWord textCheck1, textCheck2;
    private UIV3Button buttonContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_uiv3_setting_new_password);
        uiv3NavigationBar = findViewById(R.id.navigation);
        passwordInputView = findViewById(R.id.input_password);
        textCheck1 = findViewById(R.id.text_check1);
        textCheck2 = findViewById(R.id.text_check2);
        buttonContinue = findViewById(R.id.button_continue);
        //init view
        uiv3NavigationBar.setTittle("Tạo Mật Khẩu Mới");
        textCheck1.setText("Tối thiểu 8 ký tự");
        // DEACTIVE is the neutral state shown while the field is empty.
        textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        textCheck2.setText("Bao gồm cả chữ và số");
        textCheck2.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        //handle event on Click
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Installed on the inner EditText so that typed and pasted spaces are removed before the
        // watcher sees the text; setFilters replaces any filters the EditText already had.
        passwordInputView.getEditText().setFilters(new InputFilter[]{mPasswordFilter});
        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is re-validated on each change, not just the edited
                // range.
                setTextWraning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Stays disabled until setTextWraning finds both rules satisfied.
        buttonContinue.setButtonState(false, false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exact, case-sensitive comparison with the password saved in the session, so
                // reusing the current password is rejected here before any request is made.
                if (SessionManager.getInstance(UIV3SettingNewPasswordActivity.this).getPassword().equals(passwordInputView.getText().toString())) {
                    new UIV3AlertDialogOneButton(UIV3SettingNewPasswordActivity.this)
                            .setTitle("Thông Báo").setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setContent("Mật khẩu mới không được trùng với mật khẩu cũ. Xin vui lòng nhập lại").show();
                }else {
                    Intent intent = new Intent(UIV3SettingNewPasswordActivity.this, UIV3SettingPasswordConfirm.class);
                    // UIV3SettingPasswordConfirm reads this extra as newPass and compares the
                    // confirmation entry against it.
                    intent.putExtra("new_password", passwordInputView.getText());

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Character.isSpaceChar is true for Unicode space, line and paragraph separators, so those are
     * rejected; tabs and newlines are not matched here.
     */
    private final boolean isAllowed(char c){
        return !Character.isSpaceChar(c);
    }
    /**
     * Returns null to accept the inserted text unchanged, or the inserted text with disallowed
     * characters removed. For example, pasting "ab c" inserts "abc".
     */
    private final InputFilter mPasswordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned Dest, int dStart, int dEnd) {
            StringBuilder builder = new StringBuilder(end - start);
            boolean allAllowed = true;
            for (int i=start; i<end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) builder.append(c); else allAllowed = false;
            }
            // Null tells the framework to keep the source as is, which avoids rebuilding text when
            // nothing was removed.
            if (allAllowed) return null;
            else if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                // Spans from the source's leading range of the same length as the kept text are
                // copied onto the result, so styled input stays styled.
                TextUtils.copySpansFrom((Spanned)source, start, start + builder.length(), null, sp, 0);
                return sp;
            } else return builder;
        }
    };
    /**
     * Null or empty text resets both rows and disables the button. Otherwise each rule sets its
     * row to ACTIVE or ERROR and also sets the text colour, and the second rule runs last, so its
     * colour is the one that remains.
     */
    public void setTextWraning(String password){
        if (password != null && !password.isEmpty()){
            if (password.length() >= 8 ) {
                textCheck1.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            }else {
                textCheck1.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }
            if (Utility.isValidPassword(password)){
                textCheck2.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            }else {
                textCheck2.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }

            // Both rules must pass; for a 7-character text the length check alone keeps the button
            // disabled.
            boolean flag = password.length() >= 8 && Utility.isValidPassword(password);
            buttonContinue.setButtonState(flag, flag);
        }else {
            textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            textCheck2.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false, false);
        }
    }
}
