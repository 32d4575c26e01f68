/*
 * Drives a create-password screen that checks two rules after each edit: at least 8 characters,
 * and Utility.isValidPassword. The results update two indicator views, the input's text colour and
 * the continue button. onCreate inflates the layout, finds and labels the views, and puts both
 * indicators in DEACTIVE with the button disabled. The text watcher then passes the whole current
 * text to setTextWraning after each change. The button is enabled only while both rules pass.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycCreatePassword extends BaseActivity {

    private UIV3Button buttonContinue;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView passwordInputView;
    /**
     * Shows the length rule, either DEACTIVE, ACTIVE or ERROR, as set by setTextWraning.
     */
    private UIV3TextViewCheckPassWord check8Character;
    /**
     * Shows the isValidPassword rule, using the same three states as the length indicator.
     */
    private UIV3TextViewCheckPassWord checkNumberAndText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_create_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Tạo mật khẩu mới");
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(false, false);

        passwordInputView = findViewById(R.id.input_password);
        check8Character = findViewById(R.id.text_check_password_8_character);
        checkNumberAndText = findViewById(R.id.text_check_password_ditgit_and_character);

        check8Character.setText("Tối thiểu 8 ký tự");
        check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        checkNumberAndText.setText("Bao gồm cả chữ và số");
        checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);

        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The colour is reset to black first; setTextWraning may then replace it with the
                // warning colour when a rule fails.
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
                // charSequence holds the full current text, not only the changed span, so both
                // rules are always checked against the whole password.
                setTextWraning(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Updates the two rule indicators, the input colour and the continue button for the current
     * text. An empty or null input resets both indicators to DEACTIVE, disables the button and
     * returns early.
     */
    public void setTextWraning(String input) {
        if (input == null || input.isEmpty()) {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false, false);
            return;
        }
        // Example: "abc12" has length 5, so the length indicator becomes ERROR and the text turns
        // to the warning colour; a 12-character input becomes ACTIVE and black.
        if (input.length() >= 8) {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
            passwordInputView.setTextColor(R.color.uiv3_text_main_black);
        } else {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            passwordInputView.setTextColor(R.color.uiv3_text_warning);
        }
        // This check runs after the length check and also writes the text colour, so its outcome
        // decides the final colour. For a 5-character input that passes isValidPassword, the text
        // ends black while the length indicator shows ERROR.
        if (Utility.isValidPassword(input)) {
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
            passwordInputView.setTextColor(R.color.uiv3_text_main_black);
        } else {
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            passwordInputView.setTextColor(R.color.uiv3_text_warning);
        }
        // Both rules are computed again here rather than read back from the indicator states. An
        // 8-character input passing isValidPassword enables the button, while a 7-character one
        // keeps it disabled.
        if (input.length() >= 8 && Utility.isValidPassword(input)) {
            buttonContinue.setButtonState(true, true);
        } else {
            buttonContinue.setButtonState(false, false);
        }
    }

}
