/*
 * Collects a registered email or phone number for the MyTV Net flow, checks it as the user types
 * and again on tap, then looks up the member before moving on. Each text change runs
 * checkEmailAndPhone, which enables or disables the continue button and shows or hides the
 * textCheck hint. Tapping continue checks the text again, builds a GetMemberInfoRequest and runs
 * MyTVNetGetMemberInfoTask. Its listener either opens UIV3MyTVChoseServiceActivity with the
 * customer, member id and member key, or shows an alert dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.MyTVNetGetMemberInfoTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MyTvActivityHome extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3EditTextBox uiv3EditTextBox;
    private UIV3Button buttonContinue;
    /**
     * Holds the most recently started lookup; each accepted tap on continue overwrites it with a
     * new task.
     */
    private MyTVNetGetMemberInfoTask mGetMemberInfoTask;
    /**
     * Hint shown only while the typed text is non-empty and is neither an email nor an accepted
     * 10-character phone number.
     */
    private UIV3TextView textCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tv_home);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình MyTV Net");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textCheck = findViewById(R.id.text_check);
        uiv3EditTextBox = findViewById(R.id.edit_text_box);
        uiv3EditTextBox.setTextTittle("Email hoặc số điện thoại đăng ký");
        uiv3EditTextBox.setHint("Nhập email hoặc số điện thoại đăng ký");
        buttonContinue = findViewById(R.id.button_continue);
        // The button starts disabled; only checkEmailAndPhone enables it, once the text passes its
        // checks.
        buttonContinue.setButtonState(false, false);
        uiv3EditTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        uiv3EditTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the button state follows the
                // current text.
                checkEmailAndPhone(s.toString());
            }
        });
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // focusView and cancel record a failed check; each branch that sets cancel to true
                // also sets focusView, so the requestFocus call below has a view to focus.
                View focusView = null;
                boolean cancel = false;
                String mEmailorPhone = uiv3EditTextBox.getText().toString();
                if (TextUtils.isEmpty(uiv3EditTextBox.getText().toString())) {
                    focusView = uiv3EditTextBox;
                    cancel = true;
                } else if (uiv3EditTextBox.getText().toString().contains("@")) {
                    if (!Utility.isValidEmail(uiv3EditTextBox.getText().toString())) {
                        focusView = uiv3EditTextBox;
                        cancel = true;
                        UIV3AlertDialogOneButton uiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(UIV3MyTvActivityHome.this);
                        uiv3AlertDialogOneButton.setTitle("Thông Báo");
                        uiv3AlertDialogOneButton.setContent("Tài khoản không đúng. Bạn vui lòng kiểm tra lại");
                        uiv3AlertDialogOneButton.setButtonTitle("Đồng Ý");
                        uiv3AlertDialogOneButton.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        uiv3AlertDialogOneButton.show();
                    }
                }

                if (cancel) {
                    focusView.requestFocus();
                } else {
                    //call api getMemberInfo
                    GetMemberInfoRequest getMemberInfoRequest = new GetMemberInfoRequest("get_member_info", "1.0.6", "2380", "40", mEmailorPhone, "");
                    MyTVNetGetMemberInfoTask.GetMemberInfoListener getMemberInfoListener = new MyTVNetGetMemberInfoTask.GetMemberInfoListener() {
                        @Override
                        public void getMemberInfoComplete(String memberId) {
                            //go to UIV3MyTVChoseServiceActivity
                            Intent intent = new Intent(UIV3MyTvActivityHome.this, UIV3MyTVChoseServiceActivity.class);
                            intent.putExtra("customerId", uiv3EditTextBox.getText().toString());
                            intent.putExtra("memberId", memberId);
                            intent.putExtra("memberKey", getMemberInfoRequest.getMember_key());
                            startActivity(intent);
                        }

                        @Override
                        public void getMemberInforOnError(String error) {
                            UIV3AlertDialogOneButton uiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(UIV3MyTvActivityHome.this);
                            uiv3AlertDialogOneButton.setTitle("Thông Báo");
                            uiv3AlertDialogOneButton.setContent("Tài khoản không đúng. Bạn vui lòng kiểm tra lại");
                            uiv3AlertDialogOneButton.setButtonTitle("Đồng Ý");
                            uiv3AlertDialogOneButton.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            uiv3AlertDialogOneButton.show();
                        }
                    };
                    // The task gets this activity as its context and the listener above; execute()
                    // starts it, and the result comes back only through the listener callbacks.
                    mGetMemberInfoTask = new MyTVNetGetMemberInfoTask("40", "MYTVNET", getMemberInfoRequest, UIV3MyTvActivityHome.this, getMemberInfoListener);
                    mGetMemberInfoTask.execute();
                }
            }
        });
    }

    public void checkEmailAndPhone(String emailOrPhone) {
        if (emailOrPhone == null || emailOrPhone.isEmpty()) {
            textCheck.setVisibility(View.GONE);
            buttonContinue.setButtonState(false, false);
        } else if (Patterns.EMAIL_ADDRESS.matcher(emailOrPhone).matches()
                || (!Util.buildMobileOperator(emailOrPhone).equalsIgnoreCase("")
                && emailOrPhone.trim().length() == 10)) {
            textCheck.setVisibility(View.GONE);
            buttonContinue.setButtonState(true, true);
        } else {
            textCheck.setVisibility(View.VISIBLE);
            buttonContinue.setButtonState(false, false);
        }
    }
}
