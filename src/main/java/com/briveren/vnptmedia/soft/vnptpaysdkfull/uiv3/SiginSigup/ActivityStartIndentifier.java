/*
 * Sign-up screen that lets the user either start identity verification, which opens
 * ActivityIndentifierChoseMethod, or postpone it, which opens ActivitySignUpInputName. Both paths
 * forward the phoneNumber and userTempId extras this screen received. This activity stays on the
 * back stack, because neither click finishes it, so the user can return here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityStartIndentifier extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button buttonStartIndentifi;
    private UIV3TextTransparentButton buttonIdentifiLater;

    /**
     * These fields default to "" and are overwritten from the intent when the extras exist, so the
     * next screen always receives a non-null string.
     */
    private String mPhoneNumber = "", mOtpId = "" , mUserTempId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_indentifier);

        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mUserTempId = getIntent().getStringExtra("userTempId") != null ? getIntent().getStringExtra("userTempId") : "";
        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3NavigationBar = findViewById(R.id.navigation);
        buttonStartIndentifi = findViewById(R.id.button_start_indentifi);
        buttonIdentifiLater = findViewById(R.id.button_indentifi_later);

        // Both buttons are enabled at once, since neither choice depends on any input on this
        // screen.
        buttonStartIndentifi.setButtonState(true,true);
        buttonIdentifiLater.setButtonState(true,true);


        // Starting verification passes the same two extras as the postpone button; only the target
        // screen differs.
        buttonStartIndentifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent= new Intent(ActivityStartIndentifier.this,ActivityIndentifierChoseMethod.class);
                mIntent.putExtra("phoneNumber", mPhoneNumber);
                mIntent.putExtra("userTempId", mUserTempId);
                startActivity(mIntent);
            }
        });
        // Postponing verification continues sign-up at the name entry screen, carrying the phone
        // number and temporary user id along.
        buttonIdentifiLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent= new Intent(ActivityStartIndentifier.this,ActivitySignUpInputName.class);
                mIntent.putExtra("phoneNumber", mPhoneNumber);
                mIntent.putExtra("userTempId", mUserTempId);
                startActivity(mIntent);
            }
        });
    }

}
