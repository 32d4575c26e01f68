/*
 * Takes a phone number for sign-in, checks it on the device and then with the wallet server, and
 * opens the password or OTP screen based on the reply. The text watcher drives the continue button
 * and enables it only at exactly ten characters. A click then requires a non-empty operator from
 * Util.buildMobileOperator before the server call. WalletUserController answers through this
 * fragment's onComplete and onError, and the Url type it passes back decides whether success leads
 * to login or to registration. Error code 03 for a ten-character number opens a dialog that
 * resends the check as a registration request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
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

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupFragmentInputOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements RequestListener so the controller created in checkPhoneForLogin or requestOtp reports
 * its results back to this fragment.
 */
public class LoginFragmentInputPhone extends Fragment implements BaseController.RequestListener {
    private static final String TAG = "LoginFragmentInputPhone";

    private ImageView mBack;
    private ImageView mButtonLoginContinue;
    private LinearLayout mPhoneInputLayout;
    private EditText mPhoneNumber;
    private TextView mInvalidPhone;

    private WalletUserController mWalletController;

    /**
     * True while the field shows the invalid-number state. The focus listener reads it so that a
     * focus change does not replace the error background.
     */
    private boolean mIsError;
    /**
     * Read from the sessionTimeOut argument and only passed on to the password screen.
     */
    private boolean mIsSessionTimeout;

    /**
     * A single dialog built in onCreateView serves both the no-network message and the
     * locked-number reply. mErrorType records which one was last shown: 0 for network, 1 for
     * locked, and -1 before either.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private int mErrorType = -1;

    private TextWatcher mPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The length alone decides the state: 9 characters disable the button, 11 show the
            // error, and exactly 10 enable it and restore the blue background. Below ten, the
            // error text and background stay as they were.
            if (charSequence.length() < 10) {
                mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_disable));
                mButtonLoginContinue.setClickable(false);

            } else if (charSequence.length() > 10) {
                mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_disable));
                mInvalidPhone.setVisibility(View.VISIBLE);
                mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                mButtonLoginContinue.setClickable(false);
                mIsError = true;
                // Returning here keeps mIsError true. The other two branches fall through to the
                // line below, which clears it.
                return;
            } else {
                mButtonLoginContinue.setClickable(true);
                mInvalidPhone.setVisibility(View.GONE);
                mPhoneInputLayout.setBackgroundResource(R.drawable.custom_bg_blue);
                mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_enable));
            }

            mIsError = false;
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_fragment_input_phone, container, false);
        mBack = view.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                Utility.hideKeyboard(getActivity(), v);
            }
        });

        // Arguments are optional. Without them mIsSessionTimeout stays false.
        Bundle extras = getArguments();
        if (extras != null) {
            mIsSessionTimeout = extras.getBoolean("sessionTimeOut");
        }

        mButtonLoginContinue = view.findViewById(R.id.login_btn_continue);
        mPhoneNumber = view.findViewById(R.id.login_edt_phonenumber);
        mPhoneNumber.addTextChangedListener(mPhoneTextWatcher);

        mPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The error background wins over focus styling. Otherwise focus gives the blue
                // background and losing focus gives the main one.
                if (mIsError) {
                    mPhoneInputLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
                } else {
                    mPhoneInputLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) :
                            getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        mInvalidPhone = view.findViewById(R.id.invalid_phone_error);

        mButtonLoginContinue.setClickable(false);
        mButtonLoginContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Length alone does not prove the number belongs to a known operator, so the click
                // checks again. A null or empty result from buildMobileOperator counts as invalid
                // and puts the field back into its error state.
                if (Util.buildMobileOperator(mPhoneNumber.getText().toString()) == null ||
                        Util.buildMobileOperator(mPhoneNumber.getText().toString()).equals("")) {
                    mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.continue_disable));
                    mInvalidPhone.setVisibility(View.VISIBLE);
                    mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    mButtonLoginContinue.setClickable(false);
                    mIsError = true;

                } else {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // The progress dialog shown just above is turned off again in onComplete or
                    // onError once the controller answers.
                    checkPhoneForLogin();
                    Utility.hideKeyboard(getActivity(), view);
                }

            }
        });

        mPhoneInputLayout = view.findViewById(R.id.phoneInputLayout);

        // Built once here and reused. Callers set only the message before each show, and the
        // button callback is empty.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        return view;
    }

    /**
     * Repeats the operator check so it can also be called on its own. Each call makes a new
     * controller with this fragment as listener. The request is sent only when the network is
     * available; otherwise the shared dialog shows the network message, provided the activity is
     * still usable.
     */
    public void checkPhoneForLogin() {
        boolean isValid = Util.buildMobileOperator(mPhoneNumber.getText().toString()) != null && !Util.buildMobileOperator(mPhoneNumber.getText().toString()).equals("");

        if (!isValid) {
            mInvalidPhone.setVisibility(View.VISIBLE);
        } else {
            mWalletController = new WalletUserController(getActivity());
            mWalletController.setRequestListener(this);
            if (NetworkUtil.isAvailable(getActivity())) {
                // CHECK_PHONE_NUMBER_FOR_LOGIN comes back as the type in onComplete and sends a
                // successful reply to the password screen.
                mWalletController.checkPhone(mPhoneNumber.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                if (Utility.isValid(getActivity())) {
                    mErrorType = 0;
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        }
    }

    @Override
    public void onError(int requestId, BaseController.Error type, Response response) {
        // The reply can arrive after the fragment has been detached. With no activity there is
        // nothing to update.
        if (getActivity() == null) {
            return;
        }

        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (response != null) {

            Log.d(TAG, "errorCode = " + response.getErrorCode());

            // Code 03 is treated as a number that is not registered.
            if (response.getErrorCode().equals("03")) {
                // A field that does not hold exactly ten characters gets only the inline message.
                // A ten-character number gets the dialog offering to continue with registration.
                if (mPhoneNumber != null && mPhoneNumber.getText() != null && !(mPhoneNumber.getText().toString().length() == 10)) {
                    mInvalidPhone.setVisibility(View.VISIBLE);
                } else {
                    AwesomeDialogBuilder awesomeDialogBuilder = new AwesomeInfoDialog(getActivity())
                            .setTitle("Thông Báo")
                            .setNeutralButtonText("Bỏ qua")
                            .setPositiveButtonText("Tiếp tục")
                            .setNeutralButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // The number is checked again before requestOtp, which
                                    // validates once more itself.
                                    if (Util.buildMobileOperator(mPhoneNumber.getText().toString()) != null
                                            && !Util.buildMobileOperator(mPhoneNumber.getText().toString()).equals("")) {
                                        requestOtp();
                                    }
                                }
                            });
                    String messageFormatFirst = getString(R.string.phone_not_exist);
                    String messageFormatString = "";
                    // Both branches build the same string. API 24 and later use the fromHtml
                    // overload that takes a mode flag, and older versions use the single-argument
                    // form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        messageFormatString = messageFormatFirst + "<font color=#057aff> Tiếp tục";
                        awesomeDialogBuilder.setMessage(Html.fromHtml(messageFormatString, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        messageFormatString = messageFormatFirst + "<font color=#057aff> Tiếp tục";
                        awesomeDialogBuilder.setMessage(Html.fromHtml(messageFormatString));
                    }
                    awesomeDialogBuilder.show();
                }
            } else {
                // Any other error code shows the server's own description in the inline message.
                mInvalidPhone.setVisibility(View.VISIBLE);
                mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                mInvalidPhone.setText(response.getErrorDescription());
            }
        } else {
            // A null response covers both a failed request and the exception path at the end of
            // onComplete.
            mInvalidPhone.setVisibility(View.VISIBLE);
            mInvalidPhone.setText("Không kết nối được máy chủ!");
        }
    }

    /**
     * Mirrors checkPhoneForLogin but asks with CHECK_PHONE_NUMBER_FOR_REGISTER. It shows its own
     * progress dialog because it is reached from the info dialog, not from the continue button.
     */
    public void requestOtp() {
        //check phone number validate
        boolean isValid = Util.buildMobileOperator(mPhoneNumber.getText().toString()) != null &&
                !Util.buildMobileOperator(mPhoneNumber.getText().toString()).equals("");

        if (!isValid) {
            mInvalidPhone.setVisibility(View.VISIBLE);
        } else {
            mWalletController = new WalletUserController(getActivity());
            mWalletController.setRequestListener(this);
            if (NetworkUtil.isAvailable(getActivity())) {
                ((BaseActivity)getActivity()).showProgressDialog(true);
                mWalletController.checkPhone(mPhoneNumber.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                if (Utility.isValid(getActivity())) {
                    mErrorType = 0;
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        }
    }

    @Override
    public void onComplete(int requestId, Url type, Response response) {

        if (getActivity() == null) {
            return;
        }

        ((BaseActivity) getActivity()).showProgressDialog(false);

        // Any exception in this block, including one from parsing the OTP details or from
        // comparing a null error code, ends in onError with a null response.
        try {
            if (response != null) {
                // The OTP details are parsed before the error code is checked, so a reply that
                // cannot be parsed never reaches the routing below.
                OtpItem otpItem = mWalletController.getOtpDetail(response);

                Log.d(TAG, "otpId = " + otpItem.getOtpId());

                // Code 02 shows nothing. The progress dialog has already been hidden above.
                if (response.getErrorCode().equals("02")) {
                    // error code 02: nothing is shown
                } else if (response.getErrorCode().equals("00")){
                    // The type echoed by the controller picks the next screen: the register check
                    // goes to OTP entry, and any other type goes to password entry.
                    if (type.equals(WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER)) {
                        FragmentTransaction transaction;

                        SignupFragmentInputOtp signupFragment = new SignupFragmentInputOtp();
                        Bundle args = new Bundle();
                        // Truyền phone
                        args.putString("phoneNumber", mPhoneNumber.getText().toString());
                        // Truyền otpId
                        args.putString("otpId", otpItem.getOtpId());
                        // Truyền referenceCode
                        args.putString("referenceCode", "");

                        signupFragment.setArguments(args);

                        // Adding to the back stack lets Back return to this phone screen.
                        transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                        // commitAllowingStateLoss lets the replace go through even if the reply
                        // arrives after the activity saved its state. In that case the transaction
                        // may not survive a restore.
                        transaction.replace(R.id.fragment, signupFragment).commitAllowingStateLoss();
                    } else {
                        FragmentTransaction transaction;

                        LoginFragmentInputPassword loginPasswordFragment = new LoginFragmentInputPassword();
                        Bundle args = new Bundle();
                        // Truyền phone
                        args.putString("phoneNumber", mPhoneNumber.getText().toString());
                        // Truyền sessionTimeOut
                        args.putBoolean("sessionTimeOut", mIsSessionTimeout);

                        loginPasswordFragment.setArguments(args);

                        transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.fragment, loginPasswordFragment).commitAllowingStateLoss();
                    }
                } else {
                    //khong du dieu kien gui otp
                    mErrorType = 1;
                    // Any code other than 00 or 02 shows the locked-number message in the shared
                    // dialog.
                    mAwesomeErrorDialog.setMessage("Số điện thoại của bạn đã bị khóa.\nVui lòng liên hệ tổng đài 18000000 (nhánh 6) để được hỗ trợ.").show();
                }

            } else {
                // A null response is only logged. No message is shown, and the progress dialog is
                // already hidden.
                PLog.d(TAG, PLog.LogCategory.UI, "response = null");
            }
        } catch (Exception exception) {
            // Sends the failure through onError with no response, which shows the
            // server-unreachable text in the inline message.
            onError(requestId, BaseController.Error.INVALID_RESPONSE, null);
        }
    }
}
