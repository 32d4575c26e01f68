/*
 * Checks a new password and sends it either as the last step of sign-up or as the reset step of
 * the forgotten-password flow, chosen by the "isForgetPassword" argument. The fragment listens to
 * its own WalletUserController. A "00" reply with data is parsed into WalletInfor and stored in
 * SessionManager as a logged-in session, together with the submitted password. Any success then
 * returns to the current activity through ManagerClassUtil and finishes this one. Failures show
 * their text in the warning line under the form.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Password step of the legacy sign-up and of the forgotten-password flow. Sign-up sends the name,
 * ID number, temporary user id and referral code with the password (register); the reset flow
 * ("isForgetPassword") sends the validated OTP id (resetPassword). Either reply logs the user in.
 */
public class SignupFragmentInputPassword extends Fragment implements BaseController.RequestListener {
    public static final String TAG = SignupFragmentInputPassword.class.getSimpleName();

    /**
     * Values from the previous step's arguments; each one stays empty when its key is missing.
     */
    private String mPhoneNumber = "";
    private String mUserTempId = "";
    private String mFullName = "";
    private String mIdNumber = "";
    private String mReferenceCode = "";
    private String mOtpId = "";
    private boolean mIsForgetPassword = false;
    /**
     * Password sent in the last request, kept so that onComplete can store it in the login
     * session.
     */
    private String mPassword = "";
    private EditText mPasswordEditText, mConfirmEditText;
    private TextView mWarning;
    private WalletUserController mWalletUserController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments at all, the defaults above stay in place and the flow runs as sign-up
        // with empty fields.
        Bundle args = getArguments();
        if (args != null) {
            mPhoneNumber = args.getString("phoneNumber", "");
            mUserTempId = args.getString("userTempId", "");
            mFullName = args.getString("fullName", "");
            mIdNumber = args.getString("idNumber", "");
            mReferenceCode = args.getString("referenceCode", "");
            mOtpId = args.getString("otpId", "");
            mIsForgetPassword = args.getBoolean("isForgetPassword", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment_input_password, container, false);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mPasswordEditText = view.findViewById(R.id.passwordEditText);
        mConfirmEditText = view.findViewById(R.id.confirmPasswordEditText);
        mWarning = view.findViewById(R.id.tvWarning);
        // The controller reports back to this fragment through onComplete or onError.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    private void submit() {
        String password = mPasswordEditText.getText().toString();
        // The checks run in order: Utility.isValidPassword must accept the password and it must
        // hold no space, then the confirmation must match, then the network must be up. The user
        // therefore sees only one warning at a time.
        if (!Utility.isValidPassword(password) || password.contains(" ")) {
            showWarning("Mật khẩu phải bao gồm cả chữ và số, và không được chứa khoảng trắng. Vui lòng nhập lại.");
            return;
        }
        if (!password.equals(mConfirmEditText.getText().toString())) {
            showWarning("Mật khẩu xác nhận không khớp.");
            return;
        }
        if (!NetworkUtil.isAvailable(getActivity())) {
            showWarning(getString(R.string.str_network));
            return;
        }
        // Hides an earlier warning before the request goes out.
        mWarning.setVisibility(View.GONE);
        // Set just before sending, so onComplete stores the value that was actually submitted.
        mPassword = password;
        ((BaseActivity) getActivity()).showProgressDialog(true);
        // The reset call needs the OTP id from the earlier verification step; sign-up sends the
        // profile fields and the temporary user id instead.
        if (mIsForgetPassword) {
            mWalletUserController.resetPassword(mPhoneNumber, mOtpId, password,
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.RESET_PASSWORD);
        } else {
            mWalletUserController.requestPassword(mFullName, mIdNumber, mPhoneNumber, password, mUserTempId, mReferenceCode);
        }
    }

    private void showWarning(String message) {
        mWarning.setText(message);
        mWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Called with the controller's reply. It closes the progress dialog before any branch, so the
     * dialog never stays up after a reply.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Anything other than error code "00", including a null response, is handed to onError as
        // an invalid response.
        if (response == null || !"00".equals(response.getErrorCode())) {
            onError(requestCode, BaseController.Error.INVALID_RESPONSE, response);
            return;
        }
        // Without data the session is left as it was, but the user is still sent on below.
        if (response.getData() != null) {
            WalletInfor walletInfor = new Gson().fromJson(response.getData().toString(), WalletInfor.class);
            WalletUser walletUser = walletInfor.getWalletUser();
            SessionManager sessionManager = SessionManager.getInstance(getActivity());
            if (walletUser != null) {
                sessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                sessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mPassword);
            }
            // Marks the session as logged in whenever data came back, even if that data held no
            // wallet user.
            sessionManager.setLogin(true);
        }
        ManagerClassUtil.goToCurrentActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Shows the server's description when a response exists, and the generic system-error
        // string otherwise.
        showWarning(response != null ? response.getErrorDescription() : getString(R.string.text_alert_system_error));
    }
}
