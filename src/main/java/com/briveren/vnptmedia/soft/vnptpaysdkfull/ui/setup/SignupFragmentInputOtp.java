/*
 * Runs the OTP step of both sign-up and password reset. It reads the phone number, OTP id,
 * reference code, full name and flow flag from the arguments, shows a masked number or a reset
 * description, and starts a 30-second countdown before the resend label becomes clickable. When
 * the pin field reports a code, it checks the network, shows progress and asks
 * WalletUserController to validate the code in register or reset mode; the controller answers
 * through onComplete or onError. A success that carries a temporary user id replaces this screen
 * with SignupFragmentInputInfo. Failures share one counter, and replies that carry a new OTP id
 * overwrite mOtpId for the next validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.sms.SmsReceiver;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;

import org.json.JSONException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Screen nhập otp
 */
public class SignupFragmentInputOtp extends Fragment implements View.OnClickListener, BaseController.RequestListener {
    public static final String TAG = "SignupFragmentInputOtp";
    private WalletUserController mWalletUserController;
    private String mPhoneNumber = "";
    private TextView mOtpDes;
    private ImageView mBackImage;
    private TextView mResendOtp;
    private TextView mInvalidPhone;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private String mFullName = "";
    /**
     * Counts down 30 seconds; it is cancelled by the back button, by onFinish and by
     * onDestroyView.
     */
    private CountDownTimer mCoundownTimer;
    /**
     * Sent with every validation request and replaced whenever a reply carries a new OTP id, so a
     * later attempt uses the latest id.
     */
    private String mOtpId = "";

    private PinEntryEditText.OnPinEnteredListener mOnPinEnteredListener;
    private PinEntryEditText mOtpEditText;
    /**
     * Wrong attempts counted across both onComplete and onError, reset to 0 each time the view is
     * created; the exceed dialog opens only when it reaches exactly 2.
     */
    private int mInvalidCount;
    /**
     * Picks what the dialog button does: 0 (network problem) keeps the user here to retry, 1 (too
     * many wrong codes) goes back; -1 means no dialog has been shown yet.
     */
    private int mErrorType = -1;
    private String mRefCode;
    private String mOtpStr;
    /**
     * Chooses reset or register mode for validation, the description text, and which values
     * onComplete forwards to the next screen.
     */
    private boolean mIsForgetPassword;
    private String forgetDesc;
    private int mOtpClickedCount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        mInvalidCount = 0;
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mOtpId = getArguments().getString("otpId");
            // Defaulted to an empty string so the value forwarded later is never null.
            mRefCode = getArguments().getString("referenceCode") == null ? "" : getArguments().getString("referenceCode");
            mFullName = getArguments().getString("fullName") != null ? getArguments().getString("fullName") : "";
            mIsForgetPassword = getArguments().getBoolean("isForgetPassword", false);
        }

        String maskNumberDisplayText = "******";
        // Only the digits after the sixth are shown, e.g. a 10-digit number gives six asterisks
        // plus its last 4 digits; a 6-digit number leaves just the asterisks.
        if (mPhoneNumber.length() > 5) {
            maskNumberDisplayText = "******" + mPhoneNumber.substring(6, mPhoneNumber.length());
        }
        mOtpDes = (TextView) view.findViewById(R.id.tvOtpDes);
        if (mIsForgetPassword) {
            // Reached only in the reset flow, which can only be set when arguments exist, so
            // getArguments() is non-null here.
            forgetDesc = getArguments().getString("forgetDesc");
            mOtpDes.setText(forgetDesc);
        } else {
            mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) +
                    "  " + maskNumberDisplayText);
        }

        mBackImage = (ImageView) view.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                // Cancelling the timer stops ticks from updating the label after leaving; any
                // failure here is ignored.
                try {
                    mCoundownTimer.cancel();
                } catch (Exception e) {

                }
            }
        });

        mInvalidPhone = (TextView) view.findViewById(R.id.invalid_phone_error);
        mResendOtp = (TextView) view.findViewById(R.id.tvResendOtp);
        mResendOtp.setOnClickListener(this);
        mResendOtp.setClickable(false);
        mResendOtp.setVisibility(View.VISIBLE);
        // 30000 ms total with a tick every 1000 ms.
        mCoundownTimer = new CountDownTimer(1000 * 30, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the fragment is detached, when getResources() can no
                // longer be used.
                if (!isAdded()) return;
                // The overload with a flags argument exists only from API 24, so older devices use
                // the single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // Remaining milliseconds are divided down to whole seconds, e.g. 29500 ms
                    // shows as "(29s)".
                    mResendOtp.setText(Html.fromHtml(
                            getResources().getString(R.string.resend_otp) + " <font color=#057aff>("
                                    + millisUntilFinished / 1000 + "s)", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mResendOtp.setText(Html.fromHtml(
                            getResources().getString(R.string.resend_otp) + " <font color=#057aff>("
                                    + millisUntilFinished / 1000 + "s)"));
                }
            }

            @Override
            public void onFinish() {
                if(!isAdded()) return;
                // Until this point the resend label has stayed unclickable since it was set up in
                // onCreateView.
                mResendOtp.setClickable(true);
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N){
                    mResendOtp.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again),
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mResendOtp.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again)));
                }
                try {
                    mCoundownTimer.cancel();
                } catch (Exception e) {

                }
            }
        };
        mCoundownTimer.start();

        mOtpEditText = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        mOnPinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                mOtpStr = str.toString();
                // An empty code sends no request.
                if (mOtpStr == null || mOtpStr.equals("")) {
                    return;
                }
                mOtpStr = str.toString();
                if (!isAdded() || !NetworkUtil.isAvailable(getActivity())) {
                    PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                    // Type 0 makes the dialog button just close the dialog, so the user can enter
                    // the code again.
                    mErrorType = 0;
                    mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                    return;
                }
                ((BaseActivity) getActivity()).showProgressDialog(true);
                // onComplete compares the reported url with these mode constants to decide what to
                // forward.
                if (mIsForgetPassword) {
                    mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD);
                } else {
                    mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, WalletUser.VALIDATE_OTP_FOR_REGISTER);
                }
            }
        };

        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(mOnPinEnteredListener);
        }
        // Built once and reused; each failure path sets its own message before showing it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setTitle(
                getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
                if (mErrorType == 0) {

                } else if (mErrorType == 1) {
                    getActivity().onBackPressed();
                }
            }
        }).setButtonText(
                getString(R.string.dialog_ok_button));
        return view;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown once the views it updates are gone.
        if (mCoundownTimer != null) {
            mCoundownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnPinEnteredListener = null;
        SmsReceiver.close();
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // The activity is null if the fragment was detached before the reply arrived.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        // Wrapped because the activity or its focused view may be missing at this point.
        try {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }
        if (response != null) {
            Log.d(TAG, "response = " + response.getResponse().toString());
            // A reply to the phone-number check only refreshes the OTP id; every other url is
            // treated as an OTP validation result.
            if (!url.equals(WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER)) {
                // "00" is the success code; any other code counts as a wrong attempt.
                if (response.getErrorCode().equals("00")) {
                    try {
                        OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                        // A success reply without a temporary user id is still treated as a wrong
                        // code.
                        if (otpItem.getUserTempId() != null) {
                            Fragment fragment = new SignupFragmentInputInfo();
                            Bundle bundle = new Bundle();
                            bundle.putString("phoneNumber", mPhoneNumber);
                            // The reset flow forwards the OTP id and the reset flag, while
                            // registration forwards the temporary user id and full name; both pass
                            // the reference code.
                            if (url.equals(WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD)) {
                                bundle.putString("otpId", mOtpId);
                                bundle.putBoolean("isForgetPassword", true);
                            } else {
                                bundle.putString("userTempId", otpItem.getUserTempId());
                                bundle.putString("fullName", mFullName);
                            }
                            bundle.putString("referenceCode", mRefCode);
                            fragment.setArguments(bundle);
                            if (getActivity() != null) {
                                // commitAllowingStateLoss keeps a late reply from throwing if the
                                // activity state was already saved.
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.fragment, fragment, SignupFragmentInputPassword.TAG)
                                        .commitAllowingStateLoss();
                            }
                        } else {
                            mInvalidCount++;
                            mInvalidPhone.setVisibility(View.VISIBLE);
                            // The error text is hidden again after 5000 ms.
                            mOtpEditText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mInvalidPhone.setVisibility(View.GONE);
                                }
                            }, 5000);
                            // Because the test is equality, the first failure only shows the
                            // inline error, the second opens the dialog, and a third does not
                            // reopen it.
                            if (mInvalidCount == 2 && isAdded()) {
                                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                mErrorType = 1;
                                mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed goes to onError with a null response,
                        // which only hides the progress dialog and keyboard.
                        onError(requestCode, BaseController.Error.INVALID_RESPONSE, null);
                    }
                } else {
                    mInvalidCount++;
                    mInvalidPhone.setVisibility(View.VISIBLE);
                    mOtpEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInvalidPhone.setVisibility(View.GONE);
                        }
                    }, 5000);
                    if (mInvalidCount == 2 && isAdded()) {
                        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                        mErrorType = 1;
                        mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                    }
                }
            } else {
                try {
                    OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                    // The new id replaces the old one so the next validation uses it.
                    mOtpId = otpItem.getOtpId();
                } catch (Exception e) {
                    PLog.d(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                }
            }
        } else {
            Log.d(TAG, "response = null");
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        try {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }
        if (response != null) {
            // Code "138" is not counted as a wrong attempt; its reply is read for a new OTP id
            // instead.
            if (!response.getErrorCode().equals("138")) {
                mInvalidCount++;
                mInvalidPhone.setVisibility(View.VISIBLE);
                // Unlike onComplete, this path shows the server's own error description in the
                // inline label.
                mInvalidPhone.setText(response.getErrorDescription());
                Log.d(TAG, "errorCode = " + response.getErrorCode());
                mOtpEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInvalidPhone.setVisibility(View.GONE);
                    }
                }, 5000);
                // Same threshold as in onComplete, since both share mInvalidCount: only the second
                // failure opens the dialog, with type 1 so its button goes back.
                if (mInvalidCount == 2 && isAdded()) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                    mErrorType = 1;
                    mAwesomeErrorDialog.show();
                }
            } else {
                try {
                    OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                    mOtpId = otpItem.getOtpId();
                } catch (Exception e) {
                    PLog.d(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
