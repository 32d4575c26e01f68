/*
 * Takes a phone number, asks the wallet controller whether it can log in or register, and sends
 * the user to the next screen. onCreate binds the views, reads the "action" extra and calls init,
 * which limits input and enables the continue button only at 10 characters. Pressing continue
 * shows progress and calls checkPhoneForLogin. Results come back through onComplete or onError,
 * which both hide progress. In onError, code "03" offers a dialog whose positive button switches
 * action to "REGISTER" and sends the check again; onResume puts action back to "LOGIN".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.uiv3.LoginTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SignInSignUpInputPhone extends BaseActivity implements LoginTask.LoginListener ,BaseController.RequestListener{


    private UIV3TextView uiv3TextView;
    private UIV3Button uiv3ButtonContinue;
    private UIV3InputNormalView uiv3InputNormalView;
    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * Created again on every check in checkPhoneForLogin; onComplete uses it to read OTP details
     * from the response.
     */
    private WalletUserController mWalletController;
    /**
     * Picks which check type is sent. It is compared to "REGISTER" ignoring case, and any other
     * value, including "LOGIN", sends the login check.
     */
    private String action="LOGIN";
    /**
     * Built once in init with its title and button text; callers only change the message before
     * showing it, for the offline case and for a blocked number.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * Strips spaces from the input and sends a check only when Util.buildMobileOperator returns a
     * non-null, non-empty result for it and the network is available. The caller has already shown
     * progress, so each path that sends nothing hides it again.
     */
    public  void checkPhoneForLogin(){
        // The stripped text is passed to buildMobileOperator twice, once for the null test and
        // once for the empty test.
        boolean isValid = Util.buildMobileOperator(uiv3InputNormalView.getText().toString().replace(" ", "")) != null
                && !Util.buildMobileOperator(uiv3InputNormalView.getText().toString().replace(" ", "")).equals("");

        if (isValid){
            mWalletController = new WalletUserController(this);
            mWalletController.setRequestListener(this);
            if (NetworkUtil.isAvailable(this)) {
                if(action.equalsIgnoreCase("REGISTER")){
                        mWalletController.checkPhone(uiv3InputNormalView.getText().replace(" ", ""), WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);

                }else{
                        mWalletController.checkPhone(uiv3InputNormalView.getText().replace(" ", ""), WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);

                }
            } else {
                PLog.e("WALLET-DEV", PLog.LogCategory.UI, "Network is not available");
                showProgressDialog(false);
                // The offline dialog is shown only when Utility.isValid passes for this activity;
                // otherwise the case is only logged.
                if (Utility.isValid(this)) {
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                } else {
                    PLog.e("WALLET-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
         } else {
             showProgressDialog(false);
         }
           }
    public void init(){
        uiv3NavigationBar.setTittle("Nhập số điện thoại");
        uiv3InputNormalView.setHintText("Số điện thoại của bạn");
        uiv3InputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The value 10 matches the length threshold checked in onTextChanged below.
        uiv3InputNormalView.setFilters(10);

        // The button starts disabled and stays so until the text listener sees enough characters.
        uiv3ButtonContinue.setButtonState(false, false);
        uiv3InputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The length counts the raw text, spaces included. For example, 9 characters
                    // keep both button flags false, and 10 or more set both to true.
                    uiv3ButtonContinue.setButtonState(s.length()>=10,s.length()>=10);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The empty closure means the error button runs no extra code of its own.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this).setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {}
                })
                .setButtonText(getString(R.string.dialog_ok_button))
        ;

    }
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        showProgressDialog(false);
        try{
            if (response != null) {
                OtpItem otpDetail = mWalletController.getOtpDetail(response);
                Log.d("WALLET-DEV", "otpId = " + otpDetail.getOtpId());
                if(!response.getErrorCode().equals("02")){
                    if(response.getErrorCode().equals("00")) {

                        Intent i;
                        // A reply to the registration check opens the OTP screen with phone, otpId
                        // and action "REGISTER". Any other reply opens the password screen with
                        // only the phone number.
                        if(url.equals(WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER)){
                             i = new Intent(this,ActivityFillOtp.class);
                            i.putExtra("phoneNumber", uiv3InputNormalView.getText().replace(" ", ""));
                            i.putExtra("otpId", otpDetail.getOtpId());
                            i.putExtra("action", "REGISTER");
                        }else {
                             i = new Intent(this,ActivityInputPassword.class);
                            i.putExtra("phoneNumber", uiv3InputNormalView.getText().replace(" ", ""));
                        }
                        startActivity(i);

                    }else{
                        mAwesomeErrorDialog.setMessage("Số điện thoại của bạn đã bị khóa.\nVui lòng liên hệ tổng đài 18000000 (nhánh 6) để được hỗ trợ.").show();
                    }

                }
                 } else {
                PLog.d("WALLET-DEV", PLog.LogCategory.UI, "response = null");

            }
        }catch (Exception e){
            // Any exception here, for example while reading OTP details, goes to onError with a
            // null response, and there it only hides the progress dialog.
            onError(requestCode, BaseController.Error.INVALID_RESPONSE, null);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sig_in_sig_up_input_phone);
        // If the extra is missing, action falls back to "LOGIN".
        action = getIntent().getStringExtra("action")==null?"LOGIN":getIntent().getStringExtra("action");
         getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);
        // uiv3TextView must be assigned before setTextPolicyClick runs, because that method sets
        // its text and movement method.
        uiv3TextView = findViewById(R.id.text_policy);
        setTextPolicyClick();
        uiv3ButtonContinue = findViewById(R.id.button_continue);
        uiv3InputNormalView = findViewById(R.id.input_phone);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // init configures views found above, so it must run after those findViewById calls.
        init();
        uiv3ButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before the check. Its paths that send nothing, and both
                // request callbacks, hide it again.
                showProgressDialog(true);
                checkPhoneForLogin();
                Utility.hideKeyboard(SignInSignUpInputPhone.this, v);
            }
        });

    }

    @Override
    public void onError(int requestCode, BaseController.Error e, Response response) {
        showProgressDialog(false);
        if (response != null) {
            Log.d("WALLET-DEV", "errorCode = "+response.getErrorCode());
            if(response.getErrorCode().equals("03")){
                AwesomeDialogBuilder aw=new AwesomeInfoDialog(this)
                        .setTitle("Thông Báo")
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText("Tiếp tục")
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // Sending the check again with action "REGISTER" targets the
                                // registration check, so a "00" reply in onComplete opens the OTP
                                // screen.
                                action="REGISTER";
                                checkPhoneForLogin();
                            }
                        });


                // The two-argument Html.fromHtml with flags exists from API 24 (N); older versions
                // use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    aw.setMessage(Html.fromHtml(getString(R.string.phone_not_exist)+"<font color=#057aff>"+" Tiếp tục", 0));

                } else {
                    aw.setMessage(Html.fromHtml(getString(R.string.phone_not_exist)+"<font color=#057aff>"+" Tiếp tục"));

                }
                aw.show();


            }
            // This dialog's buttons have empty closures, so neither starts another request.
            if(response.getErrorCode().equals("02")){
                AwesomeDialogBuilder aw=new AwesomeInfoDialog(this)
                        .setTitle("Thông Báo")
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText("Tiếp tục")
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    aw.setMessage(Html.fromHtml(getString(R.string.phone_exist)+"<font color=#057aff>"+" Tiếp tục", 0));

                } else {
                    aw.setMessage(Html.fromHtml(getString(R.string.phone_exist)+"<font color=#057aff>"+" Tiếp tục"));

                }

                aw.show();

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Runs after onCreate and on every return to this screen, so each check starts as
            // login unless the "03" dialog switches it.
            action = "LOGIN";
        }catch (Exception e){}
    }

    /**
     * Makes part of the consent text tappable so it opens ActivityPolicyView.
     */
    public void setTextPolicyClick(){
        SpannableString spannableString = new SpannableString("Chọn tiếp tục và đồng ý với Điều khoản & Điều kiện của Example Wallet");
        // Characters 27..50 cover the terms part, which opens the policy screen
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SignInSignUpInputPhone.this, ActivityPolicyView.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call keeps the default link drawing, and only the underline is then
                // removed.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 27, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        uiv3TextView.setText(spannableString);
        // A ClickableSpan receives taps only with LinkMovementMethod set, and the transparent
        // highlight hides the color shown while pressing.
        uiv3TextView.setMovementMethod(LinkMovementMethod.getInstance());
        uiv3TextView.setHighlightColor(Color.TRANSPARENT);
    }
}
