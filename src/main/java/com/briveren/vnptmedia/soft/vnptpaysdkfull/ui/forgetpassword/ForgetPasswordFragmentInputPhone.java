/*
 * Collects a 10-character phone number for a password reset and sends it to
 * WalletUserController.checkPhone. The text watcher gates the continue button on length, and the
 * click handler also requires Util.buildMobileOperator to accept the number. Replies come back
 * through the RequestListener callbacks, and navigation happens in onError. Code "138" opens the
 * OTP entry screen, "139" opens ForgetPasswordFragmentChooseOtp with the returned e-mail, and any
 * other code is shown as an inline error. Two counters cap OTP replies and failed checks, and
 * mErrorType tells the shared dialog's button whether to leave the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget.ForgetItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.ForgetPasswordFragmentInputOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registers itself as its controller's listener, so both outcomes of checkPhone arrive in
 * onComplete and onError on this instance.
 */
public class ForgetPasswordFragmentInputPhone extends Fragment implements BaseController.RequestListener {
    private static final String TAG = ForgetPasswordFragmentInputPhone.class.getName();

    private WalletUserController mWalletUserController;
    private EditText mPhoneNumber;
    private Button mButtonLoginContinue;
    private LinearLayout mPhoneInputLayout;
    private TextView mInvalidPhone, mReferralTextview;
    private ImageView mBack;
    /**
     * Counts failed phone checks since the view was last created; onCreateView resets it to 0.
     */
    private int mInvalidCount;

    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * Sets what the shared error dialog's button does: 1 makes it go back, while 0 (network error)
     * and the initial -1 only close the dialog.
     */
    private int mErrorType = -1;

    /**
     * Counts "138" replies. Unlike mInvalidCount it is not reset in onCreateView, so it keeps its
     * value when the user returns to this same instance from the back stack.
     */
    private int countOtp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_phone, container, false);
        mBack = view.findViewById(R.id.ivBack);

        // Built once and reused: the network-error and too-many-failures paths only change its
        // message and mErrorType before showing it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText("Bỏ qua")
                .setTitle(getString(R.string.app_name))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        if (mErrorType == 1) {
                            getActivity().onBackPressed();
                        }
                    }
                });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                Utility.hideKeyboard(getActivity(), view);
            }
        });

        mInvalidPhone = (TextView) view.findViewById(R.id.invalid_phone_error);
        mPhoneInputLayout = view.findViewById(R.id.phoneInputLayout);
        mButtonLoginContinue = view.findViewById(R.id.login_btn_continue);
        mButtonLoginContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty operator rejects the number before any network call, and the
                // final else branch then locks the button.
                String operator = Util.buildMobileOperator(mPhoneNumber.getText().toString());
                if (operator != null && !operator.equals("")) {
                    Utility.hideKeyboard(getActivity(), view);
                    AwesomeDialogBuilder dialog = null;
                    if (NetworkUtil.isAvailable(getActivity())) {
                        // A request is allowed only while fewer than two "138" replies have
                        // arrived. After the first and second such reply countOtp is 1, then 2, so
                        // the third tap shows the limit dialog instead, and that dialog's button
                        // leaves the screen.
                        if (countOtp < 2) {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            // The progress dialog shown here is hidden in onComplete or onError.
                            mWalletUserController.checkPhone(mPhoneNumber.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
                        } else {
                            dialog = new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name)).setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại sau.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().onBackPressed();
                                        }
                                    });
                        }
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        // When Utility.isValid fails, the problem is only logged, so dialog stays
                        // null and nothing is shown.
                        if (!Utility.isValid(getActivity())) {
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                        } else {
                            mErrorType = 0;
                            dialog = mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network));
                        }
                    }
                    if (dialog != null)
                        dialog.show();
                } else {
                    // The button stays unclickable until the text watcher sees exactly 10
                    // characters again.
                    mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mInvalidPhone.setVisibility(View.VISIBLE);
                    mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    mButtonLoginContinue.setClickable(false);
                }

            }
        });

        mPhoneNumber = view.findViewById(R.id.login_edt_phonenumber);
        mPhoneNumber.addTextChangedListener(mPhoneTextWatcher);

        // Only a number prefilled by the login flow is used. setText runs after the watcher is
        // attached, so the watcher also updates the button for that text.
        if (getArguments() != null) {
            if (getArguments().getBoolean("isFromLogin")) {
                String phoneNumber = getArguments().getString("phoneNumber");
                if (phoneNumber != null && !phoneNumber.equals(""))
                    mPhoneNumber.setText(phoneNumber);
            }
        }

        mPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // A focus change replaces the whole background, including the error background set
                // for an invalid number.
                mPhoneInputLayout.setBackground(b ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        mReferralTextview = view.findViewById(R.id.referralTextview);
        mReferralTextview.setVisibility(View.GONE);


        // Created here with the host activity, and this fragment is set as its listener so
        // checkPhone results return to it.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);

        mInvalidCount = 0;
        // Applies the watcher's length rule to the initial text: the button is clickable only at
        // exactly 10 characters.
        if (mPhoneNumber.getText().toString().length() == 10)
            mButtonLoginContinue.setClickable(true);
        else
            mButtonLoginContinue.setClickable(false);

        TextView mAgreementTextview = view.findViewById(R.id.agreementTextview);
        Spanned agreement;
        // Both branches build the same agreement text with two link anchors. API 24 and later use
        // the fromHtml overload with FROM_HTML_MODE_LEGACY, and older versions use the
        // single-argument form. LinkMovementMethod makes the links tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            agreement = Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                    "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Sample Wallet", Html.FROM_HTML_MODE_LEGACY);
        } else {
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            agreement = Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                    "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Sample Wallet");
        }
        mAgreementTextview.setText(agreement);
        // The agreement text is built but the view is set to GONE, so it is not shown on this
        // screen.
        mAgreementTextview.setVisibility(View.GONE);
        return view;
    }

    private TextWatcher mPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Below 10 characters the button is only greyed out. Exactly 10 enables it, hides the
            // error and returns early. Above 10 it is greyed out and the invalid-number error is
            // shown. In the first and third cases the last line also makes the button unclickable.
            // For example, a ninth digit leaves it disabled, a tenth enables it, and an eleventh
            // disables it and shows the error.
            if(s.length() < 10) {
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            }
            else if (s.length() <= 10) {
                mButtonLoginContinue.setClickable(true);
                mInvalidPhone.setVisibility(View.GONE);
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                return;
            } else {
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                mInvalidPhone.setVisibility(View.VISIBLE);
                mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
            }
            mButtonLoginContinue.setClickable(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onComplete(int i, Url url, Response response) {
        Log.d("Response", "res = " + response.getResponse().toString());
        // The fragment may be detached when the reply arrives; then nothing else is touched. Only
        // the progress dialog is hidden here, because navigation depends on the codes handled in
        // onError.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    @Override
    public void onError(int typeRequest, BaseController.Error error, Response response) {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response only hides the progress dialog and shows the user no message.
        if (response != null) {
            PLog.d(TAG, PLog.LogCategory.UI, "onError = " + response.getErrorCode());
            // A "138" reply carries an OTP id. countOtp is raised first, and then
            // ForgetPasswordFragmentInputOtp opens with the number, that id and isForgetPassword
            // set to true.
            if (response.getErrorCode().equals("138")) {
                try {
                    countOtp++;
                    OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                    Fragment fragment = new ForgetPasswordFragmentInputOtp();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber.getText().toString());
                    bundle.putString("otpId", otpItem.getOtpId());
                    bundle.putBoolean("isForgetPassword", true);
                    fragment.setArguments(bundle);

                    // addToBackStack lets back return to this screen. When the stack later
                    // empties, the activity's listener removes any leftover fragment under the OTP
                    // or password tag.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    // If reading the OTP details fails, the error is only logged and the user
                    // stays on this screen, although countOtp has already been raised.
                    Log.d(TAG, "exception = " + e.getMessage());
                }

            }
            else if (response.getErrorCode().equals("139")) {
                try {
                    // A "139" reply carries the account's e-mail. The user then chooses SMS or
                    // e-mail delivery on ForgetPasswordFragmentChooseOtp, which needs both
                    // "phoneNumber" and "email".
                    ForgetItem item = mWalletUserController.getForgetPhone(response);
                    Fragment fragment = new ForgetPasswordFragmentChooseOtp();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber.getText().toString());
                    bundle.putString("email", item.getEmail());
                    fragment.setArguments(bundle);

                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the e-mail cannot be read, the response's own description is shown as the
                    // inline error.
                    mInvalidPhone.setVisibility(View.VISIBLE);
                    mInvalidPhone.setText(response.getErrorDescription());
                }
            } else {
                // Any other code shows its description inline and counts as a failed check.
                mInvalidPhone.setVisibility(View.VISIBLE);
                mInvalidPhone.setText(response.getErrorDescription());
                // The dialog fires exactly on the second failure. mInvalidCount goes 1, then 2, so
                // the second failed check hides the keyboard, sets mErrorType to 1 and shows the
                // dialog whose button leaves the screen. A third failure only updates the inline
                // text.
                if (++mInvalidCount == 2) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    mErrorType = 1;
                    mAwesomeErrorDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed)).show();
                }
            }
        }
    }

    /**
     * Used by the activity when it opens from login with a known number. The "isFromLogin" flag
     * must be true for onCreateView to fill in the field.
     */
    public static ForgetPasswordFragmentInputPhone newInstance(String phone, boolean isFromLogin) {
        ForgetPasswordFragmentInputPhone fragment = new ForgetPasswordFragmentInputPhone();
        Bundle args = new Bundle();
        args.putString("phoneNumber", phone);
        args.putBoolean("isFromLogin", isFromLogin);
        fragment.setArguments(args);
        return fragment;
    }
}
