/*
 * Shows an eKYC failure summary built from intent extras. The phone number and user temp id have
 * null turned into "", and the isCorrectImage and isCorrectInfo flags default to false. Each flag
 * hides one failure line when true, or shows it in ERROR state when false, so if both extras are
 * missing both lines appear. The continue button only finishes, returning to the screen below; the
 * later button forwards the phone number and temp id to ActivitySignUpInputName and then finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycFailed extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textStep;
    private UIV3TextView textTittle;
    private UIV3Button buttonContinue;
    private UIV3TextTransparentButton buttonLater;
    /**
     * Starts as "" and is set again in onCreate to the extra or "", so the value forwarded by the
     * later button is not null.
     */
    private String mPhoneNumber = "";
    private boolean isCorrectImage;
    private boolean isCorrectInfo;

    private UIV3TextViewCheckPassWord textFaceFail;
    private UIV3TextViewCheckPassWord textImageFail;
    private String mUserTempId ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_failed);
        // The ternary turns a missing phoneNumber extra into an empty string; getStringExtra is
        // called a second time to fetch the value when it is present.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        // getBooleanExtra falls back to false, so a flag the caller did not send counts as a
        // failure and its line is shown.
        isCorrectImage =getIntent().getBooleanExtra("isCorrectImage",false);
        isCorrectInfo =getIntent().getBooleanExtra("isCorrectInfo",false);
        mUserTempId =getIntent().getStringExtra("userTempId")==null?"":getIntent().getStringExtra("userTempId");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uiv3NavigationBar = findViewById(R.id.navigation);
        textStep = findViewById(R.id.text_step);
        textTittle = findViewById(R.id.text_tittle);
        buttonContinue = findViewById(R.id.button_start_indentifi);
        buttonLater = findViewById(R.id.button_indentifi_later);
        buttonLater.setButtonState(true,true);
        buttonContinue.setButtonState(true,true);
        uiv3NavigationBar.setTittle("Xác nhận thông tin");
        textFaceFail = findViewById(R.id.text_face_fail);
        textImageFail = findViewById(R.id.text_image_fail);
        textImageFail.setText("Ảnh chụp bị lóa");
        textFaceFail.setText("Khuân mặt không khớp");
        // isCorrectInfo decides textImageFail. GONE removes the line from the layout so it leaves
        // no gap; otherwise the line is shown in ERROR state.
        if (isCorrectInfo){
            textImageFail.setVisibility(View.GONE);
        }else {
            textImageFail.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            textImageFail.setVisibility(View.VISIBLE);
        }
        // isCorrectImage decides textFaceFail in the same way: GONE when true, ERROR and visible
        // when false.
        if (isCorrectImage){
            textFaceFail.setVisibility(View.GONE);
        }else {
            textFaceFail.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            textFaceFail.setVisibility(View.VISIBLE);
        }
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing with no result simply uncovers whichever activity started this one, so
                // the user can repeat that step.
                finish();
            }
        });
        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone number and user temp id are carried on; the two flags are not
                // passed to the next screen.
                Intent intent = new Intent(ActivityEkycFailed.this,ActivitySignUpInputName.class);
                intent.putExtra("phoneNumber",mPhoneNumber);
                intent.putExtra("userTempId",mUserTempId);
                startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack, so back
                // from the next screen does not return here.
                finish();
            }
        });
    }
}
