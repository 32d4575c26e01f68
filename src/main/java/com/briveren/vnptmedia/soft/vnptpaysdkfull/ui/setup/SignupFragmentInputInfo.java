/*
 * Collects a full name and an ID number during sign-up, checks the ID with WalletUserService, and
 * on acceptance passes both on to SignupFragmentInputPassword. The phone number, temporary user ID
 * and referral code arrive in the fragment arguments. On view creation a background task looks up
 * stored data for that phone number and pre-fills both fields. Input filters and text watchers
 * keep the fields to ASCII letters and digits (the name also allows whitespace) and enable the
 * continue button only while the name is non-empty and the ID has at least eight characters.
 * Pressing continue starts a second background task whose result opens the password step, shows
 * the returned error under the ID field, or shows a busy dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ReferralCodeAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnSaveReferralListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Holds the views, the values forwarded to the next step, and the two background tasks; each task
 * field is set when its task is created and cleared by that task when it finishes or is cancelled.
 */
public class SignupFragmentInputInfo extends Fragment {
    private EditText mFullName;
    private EditText mIdNumber;
    private LinearLayout mIdNumberInputLayout;
    private LinearLayout mFullNameInputLayout;
    private TextView mInvalidFullName;
    private TextView mInvalidIdNumber;
    /**
     * Set by requestOtp and cleared in the task's onPostExecute or onCancelled, so onDestroy only
     * cancels a check that has not finished yet.
     */
    private CheckIdNumberTask mCheckIdNumberTask;
    private String mPhoneNumber;
    private String mUserTempId;
    /**
     * Starts as the referenceCode argument, may be replaced from the referral dialog, and is
     * forwarded to the password step.
     */
    private String mRefCode;
    private Button mButtonLoginContinue;
    private ImageView mBack;
    private TextView mAgreementTextview;
    private TextView mReferralTextview;
    private GetInfoBigDataTask mGetInfoBigDataTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // An ID check still running is cancelled, so its result never reaches a fragment that has
        // left its activity.
        if (mCheckIdNumberTask != null) {
            mCheckIdNumberTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Default for when there are no arguments; Bundle.getString returns null for an absent
        // key, so an argument bundle without referenceCode leaves this null.
        mRefCode = "";
        LayoutInflater inf = LayoutInflater.from(getActivity());
        View vLayout = inf.inflate(R.layout.signup_fragment_input_info, container, false);
        mBack = vLayout.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(getActivity(), mBack);
                getActivity().onBackPressed();
            }
        });
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mUserTempId = getArguments().getString("userTempId");
            mRefCode = getArguments().getString("referenceCode");
        }
        mInvalidFullName = (TextView) vLayout.findViewById(R.id.invalid_fullname_error);
        mInvalidIdNumber = (TextView) vLayout.findViewById(R.id.invalid_idNumber_error);
        mButtonLoginContinue = (Button) vLayout.findViewById(R.id.login_btn_continue);

        mButtonLoginContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty to proceed. When one is empty the button is greyed
                // out and made unclickable, and the error is shown for the name if it is empty,
                // otherwise for the ID; the text watchers make the button clickable again once
                // both fields qualify.
                if (mFullName.getText().toString() == null || mFullName.getText().toString().equals("") ||
                        mIdNumber.getText().toString() == null || mIdNumber.getText().toString().equals("")) {
                    mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    if (mFullName.getText().toString() == null || mFullName.getText().toString().equals("")) {
                        mInvalidFullName.setVisibility(View.VISIBLE);
                        mFullNameInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    } else {
                        mInvalidIdNumber.setVisibility(View.VISIBLE);
                        mIdNumberInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    }

                    mButtonLoginContinue.setClickable(false);
                } else {
                    requestOtp();
                    Utility.hideKeyboard(getActivity(), view);
                }
            }
        });
        // Looked up after the click listener is set, which works because the listener reads these
        // layouts only when the button is clicked.
        mIdNumberInputLayout = vLayout.findViewById(R.id.idNumberInputLayout);
        mFullNameInputLayout = vLayout.findViewById(R.id.fullNameInputLayout);
        mReferralTextview = vLayout.findViewById(R.id.referralTextview);
        // Hidden at creation, so the click handler below runs only if this view is made visible.
        mReferralTextview.setVisibility(View.GONE);
        mReferralTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ReferralCodeAlertDialogFragment dialogFragment = ReferralCodeAlertDialogFragment.newInstance(getResources().getDimensionPixelSize(R.dimen.dialog_padding_left), getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), dialogFragment);
                // The saved value replaces any referral code from the arguments and is confirmed
                // with a success dialog whose OK action is empty.
                dialogFragment.setListener(new OnSaveReferralListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        mRefCode = value;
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


        mFullName = (EditText) vLayout.findViewById(R.id.login_edt_fullname);
        // Filters run in order: the pattern filter drops typed text outside ASCII letters, digits
        // and whitespace, the length filter caps the name at 300 characters, and AllCaps
        // upper-cases what is left.
        mFullName.setFilters(
                new InputFilter[]{
                        mUserNamePattern,
                        new InputFilter.LengthFilter(300),
                        new InputFilter.AllCaps()
                }
        );
        mFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables the button only when the name is non-empty and the ID already has at
                // least 8 characters; for example, name AN with ID 1234567 keeps it disabled, and
                // one more ID digit enables it through the ID watcher. An empty name also gets the
                // error border.
                if (mFullName.getText().toString() != null && mFullName.getText().toString().length() > 0 && mIdNumber.getText().toString().length() >= 8) {
                    mButtonLoginContinue.setClickable(true);
                    mInvalidIdNumber.setVisibility(View.GONE);
                    if(mFullName.getText().toString() != null && mFullName.getText().toString().length() > 0) {
                        mFullNameInputLayout.setBackgroundResource(R.drawable.edit_text_boder);
                    }
                    mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                } else {
                    mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    if(mFullName.getText().toString() != null && mFullName.getText().toString().length() > 0) {
                        mFullNameInputLayout.setBackgroundResource(R.drawable.edit_text_boder);
                    } else {
                        mFullNameInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    }
                    mButtonLoginContinue.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Second guard after the filter: if the whole name contains any character outside
                // the pattern, the field is cleared instead of trimmed.
                if (!TextUtils.isEmpty(editable.toString()) && !Pattern.compile("^[a-zA-Z0-9 \\s]+$").matcher(editable).matches()) {
                    mFullName.setText("");
                }
            }
        });

        mFullName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Setting the background replaces any error border set earlier, so focusing the
                // field removes the error look.
                mFullNameInputLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        mIdNumber = vLayout.findViewById(R.id.login_edt_idnumber);
        // The ID accepts only ASCII letters and digits, at most 12 characters, upper-cased.
        mIdNumber.setFilters(
                new InputFilter[]{
                        mIdNumberPattern,
                        new InputFilter.LengthFilter(12),
                        new InputFilter.AllCaps()
                }
        );
        mIdNumber.addTextChangedListener(mPhoneTextWatcher);
        mIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mIdNumberInputLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });
        mAgreementTextview = vLayout.findViewById(R.id.agreementTextview);
        // Both branches build the same text: the agreement string resource is formatted with two
        // link fragments, one for the terms and one for the privacy policy, and LinkMovementMethod
        // makes the links respond to taps. The two-argument Html.fromHtml exists only from API 24,
        // so older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup), "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của VNPT PAY", Html.FROM_HTML_MODE_LEGACY));
        } else {
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup), "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của VNPT PAY"));
        }
        // Started on every view creation with the phone number from the arguments; its result
        // pre-fills the name and ID.
        mGetInfoBigDataTask = new GetInfoBigDataTask(mPhoneNumber);
        mGetInfoBigDataTask.execute();
        return vLayout;
    }

    private TextWatcher mPhoneTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            // Clears the ID entirely if it holds any character other than ASCII letters or digits.
            if (!TextUtils.isEmpty(s.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(s).matches()) {
                mIdNumber.setText("");
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Mirrors the name watcher's check from the ID side: at least 8 characters and a
            // non-empty name enable the button and clear the ID error; anything else disables it.
            // With the 12-character cap, accepted lengths are 8 to 12.
            if (s.length() >= 8 && !TextUtils.isEmpty(mFullName.getText().toString())) {
                mButtonLoginContinue.setClickable(true);
                mInvalidIdNumber.setVisibility(View.GONE);
                mIdNumberInputLayout.setBackgroundResource(R.drawable.edit_text_boder);
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            } else {
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                mButtonLoginContinue.setClickable(false);
            }

        }
    };

    /**
     * Returning null accepts the inserted text unchanged. When the text fails the pattern, the
     * returned subsequence replaces it; for one typed character both source length and end are 1,
     * so subSequence(0, 0) is empty and the character is dropped.
     */
    private InputFilter mUserNamePattern = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String checkMe = source.toString();
            // Deletions arrive with an empty source and are always let through.
            if (checkMe == null || "".equals(checkMe)) return null;
            Pattern p = Pattern.compile("^[a-zA-Z0-9 \\s]+$");
            Matcher m = p.matcher(source);
            if (m.matches()) {
                return null;
            }
            return source.subSequence(0, source.length() - end);
        }
    };

    /**
     * Same scheme as the name filter but without whitespace, so a typed space or dash is dropped
     * from the ID.
     */
    private InputFilter mIdNumberPattern = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String checkMe = source.toString();
            if (checkMe == null || "".equals(checkMe)) return null;
            Pattern p = Pattern.compile("^[a-zA-Z0-9]+$");
            Matcher m = p.matcher(source);
            if (m.matches()) {
                return null;
            }
            return source.subSequence(0, source.length() - end);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    public void requestOtp() {
        // Without a network connection nothing happens: no task starts and no message is shown.
        if (NetworkUtil.isAvailable(getActivity())) {
            mCheckIdNumberTask = new CheckIdNumberTask(mIdNumber.getText().toString());
            mCheckIdNumberTask.execute();
        }
    }

    /**
     * Runs the ID check off the main thread behind a progress dialog. Its own mIdNumber field
     * shadows the fragment's EditText, so inside this class that name means the trimmed, converted
     * string.
     */
    public class CheckIdNumberTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private String mIdNumber;
        private AwesomeProgressDialog pDialog;

        CheckIdNumberTask(String mIdNumber) {
            pDialog = new AwesomeProgressDialog(getActivity());
            // Stays empty if trimming or conversion throws, and the service is then asked about an
            // empty ID.
            this.mIdNumber = "";
            try {
                this.mIdNumber = Unicode2Nosign.convert(mIdNumber.trim());
            } catch (Exception ex) {
            }

        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            PrePaidCardInfoResult result = null;
            try {
                // Any exception leaves the result null, which onPostExecute reports as a busy
                // system.
                result = walletUserService.checkIdNumber(mIdNumber);
            } catch (Exception ex) {
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            // Clearing the fragment's reference keeps onDestroy from cancelling a task that has
            // already ended.
            mCheckIdNumberTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult mResult) {
            mCheckIdNumberTask = null;
            pDialog.hide();
            // A missing result or missing error code shows a fixed busy message with a dismiss
            // button and leaves the form unchanged.
            if (mResult == null || mResult.getErrorCode() == null) {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            } else if (mResult.getErrorCode().equalsIgnoreCase("00") || mResult.getErrorCode().equalsIgnoreCase("49")) {
                // Either of the two accepted codes moves on: the password step gets the phone
                // number, temporary ID, typed name, converted ID and referral code, and joins the
                // back stack so Back returns to this form. commitAllowingStateLoss lets the switch
                // go ahead after the activity's state was saved, and the getActivity check skips
                // it once the fragment is detached.
                Fragment fragment = new SignupFragmentInputPassword();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", mPhoneNumber);
                bundle.putString("userTempId", mUserTempId);
                bundle.putString("fullName", mFullName.getText().toString());
                bundle.putString("idNumber", mIdNumber);
                bundle.putString("referenceCode", mRefCode);
                fragment.setArguments(bundle);
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment, SignupFragmentInputPassword.TAG)
                            .commitAllowingStateLoss();
                }
            } else {
                // Any other code puts the returned description under the ID field and marks the
                // field with the error border.
                mInvalidIdNumber.setText(mResult.getErrorDescription());
                mInvalidIdNumber.setVisibility(View.VISIBLE);
                mIdNumberInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
            }
        }
    }


    /**
     * Looks up stored user data for the phone number and pre-fills the form; its mPhoneNumber
     * field shadows the fragment's and holds the trimmed, converted copy.
     */
    public class GetInfoBigDataTask extends AsyncTask<String, String, BigDataUserResponse> {

        private String mPhoneNumber;
        private AwesomeProgressDialog pDialog;

        GetInfoBigDataTask(String phoneNumber) {
            pDialog = new AwesomeProgressDialog(getActivity());
            mPhoneNumber = "";
            try {
                this.mPhoneNumber = Unicode2Nosign.convert(phoneNumber.trim());
            } catch (Exception ex) {
            }
        }

        @Override
        protected BigDataUserResponse doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            BigDataUserResponse result = null;
            try {
                // Failures yield null, and a null result leaves the fields as they are with no
                // message.
                result = walletUserService.checkInfoBigData(mPhoneNumber);
            } catch (Exception ex) {

            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetInfoBigDataTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(BigDataUserResponse mResult) {
            mGetInfoBigDataTask = null;
            pDialog.hide();
            if (mResult != null) {
                // Each non-empty value is converted with Unicode2Nosign and upper-cased before
                // setText; setText goes through the field's filters and watchers, so the button
                // state is worked out again, for example a filled name and a 9-character ID make
                // continue clickable right away.
                if (mResult.getFullName() != null && !"".equalsIgnoreCase(mResult.getFullName())) {
                    mFullName.setText(Unicode2Nosign.convert(mResult.getFullName()).toUpperCase());
                }

                if (mResult.getIdNumber() != null && !"".equalsIgnoreCase(mResult.getIdNumber())) {
                    mIdNumber.setText(Unicode2Nosign.convert(mResult.getIdNumber()).toUpperCase());
                }
            }
        }
    }
}
