/*
 * Lets the user type an OTP of up to six digits and checks it with the wallet server, for
 * registration or for a password reset as chosen by the isForgetPassword argument. onCreateView
 * reads the arguments, starts a 30-second resend countdown and wires the pin field, whose
 * completion calls WalletUserController.validateOTP; the controller answers through onComplete or
 * onError. A valid OTP with a userTempId swaps in SignupFragmentInputPassword. Failures share
 * mInvalidCount, and the second one opens an error dialog whose button acts on mErrorType.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Build;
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
 * UI for entering the OTP during registration or password reset.
 */
public class ForgetPasswordFragmentInputOtp extends Fragment implements View.OnClickListener, BaseController.RequestListener {

    public static final String TAG = "ForgetPasswordFragmentInputOtp";

    private TextView mInvalidPhone;
    private String mOtpStr;
    private CountDownTimer mCoundownTimer;
    private TextView mOtpDes, mResendOtp;
    private ImageView mBackImage;
    private PinEntryEditText mOtpEditText;

    /**
     * Phone number, reference code, full name and OTP id come from the fragment arguments; mOtpId
     * can later be replaced by the id carried in an error response with code 138.
     */
    private String mPhoneNumber = "", mRefCode, mFullName = "", mOtpId = "";
    private String forgetDesc;

    /**
     * Failed OTP checks in this view, reset to zero in onCreateView; reaching exactly 2 shows the
     * too-many-attempts dialog.
     */
    private int mInvalidCount;
    private PinEntryEditText.OnPinEnteredListener mOnPinEnteredListener;
    private WalletUserController mWalletUserController;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Tells the dialog button what to do: -1 before any error, 0 after a network error, 1 after
     * too many wrong OTPs.
     */
    private int mErrorType = -1;
    private int mOtpClickedCount;
    private boolean mIsForgetPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        mInvalidCount = 0;

        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mOtpId = getArguments().getString("otpId");
            // A missing reference code or full name becomes an empty string, so the next screen's
            // bundle gets "" rather than null.
            mRefCode = getArguments().getString("referenceCode") == null ? "" : getArguments().getString("referenceCode");
            mFullName = getArguments().getString("fullName") == null ? "" : getArguments().getString("fullName");
            mIsForgetPassword = getArguments().getBoolean("isForgetPassword", false);
        }

        String starPhone = "******";
        // Keeps only the tail after six stars: for 0912345678 the text ends in ******5678; a
        // six-character number gives just the stars, and shorter numbers keep the plain stars.
        if (mPhoneNumber.length() > 5) {
            starPhone = starPhone + mPhoneNumber.substring(6, mPhoneNumber.length());
        }

        mOtpDes = (TextView) rootView.findViewById(R.id.tvOtpDes);
        // In reset mode the description is the forgetDesc argument as given; otherwise the
        // registration text is followed by the masked number.
        mOtpDes.setText(mIsForgetPassword ? (forgetDesc = getArguments().getString("forgetDesc")) : getActivity().getResources().getString(R.string.input_otp_des) + " " + " " + starPhone);

        mBackImage = (ImageView) rootView.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                try {
                    // Stops the resend countdown once the user leaves; any exception from cancel
                    // is ignored.
                    mCoundownTimer.cancel();
                } catch (Exception e) {
                }
            }
        });

        mInvalidPhone = (TextView) rootView.findViewById(R.id.invalid_phone_error);

        mResendOtp = (TextView) rootView.findViewById(R.id.tvResendOtp);
        mResendOtp.setOnClickListener(this);
        // Resend stays unclickable until the countdown finishes.
        mResendOtp.setClickable(false);
        mResendOtp.setVisibility(View.VISIBLE);

        // Counts down 30 seconds in one-second ticks; each tick shows whole seconds left by
        // integer division, so 29999 ms shows (29s).
        mCoundownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The timer can fire after the fragment is detached, when getResources would
                // throw, so the callbacks return early.
                if (!isAdded()) return;
                // Html.fromHtml with a flags argument exists from API 24; older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mResendOtp.setText(Html.fromHtml(getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mResendOtp.setText(Html.fromHtml(getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)"));
                }
            }

            public void onFinish() {
                if (!isAdded()) return;
                // When time runs out the label becomes clickable and switches to the resend-again
                // text.
                mResendOtp.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mResendOtp.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mResendOtp.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again)));
                }
                try {
                    mCoundownTimer.cancel();
                } catch (Exception e) {
                }
            }
        }.start();

        mOtpEditText = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);

        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        mOnPinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                mOtpStr = str.toString();
                // An empty entry is ignored and no request is sent.
                if (mOtpStr == null || mOtpStr.equals(""))
                    return;
                mOtpStr = str.toString();
                // The request goes out only while attached and online; the URL constant chosen
                // here is what onComplete compares to build the next screen's arguments.
                if (isAdded() && NetworkUtil.isAvailable(getActivity())) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    if (mIsForgetPassword)
                        mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD);
                    else
                        mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, WalletUser.VALIDATE_OTP_FOR_REGISTER);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                    // 0: network error, the dialog only closes
                    mErrorType = 0;
                    mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                }
            }

        };

        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(mOnPinEnteredListener);
        }


        // One dialog is reused for every error; only its message and mErrorType change between
        // uses.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Only type 1 leaves the screen; for 0 or -1 the button just closes the
                        // dialog.
                        switch (mErrorType) {
                            // 1: too many wrong OTPs, leave the screen
                            case 1:
                                getActivity().onBackPressed();
                                break;
                        }

                    }
                }).setButtonText(getString(R.string.dialog_ok_button));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnPinEnteredListener = null;
        SmsReceiver.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        // Every reply first hides the progress dialog and keyboard; the keyboard call is wrapped
        // because getActivity may be null here.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception ex) {
        }

        if (response != null) {

            Log.d(TAG, "response = " + response.getResponse().toString());
            // A phone-number check reply falls into the empty branch; every other URL is handled
            // as an OTP validation.
            if (url.equals(WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER)) {
            } else {
                // Only code 00 is parsed, and even then the OTP counts as valid only when the
                // OtpItem has a userTempId; otherwise the same failure steps run as for other
                // codes.
                if (response.getErrorCode().equals("00")) {
                    try {
                        OtpItem item = mWalletUserController.getOtpDetail(response);
                        Fragment inputPass;
                        String userTempId = item.getUserTempId();
                        if (userTempId != null) {
                            Bundle bundle;
                            inputPass = new SignupFragmentInputPassword();
                            bundle = new Bundle();
                            bundle.putString("phoneNumber", mPhoneNumber);
                            // The reset flow forwards otpId and the isForgetPassword flag,
                            // registration forwards userTempId and full name; both forward phone
                            // and reference code.
                            if (url.equals(WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD)) {
                                bundle.putString("otpId", mOtpId);
                                bundle.putBoolean("isForgetPassword", true);
                            } else {
                                bundle.putString("userTempId", item.getUserTempId());
                                bundle.putString("fullName", mFullName);
                            }
                            bundle.putString("referenceCode", mRefCode);
                            inputPass.setArguments(bundle);
                            if (getActivity() != null) {
                                // commitAllowingStateLoss lets the swap happen even if the reply
                                // arrives after the activity saved its state.
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.fragment, inputPass, SignupFragmentInputPassword.TAG)
                                        .commitAllowingStateLoss();
                            }

                        } else {
                            // A 00 reply without a userTempId counts as a wrong OTP: the inline
                            // error shows for 5 seconds.
                            mInvalidCount++;
                            mInvalidPhone.setVisibility(View.VISIBLE);
                            mOtpEditText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mInvalidPhone.setVisibility(View.GONE);
                                }
                            }, 5000);

                            // The test is == 2, so the dialog appears on the second failure only;
                            // a third failure just shows the inline error again.
                            if (mInvalidCount == 2 && isAdded()) {
                                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                mErrorType = 1;
                                mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                            }
                        }
                    } catch (JSONException ex) {
                        // A parse failure goes to onError with no response, where only the
                        // progress dialog and keyboard are hidden.
                        onError(requestId, BaseController.Error.INVALID_RESPONSE, null);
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
            }

        } else {
            Log.d(TAG, "response = null");
        }


    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response errResponse) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception ex) {
        }
        if (errResponse != null) {
            // Code 138 is not counted as a failure; it swaps in the OTP id from the error
            // response, which the next validateOTP call then sends.
            if (errResponse.getErrorCode().equals("138")) {
                try {
                    mOtpId = mWalletUserController.getOtpDetail(errResponse).getOtpId();
                } catch (Exception ex) {
                    PLog.d(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }

            } else {
                mInvalidCount++;
                mInvalidPhone.setVisibility(View.VISIBLE);
                // Unlike the failures in onComplete, the inline error here shows the server's
                // description text.
                mInvalidPhone.setText(errResponse.getErrorDescription());
                Log.d(TAG, "errorCode = " + errResponse.getErrorCode());
                mOtpEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInvalidPhone.setVisibility(View.GONE);
                    }
                }, 5000);

                if (mInvalidCount == 2 && isAdded()) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
                    mErrorType = 1;
                    mAwesomeErrorDialog.show();
                }
            }

        }

    }

}
