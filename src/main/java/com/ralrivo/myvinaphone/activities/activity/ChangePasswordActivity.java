/*
 * Runs a password-change screen that first requests a one-time code for the number passed in the
 * launching intent, then submits the old and new passwords together with that code. onCreate binds
 * the views, loads the session id, number and API service through onInitData, starts a ten-second
 * resend countdown and calls sendOTP. sendOTP listens for a consented SMS, and the receiver and
 * onActivityResult copy the code from it into the code field. The submit button or the Done key
 * calls changePassword, which checks the form with onValidateThanhToan and posts MD5-hashed
 * passwords.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralrivo.myvinaphone.activities.models.ChangePasswordModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangePasswordPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity implements TextView.OnEditorActionListener
{
	public static final String TAG = "ChangePasswordActivity";
	private Dialog loadingDialog;
	@BindView(R.id.ivBack)
	ImageView mIvBack;
	@BindView(R.id.tvTitleToolbar)
	TextView mTvTitleToolbar;
	@BindView(R.id.etOldPass)
	EditText mEtOldPass;
	@BindView(R.id.etNewPass)
	EditText mEtNewPass;
	@BindView(R.id.etReEnterNewPass)
	EditText mEtReEnterNewPass;
	@BindView(R.id.btnSubmit)
	Button mBtnSubmit;
	@BindView(R.id.etOTP)
	EditText etOTP;
	@BindView(R.id.cdOtp)
	TextView cdOtp;
	/**
	 * Shared by the first countdown in onCreate, the resend click handler and onStop, which
	 * cancels it.
	 */
	CountDownTimer timer;
	/**
	 * False while the countdown runs and true once it finishes, so resend clicks only work after
	 * each full countdown.
	 */
	boolean  isResendOtp = false;

	String msisdn;
	APIService apiService;
	/**
	 * Stays empty if reading the application-wide session id throws.
	 */
	String sessionId = "";

	/**
	 * Must run after ButterKnife.bind, because it writes to the bound toolbar title view.
	 */
	protected void onInitData() {
		try {
			sessionId  = AppVNPT.API_SESSION_ID;
		}catch (Exception ex){
			ex.printStackTrace();
		}
		// Expects the launching intent to carry extras, and falls back to an empty number when the
		// "MSISDN" key is missing.
		msisdn  = getIntent().getExtras().getString("MSISDN","");
		apiService = APIUtils.getSOService();
		mTvTitleToolbar.setText(R.string.tv_change_pass);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_change_password);
		SharePref.init(this);
		ButterKnife.bind(this);
		onInitData();





		// Ten seconds in one-second ticks; integer division sets the label, so 7400 ms left shows
		// 7 followed by "s".
		timer = new CountDownTimer(10000L, 1000) {

			public void onTick(long millisUntilFinished) {
				isResendOtp = false;
				cdOtp.setText(getResources().getString(R.string.sReSend)+ millisUntilFinished / 1000+"s");
				cdOtp.setTextColor(getResources().getColor(R.color.text_hint));
			}

			public void onFinish() {
				isResendOtp = true;
				cdOtp.setText(getResources().getString(R.string.sReSendOtp));
				cdOtp.setTextColor(getResources().getColor(R.color.lightBlue));
			}
		}.start();
		cdOtp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resending restarts the same timer, and its first tick sets the flag back to
				// false so that repeated clicks are ignored.
				if(isResendOtp == true){
					sendOTP(msisdn);
					timer.start();
				}
			}
		});
		sendOTP(msisdn);
	}

	/**
	 * Reacts only to SMS_RETRIEVED_ACTION with a SUCCESS status, and launches the consent screen
	 * with request code 2, whose result onActivityResult handles. Any other status is ignored, as
	 * is a missing consent activity.
	 */
	protected final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
				Bundle extras = intent.getExtras();
				Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
				switch (smsRetrieverStatus.getStatusCode()) {
					case CommonStatusCodes.SUCCESS:
						Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
						try {
							startActivityForResult(messageIntent, 2);
						} catch (ActivityNotFoundException e) {
						}
						break;
				}
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 matches the consent screen started by the receiver; CommonUtils.getOTP
		// pulls the code out of the SMS text.
		switch (requestCode) {
			case 2: // Obtain the OTP from the consented SMS
				if (resultCode == Activity.RESULT_OK) {
					String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
					String otp = CommonUtils.getOTP(message);
					etOTP.setText(otp);
				}
				break;
		}
	}

	/**
	 * Registers the receiver and starts consent listening before posting the request, so a code
	 * SMS that arrives quickly is not missed. The loading view is hidden and window touches are
	 * re-enabled in both callbacks, but not if the request cannot be created or queued.
	 */
	private void sendOTP(String msisdn) {
		IntentFilter intentFilter;
		intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
		registerReceiver(smsVerificationReceiver, intentFilter);

		// Start listening for SMS User Consent broadcasts from the sender number
		SmsRetriever.getClient(this).startSmsUserConsent("555");

		onHideKeyboard();
		showLoadingWithout();
		try {
			// Asks the server for a code for this number, tagged for the password-change purpose.
			SendOTPModel sendOTPModel = new SendOTPModel(msisdn,"authen_change_pass" );
			AppVNPT.API_MY_VNPT.postSendOTP(sendOTPModel).enqueue(new Callback<SendOTPResponse>() {
				@Override
				public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
					try {
						if (response.isSuccessful()) {
							SendOTPResponse sendOTPResponse = response.body();
							Log.d(TAG, "error_code: " + sendOTPResponse.getErrorCode());
							// Code "0" is silent; "1", "send_sms_nok" and any other code show the
							// server's message.
							switch (sendOTPResponse.getErrorCode()) {
								case "0":
									//Success
									break;
								case "1":
									if (getApplicationContext() != null) {
										Toast.makeText(getApplicationContext(), sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
									}
									break;
								case "send_sms_nok":
									if (getApplicationContext() != null) {
										Toast.makeText(getApplicationContext(), sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
									}
									break;
								default:
									if (ChangePasswordActivity.this != null) {
										Toast.makeText(ChangePasswordActivity.this, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
									}
									break;
							}
						} else {
							if (ChangePasswordActivity.this != null) {
								Toast.makeText(ChangePasswordActivity.this, R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
							}
						}
						// Runs after the per-code handling above and shows the server message for
						// every successful response.
						if (response.isSuccessful()) {
							SendOTPResponse sendOTPResponse = response.body();
							Log.d(TAG, "error_code: " + sendOTPResponse.getErrorCode());
							sendOTPResponse.getErrorCode();
							if (ChangePasswordActivity.this != null) {
								Toast.makeText(ChangePasswordActivity.this, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
							}
						} else {
							// phan hoi loi tu server
							Log.d(TAG, "Failed: " + response.errorBody());
							if (ChangePasswordActivity.this != null) {
								Toast.makeText(ChangePasswordActivity.this, "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i sau ho\u1eb7c g\u1ecdi 18005550", Toast.LENGTH_SHORT).show();
							}
						}

					} catch (Exception ex) {

					} finally {
						Log.d("vnpt", "clear loadding ");
						hideLoadingWithout();
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					}
				}

				@Override
				public void onFailure(Call<SendOTPResponse> call, Throwable t) {
					Log.d(TAG, "Failed: " + t.getMessage());
					if (ChangePasswordActivity.this != null) {
						Toast.makeText(ChangePasswordActivity.this, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
					}
					hideLoadingWithout();
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				}
			});

		} catch (Exception ex) {
			// lỗi post
			Log.d(TAG, "Failed:" + ex.getMessage());
			// Reached only when the request cannot be built or queued; no callback will hide the
			// loading view.
			Toast.makeText(this, R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Needs the new password to pass Utils.checkStrongPass and the code to be exactly six
	 * characters, so "12345" shows the request-code message. Field checks and hashing are left to
	 * changePassword.
	 */
	@OnClick(R.id.btnSubmit)
	void onClickSubmit(){
		if (Utils.checkStrongPass(mEtNewPass.getText().toString())){
			String otp =  etOTP.getText().toString();
			if(otp!=null && !otp.equals("") && otp.length()==6){
				changePassword(mEtOldPass.getText().toString(), mEtNewPass.getText().toString(),mEtReEnterNewPass.getText().toString() ,etOTP.getText().toString());
			}else {
				Toast.makeText(this, R.string.tv_request_otp, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, R.string.notice_pass, Toast.LENGTH_SHORT).show();
		}


	}

	@OnClick(R.id.ivBack)
	void onClickBack(){onBackPressed();}

	protected void onDestroy() {
		super.onDestroy();
	}




	@Override
		protected void onStop() {
			super.onStop();
			if(timer!=null){
				timer.cancel();
			}
		}

	//PostChangePass.
	private void changePassword(String oldPass, String newPass, String reEnteredPass, String otp){
		// The code and number go into the model before validation. The session and both hashes
		// (MD5 through CommonUtils, then uppercased) are added only after onValidateThanhToan
		// passes. An empty old or new password, or a retyped password that differs, sends nothing.
		// The validator has already shown a message for each of these cases.
		ChangePasswordPostModel model = new ChangePasswordPostModel();
		model.setOtp(otp);
		model.setLogin_msisdn(msisdn);

		if (onValidateThanhToan()) {
			model.setSession(sessionId);
			if (oldPass != null && !oldPass.equals("")) {
				try {
					model.setOldPass(CommonUtils.convertToMd5(oldPass).toUpperCase());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (newPass != null && !newPass.equals("")) {
					if (reEnteredPass.equals(newPass)) {
						try {
							model.setNewPass(CommonUtils.convertToMd5(newPass).toUpperCase());
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						showLoadingWithout();


						// Error code "0" shows the success message and leaves the screen. Any
						// other code shows the server message. A non-successful HTTP response only
						// hides the loading view.
						apiService.postChangePassword(model).enqueue(new Callback<ChangePasswordModel>() {
							@Override
							public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {

								try {
									if (response.isSuccessful()) {
										if (response.body() != null) {
											hideLoadingWithout();
											if (response.body().getErrorCode() != null) {
												if (response.body().getErrorCode().equals("0")) {
													Toast.makeText(ChangePasswordActivity.this, R.string.tv_doi_mat_khau_thanh_cong, Toast.LENGTH_SHORT).show();
													onBackPressed();
												} else {
													Toast.makeText(ChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
												}
											}


										}

									} else {
										hideLoadingWithout();
									}
								} catch (Exception ex) {

								}
							}

							@Override
							public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
								try {
									hideLoadingWithout();
								} catch (Exception ex) {

								}
							}
						});


					}
				}
			}
		}
	}

	/**
	 * Gathers one message for each empty field and one for a retyped password that differs, joined
	 * by newlines. For example, an empty old password and an empty new password give two lines. If
	 * any message is gathered, it shows them, hides the loading view and returns false.
	 */
	public boolean onValidateThanhToan() {
		String strarr = "";
		if (mEtOldPass.getText().toString().equals("")) {

			// Puts a newline only between messages, so the first one has no leading break.
			if (!TextUtils.isEmpty(strarr)) {
				strarr += "\n" + getString(R.string.tv_enter_old_pass);
			} else {
				strarr += "" + getString(R.string.tv_enter_old_pass);
			}
		}
		if (mEtNewPass.getText().toString().equals("")) {
			if (!TextUtils.isEmpty(strarr)) {
				strarr += "\n" + getString(2131887966);
			} else {
				strarr += "" + getString(2131887966);
			}
		}
		if (mEtReEnterNewPass.getText().toString().equals("")) {
			if (!TextUtils.isEmpty(strarr)) {
				strarr += "\n" + getString(2131888515);
			} else {
				strarr += "" + getString(2131888515);
			}
		}

		// An empty new password with a filled retype field adds both the empty-field message and
		// the mismatch message.
		if(!mEtNewPass.getText().toString().equals(mEtReEnterNewPass.getText().toString())){
			if (!TextUtils.isEmpty(strarr)) {
				strarr += "\n" + getString(2131888455);
			} else {
				strarr += "" + getString(2131888455);
			}
		}

		if (!TextUtils.isEmpty(strarr)) {
			Toast toast = Toast.makeText(this, strarr, Toast.LENGTH_LONG);
			toast.show();
			hideLoadingWithout();
			return false;
		}

		return true;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The Done action on the retype field calls changePassword directly, without the strength
		// and code-length checks in onClickSubmit. Returning true consumes every Done action, from
		// any field.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (v.getId() == R.id.etReEnterNewPass) {
				changePassword(mEtOldPass.getText().toString(), mEtNewPass.getText().toString(),mEtReEnterNewPass.getText().toString() ,etOTP.getText().toString());
			}
			return true;
		}
		return false;
	}
}
