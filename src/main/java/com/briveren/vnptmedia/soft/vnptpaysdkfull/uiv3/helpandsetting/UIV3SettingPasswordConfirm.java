/*
 * Second step of a password change: the user re-enters the password received from the previous
 * screen, and the continue button is enabled only while the entry matches it exactly. On click, if
 * the network is available, a progress dialog is shown and WalletUserController.changePassword is
 * called with the session's phone number, wallet user id and current password plus the new one.
 * This activity is the controller's RequestListener, so results arrive in onComplete or onError,
 * and both hide the progress dialog first. A "00" error code logs the session out, stores the new
 * password and offers navigation through ManagerClassUtil. A failure shows a message looked up
 * from Constants.ERRORS_WALLET.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3SettingPasswordConfirm extends BaseActivity implements BaseController.RequestListener{

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView passwordInputView;
    private UIV3TextViewCheckPassWord textCheck1;
    private UIV3Button buttonContinue;
    /**
     * Holds the password from the previous screen. It is compared on every edit, sent in the
     * change request, and saved to the session on success.
     */
    private String newPass = "";
    private WalletUserController mWalletUserController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_setting_password_confirm);
        uiv3NavigationBar = findViewById(R.id.navigation);
        passwordInputView = findViewById(R.id.input_password);
        textCheck1 = findViewById(R.id.text_check1);
        buttonContinue = findViewById(R.id.button_continue);

        //init view
        uiv3NavigationBar.setTittle("Xác Nhận Mật Khẩu");
        textCheck1.setText("Khớp với mật khẩu đã tạo");

        mWalletUserController = new WalletUserController(this);
        // The listener has to be registered before the first request so that both callbacks reach
        // this activity.
        mWalletUserController.setRequestListener(this);
        textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);

        // Replaces the empty default with the value passed by UIV3SettingNewPasswordActivity under
        // "new_password".
        newPass = getIntent()
                .getStringExtra("new_password");

        //handle event on Click
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTextWraning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Disabled until setTextWraning sees an exact match.
        buttonContinue.setButtonState(false, false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection, no request is sent and only an error dialog is shown.
                if (UIV3SettingPasswordConfirm.this != null && NetworkUtil.isAvailable(UIV3SettingPasswordConfirm.this)) {
                    // The progress dialog shown here is hidden again in both onComplete and
                    // onError.
                    UIV3SettingPasswordConfirm.this.showProgressDialog(true);
                    // Argument order: phone number, wallet user id, old password from the session,
                    // new password, then the request type constant.
                    mWalletUserController.changePassword(SessionManager.getInstance(UIV3SettingPasswordConfirm.this).getPhoneNumber(), SessionManager.getInstance(UIV3SettingPasswordConfirm.this).getWalletUserId(), SessionManager.getInstance(UIV3SettingPasswordConfirm.this).getPassword(), UIV3SettingPasswordConfirm.this.newPass ,
                            WalletUser.CHANGE_PASSWORD);

                } else {
                    new AwesomeErrorDialog(UIV3SettingPasswordConfirm.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }
            }
        });
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        showProgressDialog(false);
        // Null-safe check that only accepts code "00"; any other code, or a null response, just
        // hides the progress dialog without showing anything.
        if (response != null && response.getErrorCode() != null && response.getErrorCode().equals("00")){
            // The session is marked logged out and given the new password before the dialog
            // appears, so this state holds even if the user never taps the button.
            SessionManager.getInstance(UIV3SettingPasswordConfirm.this).setLogin(false);
            SessionManager.getInstance(UIV3SettingPasswordConfirm.this).setPassword(newPass);
            new UIV3AlertDialogOneButton(UIV3SettingPasswordConfirm.this)
                    .setTitle("Thông Báo")
                    .setContent("Đổi mật khẩu thành công")
                    .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only after the user confirms the success dialog.
                    ManagerClassUtil.goToCurrentActivity(UIV3SettingPasswordConfirm.this);
                }
            }).show();
        }
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        showProgressDialog(false);
        // With a null response, only the progress dialog is hidden.
        if (response != null) {
            // The error description is the lookup key; when no entry exists, a fixed fallback
            // message is shown instead.
            new UIV3AlertDialogOneButton(this)
                    .setTitle("Thông Báo")
                    .setContent(Constants.ERRORS_WALLET.get(response.getErrorDescription()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(response.getErrorDescription()))
                    .setButtonTitle("Bỏ Qua").setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    /**
     * Uses exact equality with newPass and no format checks, since the first step already enforced
     * those rules. For example, with newPass "abc12345", typing "abc1234" keeps the button
     * disabled, and adding "5" enables it.
     */
    public void setTextWraning(String password){
        if (newPass.equals(password)) {
            textCheck1.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
            buttonContinue.setButtonState(true, true);
        }else {
            buttonContinue.setButtonState(false, false);
            textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        }
    }
}
