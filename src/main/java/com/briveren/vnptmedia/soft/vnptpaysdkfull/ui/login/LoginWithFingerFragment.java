/*
 * Shows a sign-in screen for a returning user: name, phone and avatar, a password field, and a
 * touch-ID dialog that opens as soon as the view is built. Identity comes from the fragment
 * arguments when isPhoneExisted is set, otherwise from the ui.auth SessionManager. Results arrive
 * through WalletUserController's RequestListener callbacks or the dialog's TouchIdListener. Error
 * codes 902/901 route to LoginNewDeviceInputOtp, and other errors show the server message under
 * the password. After sign-in, UpdateFireBaseTokenTask sends the stored push token for the shown
 * phone number and records it in the second session store.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.TouchIdAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LoginWithFingerFragment extends Fragment implements
		View.OnClickListener,
		BaseController.RequestListener  {
	private static final String TAG = LoginWithFingerFragment.class.getCanonicalName();

	private TextView mPhoneNumber;
	private TextView mForgetPassword;
	private EditText mPasswordEditText;
	private ImageView mButtonLoginContinue;
	private SessionManager mSessionManager;
	private TextView mUserName;
	private ImageView mFingerPrint;
	private TextView mChangePhone;
	private TextView mInvalidPassword;
	private boolean mIsPasswordError;
	private CircleImageView mAvatar;
	private ImageView mHidePasswordImg;
	private WalletUserController mWalletUserController;
	private TouchIdAlertDialogFragment mTouchIdFragment;
	private TextView mRegisterAccount;
	private TextView mLoginLater;
	private boolean isHide;
	private LinearLayout mPasswordLayout;
	/**
	 * Picks which password onComplete saves. False saves the typed text; true reuses the password
	 * already held by mSessionManager. Only the fingerprint icon's click handler sets it, so the
	 * dialog opened during onCreateView leaves it false.
	 */
	private boolean mIsLoginWithFinger;
	/**
	 * Read from the "sessionTimeOut" argument. It decides whether success finishes this activity
	 * with RESULT_OK or opens ActivityHome, and it is passed on to the OTP screen and the touch-ID
	 * dialog.
	 */
	private boolean mIsSessionTimeout;
	private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
	/**
	 * Read from the "isSignup" argument, defaulting to false. When true, the token task also
	 * starts a TimerThread to poll registration confirmation.
	 */
	private boolean isSignUp;
	/**
	 * A second, separate store holding the Firebase token and the msisdn it was last sent for. It
	 * is distinct from mSessionManager, which holds the wallet login session.
	 */
	private   com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.login_fragment_with_finger_tip, container,
				false);
		// Reset on every view creation, so a recreated view starts in password mode.
		mIsLoginWithFinger = false;
		mSessionManager = SessionManager.getInstance(getActivity());
		ImageView backBtn = (ImageView) view.findViewById(R.id.ivBack);
		backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
		mPhoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
		mUserName = (TextView) view.findViewById(R.id.username);
		mAvatar = (CircleImageView) view.findViewById(R.id.avatar);
		String name = null;
		String avatarUrl = null;
		String phoneNumber = null;
		boolean isPhoneExisted = false;
		Bundle bundle = getArguments();
		if (bundle != null) {
			isPhoneExisted = bundle
					.getBoolean("isPhoneExisted");
			mIsSessionTimeout = bundle.getBoolean("sessionTimeOut");
			isSignUp  = bundle.getBoolean("isSignup", false);
			
		}
		// When there are no arguments, isPhoneExisted stays false, so this branch never reads from
		// a null bundle.
		if (isPhoneExisted) {
			name = bundle.getString("name");
			avatarUrl = bundle.getString("avatarUrl");
			phoneNumber = bundle.getString("phoneNumber");
		} else {
			name = mSessionManager.getUsername();
			phoneNumber = mSessionManager.getPhoneNumber();
			avatarUrl = mSessionManager.getAvatarUrl();
		}
		// An empty or missing value hides the view instead of showing a blank line; the phone
		// number below follows the same rule.
		if (name != null && !name.equals("")) {
			mUserName.setText(name);
		} else {
			mUserName.setVisibility(View.GONE);
		}
		if (phoneNumber != null && !phoneNumber.equals("")) {
			mPhoneNumber.setText(phoneNumber);
		} else {
			mPhoneNumber.setVisibility(View.GONE);
		}
		// The avatar falls back in order: the chosen URL, then mSessionManager's URL, then a local
		// file.
		if (avatarUrl != null && !avatarUrl.equals("")) {
			Glide.with(getActivity())
					.load(avatarUrl)
					.into(mAvatar);

		} else {
			if (mSessionManager.getAvatarUrl() != null && !mSessionManager.getAvatarUrl().equals("")) {
				Glide.with(getActivity())
						.load(mSessionManager.getAvatarUrl())
						.into(mAvatar);
			} else {
				// The last fallback decodes FENBENO/Avatar/<walletUserId>.jpg from external
				// storage. decodeFile gives null when the file is absent or unreadable, which
				// leaves the layout's default image.
				String userID = mSessionManager.getWalletUserId();
				Bitmap bitmap;
				File storage = Environment.getExternalStorageDirectory();
				bitmap = BitmapFactory.decodeFile(storage+"/FENBENO/Avatar/"+userID+".jpg");
				if(bitmap != null)
				{
					mAvatar.setImageBitmap(bitmap);
				}
			}
		}
		mForgetPassword = (TextView) view
				.findViewById(R.id.forgetPassword);
		mForgetPassword.setOnClickListener(this);
		mButtonLoginContinue = (ImageView) view
				.findViewById(R.id.login_btn_continue);
		mButtonLoginContinue.setOnClickListener(this);
		isHide = true;
		mPasswordEditText = (EditText) view
				.findViewById(R.id.passwordEditText);
		// The watcher keeps the continue button disabled until the password reaches 8 characters.
		mPasswordEditText.addTextChangedListener(mPasswordTextWatcher);
		mChangePhone = (TextView) view
				.findViewById(R.id.changePhone);
		mChangePhone.setOnClickListener(this);
		mInvalidPassword = (TextView) view
				.findViewById(R.id.invalid_password_error);
		mHidePasswordImg = (ImageView) view
				.findViewById(R.id.hidePassword);
		mHidePasswordImg.setClickable(true);
		mHidePasswordImg.setOnClickListener(this);
		mWalletUserController = new WalletUserController(getActivity());
		// Network results for this controller come back to this fragment's onComplete and onError.
		mWalletUserController.setRequestListener(this);
		
		
		mTouchIdFragment = TouchIdAlertDialogFragment.newInstance(getActivity(),
				getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
				getResources().getDimensionPixelSize(R.dimen.dialog_padding_top),
				new TouchIdAlertDialogFragment.TouchIdListener() {

					@Override
					public void onTouchIdRequestOnComplete(boolean isSuccess) {
						// On success the activity returns RESULT_OK to its caller. Otherwise
						// ActivityHome starts with NEW_TASK|CLEAR_TASK, replacing the current
						// task.
						if(isSuccess)
						{
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}
						else
						{
							Intent intent = new Intent(getActivity(), ActivityHome.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}
						// Uses the same push-token rule as onComplete, where it is traced with
						// examples.
						if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
	
							if (session.getFireBaseMsisdn() != null)
							{
								if (!session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber.getText().toString()) || !session.isChangeFirebaseNotifi())
								{
									if (!TextUtils.isEmpty(session.getFireBaseToken())) {
										mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
										mUpdateFireBaseTokenTask.execute();
									}
								}
							} else {
								if (!TextUtils.isEmpty(session.getFireBaseToken())) {
									mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
									mUpdateFireBaseTokenTask.execute();
								}
	
							}
						}
					}

					@Override
					public void onTouchIdRequestOnError(Response response) {
						// Only 902 or 901 with non-null data leads to the OTP screen.
						if (response != null && response.getData() != null && (response.getErrorCode().equals("902") || response.getErrorCode().equals("901")))
			            {
							String otpId = "";
							try {
								// A parse failure is only logged. otpId then stays empty, and the
								// "otpId" key is left out of the arguments.
								OtpItem otpItem = mWalletUserController.getOtpDetail(response);
								
								if (otpItem != null) {
						            otpId = otpItem.getOtpId();
						        }

						    } catch (Exception ex) {
						        PLog.e(TAG, PLog.LogCategory.SNS_AUTH, ex.getMessage());
						    }
							Fragment newFragment = new LoginNewDeviceInputOtp();
							Bundle bundle = new Bundle();
							// The phone and the timeout flag are passed only when a phone number
							// is shown.
							if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
								bundle.putString(
										"phoneNumber",
										mPhoneNumber
												.getText()
												.toString());
								bundle.putBoolean("sessionTimeOut",
										mIsSessionTimeout);
							}
							if (!otpId.equals("")) {
								bundle.putString("otpId", otpId);
							}
							newFragment.setArguments(bundle);
							FragmentTransaction transaction = getActivity()
									.getSupportFragmentManager()
									.beginTransaction();
							transaction.replace(
											R.id.fragment,
									newFragment);
							transaction.addToBackStack(null);
							// commitAllowingStateLoss lets the swap run even after the activity
							// has saved its state, at the cost of the change possibly not
							// surviving a restore.
							transaction.commitAllowingStateLoss();
			            }
						else if (response != null && response.getData() != null) {
							PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
							if (mInvalidPassword != null) {
								mInvalidPassword.setText(response.getErrorDescription());
								mInvalidPassword.setVisibility(View.VISIBLE);
								mPasswordLayout.setBackground
								(getResources()
										.getDrawable(R.drawable.error_invalid_input));
							}
						}
					}});
		// The dialog receives the timeout flag under the key "sessionTimeout". It is shown
		// straight away, so fingerprint sign-in is offered before any typing.
		Bundle sessionBundle = new Bundle();
		sessionBundle.putBoolean("sessionTimeout", mIsSessionTimeout);
		mTouchIdFragment.setArguments(sessionBundle);
		WinsetBaseAlertDialogFragment.showDialog(getActivity(), mTouchIdFragment);
		mFingerPrint = (ImageView) view
				.findViewById(R.id.fingerPrint);
		mFingerPrint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Re-shows the same dialog instance. The flag makes a later onComplete save
				// mSessionManager's stored password rather than the empty field.
				WinsetBaseAlertDialogFragment.showDialog(getActivity(), mTouchIdFragment);
				mIsLoginWithFinger = true;
			}
		});
		
		mRegisterAccount = (TextView) view.findViewById(R.id.registerAccount);
		mRegisterAccount.setOnClickListener(this);
		mLoginLater = (TextView) view.findViewById(R.id.loginLater);
		mLoginLater.setOnClickListener(this);
		mPasswordLayout = (LinearLayout) view.findViewById(R.id.passwordLayout);
		// Focus swaps the field background between blue and the main style, which also replaces
		// any error background shown earlier.
		mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean isFocus) {
				mPasswordLayout.
				setBackground(isFocus ? getResources().getDrawable(
																		R.drawable.custom_bg_blue) :
																		getResources().getDrawable(
																				R.drawable.custom_bg_main));
			}
		});
		// The touch-ID and request callbacks above read this field, so they depend on it being set
		// by the time they fire.
		session= new   com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getActivity());
		return view;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onComplete(int cmdId, Url url, Response response) {
		((BaseActivity) getActivity()).showProgressDialog(false);

		if (response != null) {
			if (response.getErrorCode().equals("00")) {
				Gson gson = new Gson();
				final WalletUser walletUser;
				final WalletInfor wallet;
				if (response.getData() != null) {
					PLog.d(TAG, PLog.LogCategory.COMMON, " - token = " + response.getTokenRefresh());
					// The response data is turned into a string with String.valueOf, then parsed
					// by Gson into WalletInfor. The login session is stored only when it contains
					// a wallet user.
					wallet = gson.fromJson(String.valueOf(response.getData()), WalletInfor.class);
					walletUser = wallet.getWalletUser();
					wallet.getWallet();
					wallet.getWalletAccount();
					if (walletUser != null) {
						mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
						if (!mIsLoginWithFinger) {
							mSessionManager.createLoginSession(walletUser, wallet, response.getTokenRefresh(), mPasswordEditText.getText().toString());
						} else {
							mSessionManager.createLoginSession(walletUser, wallet, response.getTokenRefresh(), mSessionManager.getPassword());
						}
					}
				}
				// Push-token rule: with no stored msisdn, the token is sent whenever it is
				// non-empty. With a stored msisdn equal to the shown phone (ignoring case) and
				// isChangeFirebaseNotifi true, nothing is sent. A different phone or a false flag
				// sends it again.
				if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
					if (session.getFireBaseMsisdn() != null)
					{
						if (!session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber.getText().toString()) || !session.isChangeFirebaseNotifi())
						{
							if (!TextUtils.isEmpty(session.getFireBaseToken())) {
								mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
								mUpdateFireBaseTokenTask.execute();
							}
						}
					} else {
						if (!TextUtils.isEmpty(session.getFireBaseToken())) {
							mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
							mUpdateFireBaseTokenTask.execute();
						}

					}
				}
				// After a timeout, the user is marked logged in and control returns to the caller
				// with RESULT_OK. A fresh sign-in instead opens ActivityHome and clears the
				// existing task.
				if (mIsSessionTimeout) {
					mSessionManager.setLogin(true);
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				} else {
					Intent intent = new Intent(getActivity(), ActivityHome.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onError(int cmdId, BaseController.Error error, Response response) {
		((BaseActivity) getActivity()).showProgressDialog(false);
		if (response != null)
		{
			// This is the same OTP routing as the touch-ID error callback: 902 or 901 with data
			// replaces this fragment with LoginNewDeviceInputOtp.
			if (response.getData() != null && (response.getErrorCode().equals("902") || response.getErrorCode().equals("901")))
            {
				String otpId = "";
				try {
					OtpItem otpItem = mWalletUserController.getOtpDetail(response);
					
					if (otpItem != null) {
			            otpId = otpItem.getOtpId();
			        }

			    } catch (Exception ex) {
			        PLog.e(TAG, PLog.LogCategory.SNS_AUTH, ex.getMessage());
			    }
				Fragment newFragment = new LoginNewDeviceInputOtp();
				Bundle bundle = new Bundle();
				
				if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
					bundle.putString(
							"phoneNumber",
							mPhoneNumber
									.getText()
									.toString());
					bundle.putBoolean("sessionTimeOut",
							mIsSessionTimeout);
				}
				if (!otpId.equals("")) {
					bundle.putString("otpId", otpId);
				}
				newFragment.setArguments(bundle);
				FragmentTransaction transaction = getActivity()
						.getSupportFragmentManager()
						.beginTransaction();
				transaction.replace(
												R.id.fragment,
						newFragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
            }
			else {
				if (response.getData() != null) {
					PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
				}
				
				mInvalidPassword.setText(response.getErrorDescription());
				mInvalidPassword.setVisibility(View.VISIBLE);
				mPasswordLayout.
				setBackground
				(getResources()
								.getDrawable(R.drawable.error_invalid_input));
			}
		}
	}

	private TextWatcher mPasswordTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// For example, 7 characters shows the disabled icon and makes the button unclickable,
			// while 8 or more enables it.
			if (s.length() < 8) {
				mButtonLoginContinue
						.setImageDrawable(ContextCompat.getDrawable(getActivity(),
								R.drawable.signin_disable));

				mButtonLoginContinue.setClickable(false);
			} else {
				mButtonLoginContinue
						.setImageDrawable(ContextCompat.getDrawable(getActivity(),
								R.drawable.signin_enable));

				mButtonLoginContinue.setClickable(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {

			// Tags the field as edited on each change.
			mPasswordEditText.setTag(true);
			if(mIsPasswordError)
			{
				mIsPasswordError = false;
			}
		}
	};

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
        	PLog.d(TAG, PLog.LogCategory.UI, " - resultCode = OK");
        } 
    }
	/**
	 * An inner class, so onPostExecute writes to the enclosing fragment's session store.
	 */
	public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn;
        private final String mApp_token;
        private boolean isSignUp;

        UpdateFireBaseTokenTask(String msisdn, String app_token, boolean isSignUp) {
            mMsisdn = msisdn;
            mApp_token = app_token;
            this.isSignUp = isSignUp;
        }

        @Override
        protected NotificationResult doInBackground(String... datas) {
            NotificationService service = new NotificationService();
            // The network call runs off the main thread.
            NotificationResult result = service.updateFireBaseToken(mMsisdn, mApp_token);
            // TimerThread polls registration on its own. This task returns its result without
            // waiting for it.
            if (isSignUp) {
                TimerThread timerThread = new TimerThread(mMsisdn);
                timerThread.start();
            }
            return result;
        }
        @Override
        protected void onPostExecute(final NotificationResult result) {
            // A null result leaves the stored msisdn and token unchanged, so the next sign-in
            // evaluates the rule again and may resend.
            if (result == null) {
                return;
            }
            // Records which msisdn received the token, which the comparison before each later
            // update reads.
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onCancelled() {
        }
    }
}
