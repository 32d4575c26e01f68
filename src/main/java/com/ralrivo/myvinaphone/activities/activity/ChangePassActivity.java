/*
 * The entered passwords are checked in order: first for an empty entry, then for a mismatch; only
 * then is the password hashed and posted with the number and OTP taken from the intent. The
 * loading dialog built by initProcessing covers the request and is hidden on every outcome.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.models.RegisterMsisdnResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangePassModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.databinding.ActivityChangepassBinding;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of "forgot password": ForgetPassActivity passes the number ("MSISDN") and the OTP it
 * received ("OTP"); the user enters the new password twice, and it is sent to
 * authen_miss_password as an upper-case MD5, like the other password screens. On success the
 * login screen is opened again.
 */
public class ChangePassActivity extends BaseActivity {

    private ActivityChangepassBinding binding;
    private APIService apiService;
    private String otp;
    private String msisdn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangepassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initProcessing();
        apiService = APIUtils.getSOService();
        // getStringExtra returns null for a missing extra, and such a null goes into the request
        // unchanged.
        otp = getIntent().getStringExtra("OTP");
        msisdn = getIntent().getStringExtra("MSISDN");

        binding.btnXacNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPass = binding.etNhapMatKhau.getText().toString();
                String reEnteredPass = binding.etNhapLaiMatKhau.getText().toString();
                // Only an exactly empty entry is rejected; nothing is trimmed, so a password of
                // three spaces passes this check.
                if ("".equals(newPass)) {
                    Toast.makeText(ChangePassActivity.this, R.string.tv_enter_new_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact, so a blank confirmation against a non-empty password
                // gets the mismatch message.
                if (!newPass.equals(reEnteredPass)) {
                    Toast.makeText(ChangePassActivity.this, R.string.tv_password_not_match, Toast.LENGTH_SHORT).show();
                    return;
                }
                changePass(newPass);
            }
        });
    }

    private void changePass(String newPass) {
        ChangePassModel model = new ChangePassModel();
        model.setMsisdn(msisdn);
        model.setOtp(otp);
        try {
            // The hex digest is upper-cased before it is sent. If hashing throws, the method
            // returns before any dialog or request, so the screen stays as it was.
            model.setPassword(CommonUtils.convertToMd5(newPass).toUpperCase());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // The dialog is shown only after hashing succeeds, so each path that shows it reaches the
        // hide in onResponse or onFailure.
        showLoadingWithout();
        apiService.changePassMsisdn(model).enqueue(new Callback<RegisterMsisdnResponse>() {
            @Override
            public void onResponse(Call<RegisterMsisdnResponse> call, Response<RegisterMsisdnResponse> response) {
                hideLoadingWithout();
                // A non-2xx response or an empty body only hides the dialog; no message is shown.
                if (response.isSuccessful() && response.body() != null) {
                    if ("0".equals(response.body().getErrorCode())) {
                        Toast.makeText(ChangePassActivity.this, R.string.tv_doi_mat_khau_thanh_cong, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ChangePassActivity.this, LoginActivity.class);
                        // With CLEAR_TOP, a LoginActivity already in the task is brought forward
                        // and the screens above it are closed; finish also closes this screen when
                        // no login screen was there.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any code other than "0" shows the server's message and leaves the fields
                        // as entered, so the user can try again.
                        Toast.makeText(ChangePassActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterMsisdnResponse> call, Throwable t) {
                // A network failure shows no message; the button stays usable for another try.
                hideLoadingWithout();
            }
        });
    }
}
