/*
 * Collects a phone number for sign-up, checks it locally, and asks the wallet controller whether
 * it may register before moving to the OTP screen. The text watcher enables the continue button
 * only at exactly 10 characters, and both the button click and requestOtp also require
 * Util.buildMobileOperator to return a non-empty value. Results return through the RequestListener
 * callbacks: onComplete with code "00" replaces this fragment with SignupFragmentInputOtp, while
 * onError shows network, existing-number or server feedback. When no number arrives in the
 * arguments and the connection is mobile, GetMsisdn3GTask tries to prefill the field, limited by a
 * 5-second timer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ReferralCodeAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnSaveReferralListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SignupFragmentInputPhone extends Fragment  implements BaseController.RequestListener {

    private static final String TAG = "SignupFragmentInputPhone";
    private ImageView mBack;
    private EditText mPhoneNumber;
    private WalletUserController mWalletController;
    private TextView mInvalidPhone;
    /**
     * Default text of the invalid-phone label, captured in onCreateView so the watcher can restore
     * it after onError has replaced it with a server description.
     */
    private CharSequence mInvalidPhoneText;
    private Button mButtonLoginContinue;
    private LinearLayout mPhoneInputLayout;
    /**
     * Last network error dialog shown; kept so that onError and onComplete can dismiss it once a
     * real server response arrives.
     */
    private ErrorAlertDialogFragment mErrorFragment;
    private TextView mReferralTextview;
    /**
     * Referral code saved from the referral dialog, reset to "" on every onCreateView and passed
     * on as "referenceCode" to the OTP screen; stays empty if the user never saves one.
     */
    private String mRefCode;
    private TextView mAgreementTextview;

    /**
     * Pending prefill task, or null once it has finished or been cancelled; the 5-second timer
     * checks it to decide whether there is still anything to cancel.
     */
    private SignupFragmentInputPhone.GetMsisdn3GTask mGetMsisdn3GTask = null;
    /**
     * Only onTextChanged acts; the other two callbacks are required by the interface and left
     * empty.
     */
    private TextWatcher mPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            // Restores the default label text on every edit, undoing any server message set in
            // onError.
            mInvalidPhone.setText(mInvalidPhoneText);
            // Length decides the button state: for example 9 digits gives the disabled look with
            // no error shown, 11 digits adds the red border and error label, and exactly 10
            // enables the button.
            if (text.length() < 10) {
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            } else if (text.length() > 10) {
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                mInvalidPhone.setVisibility(View.VISIBLE);
                mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
            } else{
                // The 10-character branch returns early so that the setClickable(false) below runs
                // only for the too-short and too-long cases.
                mButtonLoginContinue.setClickable(true);
                mInvalidPhone.setVisibility(View.GONE);
            mPhoneInputLayout.setBackgroundResource(R.drawable.edit_text_boder);
            mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                return;
             }
            mButtonLoginContinue.setClickable(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public SignupFragmentInputPhone() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared each time the view is rebuilt, so a code saved before the view was destroyed is
        // not carried over.
        mRefCode="";
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_phone, container, false);
        mBack = (ImageView) rootView.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                Utility.hideKeyboard(getActivity(), mBack);
                getActivity().onBackPressed();
            }
        });
        mInvalidPhone = (TextView) rootView.findViewById(R.id.invalid_phone_error);
        mInvalidPhoneText = mInvalidPhone.getText();
        mButtonLoginContinue = (Button) rootView.findViewById(R.id.login_btn_continue);
        // Ten characters alone do not prove a usable number, so the click checks the operator
        // prefix again; on failure it puts the field into the same error state the watcher uses
        // for long input.
        mButtonLoginContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean validPhone = false;
                if (Util.buildMobileOperator(mPhoneNumber.getText().toString()) != null
                        && !Util.buildMobileOperator(mPhoneNumber.getText().toString()).equals("")) {
                    validPhone = true;
                }
                if (validPhone) {
                    requestOtp();
                    Utility.hideKeyboard(getActivity(), view);
                } else {
                    mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mInvalidPhone.setVisibility(View.VISIBLE);
                    mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    mButtonLoginContinue.setClickable(false);
                }
            }
        });
        mPhoneInputLayout = rootView.findViewById(R.id.phoneInputLayout);
        mReferralTextview = rootView.findViewById(R.id.referralTextview);
        // The referral entry is hidden here, so its click listener only matters if the view is
        // shown again elsewhere.
        mReferralTextview.setVisibility(View.GONE);
        mReferralTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferralCodeAlertDialogFragment fragment = ReferralCodeAlertDialogFragment.newInstance(getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                        getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), fragment);
                // The listener is attached after the dialog is shown; saving stores the code and
                // shows a success dialog whose OK button does nothing further.
                fragment.setListener(new OnSaveReferralListener() {
                    @Override
                    public void onPositiveClick(String refCode) {
                        mRefCode = refCode;
                        new AwesomeSuccessDialog(getContext())
                                .setTitle(getString(R.string.referral_code_success))
                                .setMessage(null)
                                .setPositiveButtonText(getString(R.string.dialog_ok))
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                });


            }
        });
        // The watcher uses mInvalidPhone, mButtonLoginContinue and mPhoneInputLayout, so those
        // must be assigned before the listener is added and before setText below triggers it.
        mPhoneNumber = (EditText) rootView.findViewById(R.id.login_edt_phonenumber);
        mPhoneNumber.addTextChangedListener(mPhoneTextWatcher);
        mPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swapping the background on focus also replaces any red error border set by the
                // watcher or the click handler.
                mPhoneInputLayout.setBackground(hasFocus
                        ? getResources().getDrawable(R.drawable.custom_bg_blue)
                        : getResources().getDrawable(R.drawable.custom_bg_main)
                );
            }
        });
        // Arguments may carry a number to prefill under "phoneNumber" and an "isPhoneExisted" flag
        // that hides the whole input row; getString returns null when the key is absent.
        Bundle bundle = getArguments();
        String phoneNumber = "";
        if (bundle != null) {
            boolean existedPhoneNumber = bundle.getBoolean("isPhoneExisted", false);
            phoneNumber = bundle.getString("phoneNumber");
            if (phoneNumber != null && !phoneNumber.equals("")) {
                // Setting the text runs the watcher, so a prefilled 10-digit number leaves the
                // button already enabled.
                mPhoneNumber.setText(phoneNumber);
            }
            if (existedPhoneNumber == true) {
                mPhoneInputLayout.setVisibility(View.GONE);
            }
        }
        // Auto-detection runs only when no number was supplied and the connection type text is
        // "MOBILE" in any letter case.
        if ((phoneNumber == null || phoneNumber.equalsIgnoreCase(""))
                && Util.checkStatusInternet(getActivity()).equalsIgnoreCase("MOBILE")) {
            mGetMsisdn3GTask = new GetMsisdn3GTask();
            try {
                mGetMsisdn3GTask.execute();
                // Runs for 5000 ms with a no-op tick every second; only onFinish does anything.
                new CountDownTimer(5000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // A null field means the task already finished or was cancelled, so the
                        // timer has nothing left to stop.
                        if (mGetMsisdn3GTask != null) {
                            // cancel() keeps a result that arrives after 5 seconds from reaching
                            // onPostExecute. Calling onCancelled directly then clears
                            // mGetMsisdn3GTask and hides the dialog right away.
                            mGetMsisdn3GTask.cancel(true);
                            mGetMsisdn3GTask.onCancelled();
                        }
                    }
                }.start();
            } catch (Exception e) {
                // Any failure to start the task is only printed; the field stays empty and no
                // dialog was shown.
                e.printStackTrace();
            }
        }
        mAgreementTextview = rootView.findViewById(R.id.agreementTextview);
        String text;
        Spanned spanned;
        // From API level N the two-argument fromHtml with legacy mode is used, and older devices
        // use the single-argument form; both branches build the same text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // LinkMovementMethod makes the anchor tags in the agreement text clickable.
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            // The format string receives two anchors; the second anchor's closing tags are
            // appended after formatting, so its link and colour run to the end of the formatted
            // text.
            text =  String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",                 "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno) )
                    +"</a></font>"+" của VNPT PAY";


            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }else{
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            text =  String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",                 "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno) )
                    +"</a></font>"+" của VNPT PAY";
            spanned = Html.fromHtml(text);
        }

        mAgreementTextview.setText(spanned);

        return rootView;
    }

    /**
     * Validates the operator prefix again, then sends the check-phone request; the outcome arrives
     * later in onComplete or onError on this fragment.
     */
    public void requestOtp() {
        boolean validPhone = false;
        if (Util.buildMobileOperator(mPhoneNumber.getText().toString()) != null
                && !Util.buildMobileOperator(mPhoneNumber.getText().toString()).equals("")) {
            validPhone = true;
        }
        if (validPhone == false) {
            // Only the label is shown here; the border and button state are left as the watcher
            // set them.
            mInvalidPhone.setVisibility(View.VISIBLE);
        } else {
            // A new controller is created per call with this fragment as listener; onComplete
            // later uses this same instance to parse the OTP details, and the retry buttons reuse
            // it.
            mWalletController = new WalletUserController(getActivity());
            mWalletController.setRequestListener(this);
            if (NetworkUtil.isAvailable(getActivity())) {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    // The progress dialog stays up until onComplete or onError hides it.
                    activity.showProgressDialog(true);
                }
                mWalletController.checkPhone(mPhoneNumber.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");

                // When offline, the error dialog is shown only if the activity is usable; it
                // cannot be cancelled, so the user must either retry or close the app's task.
                if (Utility.isValid(getActivity())) {
                    mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR,
                            0, new OnErrorDialogClickListener() {
                                @Override
                                public void onNegativeClick(int errorDialogReason, Intent data) {
                                    // finishAffinity closes this activity and the activities below
                                    // it in the same task.
                                    getActivity().finishAffinity();
                                }

                                @Override
                                public void onPositiveClick(int errorDialogReason, Intent data) {
                                    // The retry calls checkPhone directly without showing the
                                    // progress dialog again.
                                    mWalletController.checkPhone(mPhoneNumber.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);
                                }
                            });
                    mErrorFragment.setCancelable(false);
                    WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, final Response response) {
        // The cast and call are wrapped because the activity may be null or detached; any
        // exception is ignored so the error handling below still runs.
        try {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } catch (Exception ex) {

        }
        // After the progress dialog is hidden, nothing more is done once the fragment has been
        // detached.
        if (getActivity() == null) {
            return;
        }
        // Network state is checked again here; when offline, the same retry dialog as in
        // requestOtp is shown, and cancelling it also ends the task.
        if (!NetworkUtil.isAvailable(getActivity())) {
            if (!getActivity().isFinishing()) {
                mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR,
                        0, new OnErrorDialogClickListener() {
                            @Override
                            public void onNegativeClick(int errorDialogReason, Intent data) {
                                getActivity().finishAffinity();
                            }

                            @Override
                            public void onPositiveClick(int errorDialogReason, Intent data) {
                                mWalletController.checkPhone(mPhoneNumber.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getActivity().finishAffinity();
                            }
                        });

                mErrorFragment.setCancelable(false);
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
            }
        } else {
            // A null response, such as the one passed from onComplete's catch block, results in no
            // visible feedback beyond hiding the progress dialog.
            if (response != null) {
                if ((mErrorFragment != null) && (mErrorFragment.isShowing())) {
                    mErrorFragment.dismissDialog();
                }

                Log.d(TAG, "errorCode = " + response.getErrorCode());
                // Code "02" is handled as a number that is already registered: the dialog's
                // positive button opens WelcomeActivity with the number and "isPhoneExisted" set,
                // and the neutral button only closes the dialog.
                if (response.getErrorCode().equals("02")) {
                    AwesomeDialogBuilder dialogBuilder = new AwesomeInfoDialog(getContext())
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
                                    Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                    intent.putExtra("phoneNumber", mPhoneNumber.getText().toString());
                                    intent.putExtra("isPhoneExisted", true);
                                    if (response.getData() != null) {
                                        // Both an empty value and the literal text "null" are sent
                                        // as an empty avatar URL, and the same rule applies to the
                                        // name below.
                                        if (response.getData().optString("avatarImg").equals("null") || response.getData().optString("avatarImg").equals("")) {
                                            intent.putExtra("avatarUrl", "");
                                        } else {
                                            intent.putExtra("avatarUrl", response.getData().optString("avatarImg"));
                                        }

                                        if (response.getData().optString("name").equals("null") || response.getData().optString("name").equals("")) {
                                            intent.putExtra("name", "");
                                        } else {
                                            intent.putExtra("name", response.getData().optString("name"));
                                        }
                                    }
                                    startActivity(intent);

                                }
                            });

                    // The message is built from the phone_exist string with extra coloured text,
                    // using the same API-level split as the agreement text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        dialogBuilder.setMessage(Html.fromHtml(getString(R.string.phone_exist)
                                + "<font color=#057aff> Tiếp tục",Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        dialogBuilder.setMessage(Html.fromHtml(getString(R.string.phone_exist) + "<font color=#057aff> Tiếp tục"));
                    }
                    dialogBuilder.show();

                } else {
                    // Any other error code puts the field into the error state and shows the
                    // server's own description.
                    mInvalidPhone.setVisibility(View.VISIBLE);
                    mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    // This overwrites the default invalid-phone text. The default text comes
                    // back when the number is next edited.
                    mInvalidPhone.setText(response.getErrorDescription());
                }
            }
        }

    }


    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // Hides the progress dialog and any open network error dialog before looking at the
        // response.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        if ((mErrorFragment != null) && (mErrorFragment.isShowing())) {
            mErrorFragment.dismissDialog();
        }

        try {
            if (response != null) {
                // The OTP details are parsed before the code is checked, so a response that cannot
                // be parsed throws and goes to onError with a null response.
                OtpItem otpItem = mWalletController.getOtpDetail(response);
                Log.d(TAG, "otpId = " + otpItem.getOtpId());
                // Code "02" is ignored here; "00" moves on to OTP entry, and every other code
                // shows the phone-ban dialog.
                if (!response.getErrorCode().equals("02")) {
                    if (response.getErrorCode().equals("00")) {
                        SignupFragmentInputOtp signupFragmentInputOtp = new SignupFragmentInputOtp();
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", mPhoneNumber.getText().toString());
                        bundle.putString("otpId", otpItem.getOtpId());
                        bundle.putString("referenceCode",mRefCode);
                        signupFragmentInputOtp.setArguments(bundle);
                        // addToBackStack lets back return to this screen, and
                        // commitAllowingStateLoss avoids the exception a normal commit throws
                        // after the activity state has been saved.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, signupFragmentInputOtp).commitAllowingStateLoss();
                    } else {
                        PhoneBanAlertDialogFragment phoneBanAlertDialogFragment = PhoneBanAlertDialogFragment.newInstance(getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                                getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                        WinsetBaseAlertDialogFragment.showDialog(getActivity(), phoneBanAlertDialogFragment);
                    }
                }
            } else {
                Log.d(TAG, "response = null");
            }
        } catch (Exception ex) {
            // Any exception while handling the response, including a null error code or a detached
            // activity, is reported as an invalid response.
            onError(requestCode, BaseController.Error.INVALID_RESPONSE, null);
        }

    }

    /**
     * Inner, non-static task that writes to this fragment's mGetMsisdn3GTask and mPhoneNumber; its
     * progress dialog is created from the fragment context when the task is constructed.
     */
    public class GetMsisdn3GTask extends
            AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        GetMsisdn3GTask() {
        }

        @Override
        protected String doInBackground(String... aurlS) {
            String result = "";
            try {
                result = Util
                        .readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("------OUT MSISDN", "day====" + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Clearing the field first means a timer that fires later finds nothing to cancel.
            mGetMsisdn3GTask = null;
            pDialog.hide();
            if (result != null) {
                result = result.trim();
                // Blank results and the literal text "null" are ignored; only results starting
                // with "84" change the field, for example "84912345678" becomes "0912345678", and
                // other forms leave the field untouched.
                if (!"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result)) {
                    // Convert the international "84..." form to the local "0..." form
                    if (result.startsWith("84")) {
                        mPhoneNumber.setText("0" + result.substring(2));
                    }
                }
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background read, so the progress dialog covers the
            // whole detection.
            pDialog.show();

        }

        @Override
        protected void onCancelled() {
            mGetMsisdn3GTask = null;
            pDialog.hide();

        }

    }
}
