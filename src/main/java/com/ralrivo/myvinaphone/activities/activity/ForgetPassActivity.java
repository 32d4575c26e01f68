/*
 * Runs the forgot-password screen, where the user enters a phone number, requests a one-time code,
 * and then confirms. Both click handlers first normalize the number to a leading 84 with append84.
 * The send tap posts a SendOTPModel of type "authen_miss_password" through AppVNPT.API_MY_VNPT and
 * blocks window touches until the callback answers. Before that request it arms the SMS User
 * Consent flow, so an incoming SMS can fill the OTP field through smsVerificationReceiver and
 * onActivityResult. The confirm tap passes the typed OTP and the number in the shared msisdn field
 * to ChangePassActivity.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassActivity extends BaseActivity{
    @BindView(R.id.btnXacNhan)
    Button btnXacNhan;
    @BindView(R.id.cardviewLogin)
    CardView cardviewLogin;
    @BindView(R.id.etNhapMaOtp)
    EditText etNhapMaOtp;
    @BindView(R.id.etSoDienThoai)
    EditText etSoDienThoai;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvSendOtp)
    TextView mtvSendOtp;
    private String phoneNumber;
    Context context;
    APIService apiService;
    public String TAG = ForgetPassActivity.this.getClass().getName();
    String otp;
    /**
     * Number handed to ChangePassActivity. It is set by a send tap, or by confirm when the phone
     * field is non-empty, so confirming with an empty field reuses the number from the last send,
     * or null if none was sent.
     */
    String msisdn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        apiService = APIUtils.getSOService();
        SharePref.init(this);
        // Binding must come before any use of the view fields (mTvTitleToolbar below, btnXacNhan
        // in onClickRegister), which stay null until then.
        ButterKnife.bind(this);
        initProcessing();
        // sendOTP uses this context for the SmsRetriever client; it is only reached from a click,
        // after onCreate has set it.
        context = this;
        mTvTitleToolbar.setText(getResources().getString(R.string.tv_login_quenmk));
        onClickRegister();

        mtvSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = etSoDienThoai.getText().toString();
                // Normalize before any check, so "0123" is checked and sent as "84123".
                phoneNumber = append84(phoneNumber);
                if (phoneNumber == null || "".equalsIgnoreCase(phoneNumber) || !validatePhone(phoneNumber)) {
                    if (ForgetPassActivity.this != null) {
                        Toast.makeText(ForgetPassActivity.this, "Quý khách hãy nhập số điện thoại ExampleTel", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                msisdn = phoneNumber;
                sendOTP(phoneNumber);
            }
        });
    }

    /**
     * Rewrites a number to start with 84: "0123" replaces the 0 to give "84123", "123" is prefixed
     * to give "84123", and "84123" is returned unchanged.
     */
    public String append84(String phoneNumber) {
        try {
            String prefix  = phoneNumber.substring(0, 1);
            if(prefix.equals("0")){
                StringBuilder sb = new StringBuilder(phoneNumber);
                sb.replace(0, 1, "84");
                return sb.toString();
            }
            String prefix1 = phoneNumber.substring(0, 2);
            if(!prefix1.equals("84")){
                return "84"+phoneNumber;
            }
            return phoneNumber;
        } catch (Exception e) {
            // Inputs too short for substring land here unchanged: "" returns "" (so callers see an
            // empty number), and "9" passes the first check but fails substring(0, 2), returning
            // "9" without a prefix.
            return phoneNumber;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        finish();
        onBackPressed();
    }

    private void onClickRegister() {
        btnXacNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp = etNhapMaOtp.getText().toString();
                phoneNumber = etSoDienThoai.getText().toString();
                phoneNumber = append84(phoneNumber);
                // An empty phone field skips validation and leaves msisdn as it was, so confirm
                // can proceed on the OTP alone.
                if (phoneNumber != null && !"".equalsIgnoreCase(phoneNumber)) {
                    if (!validatePhone(phoneNumber)) {
                        if (ForgetPassActivity.this != null) {
                            Toast.makeText(ForgetPassActivity.this, ForgetPassActivity.this.getString(R.string.sNhapSoViNa), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    msisdn = phoneNumber;
                }

                // Only emptiness is checked here; the code's length and content are passed on
                // unchecked.
                if (otp == null || "".equalsIgnoreCase(otp)) {
                    if (ForgetPassActivity.this != null) {
                        Toast.makeText(ForgetPassActivity.this, ForgetPassActivity.this.getString(R.string.sNhapOtp), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }else{
                    Intent intent = new Intent(ForgetPassActivity.this, ChangePassActivity.class);
                    // The extra keys "OTP" and "MSISDN" must match what ChangePassActivity reads.
                    intent.putExtra("OTP", otp);
                    intent.putExtra("MSISDN", msisdn);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void sendOTP(final String phoneNumber) {
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The receiver is registered before consent starts, so the SMS_RETRIEVED_ACTION broadcast
        // has a listener when it arrives.
        registerReceiver(smsVerificationReceiver, intentFilter);
        // Play services waits for one SMS from the sender given as the argument, then broadcasts
        // SMS_RETRIEVED_ACTION with a consent intent.
        SmsRetriever.getClient(context).startSmsUserConsent("900");
        new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        showLoadingWithout();
        // Blocks every tap on the window while the request is in flight, which prevents a second
        // send; both callbacks clear the flag and hide the loader.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        try {
            String type = "authen_miss_password";
            SendOTPModel sendOTPSub = new SendOTPModel(phoneNumber, type);
            Call<SendOTPResponse> callSub = AppVNPT.API_MY_VNPT.postSendOTP(sendOTPSub);

            callSub.enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    try{
                        // A successful HTTP reply shows the server's own message, whatever its
                        // error code; a non-2xx reply shows a fixed busy message instead.
                        if (response.isSuccessful()) {
                            SendOTPResponse sendOTPResponse = response.body();
                            Log.d(TAG, "error_code: " + sendOTPResponse.getErrorCode());
                            String otpReceive = sendOTPResponse.getErrorCode();

                            if (ForgetPassActivity.this != null) {
                                Toast.makeText(ForgetPassActivity.this, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.d(TAG, "Failed: " + response.errorBody());
                            if (ForgetPassActivity.this != null) {
                                Toast.makeText(ForgetPassActivity.this, "Hệ thống đang bận, vui lòng thử lại sau hoặc gọi 18000000", Toast.LENGTH_SHORT).show(); //Can't send OTP
                            }
                        }
                        hideLoadingWithout();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    } catch (Exception e) {
                        hideLoadingWithout();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    hideLoadingWithout();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });
        } catch (Exception ex) {
            Log.d(TAG, "Failed:" + ex.getMessage());
            Toast.makeText(this, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show(); //Can't send OTP
        }
    }

    public boolean validatePhone(String phoneNumber) {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startActivityForResult call in smsVerificationReceiver.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // RESULT_OK arrives only when the user allowed reading the message; the full SMS
                // text is reduced to the code by CommonUtils.getOTP.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String request = CommonUtils.getOTP(message);
                etNhapMaOtp.setText(request);
            }
        }
    }

    /**
     * Receives the SMS User Consent broadcast and opens the consent dialog, whose result comes
     * back through onActivityResult.
     */
    protected final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Any other status, such as a timeout, is ignored, so the user types the code by
                // hand.
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    // Get consent intent
                    Intent consentIntent = (Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    // If no activity handles the consent intent, the exception is swallowed and
                    // the OTP field simply stays for manual entry.
                    try {
                        // Start activity to show consent dialog to user
                        startActivityForResult(consentIntent, 2);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            }
        }
    };
}
