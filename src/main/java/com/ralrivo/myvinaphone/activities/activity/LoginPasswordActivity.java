/*
 * Signs a subscriber in with a phone number and password. onCreate reads the number passed in
 * under "phoneNumber" and wires the show-password toggle, the forgot-password link, the back
 * button and the login button. The login button hands the typed text to processLoginMsisdnMk,
 * which adds the country code to the number, hashes the password and posts both with the device
 * model and the Firebase token. It also blocks touches until the Retrofit callback answers. On
 * error code 0 the callback stores the session and login state in AppVNPT statics and SharePref
 * and opens MainActivity; on code 4 it offers a change-password dialog.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.PostLoginMsisdn;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPasswordActivity extends BaseActivity {
    public static final String TAG = "LoginMkActivity";
    @BindView(R.id.icBack)
    RelativeLayout icBack;
    @BindView(R.id.btLogin)
    Button btLogin;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvQuenMk)
    TextView tvQuenMk;
    @BindView(R.id.showPass)
    ImageButton showPass;
    /**
     * Set in onCreate; the callbacks check it for null before showing toasts.
     */
    Context context;

    /**
     * Number from the launching intent; processLoginMsisdnMk overwrites it with the country-code
     * form, which is what gets saved as the logged-in number.
     */
    String msisdn = "";
    String mk = "";
    /**
     * Whether the password is currently shown as plain text; it starts false, meaning hidden.
     */
    boolean onClickShowPass = false;
    private APIService apiService;
    /**
     * When true (the default, and nothing in this class sets it false), a successful login saves
     * the account and the typed password under "save_account" and "save_password"; otherwise both
     * keys are written as empty strings.
     */
    public boolean isCheckSavePassword = true;

    /**
     * Password as typed, before hashing, kept so the success callback can save it.
     */
    String passWord = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_password);

        // SharePref must be initialised here because the login callbacks write to it.
        SharePref.init(this);
        // Fills the @BindView fields; every listener set below dereferences them.
        ButterKnife.bind(this);
        context = this;
        apiService = APIUtils.getSOService();
        Intent mIntent = getIntent();
        // Without the extra the number stays empty, so processLoginMsisdnMk shows the
        // required-field toast and sends nothing.
        if (mIntent != null) {
            if (mIntent.getExtras() != null)
                msisdn = mIntent.getExtras().getString("phoneNumber", "");
        }
        initProcessing();

        tvQuenMk.setOnClickListener(view -> {
            AppVNPT.getInstance().sendEventLog("eDangNhap_QuenMK");
            Intent moveActivity = new Intent(LoginPasswordActivity.this, ForgetPassActivity.class);
            startActivity(moveActivity);
            AppVNPT.getInstance().sendEventLog("Quen_mat_khau", "onClick", 1);
        });


        showPass.setOnClickListener(view -> {

            // XOR with true flips the flag, so each tap alternates between shown and hidden.
            onClickShowPass = onClickShowPass ^ true;

            if (onClickShowPass) {
                // A text class without the password variation shows the characters; the icon
                // switches so the next tap reads as hide.
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                showPass.setImageResource(R.drawable.hide_pass);
            } else {
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPass.setImageResource(R.drawable.show_pass);
            }
        });
        btLogin.setOnClickListener(view -> {
            // Only non-empty text is sent; an empty field shows a prompt toast and makes no
            // request.
            if (etPassword.getText().toString() != null && !etPassword.getText().toString().equals(""))
                processLoginMsisdnMk(msisdn, etPassword.getText().toString());
            else {
                Toast.makeText(getBaseContext(), R.string.tv_request_password, Toast.LENGTH_LONG).show();
            }
        });

        icBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Stores the raw arguments in fields first so the asynchronous callback can reach them, then
     * sends only when both are non-empty. If the MD5 step throws an encoding exception, the text
     * is sent as it was typed.
     */
    public void processLoginMsisdnMk(String msisdn_device, String password) {
        msisdn = msisdn_device;
        passWord = password;
        if (!msisdn_device.isEmpty() && !password.isEmpty()) {
            // Only the field gets the country code; msisdn_device keeps the form it arrived in.
            msisdn = CommonUtils.addCountryCode(msisdn);
            try {
                password = CommonUtils.convertToMd5(password);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The loading view and the not-touchable flag set below are undone in the callback's
            // finally block or in onFailure, so every sent request ends by releasing them.
            showLoadingWithout();
            String device = Build.MODEL;
            // The Firebase token and Build.MODEL travel with the credentials in PostLoginMsisdn.
            String token_notification = FirebaseInstanceId.getInstance().getToken();
            final PostLoginMsisdn po = new PostLoginMsisdn(msisdn, password, device, token_notification);
            po.setMode("password");
            // Block touches while the login request is running
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            apiService.postToLoginByMsisdn(po).enqueue(new Callback<LoginMsisdn>() {
                @Override
                public void onResponse(Call<LoginMsisdn> call, Response<LoginMsisdn> response) {
                    try {
                        if (response.isSuccessful()) {

                            // Error code 0 means success.
                            if (response.body().getErrorCode() == 0) {
                                AppVNPT.isLogin = true;
                                AppVNPT.API_SESSION_ID = response.body().getSession();

                                AppVNPT.LOGIN_TYPE_MOBILE = true;

                                AppVNPT.API_MSISDN = msisdn;
                                AppVNPT.API_MSISDN_LOGIN = msisdn;

                                SharePref.write("LOGIN_TYPE", "msisdn_type");
                                SharePref.write("login_msisdn", msisdn);
                                SharePref.write("isLogined", true);
                                SharePref.write("phone_number_login", msisdn);
                                SharePref.write("login_by_mobile", true);
                                // finish() inside onMoveToDashBoard only schedules the close, so
                                // the saved-account writes and the event log below still run.
                                onMoveToDashBoard(response.body().getSession());

                                if (isCheckSavePassword == true) {
                                    SharePref.write("save_account", msisdn);
                                    SharePref.write("save_password", passWord);
                                } else {
                                    SharePref.write("save_account", "");
                                    SharePref.write("save_password", "");
                                }
                                AppVNPT.getInstance().sendEventLog("Dang_nhap_mat_khau", "thue_bao", 1);
                            }
                            // This test is separate from the code 0 branch, so any code other than
                            // 4, success included, falls through to a toast of the server message;
                            // for example, code 0 opens MainActivity and also shows that toast.
                            if (response.body().getErrorCode() == 4) {
                                DialogUtils.showDialogChangePass(
                                        LoginPasswordActivity.this,
                                        getString(R.string.tv_change_pass),
                                        getString(R.string.notify_change_pass),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(LoginPasswordActivity.this,
                                                        ChangePasswordActivity.class);
                                                // The change-password screen gets the country-code
                                                // number under "MSISDN".
                                                intent.putExtra("MSISDN", msisdn);
                                                startActivity(intent);
                                            }
                                        });
                            } else if (context != null) {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // Reached on a non-2xx HTTP status, where no body is read.
                            if (context != null) {
                                Toast.makeText(context, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (Exception e) {
                    } finally {
                        // Runs whether the body was handled or threw, for example on a null body,
                        // so the loading view and the touch block are released after any response.
                        hideLoadingWithout();
                        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }

                @Override
                public void onFailure(Call<LoginMsisdn> call, Throwable t) {
                    // Called on a network or conversion failure, when there is no response to
                    // read.
                    Log.i("LoginActivity", "FAILED API: " + t.getMessage());
                    if (context != null) {
                        Toast.makeText(context, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                    }
                    hideLoadingWithout();
                    getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        } else {
            // Reached when the number or the password is empty.
            if (getBaseContext() != null) {
                Toast.makeText(getBaseContext(), R.string.login_required_field, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Saves the session under "login_session" before leaving; finish() takes this screen off the
     * back stack, so Back from MainActivity does not return here.
     */
    private void onMoveToDashBoard(String session) {
        SharePref.write("login_session", session);
        startActivity(new Intent(LoginPasswordActivity.this, MainActivity.class));
        finish();
    }

}
