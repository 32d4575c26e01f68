/*
 * Runs the phone-number OTP login. It requests a code for the number passed in, lets Android's SMS
 * user-consent flow fill the code in, and exchanges number and code for a session. sendOTP
 * registers smsVerificationReceiver, starts the consent listener and posts the send request. A
 * consented SMS comes back through onActivityResult into inputOtp, whose completion listener
 * copies the code into otp. The login button hands msisdn and otp to processLoginMsisdnOtp, which
 * on success stores the session and opens MainActivity. Both network calls block touches on the
 * window until their callback runs.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.PostLoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginOtpActivity extends BaseActivity {
    public static final String TAG = "LoginOtpActivity";
    @BindView(R.id.tvphoneNumber)
    TextView tvphoneNumber;
    @BindView(R.id.icBack)
    RelativeLayout icBack;
    @BindView(R.id.inputOtp)
    OtpView inputOtp;
    @BindView(R.id.reSendOtp)
    TextView reSendOtp;
    @BindView(R.id.btLogin)
    Button btLogin;
    Context context;
    /**
     * This stays empty unless the launching intent has a phoneNumber extra. processLoginMsisdnOtp
     * replaces it with the country-coded form, and later resends use that form.
     */
    String msisdn = "";
    /**
     * Only the OtpView completion listener sets this. The login button needs at least six
     * characters here, and clearing the view on resend leaves this value as it was.
     */
    String otp = "";
    /**
     * The resend click sets this after sendOTP has enqueued the request. Retrofit runs the
     * callback later on the main thread, so the callback sees the flag, logs the resend once and
     * resets it.
     */
    private boolean isResendOTP = false;
    private APIService apiService;
    /**
     * OTP service
     */

    protected final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only SMS_RETRIEVED broadcasts are handled. On SUCCESS the extras carry a consent
            // intent, which is launched with request code 2 so onActivityResult can pick up the
            // message. Other status codes fall through the switch and are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                final Bundle extras = intent.getExtras();
                final Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent.
                        final Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        SharePref.init(this);

        ButterKnife.bind(this);
        context = this;
        apiService = APIUtils.getSOService();
        Intent i = getIntent();
        if (i != null && i.getExtras() != null) {
            // getString with a default keeps msisdn non-null when the key is absent.
            msisdn = i.getExtras().getString("phoneNumber", "");
        }
        initProcessing();

        /**
         * Send OTP first time
         */
        sendOTP(msisdn);

        // The number is shown with a leading plus; with no extra the text is just "+".
        tvphoneNumber.setText("+" + msisdn);
        inputOtp.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // fired when user has entered the OTP fully.
                LoginOtpActivity.this.otp = otp;
            }
        });
        reSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputOtp.setText("");
                sendOTP(msisdn);
                isResendOTP = true;
                AppVNPT.getInstance().sendEventLog("Gui_lai_OTP", "onClick", 1);
            }
        });
        inputOtp.requestFocus();
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This also covers the case where no complete code was ever entered, since otp
                // then stays empty.
                if (otp.length() < 6) {
                    Toast.makeText(LoginOtpActivity.this, getString(R.string.tv_case_102_check_msisdn), Toast.LENGTH_SHORT).show();
                    return;
                }
                processLoginMsisdnOtp(msisdn, otp);
            }
        });
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void sendOTP(String msisdn) {
        /**
         * Register receiver
         */
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The receiver picks up the SMS_RETRIEVED broadcast that the consent listener started
        // below sends when an SMS arrives.
        registerReceiver(smsVerificationReceiver, intentFilter);

        SmsRetrieverClient client = SmsRetriever.getClient(context);
        // This starts listening for one incoming SMS with user consent; the argument is the
        // library's sender filter.
        client.startSmsUserConsent("900");
        // Touches are blocked until onResponse or onFailure clears the flag, so the user cannot
        // act on the screen while the code is being requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        try {
            SendOTPModel model = new SendOTPModel(msisdn,"authen_msisdn");
            AppVNPT.API_MY_VNPT.postSendOTP(model).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    try {
                        // isSuccessful means an HTTP 2xx status. The body's message is shown
                        // whatever error code it carries.
                        if (response.isSuccessful()) {
                            SendOTPResponse mResponse = response.body();
                            Log.d(TAG, "error_code: " + mResponse.getErrorCode());
                            mResponse.getErrorCode();
                            if (LoginOtpActivity.this != null) {
                                Toast.makeText(LoginOtpActivity.this, mResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            /**
                             * Log count resend OTP
                             */
                            if(isResendOTP) {
                                AppVNPT.getInstance().sendEventLog("Gui_lai_OTP", "thue_bao", 1);
                                isResendOTP = false;
                            }
                        } else {
                            // Any non-2xx status shows the generic tv_system_busy text instead of
                            // server text.
                            Log.d(TAG, "Failed: " + response.errorBody());
                            if (LoginOtpActivity.this != null) {
                                Toast.makeText(LoginOtpActivity.this, getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                            }

                        }
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    } catch (Exception e) {
                        return;
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // A network or parsing failure only unblocks the window and shows no message.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        } catch (Exception ex) {
            // This covers exceptions thrown while building or enqueuing the request, not failures
            // of the call itself.
            Log.d(TAG, "Failed:" + ex.getMessage());
            Toast.makeText(this, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Process login msisdn via OTP
     */
    public void processLoginMsisdnOtp(String msisdnLogin, String value) {
        // Both inputs must be non-empty. The number gets its country code from
        // CommonUtils.addCountryCode before it is sent and stored.
        this.msisdn = msisdnLogin;
        if (!this.msisdn.isEmpty() && !value.isEmpty()) {
            this.msisdn = CommonUtils.addCountryCode(this.msisdn);
            showLoadingWithout();
            String deviceName = Build.MODEL;
            // getToken can return null before a token exists; the request is sent with whatever
            // value came back.
            String fcmKey = FirebaseInstanceId.getInstance().getToken();
            Log.d("abcd", "fcmKey present: " + (fcmKey != null));
            PostLoginMsisdn postLoginMsisdn = new PostLoginMsisdn(this.msisdn, value, "otp", deviceName, fcmKey);
            Log.d("minh.tran", "login OTP");
            postLoginMsisdn.setMode("otp");
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            apiService.postToLoginByMsisdn(postLoginMsisdn).enqueue(new Callback<LoginMsisdn>() {
                @Override
                public void onResponse(Call<LoginMsisdn> call, Response<LoginMsisdn> response) {
                    try {
                        if (response.isSuccessful()) {
                            // An HTTP 2xx with error code 0 is a successful login. Any other code
                            // shows the server's message and keeps the user on this screen.
                            if (response.body().getErrorCode() == 0) {
                                AppVNPT.isLogin = true;
                                // The session and the country-coded number are kept both in
                                // AppVNPT's static fields and in SharePref.
                                AppVNPT.API_SESSION_ID = response.body().getSession();
                                Log.d(TAG, "session id received");
                                AppVNPT.API_MSISDN = msisdn;
                                AppVNPT.API_MSISDN_LOGIN = msisdn;
                                AppVNPT.LOGIN_TYPE_MOBILE = true;
                                SharePref.write("LOGIN_TYPE", "OTP");
                                SharePref.write("login_msisdn", msisdn);
                                SharePref.write("isLogined", true);
                                SharePref.write("phone_number_login", msisdn);
                                SharePref.write("login_by_mobile", true);

                                // This starts MainActivity and finishes this activity; the loading
                                // indicator and touch flag below are still cleared afterwards.
                                onMoveToDashBoard(response.body().getSession());
                                /**
                                 * Log count login by OTP
                                 */
                                AppVNPT.getInstance().sendEventLog("Dang_nhap_OTP", "thue_bao", 1);
                            } else {
                                if (context != null) {
                                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (context != null) {
                                // response.message() is the HTTP status message.
                                Toast.makeText(context, response.message(), Toast.LENGTH_LONG).show();
                            }
                        }
                        hideLoadingWithout();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    } catch (Exception e) {
                        return;
                    }
                }

                @Override
                public void onFailure(Call<LoginMsisdn> call, Throwable t) {
                    // Transport failures show the generic login_failed text and unblock the
                    // window.
                    Log.i("LoginActivity", "FAILED API: " + t.getMessage());
                    if (context != null) {
                        Toast.makeText(context, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                    }
                    hideLoadingWithout();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        } else {
            // This branch runs when the number or the code is empty, and no request is sent.
            if (getBaseContext() != null) {
                Toast.makeText(getBaseContext(), getString(R.string.login_required_field1), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the consent launch in smsVerificationReceiver. A declined consent
        // returns another result code and leaves the input untouched.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Get SMS message content
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // Extract one-time code from the message and fill it in
            String otpValue = CommonUtils.getOTP(message);
            // This only puts the code into the view; the otp field is filled by the completion
            // listener, not here.
            inputOtp.setText(otpValue);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Call main activity
     */
    private void onMoveToDashBoard(String session) {
        /**
         * write session
         */
        SharePref.write("login_session", session);
        // Finishing removes the OTP screen from the back stack, so going back from MainActivity
        // does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
