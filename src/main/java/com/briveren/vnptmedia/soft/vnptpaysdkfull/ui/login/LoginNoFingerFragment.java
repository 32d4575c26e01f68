/*
 * Shows a password-only login screen for a known user, fills in name, phone and avatar from
 * fragment arguments or the stored session, and enables the continue button only once at least
 * eight characters are typed. As the controller's RequestListener it handles the login result. On
 * success, onComplete stores the wallet session, may register the push token in a background
 * AsyncTask, and then either returns RESULT_OK to the caller or opens the home screen. On failure,
 * onError shows a network retry dialog, moves to the OTP input fragment for error codes 901 and
 * 902, or shows the server's error text under the password field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Receives login results through onComplete and onError; both hide the host's progress dialog
 * first, so the host activity must be a BaseActivity.
 */
public class LoginNoFingerFragment extends Fragment implements View.OnClickListener, BaseController.RequestListener {

    private static final String TAG = LoginNoFingerFragment.class.getName();

    private TextView mUserName;
    private TextView mPhoneNumber;
    private CircleImageView mAvatar;
    private TextView mForgetPassword;
    private Button mButtonLoginContinue;
    private EditText mPasswordEditText;
    private TextView mChangePhone;
    private boolean isHide;
    private TextView mInvalidPassword;
    private ImageView mHidePasswordImg;
    private WalletUserController mWalletUserController;
    private SessionManager mSessionManager;
    /**
     * Cleared whenever the password text changes after an error.
     */
    private boolean mIsPasswordError;
    /**
     * Read from the "sessionTimeOut" argument; decides whether a successful login finishes the
     * activity with RESULT_OK or starts the home screen.
     */
    private boolean mIsSessionTimeout;
    private TextView mRegisterAccount;
    private LinearLayout mPasswordLayout;
    /**
     * Taken from the session and used to build the file name of the locally cached avatar.
     */
    private String userId = "";
    private TextView mLoginLater;
    private String avatarUrl = "";
    private ErrorAlertDialogFragment mErrorFragment;
    /**
     * Passed to UpdateFireBaseTokenTask, which starts its extra thread only when this is true.
     */
    private boolean isSignUp;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    /**
     * A second SessionManager class from another package, used only for push token state, separate
     * from mSessionManager, which holds the login data.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    /**
     * Gates the continue button on password length and clears any shown error while the user
     * types.
     */
    private TextWatcher mPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is made unclickable and shown with a disabled background below eight
            // characters: seven characters keep it off, and the eighth turns it on.
            if (s.length() < 8) {
                mButtonLoginContinue.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_effect_button_disable));
                mButtonLoginContinue.setClickable(false);
            } else {
                mButtonLoginContinue.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_effect_button_share));
                mButtonLoginContinue.setClickable(true);
            }
            if (mInvalidPassword.isShown()) {
                mInvalidPassword.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Tags the field as edited by the user.
            mPasswordEditText.setTag(true);
            if (mIsPasswordError) {
                mIsPasswordError = false;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_fragment_no_finger_tip, container, false);

        // Must be obtained before userId and the fallback name, phone and avatar are read from it.
        mSessionManager = SessionManager.getInstance(getActivity());

        userId = mSessionManager.getWalletUserId();
        mPhoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
        mUserName = (TextView) view.findViewById(R.id.username);
        mAvatar = (CircleImageView) view.findViewById(R.id.avatar);

        ImageView back = (ImageView) view.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        String username = "";
        String phone = "";
        boolean isPhoneExisted;
        // Without arguments isPhoneExisted stays false, so the bundle is never read at the
        // name/phone step when it is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPhoneExisted = bundle.getBoolean("isPhoneExisted");
            mIsSessionTimeout = bundle.getBoolean("sessionTimeOut");
            // May be null if the argument is absent; the avatar step checks for null as well as
            // empty.
            avatarUrl = bundle.getString("avatarUrl");
            isSignUp = bundle.getBoolean("isSignup", false);

        } else {
            isPhoneExisted = false;
        }

        // Name and phone come from the arguments only when the caller marks the phone as existing;
        // otherwise the stored session values are shown.
        if (isPhoneExisted) {
            username = bundle.getString("name");
            phone = bundle.getString("phoneNumber");
        } else {
            username = mSessionManager.getUsername();
            phone = mSessionManager.getPhoneNumber();
        }


        // An empty or null value hides the view instead of showing a blank line.
        if (username != null && !username.equals("")) {
            mUserName.setText(username);
        } else {
            mUserName.setVisibility(View.GONE);
        }
        if (phone != null && !phone.equals("")) {
            mPhoneNumber.setText(phone);
        } else {
            mPhoneNumber.setVisibility(View.GONE);
        }


        // Avatar sources are tried in order: argument URL, session URL, then a cached file on
        // external storage.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            Glide.with(getActivity())
                    .load(avatarUrl).into(mAvatar);
        } else {
            if (mSessionManager.getAvatarUrl() != null && !mSessionManager.getAvatarUrl().equals("")) {
                Glide.with(getActivity())
                        .load(mSessionManager.getAvatarUrl()).into(mAvatar);
            } else {
                // For userId "123" this reads <external storage>/FENBENO/Avatar/123.jpg;
                // decodeFile returns null when the file is missing or unreadable, and the layout's
                // default image stays.
                String file = Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + userId + ".jpg";

                Bitmap myBitmap = BitmapFactory.decodeFile(file);
                if (myBitmap != null) {
                    mAvatar.setImageBitmap(myBitmap);
                }
            }
        }

        // quen mat khau
        mForgetPassword = (TextView) view.findViewById(R.id.forgetPassword);
        mForgetPassword.setOnClickListener(this);

        mButtonLoginContinue = (Button) view.findViewById(R.id.login_btn_continue);
        // Starts unclickable; only the text watcher can make it clickable after eight characters.
        mButtonLoginContinue.setClickable(false);
        mButtonLoginContinue.setOnClickListener(this);

        // Sets the password-visibility flag to its initial hidden state.
        isHide = true;
        mPasswordEditText = (EditText) view.findViewById(R.id.passwordEditText);
        mPasswordEditText.addTextChangedListener(mPasswordTextWatcher);

        mChangePhone = (TextView) view.findViewById(R.id.changePhone);
        mChangePhone.setOnClickListener(this);

        mInvalidPassword = (TextView) view.findViewById(R.id.invalid_password_error);

        mHidePasswordImg = (ImageView) view.findViewById(R.id.hidePassword);
        mHidePasswordImg.setClickable(true);
        mHidePasswordImg.setOnClickListener(this);

        mRegisterAccount = (TextView) view.findViewById(R.id.registerAccount);
        mRegisterAccount.setOnClickListener(this);

        mLoginLater = (TextView) view.findViewById(R.id.loginLater);
        mLoginLater.setOnClickListener(this);

        mPasswordLayout = (LinearLayout) view.findViewById(R.id.passwordLayout);
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Highlights the field while focused; losing focus with an empty field shows the
                // "please enter password" message.
                if (hasFocus) {
                    mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (mPasswordEditText.getText().toString().equals("")) {
                        mInvalidPassword.setText("Vui lòng nhập mật khẩu.");
                        mInvalidPassword.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The button stays unclickable when the field starts empty.
        if (mPasswordEditText.getText().toString().equals("")) {
            mButtonLoginContinue.setClickable(false);
        }

        // Used later in onComplete and UpdateFireBaseTokenTask to compare and store the push token
        // number.
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getActivity());

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // The activity is null once the fragment is detached, so the progress dialog is only
        // touched while attached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        if (response != null) {
            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData());
            // Only error code "00" counts as success; any other code reaching this method is
            // ignored without feedback.
            if (response.getErrorCode().equals("00")) {
                Gson gson = new Gson();

                //Save information Response to Sessions Manager
                if (response.getData() != null) {
                    // The data is serialized to a string and parsed with Gson into WalletInfor;
                    // the user part drives session creation.
                    WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                    WalletUser walletUser = walletInfor.getWalletUser();
                    walletInfor.getWallet();
                    walletInfor.getWalletAccount();
                    if (walletUser != null) {
                        mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        String token = response.getTokenRefresh();
                        // Stores the user, wallet info, refresh token from the response and the
                        // password as typed into the session.
                        mSessionManager.createLoginSession(walletUser, walletInfor, token, mPasswordEditText.getText().toString());
                        PLog.e(TAG, PLog.LogCategory.UI, "------" + walletInfor.getWallet().getId());
                    }
                }

                // The push token is only registered when a phone number is shown, since that
                // number is the key sent to the notification service.
                if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {

                    if (session.getFireBaseMsisdn() != null) {
                        // Skips the update when the stored number matches the shown one
                        // (case-insensitive) and the change flag is set; a different number, an
                        // unset flag or no stored number triggers an update if a token exists.
                        if (session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber.getText().toString())
                                && session.isChangeFirebaseNotifi()) {
                            // token already registered for this number, nothing to update
                        } else {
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
                //Start Home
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
    public void onError(int requestCode, BaseController.Error error, Response response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        // Connectivity is checked before the response, so any error while offline shows the
        // network dialog whatever the response holds.
        if (!NetworkUtil.isAvailable(getActivity())) {
            if (getActivity() != null && !getActivity().isFinishing()) {

                mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                    @Override
                    public void onPositiveClick(int positiveCode, Intent intent) {
                        // Retry resends the login with the phone and password currently on screen.
                        mWalletUserController.requestLogin(mPhoneNumber.getText().toString(), mPasswordEditText.getText().toString());
                    }

                    @Override
                    public void onNegativeClick(int code, Intent data) {
                        // Wrapped because getActivity() may be null if the fragment has detached
                        // by the time the button is pressed.
                        try {
                            getActivity().finishAffinity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        try {
                            getActivity().finishAffinity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // A non-cancelable DialogFragment ignores Back and outside taps, so the user must
                // choose retry or exit.
                mErrorFragment.setCancelable(false);
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
            }
        } else {
            if (response != null) {
                // Codes 901 and 902 with data send the user to the OTP input screen instead of
                // showing an error.
                if (response.getData() != null
                        && (response.getErrorCode().equals("902")
                        || response.getErrorCode().equals("901"))) {
                    String otpIdResponse = "";
                    // If extracting the OTP fails, otpIdResponse stays empty and the "otpId"
                    // argument is left out.
                    try {
                        OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                        if (otpItem != null) {
                            otpIdResponse = otpItem.getOtpId();
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.SNS_AUTH, e.getMessage());
                    }
                    Fragment inputFragment = new LoginNewDeviceInputOtp();
                    Bundle bundle = new Bundle();
                    // Phone and the timeout flag are passed only when a phone number is shown, so
                    // the OTP screen can finish the same way this one does.
                    if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
                        bundle.putString("phoneNumber", mPhoneNumber.getText().toString());
                        bundle.putBoolean("sessionTimeOut", mIsSessionTimeout);
                    }
                    if (!otpIdResponse.equals("")) {
                        bundle.putString("otpId", otpIdResponse);
                    }
                    inputFragment.setArguments(bundle);

                    // Added to the back stack so Back returns here; commitAllowingStateLoss lets
                    // the replace go through even if the activity state was already saved.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, inputFragment).addToBackStack(null).commitAllowingStateLoss();
                } else {
                    if (response.getData() != null) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                    }

                    // Any other failure shows the server's description under the field and
                    // switches the field to its error background.
                    mInvalidPassword.setText(response.getErrorDescription());
                    mInvalidPassword.setVisibility(View.VISIBLE);
                    mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
                }
            }
        }
    }

    /**
     * Sends the phone number and push token to the notification service off the main thread and
     * records them in session on success.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {
        private final String mMsisdn;
        private final String mApp_token;
        private boolean isSignUp;

        UpdateFireBaseTokenTask(String msisdn, String app_token, boolean flag) {
            mMsisdn = msisdn;
            mApp_token = app_token;
            this.isSignUp = flag;
        }

        /**
         * Runs on a background thread; the network call blocks here until the service returns.
         */
        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationService notificationService;
            NotificationResult result;
            notificationService = new NotificationService();
            result = notificationService.updateFireBaseToken(mMsisdn, mApp_token);
            // For sign-ups a TimerThread is started with the phone number after the token update
            // returns.
            if (isSignUp) {
                TimerThread t = new TimerThread(mMsisdn);
                t.start();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final NotificationResult success) {
            // A null result stores nothing, so the onComplete check will not match and the next
            // successful login retries the update.
            if (success == null) {
                return;
            }
            // Saves the number and token that onComplete compares on later logins, then sets the
            // change-success flag.
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {
        }
    }
}
