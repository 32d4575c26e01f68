/*
 * Runs the second step of account sign-up. It requests an OTP for the phone number passed in,
 * blocks a resend during a countdown, and takes the code from the OTP view or from an SMS the user
 * agrees to share. It then checks the chosen password before posting the registration. The intent
 * extras set msisdn and, in merge mode, the session, authId and authMethod that the merge call
 * later sends. On success it can start a merge call and a background e-wallet registration, then
 * opens LoginActivity and finishes. A separate chain of calls, each started from the previous
 * call's success callback, looks up the ID and name for the number, checks for an existing wallet
 * and ID, and posts a wallet registration from a dialog. The shared otp field carries the code
 * into every request that needs one.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.GetIdPayModel;
import com.ralrivo.myvinaphone.activities.models.RegisterModel;
import com.ralrivo.myvinaphone.activities.models.RegisterResponse;
import com.ralrivo.myvinaphone.activities.models.RegisterViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha01Model;
import com.ralrivo.myvinaphone.activities.models.popup.ResponseShowPopupAfterLogin;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.register_merge.PostToRegisterMergeModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivityStepTwo extends BaseActivity {
    /**
     * Tag used for every Log call in this activity.
     */
    public static final String TAG = "RegisterActivityStepTwo";
    @BindView(R.id.showPass)
    ImageButton showPass;
    @BindView(R.id.tvphoneNumber)
    TextView tvphoneNumber;
    @BindView(R.id.etRePassword)
    EditText etRePassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btRegister)
    Button btRegister;
    @BindView(R.id.tvDKDV)
    TextView tvDKDV;
    /**
     * Wallet registration dialog, kept as a field so registerViDienTu can dismiss it after the
     * server reports error code "0".
     */
    Dialog dialog;
    /**
     * Filled from the extras only when syncMsisdn is true, and read only by
     * syncRegisterMergeMsisdn, which registerAccount calls only in that mode.
     */
    String session, authId, authMethod;
    /**
     * Defaults to an empty string, so the label and the first OTP request still get a value when
     * the phoneNumber extra is absent.
     */
    String msisdn = "";
    /**
     * Gates the resend label: onTick sets it false on every tick and onFinish sets it true, so
     * taps count only after the countdown ends.
     */
    boolean isResendOtp = false;
    /**
     * Tracks whether the password field currently shows plain text; each eye click flips it.
     */
    boolean onClickShowPass = false;
    /**
     * Holds the countdown built in onCreate so onDestroy can cancel the same instance.
     */
    CountDownTimer timer;
    @BindView(R.id.cdOtp)
    TextView cdOtp;
    /**
     * Set to this in onCreate; the toast branches check it for null before use.
     */
    Context context;
    @BindView(R.id.cbConfirmRegViDienTu)
    CheckBox cbConfirmRegViDienTu;
    @BindView(R.id.tvConfirmRegViDienTu)
    TextView tvConfirmRegViDienTu;
    @BindView(R.id.inputOtp)
    OtpView inputOtp;
    /**
     * Captured from the two fields at each register click, replacing earlier values.
     */
    String password, rePassword;
    private APIService apiService;
    @BindView(R.id.relHome)
    RelativeLayout mIcHome;

    @BindView(R.id.rootview)
    FrameLayout rootview;

    // Check if the call back after login SDK is a register account to be merged
    boolean isSyncMsisdn = false;

    /**
     * Sets up the screen, reads the extras, sends the first OTP request and wires every click
     * handler. setContentView must run before ButterKnife.bind, and the bind must run before any
     * bound view such as tvphoneNumber is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        SharePref.init(this);
        ButterKnife.bind(this);
        context = this;
        // apiService serves the merge and wallet lookup calls, while the OTP, registration and
        // wallet registration calls go through the application class's static API.
        apiService = APIUtils.getSOService();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // Missing keys fall back to the given defaults, so a bare intent leaves an empty
            // number and a normal, non-merge flow.
            msisdn = bundle.getString("phoneNumber", "");
            isSyncMsisdn = bundle.getBoolean("syncMsisdn", false);
            // The three merge values are read only in merge mode; otherwise they stay null.
            if (isSyncMsisdn) {
                session = bundle.getString("session", "");
                authId = bundle.getString("authId", "");
                authMethod = bundle.getString("authMethod", "");
            }
        }
        // Shows the number with a leading plus; with no extra, the label shows only the plus sign.
        tvphoneNumber.setText("+" + msisdn);
        // Fires only once the view holds a full code. A partly typed code leaves the otp field at
        // its previous value.
        inputOtp.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // fired when user has entered the OTP fully.
                RegisterActivityStepTwo.this.otp = otp;
            }
        });
        // The first code is requested as soon as the screen opens, and the countdown starts right
        // after, so the resend label stays disabled for the first ten seconds.
        sendOTP(msisdn);
        // Runs for 10000 ms in 1000 ms steps. The label shows millisUntilFinished / 1000 with
        // integer division, so 7400 ms remaining reads as 7s.
        final CountDownTimer timer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                isResendOtp = false;
                cdOtp.setText(getResources().getString(R.string.sReSend) + millisUntilFinished / 1000 + "s");
                cdOtp.setTextColor(getResources().getColor(R.color.text_hint));
            }

            public void onFinish() {
                isResendOtp = true;
                cdOtp.setText(getResources().getString(R.string.sReSendOtp));
                cdOtp.setTextColor(getResources().getColor(R.color.lightBlue));
            }
        };
        // The final local shadows the field; copying it to the field lets onDestroy cancel the
        // timer that the anonymous listeners restart.
        this.timer = timer;
        timer.start();
        cdOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only after onFinish does a tap send a new code. Restarting the same timer resets
                // it to ten seconds, and its next tick sets isResendOtp false again.
                if (isResendOtp) {
                    sendOTP(msisdn);
                    timer.start();
                }
            }
        });

        // Button back to MainActivity
        mIcHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel errors are swallowed so leaving the screen is never blocked by the timer.
                try {
                    timer.cancel();
                } catch (Exception e) {
                }
                // A normal sign-up resets the app session before going home; merge mode keeps the
                // current session.
                if (!isSyncMsisdn)
                    AppVNPT.logoutResetSession();
                // Closes this screen and starts MainActivity as a new entry, instead of returning
                // to whatever screen was below.
                finish();
                Intent intent = new Intent(RegisterActivityStepTwo.this, MainActivity.class);
                startActivity(intent);
            }
        });
        // on click button eye ( show password )
        showPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In plain-text state the icon switches to the hide image; tapping again restores
                // masking and the show image.
                onClickShowPass = !onClickShowPass;
                if (onClickShowPass) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    showPass.setImageResource(R.drawable.hide_pass);
                } else {
                    // The password variation masks input only when combined with TYPE_CLASS_TEXT.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPass.setImageResource(R.drawable.show_pass);
                }
            }
        });
        // Click button register account
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wallet tick event is logged at click time, before any validation runs.
                if (cbConfirmRegViDienTu.isChecked()) {
                    AppVNPT.getInstance().sendEventLog("Auto_tick_Pay", "onClick", 1);
                }
                password = etPassword.getText().toString();
                rePassword = etRePassword.getText().toString();
                // Checks run in a fixed order: strength, match with the repeat field,
                // CommonUtils.checkPassWord, then OTP length. The first failure shows its toast
                // and stops the click.
                if (!Utils.checkStrongPass(password)) {
                    Toast.makeText(RegisterActivityStepTwo.this, R.string.notice_pass, Toast.LENGTH_SHORT).show();
                } else {
                    if (!password.equals(rePassword)) {
                        if (context != null) {
                            Toast.makeText(context, R.string.tv_form_notmatch, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (CommonUtils.checkPassWord(password) == Boolean.FALSE) {
                            if (context != null) {
                                Toast.makeText(context, R.string.tv_not_valid_password, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Null or empty codes pass, and so does any code of six or more
                            // characters; lengths one to five get a toast. For example, "12345"
                            // shows the message and "123456" registers.
                            if (otp == null || otp.equals("") || otp.length() >= 6) {
                                registerAccount(msisdn, otp, password);
                            } else {
                                Toast.makeText(RegisterActivityStepTwo.this, getString(R.string.tv_case_102_check_msisdn), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        // Click Text : Điều khoản dịch vụ
        tvDKDV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the service terms page in whichever app handles web URLs.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/faq/dieu-khoan.html"));
                startActivity(i);
            }
        });
        // Click text: Điều khoản dịch vụ của ví điện tử
        tvConfirmRegViDienTu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the e-wallet terms page the same way.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wallet.example/bill/help/dieukhoan"));
                startActivity(i);
            }
        });
    }

    /**
     * Set at construction, before onCreate runs, and then replaced by the OTP completion listener.
     * It is read by the register click, the merge call, the wallet registration and the ID lookup.
     */
    String otp = "1234";

    /**
     * Call the APIService to sync the registered account with the login account
     */
    private void syncRegisterMergeMsisdn() {
        // The arguments go in the order session, msisdn, authId, authMethod, otp, then the literal
        // "1"; the session values are those read from the merge extras.
        PostToRegisterMergeModel postToRegisterMergeModel = new PostToRegisterMergeModel(session, msisdn, authId, authMethod, otp, "1");
        apiService.postToRegisterMerge(postToRegisterMergeModel).enqueue(new Callback<ResponseShowPopupAfterLogin>() {
            @Override
            public void onResponse(Call<ResponseShowPopupAfterLogin> call, Response<ResponseShowPopupAfterLogin> response) {
                // Only error code "0" produces feedback; other codes and network failures end
                // silently.
                if (response.body().getErrorCode().equals("0")) {
                    // The format fills the resource with authMethod first and msisdn second.
                    Toast.makeText(RegisterActivityStepTwo.this.getBaseContext(), String.format(getString(R.string.notify_register_merge_success), authMethod, msisdn), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseShowPopupAfterLogin> call, Throwable t) {

            }
        });
    }

    private void sendOTP(String numPhoneLogin) {
        // Registers the SMS receiver and starts user-consent listening with "900" as the sender
        // argument, so a matching SMS fires smsVerificationReceiver. The registration repeats on
        // every call, including resends.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsVerificationReceiver, intentFilter);
        SmsRetriever.getClient(context).startSmsUserConsent("900");
        // The keyboard is hidden and the loading view is shown before the request; both callbacks
        // hide the loading view again.
        onHideKeyboard();
        showLoadingWithout();
        try {
            SendOTPModel sendOTPModel = new SendOTPModel(numPhoneLogin);
            Call<SendOTPResponse> call = AppVNPT.API_MY_VNPT.postSendOTP(sendOTPModel);
            call.enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            SendOTPResponse item = response.body();
                            Log.d(TAG, "error_code: " + item.getErrorCode());
                            String error_code = item.getErrorCode();
                            // In this switch, code "0" stays quiet. Codes "1" and "send_sms_nok"
                            // show the server message, the same as any other code.
                            switch (error_code) {
                                case "0":
                                    break;
                                case "1":
                                    if (context != null) {
                                        Toast.makeText(context, item.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "send_sms_nok":
                                    if (context != null) {
                                        Toast.makeText(context, item.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                default:
                                    if (context != null) {
                                        Toast.makeText(context, item.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        } else {
                            // A non-2xx HTTP reply shows the busy-system resource instead of a
                            // server message.
                            if (context != null) {
                                Toast.makeText(context, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                            }
                            Log.d(TAG, "Failed: " + response.errorBody());
                        }
                        // A second pass over the same response. On HTTP success it shows the
                        // server message for any error code, code "0" included. On HTTP failure it
                        // shows a fixed busy text.
                        if (response.isSuccessful()) {
                            SendOTPResponse item = response.body();
                            Log.d(TAG, "error_code: " + item.getErrorCode());
                            item.getErrorCode();
                            if (context != null) {
                                Toast.makeText(context, item.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.d(TAG, "Failed: " + response.errorBody());
                            if (context != null) {
                                Toast.makeText(context, "Hệ thống đang bận, vui lòng thử lại sau hoặc gọi 18000000", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        Log.d("acme", "clear loadding ");
                        hideLoadingWithout();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    Log.d(TAG, "Failed: " + t.getMessage());
                    if (context != null) {
                        Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                    }
                    hideLoadingWithout();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Failed:" + e.getMessage());
            Toast.makeText(this, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Call API to register the account
     *
     * @param phoneNumber: phone
     * @param otp:   OTP
     * @param pass:  Mật khẩu
     */
    private void registerAccount(String phoneNumber, String otp, String pass) {
        // The loading view hides in the finally block of onResponse or in onFailure.
        showLoadingWithout();
        String hashedPassword = "";
        try {
            // The password is sent as the digest returned by CommonUtils.convertToMd5, never as
            // the typed text.
            hashedPassword = CommonUtils.convertToMd5(pass);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RegisterModel registerModel = new RegisterModel(phoneNumber, otp, hashedPassword);
        // Merge mode swaps in the four-argument model, which adds the literal "1".
        if (isSyncMsisdn) {
            registerModel = new RegisterModel(phoneNumber, otp, hashedPassword, "1");
        }
        Call<RegisterResponse> call = AppVNPT.API_MY_VNPT.postRegisterAccount(registerModel);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            RegisterResponse item = response.body();
                            Log.d(TAG, "error_code: " + item.getErrorCode());
                            // On code "0" the steps run in this order: show the server message,
                            // start the merge call, start the wallet call if the box is still
                            // ticked, log success, open LoginActivity, then finish. Both extra
                            // requests are enqueued before finish, so they outlive this screen.
                            if (item.getErrorCode().equals("0")) {
                                if (context != null) {
                                    Toast.makeText(context, item.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                if (isSyncMsisdn) {
                                    syncRegisterMergeMsisdn();
                                }
                                if (cbConfirmRegViDienTu.isChecked()) {
                                    postRegisterFenbeNo(phoneNumber, otp);
                                }
                                AppVNPT.getInstance().sendEventLog("Dang_ky", "success", 1);
                                startActivity(new Intent(RegisterActivityStepTwo.this, LoginActivity.class));
                                finish();
                            } else {
                                if (context != null) {
                                    Toast.makeText(context, item.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                AppVNPT.getInstance().sendEventLog("Dang_ky", "fail", 1);
                            }
                        }
                    } else {
                        Log.d(TAG, "Failed: " + response.errorBody());
                        if (context != null) {
                            Toast.makeText(context, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                        }
                        AppVNPT.getInstance().sendEventLog("Dang_ky", "fail", 1);
                    }
                    // The not-touchable flag is cleared only when no exception occurred in the
                    // block above.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    // An exception, such as a null error code, is counted as a failed sign-up in
                    // the event log.
                    AppVNPT.getInstance().sendEventLog("Dang_ky", "fail", 1);
                } finally {
                    hideLoadingWithout();
                }

            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Log.d(TAG, "Failed/" + t.getMessage());
                if (context != null) {
                    Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                }
                hideLoadingWithout();
                AppVNPT.getInstance().sendEventLog("Dang_ky", "fail", 1);
            }
        });
    }

    /**
     * Send e-wallet registration in background after a new account was registered
     *
     * @param phoneNumber phone number
     * @param otp         OTP
     */
    public void postRegisterFenbeNo(String phoneNumber, String otp) {
        // Register e-wallet
        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        // The phone number fills the msisdn, the wallet full name and the wallet phone; the code
        // is the one the caller used for the account registration.
        sendOTPPostModel.setMsisdn(phoneNumber);
        sendOTPPostModel.setWalletFullname(phoneNumber);
        sendOTPPostModel.setWalletPhoneNumber(phoneNumber);
        sendOTPPostModel.setOtp(otp);
        Call<CommonModel> call = AppVNPT.API_MY_VNPT.postSendRegisterFenbeNo(sendOTPPostModel);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, final Response<CommonModel> response) {
                if (response.body() != null) {
                    // compareTo("0") != 0 matches any code other than "0"; success produces no
                    // feedback.
                    if (response.body().getErrorCode().compareTo("0") != 0) {
                        // The Handler posts to the thread running this callback, the main thread
                        // for Retrofit on Android. The 2000 ms delay shows the wallet error after
                        // the registration toast. The application context keeps the toast usable
                        // once this activity has finished.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, 2000);
                    }
                } else {
                    // A null body shows a fixed wallet-creation failure text.
                    Toast.makeText(getApplicationContext(), "Tạo ví không thành công.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling stops onTick from writing to cdOtp after the activity is gone; any
            // exception is ignored.
            timer.cancel();
        } catch (Exception ignored) {
        }
    }

    /**
     * Initialize Popup to register the e-wallet
     *
     * @param subscriberId:       Số CMT
     * @param subscriberFullname: Họ tên
     */
    private void initPopupRegisterVi(final String subscriberId, String subscriberFullname) {
        // Built on the activity context. Because it is not cancelable, only the cancel icon or a
        // wallet registration with code "0" closes it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_register_vi);
        EditText etFormRePasswordVi = dialog.findViewById(R.id.etNhapLaimatkhauViDienTu);
        EditText etFormPasswordVi = dialog.findViewById(R.id.etMatKhauViDienTu);
        EditText etCMNDViDienTu = dialog.findViewById(R.id.etCMNDViDienTu);
        EditText etEmailViDienTu = dialog.findViewById(R.id.etEmailViDienTu);
        EditText etFullNameViDienTu = dialog.findViewById(R.id.etFullName);
        ImageView cancelView = dialog.findViewById(R.id.ivCancel);
        TextView registerViView = dialog.findViewById(R.id.ivRegisterVi);
        // Prefills the ID and name from the lookup; a null value leaves its field empty.
        if (subscriberId != null) {
            etCMNDViDienTu.setText(subscriberId + "");
        }
        if (subscriberFullname != null) {
            etFullNameViDienTu.setText(subscriberFullname + "");
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling unticks the box, so a later register click will not post the wallet
                // registration.
                cbConfirmRegViDienTu.setChecked(false);
                dialog.dismiss();
            }
        });
        registerViView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sPassVi = etFormPasswordVi.getText().toString();
                String sRePassVi = etFormRePasswordVi.getText().toString();
                // The checks run in order: matching passwords, CommonUtils.checkPassWord, then
                // onValidateSubmit. Only when all pass is checkCmt called.
                if (!sPassVi.equals(sRePassVi)) {
                    if (context != null) {
                        Toast.makeText(context, R.string.tv_form_notmatch, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (CommonUtils.checkPassWord(sPassVi) == Boolean.FALSE) {
                        if (context != null) {
                            Toast.makeText(context, R.string.tv_not_valid_password, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (onValidateSubmit(etCMNDViDienTu, etFullNameViDienTu, etEmailViDienTu)) {
                            String userConfirmCMND = etCMNDViDienTu.getText().toString();
                            String userConfirmEmail = etEmailViDienTu.getText().toString();
                            String userConfirmFullname = etFullNameViDienTu.getText().toString();
                            if (etCMNDViDienTu.getText().toString() != null && !etCMNDViDienTu.getText().equals("")) {
                                // The ID typed in the dialog is both the value checked and the
                                // wallet ID number passed on; the number is sent without its
                                // country code.
                                checkCmt(etCMNDViDienTu.getText().toString(), CommonUtils.removeCountryCode(msisdn), sPassVi,
                                        userConfirmCMND, userConfirmEmail, userConfirmFullname);
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Call the API to check whether the e-wallet exists
     *
     * @param msisdn: phone number
     * @param soCmt:  Số CMT
     * @param name:   Họ tên
     */
    private void initCheckWalletExist(String msisdn, String soCmt, String name) {
        CommonPostModel request = new CommonPostModel();
        // The phone number is set only when non-empty; otherwise the request goes out without it.
        if (msisdn != null && !msisdn.equals("")) {
            request.setPhoneNumber(msisdn);
        }
        showLoadingWithout();
        apiService.postCheckWalletExist(request).enqueue(new Callback<ThanhToanViPha01Model>() {
            @Override
            public void onResponse(Call<ThanhToanViPha01Model> call, Response<ThanhToanViPha01Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode() != null) {
                                // Code "08" opens the prefilled wallet dialog. Any other non-null
                                // code shows the wallet-exists message and unticks the box. A null
                                // code only hides loading.
                                if (response.body().getErrorCode().equals("08")) {
                                    // Open popup to register the e-wallet
                                    initPopupRegisterVi(soCmt, name);
                                } else {
                                    if (context != null) {
                                        Toast.makeText(context, R.string.tv_vnpt_pay_ton_tai, Toast.LENGTH_LONG).show();
                                    }
                                    cbConfirmRegViDienTu.setChecked(false);
                                }
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ThanhToanViPha01Model> call, Throwable t) {
                // A network failure unticks the box, shows the no-connection message and hides
                // loading.
                cbConfirmRegViDienTu.setChecked(false);
                if (context != null) {
                    Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Check valid data of the e-wallet registration
     *
     * @param userConfirmCMND     ID number field
     * @param userConfirmFullname full name field
     * @param userConfirmEmail    email field
     * @return true if the data is valid
     */
    public boolean onValidateSubmit(EditText userConfirmCMND, EditText userConfirmFullname, EditText userConfirmEmail) {
        // Collects the error messages; an empty result after both checks means the input is valid.
        String s = "";
        // An empty ID or a blank name adds the ID hint. For example, an empty ID with the name
        // "An" yields only the ID hint, and the method returns false.
        if (userConfirmCMND.getText().toString().equals("") || userConfirmFullname.getText().toString().trim().equals("")) {
            // s is still empty at this point, so no newline is ever added before the first
            // message.
            if (!TextUtils.isEmpty(s)) {
                s = "\n";
            }
            s = s + getString(R.string.input_cmt_hint);
        }
        // A blank name adds the name hint after a newline. For example, ID "123" with name "  "
        // passes the first check's ID test but fails both name tests, so the toast shows the ID
        // hint, a newline and the name hint.
        if (userConfirmFullname.getText().toString().equals("") || userConfirmFullname.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(s)) {
                s = s + "\n";
            }
            s = s + getString(R.string.tv_nhap_ho_ten);
        }

        // Any collected text is shown as one long toast, and the method returns false.
        if (!TextUtils.isEmpty(s)) {
            Toast.makeText(this, s, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Call API to register the e-wallet
     *
     * @param postMsisdn:             mobile number
     * @param postViDienTuPass:       Password ví điện tử
     * @param postViDienTuIdNumber:   Số CMT  dùng cho ví điện tử
     * @param postViDienTuEmail:      Email dùng cho ví điện tử
     * @param postViDienTuSubscriber: Họ tên dùng cho ví điện tử
     */
    private void registerViDienTu(final String postMsisdn, String postViDienTuPass, String postViDienTuIdNumber,
                                  String postViDienTuEmail, String postViDienTuSubscriber) {
        try {
            // The first argument is an empty string, and the OTP comes from the shared otp field
            // rather than from a parameter.
            RegisterViDienTuPostModel sendOTPPostModel = new RegisterViDienTuPostModel("", postMsisdn, postViDienTuPass, postViDienTuIdNumber,
                    postViDienTuEmail, postViDienTuSubscriber, otp);
            Call<RegisterViDienTuResponse> call = AppVNPT.API_MY_VNPT.postRegisterViDienTuAccount(sendOTPPostModel);
            call.enqueue(new Callback<RegisterViDienTuResponse>() {
                @Override
                public void onResponse(Call<RegisterViDienTuResponse> call, Response<RegisterViDienTuResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                RegisterViDienTuResponse item = response.body();
                                // Any non-null message unticks the box and is shown, whether or
                                // not the call succeeded.
                                if (item.getMessage() != null) {
                                    cbConfirmRegViDienTu.setChecked(false);
                                    Toast.makeText(getApplicationContext(), item.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                // Only code "0" closes the dialog; other codes leave it open so
                                // the user can correct the input.
                                if (item.getErrorCode().equals("0")) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                                Log.d(TAG, "error_code: " + item.getErrorCode());
                            } else {
                                Log.d(TAG, "Failed: " + response.errorBody());
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<RegisterViDienTuResponse> call, Throwable t) {
                    // A network failure unticks the box and only logs the error.
                    cbConfirmRegViDienTu.setChecked(false);
                    Log.d(TAG, "Failed/" + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Failed:" + e.getMessage());
        }
    }

    /**
     * Function to load CMT by phone number
     *
     * @param postMsisdn phone number
     */
    private void getCMT(String postMsisdn) {
        // The lookup request carries the number with its country code, while the wallet check
        // below uses the number without it.
        String addPrefixMsisdn = CommonUtils.addCountryCode(postMsisdn);
        CommonPostModel request = new CommonPostModel();
        if (postMsisdn != null && !postMsisdn.equals("")) {
            request.setMsisdn(addPrefixMsisdn);
        }
        // The OTP is attached only when the field is non-empty.
        if (otp != null && !otp.equals("")) {
            request.setOtp(otp);
        }
        String msisdnNeedCheckExistViDienTu = CommonUtils.removeCountryCode(postMsisdn);

        showLoadingWithout();
        apiService.postCheckIdPay(request).enqueue(new Callback<GetIdPayModel>() {
            @Override
            public void onResponse(Call<GetIdPayModel> call, Response<GetIdPayModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode() != null) {
                                // Code "0" takes the ID number from getSoGt and the name from
                                // getTenTb, then starts the wallet check. Other codes show the
                                // server message and untick the box.
                                if (response.body().getErrorCode().equals("0")) {
                                    String cmt = response.body().getResult().getSoGt();
                                    String name = response.body().getResult().getTenTb();
                                    initCheckWalletExist(msisdnNeedCheckExistViDienTu, cmt, name);
                                } else {
                                    if (context != null) {
                                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                    cbConfirmRegViDienTu.setChecked(false);
                                }
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<GetIdPayModel> call, Throwable t) {
                cbConfirmRegViDienTu.setChecked(false);
                if (context != null) {
                    Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Check CMT is exist
     *
     * @param cmt                    Số CMT to check
     * @param postMsisdnLogin        phone number
     * @param postViDienTuPass       Password ví điện tử
     * @param postViDienTuIdNumber   Số CMT dùng cho ví điện tử
     * @param postViDienTuEmail      Email dùng cho ví điện tử
     * @param postViDienTuSubscriber Họ tên dùng cho ví điện tử
     */
    private void checkCmt(String cmt, String postMsisdnLogin, String postViDienTuPass,
                          String postViDienTuIdNumber, String postViDienTuEmail, String postViDienTuSubscriber) {
        CommonPostModel request = new CommonPostModel();
        // The ID is set only when non-empty.
        if (cmt != null && !cmt.equals("")) {
            request.setPeople_id(cmt);
        }
        showLoadingWithout();
        apiService.postCheckPeopleIdPay(request).enqueue(new Callback<ThanhToanViPha01Model>() {
            @Override
            public void onResponse(Call<ThanhToanViPha01Model> call, Response<ThanhToanViPha01Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode() != null) {
                                // Code "61" shows the server's error description and leaves the
                                // dialog open. Any other non-null code posts the wallet
                                // registration using the msisdn field without its country code,
                                // not postMsisdnLogin.
                                if (response.body().getErrorCode().equals("61")) {
                                    // Thong bao neu CMT da ton tai
                                    Toast.makeText(RegisterActivityStepTwo.this, response.body().getErrorDescription(), Toast.LENGTH_LONG).show();
                                } else {
                                    registerViDienTu(CommonUtils.removeCountryCode(msisdn), postViDienTuPass, postViDienTuIdNumber, postViDienTuEmail,
                                            postViDienTuSubscriber);
                                }
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ThanhToanViPha01Model> call, Throwable t) {
                if (context != null) {
                    Toast.makeText(context, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Acts only on SMS_RETRIEVED_ACTION with status SUCCESS; other statuses fall through the
     * switch unhandled. The consent screen is launched with request code 2, which onActivityResult
     * matches, and a missing consent activity is ignored.
     */
    protected final android.content.BroadcastReceiver smsVerificationReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, 2);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }
            }
        }
    };

    /**
     * For request code 2 with RESULT_OK, it pulls the code out of the shared SMS text with
     * CommonUtils.getOTP and fills the OTP view. A refused consent leaves the view for manual
     * entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2: // Receive SMS
                if (resultCode == RESULT_OK && requestCode == 2) {
                    // Extract the OTP from the SMS and fill it in
                    String smsMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    String otp = CommonUtils.getOTP(smsMessage);
                    inputOtp.setText(otp);
                }
                break;
        }

    }
}
