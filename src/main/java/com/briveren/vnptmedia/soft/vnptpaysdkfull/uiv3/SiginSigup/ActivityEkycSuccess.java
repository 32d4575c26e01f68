/*
 * Shows an eKYC success screen that confirms the recognised name and ID number before a password
 * is created. The phone number, full name, ID number and user temp id come from intent extras,
 * each turned into "" when missing. The two text boxes start with default content, which the
 * upper-cased, trimmed name and ID replace when those extras are non-empty. Continue opens
 * ActivitySignUpCreatePassword with these values and fromEkyc set to true.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3TextBox;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycSuccess extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textStep;
    private UIV3TextView textTittle;
    private UIV3Button buttonContinue;
    private UIV3TextBox uiv3TextBoxName;
    private UIV3TextBox uiv3TextBoxInfo;
    /**
     * Filled in onCreate from the userTempId extra and only passed on to the next screen; it is
     * never displayed.
     */
    private String mUserTempId="";

    private String mPhoneNumber ="";
    private String mFullName ="";
    private String mIdNumber ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eyc_success);
        mPhoneNumber = getIntent().getStringExtra("phoneNumber")==null?"":getIntent().getStringExtra("phoneNumber");
        mFullName = getIntent().getStringExtra("fullName")==null?"":getIntent().getStringExtra("fullName");
        mIdNumber = getIntent().getStringExtra("idNumber")==null?"":getIntent().getStringExtra("idNumber");
        mUserTempId = getIntent().getStringExtra("userTempId")==null?"":getIntent().getStringExtra("userTempId");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uiv3NavigationBar = findViewById(R.id.navigation);
        textStep = findViewById(R.id.text_step);
        textTittle = findViewById(R.id.text_tittle);
        uiv3TextBoxName =findViewById(R.id.text_box_name);
        uiv3TextBoxInfo =findViewById(R.id.text_box_info);
        // The default contents stay visible whenever the matching extra is missing or empty.
        uiv3TextBoxName.setTextTittle("Tên chủ thẻ");
        uiv3TextBoxName.setContent("Nguyễn Văn A");
        uiv3TextBoxInfo.setTextTittle("Số CMND");
        uiv3TextBoxInfo.setContent("000 000 000");
        buttonContinue = findViewById(R.id.button_continue);
        uiv3NavigationBar.setTittle("Xác nhận thông tin");
        buttonContinue.setButtonState(true,true);

        // Example: a fullName of "  abc  " is shown as "ABC". toUpperCase uses the default locale,
        // and trimming happens after upper-casing.
        if (mFullName!=null&&!mFullName.equalsIgnoreCase("")){
            uiv3TextBoxName.setContent(mFullName.toUpperCase().trim());
        }
        if (mIdNumber!=null&&!mIdNumber.equalsIgnoreCase("")){
            uiv3TextBoxInfo.setContent(mIdNumber.toUpperCase().trim());
        }
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityEkycSuccess.this,ActivitySignUpCreatePassword.class);
                intent.putExtra("phoneNumber",mPhoneNumber);
                // The forwarded name and ID are trimmed but not upper-cased, so the next screen
                // gets the extras as received apart from outer spaces.
                intent.putExtra("fullName",mFullName.trim());
                intent.putExtra("userTempId",mUserTempId);
                intent.putExtra("idNumber",mIdNumber.trim());
                intent.putExtra("fromEkyc",true);
                // This screen is not finished here, so going back from the password screen returns
                // to it.
                startActivity(intent);
            }
        });
    }
}
