/*
 * Shows the identity-verification offer after sign-up and lets the user verify now or later.
 * onCreate reads the phone number and temporary user id from the launching intent, fills the
 * header, guide text and three benefit rows, and then wires two buttons. The start button opens a
 * dialog for choosing a method and saves the chosen button id when that dialog's continue button
 * is pressed. The later button opens the name-input sign-up screen and passes only the phone
 * number on.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3ChoseIndentifiMethodDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInfoWithTextButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityIndentifierChoseMethod extends BaseActivity{

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3GuideInfoWithTextButton uiv3GuideInfoWithTextButton;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord1;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord2;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord3;
    private UIV3Button buttonStartIndentifi;
    private UIV3TextTransparentButton buttonIndentifiLater;
    /**
     * Starts as an empty string rather than null, so the value passed on by the later button is
     * never null.
     */
    private String mPhoneNumber = "";
    private String mUserTempId = "";
    /**
     * Stays 0 until the user confirms a choice in the method dialog. After that it holds the value
     * the dialog's getChosenButton returned.
     */
    private int chooseButtonId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentifier_chose_method);
        // A missing extra becomes "", so this screen carries an empty number forward instead of
        // null. Each extra is read twice: once for the null test and once for the value.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mUserTempId = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");

        // Assigning the whole flag set turns on dark status-bar icons and also replaces any other
        // system UI flags that were set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3GuideInfoWithTextButton = findViewById(R.id.guide_info);
        uiv3TextViewCheckPassWord1 = findViewById(R.id.text_check_1);
        uiv3TextViewCheckPassWord2 = findViewById(R.id.text_check_2);
        uiv3TextViewCheckPassWord3 = findViewById(R.id.text_check_3);
        buttonStartIndentifi = findViewById(R.id.button_start_indentifi);
        buttonIndentifiLater = findViewById(R.id.button_indentifi_later);

        //SetData
        uiv3NavigationBar.setTittle("Mở tài khoản ví");
        uiv3GuideInfoWithTextButton.setTextContent("Xin chào, để bảo vệ tài khoản, bạn vui lòng định danh");
        uiv3GuideInfoWithTextButton.setTextButton("Định danh là gì ?");
        uiv3GuideInfoWithTextButton.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // All three benefit rows are put in the ACTIVE state so every line is shown as a granted
        // benefit.
        uiv3TextViewCheckPassWord1.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
        uiv3TextViewCheckPassWord1.setText("Tài khoản của bạn được công nhận và bảo vệ theo pháp luật");
        uiv3TextViewCheckPassWord2.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
        uiv3TextViewCheckPassWord2.setText("Tất cả hạn mức giao dịch thanh toán của bạn đều ở mức cao");
        uiv3TextViewCheckPassWord3.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
        uiv3TextViewCheckPassWord3.setText("Tận hưởng trọn vẹn các dịch vụ và ưu đãi");

        // Both buttons get the same (true, true) arguments that the password screen passes once
        // its input reaches eight characters, so both can be pressed right away.
        buttonStartIndentifi.setButtonState(true,true);
        buttonIndentifiLater.setButtonState(true,true);

        buttonStartIndentifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap. The continue listener is attached only after
                // show(), to this particular instance.
                final UIV3ChoseIndentifiMethodDialog uiv3ChoseIndentifiMethodDialog = new UIV3ChoseIndentifiMethodDialog(ActivityIndentifierChoseMethod.this);
                uiv3ChoseIndentifiMethodDialog.show();
                uiv3ChoseIndentifiMethodDialog.buttonContinueClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception from reading the choice or dismissing is swallowed. If
                        // getChosenButton throws, chooseButtonId keeps its old value and the
                        // dialog stays open.
                        try {
                            chooseButtonId = uiv3ChoseIndentifiMethodDialog.getChosenButton();
                            uiv3ChoseIndentifiMethodDialog.dismiss();
                        }catch (Exception e) { }
                    }
                });
            }
        });

        buttonIndentifiLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished, so pressing back on the name screen returns here.
                Intent intent = new Intent(ActivityIndentifierChoseMethod.this, ActivitySignUpInputName.class);
                intent.putExtra("phoneNumber", mPhoneNumber);
                startActivity(intent);
            }
        });
    }
}
