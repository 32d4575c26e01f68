/*
 * Collects a new password during password reset and checks it as the user types, before passing it
 * on. onCreate reads the phone number and OTP id from the launching intent, sets both hint rows to
 * DEACTIVE and disables Continue. Each keystroke then runs setTextWraning, which updates the
 * hints, the text colour and the button. Continue is enabled only when the text has at least 8
 * characters and Utility.isValidPassword accepts it. Its click forwards the phone number, OTP id,
 * typed password and a RESET_PASSWORD action to ActivityPasswordConfirm, which makes the server
 * call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityNewPassword extends AppCompatActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button buttonContinue;
    private UIV3PasswordInputView passwordInputView;

    private UIV3TextViewCheckPassWord check8Character;
    private UIV3TextViewCheckPassWord checkNumberAndText;

    private String mPhoneNumber = "";
    private String mOtpId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A missing extra becomes an empty string, so later putExtra calls never receive null;
        // getStringExtra is called twice, once for the test and once for the value.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mOtpId = getIntent().getStringExtra("otpId") == null ? "" : getIntent().getStringExtra("otpId");

        uiv3NavigationBar = (UIV3NavigationBar)findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Tạo Mật Khẩu Mới");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        buttonContinue = (UIV3Button)findViewById(R.id.button_continue);
        // The button starts disabled and only setTextWraning can enable it, so an untouched empty
        // field can never continue.
        buttonContinue.setButtonState(false, false);


        passwordInputView = (UIV3PasswordInputView) findViewById(R.id.input_password);
        check8Character = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check_password_8_character);
        checkNumberAndText = (UIV3TextViewCheckPassWord) findViewById(R.id.text_check_password_ditgit_and_character);

        check8Character.setText("Tối thiểu 8 ký tự");
        check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);

        checkNumberAndText.setText("Bao gồm cả chữ và số");
        checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);

        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour is reset to normal first, and setTextWraning may then switch it to
                // the warning colour.
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
                setTextWraning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityNewPassword.this, ActivityPasswordConfirm.class);
                intent.putExtra("phoneNumber", mPhoneNumber);
                intent.putExtra("otpId", mOtpId);
                // The confirm screen compares its input against this value, so this is the text
                // the user must type again exactly.
                intent.putExtra("newPassword", passwordInputView.getText());
                intent.putExtra("action", "RESET_PASSWORD");
                startActivity(intent);
            }
        });


    }

    /**
     * Updates both hint rows, the input colour and the Continue button from the current text.
     * Empty or null text returns both hints to DEACTIVE, disables the button and exits.
     */
    public void setTextWraning(String text) {
        if (text==null||text.isEmpty()) {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false, false);
            return;
        }
        // Example: "abcdefg" has 7 characters, so this row shows ERROR and the final check keeps
        // the button disabled whatever isValidPassword returns.
        if (text.length() >= 8) {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
            passwordInputView.setTextColor(R.color.uiv3_text_main_black);
        } else {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            passwordInputView.setTextColor(R.color.uiv3_text_warning);
        }


        // This colour assignment runs after the length one, so the colour left on screen follows
        // the isValidPassword result alone.
        if (Utility.isValidPassword(text)) {
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
            passwordInputView.setTextColor(R.color.uiv3_text_main_black);
        } else {
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            passwordInputView.setTextColor(R.color.uiv3_text_warning);
        }



        // Both conditions are evaluated again here rather than read back from the hint states;
        // enabling uses setButtonStateSuperApp while disabling uses setButtonState.
        if (text.length() >= 8 && Utility.isValidPassword(text)) {
            buttonContinue.setButtonStateSuperApp(true, true);
        } else {
            buttonContinue.setButtonState(false, false);
        }

    }


}
