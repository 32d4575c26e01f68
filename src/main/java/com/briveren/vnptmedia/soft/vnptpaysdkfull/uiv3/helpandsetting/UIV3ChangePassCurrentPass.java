/*
 * Asks for the current password before the user can set a new one. Typed text passes through
 * mPasswordFilter, which strips space characters, and each change calls setTextWraning to update
 * the hint state and to enable the continue button once the field is not empty. On continue, the
 * typed text is compared with the password held by SessionManager. A mismatch shows a one-button
 * alert. A match starts UIV3SettingNewPasswordActivity without finishing this screen, so it stays
 * on the back stack.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ChangePassCurrentPass extends BaseActivity {

    private  UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView passwordInputView;
    /**
     * Hint row that onCreate hides; setTextWraning still updates its state.
     */
    private UIV3TextViewCheckPassWord textCheck1;

    private UIV3Button buttonContinue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_change_pass_current_pass);

        uiv3NavigationBar=findViewById(R.id.navigation);
        passwordInputView=findViewById(R.id.input_password);
        textCheck1 = findViewById(R.id.text_check1);
        buttonContinue=findViewById(R.id.button_continue);

        uiv3NavigationBar.setTittle("Nhập Mật Khẩu Hiện Tại");
        textCheck1.setText("Tối thiểu 8 ký tự");
        // Starts DEACTIVE, which matches the empty field.
        textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        textCheck1.setVisibility(View.GONE);

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setFilters replaces the EditText's whole filter array, so only this filter is active
        // afterwards.
        passwordInputView.getEditText().setFilters(new InputFilter[]{mPasswordFilter});
        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, after the filter has already removed spaces, so the button
                // state follows the text that is actually in the field.
                setTextWraning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The button stays disabled until at least one character is entered.
        buttonContinue.setButtonState(false, false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Exact, case-sensitive String comparison between the stored session password and
                // the typed text.
                if (!SessionManager.getInstance(UIV3ChangePassCurrentPass.this).getPassword().equals(passwordInputView.getText().toString())) {
                    // On a mismatch the user stays on this screen with the typed text still in the
                    // field.
                    new UIV3AlertDialogOneButton(UIV3ChangePassCurrentPass.this)
                            .setTitle("Thông Báo")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setContent("Mật khẩu không đúng. Xin vui lòng nhập lại")
                            .show();
                }else {
                        Intent intent =new Intent(UIV3ChangePassCurrentPass.this, UIV3SettingNewPasswordActivity.class);
                        startActivity(intent);

                }



            }
        });

    }
    // Drops whitespace characters from the typed password
    private final InputFilter mPasswordFilter = new InputFilter() {
        @Override
        public CharSequence filter(
                CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
            // Collects the kept characters. For pasted "ab c" with start 0 and end 4, isAllowed
            // rejects the space, the builder holds "abc" and keepOriginal becomes false.
            StringBuilder stringBuilder = new StringBuilder(end - start);
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    stringBuilder.append(c);
                else
                    keepOriginal = false;
            }
            // Returning null tells the framework to accept the source unchanged, so no copy is
            // made when nothing was dropped.
            if (keepOriginal)
                return null;
            else {
                // Spanned input keeps its spans: spans in the range from start to start plus the
                // filtered length are copied onto the new text at offset 0.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(stringBuilder);
                    TextUtils.copySpansFrom(
                            (Spanned) source, start, stringBuilder.length(),
                            null, sp, 0);
                    return sp;
                } else {
                    return stringBuilder;
                }
            }
        }
    };

    /**
     * Character.isSpaceChar is true only for Unicode space, line and paragraph separators, so tabs
     * and newlines pass this check and are kept.
     */
    private boolean isAllowed(char c) {
        return !Character.isSpaceChar(c) ;

    }
    /**
     * Sets the hint state, text colour and button state from the current text. For example, "a"
     * gives ACTIVE, black text and an enabled button. An empty string or null gives DEACTIVE and a
     * disabled button and leaves the text colour unchanged.
     */
    public void setTextWraning(String str){
        if ( str!=null&& !str.isEmpty()){
            if (str.length()>=1){
                textCheck1.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            } else {
                textCheck1.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);

            }

                if (str.length() >= 1) {
                    buttonContinue.setButtonState(true, true);
                } else {
                    buttonContinue.setButtonState(false, false);
                }


            } else {
            textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false, false);

        }



    }

}
