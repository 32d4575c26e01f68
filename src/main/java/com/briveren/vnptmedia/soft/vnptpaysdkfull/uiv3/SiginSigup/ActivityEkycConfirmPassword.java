/*
 * Sets up a password confirmation screen. It inflates the layout, titles the navigation bar, shows
 * the match indicator in its DEACTIVE state and starts the continue button disabled. After setup,
 * the only reaction to typing is the text watcher, which resets the input's text colour to the
 * main black on each change.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycConfirmPassword extends BaseActivity {

    private UIV3Button buttonContinue;
    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * All view fields are filled in onCreate after setContentView, because findViewById can only
     * find these views once the layout has been inflated.
     */
    private UIV3PasswordInputView uiv3PasswordInputView;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_confirm_password);
        // The light-status-bar flag asks the system to draw dark status bar icons, so they stay
        // readable over a light window background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3PasswordInputView = findViewById(R.id.input_password);
        uiv3TextViewCheckPassWord = findViewById(R.id.text_password_check);
        uiv3TextViewCheckPassWord.setText("Khớp với mật khẩu đã tạo.");
        uiv3TextViewCheckPassWord.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(false, false);
        uiv3NavigationBar.setTittle("Xác nhận mật khẩu");
        uiv3PasswordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs on every edit, so any warning colour put on the input elsewhere is
                // cleared as soon as the user types again.
                uiv3PasswordInputView.setTextColor(R.color.uiv3_text_main_black);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
