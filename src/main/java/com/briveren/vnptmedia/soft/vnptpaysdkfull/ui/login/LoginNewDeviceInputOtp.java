/*
 * Verifies the one-time code for a login from a new device and then signs the user in. The phone
 * number, OTP id and timeout flag come from the fragment's arguments, and the phone number is
 * shown masked. Once six digits are entered, the code goes to WalletUserController, which has this
 * fragment registered as its request listener. onComplete accepts only error code "00", stores the
 * returned wallet user in SessionManager, and then either finishes the host or opens home. Every
 * other outcome goes through onError, which hides the progress dialog and shows a message in the
 * inline warning text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Legacy login on a new device: the OTP sent for the change of device ("otpId") is validated
 * (VALIDATE_OTP_FOR_CHANGE_DEVICE); the reply logs the user in as the password step does. After a
 * session timeout ("sessionTimeOut") the screen returns RESULT_OK instead of opening home.
 */
public class LoginNewDeviceInputOtp extends Fragment implements BaseController.RequestListener {
    private static final String TAG = LoginNewDeviceInputOtp.class.getSimpleName();
    /**
     * These default to "" and the reads below use "" as their fallback, so the length check and
     * substring never see null, even without arguments.
     */
    private String mPhoneNumber = "";
    private String mOtpId = "";
    private boolean mIsSessionTimeout = false;
    private WalletUserController mWalletUserController;
    private SessionManager mSessionManager;
    private TextView mWarning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment_input_otp, container, false);
        mSessionManager = SessionManager.getInstance(getActivity());
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber", "");
            mOtpId = getArguments().getString("otpId", "");
            mIsSessionTimeout = getArguments().getBoolean("sessionTimeOut", false);
        }
        String mask = "******";
        // Only the digits from index 6 onward are shown after six stars, so a 10-digit number
        // shows its last four digits. A 6-digit number gives an empty substring and shows only the
        // stars.
        if (mPhoneNumber.length() > 5) {
            mask = "******" + mPhoneNumber.substring(6);
        }
        ((TextView) view.findViewById(R.id.tvOtpDes)).setText(getString(R.string.input_otp_des) + "  " + mask);
        mWarning = (TextView) view.findViewById(R.id.invalid_phone_error);
        view.findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mWalletUserController = new WalletUserController(getActivity());
        // Without this registration the controller's replies would never reach onComplete or
        // onError.
        mWalletUserController.setRequestListener(this);
        PinEntryEditText otpEditText = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        otpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpEditText.setMaxLength(6);
        otpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // A null or empty pin is ignored, so no request is sent for it.
                String otp = str == null ? "" : str.toString();
                if (otp.equals("")) {
                    return;
                }
                // The network check runs before the progress dialog is shown, so the offline
                // branch has no dialog to hide.
                if (!NetworkUtil.isAvailable(getActivity())) {
                    showWarning(getString(R.string.str_network));
                    return;
                }
                ((BaseActivity) getActivity()).showProgressDialog(true);
                // The mode constant makes the server validate this code for a change of device
                // rather than some other OTP purpose.
                mWalletUserController.validateOTP(mPhoneNumber, mOtpId, otp,
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE);
            }
        });
        return view;
    }

    private void showWarning(String message) {
        mWarning.setText(message);
        mWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null reply and any code other than "00" are both sent to onError. The reply is passed
        // along so its error description can be shown.
        if (response == null || !"00".equals(response.getErrorCode())) {
            onError(requestCode, BaseController.Error.INVALID_RESPONSE, response);
            return;
        }
        // If the reply has no data, the session is not updated, but the flow below still finishes
        // or opens home.
        if (response.getData() != null) {
            WalletInfor walletInfor = new Gson().fromJson(response.getData().toString(), WalletInfor.class);
            WalletUser walletUser = walletInfor.getWalletUser();
            if (walletUser != null) {
                mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                // The password stored in the session is reused because this screen never asks for
                // one.
                mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mSessionManager.getPassword());
            }
        }
        // After a session timeout the login flag is set and the host finishes with -1 (RESULT_OK),
        // so the screen that asked for the login can carry on.
        if (mIsSessionTimeout) {
            mSessionManager.setLogin(true);
            getActivity().setResult(-1);
            getActivity().finish();
            return;
        }
        Intent intent = new Intent(getActivity(), ActivityHome.class);
        // Clearing the task means Back from home cannot return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        PLog.e(TAG, PLog.LogCategory.UI, "validate otp error = " + error);
        // With no reply there is no server description, so the generic system-error text is shown
        // instead.
        if (response == null) {
            showWarning(getString(R.string.text_alert_system_error));
        } else {
            showWarning(response.getErrorDescription());
        }
    }
}
