/*
 * Signs a user in with a password for the phone number given in the fragment arguments, and starts
 * a password reset by OTP on request. A button click sends the login through a
 * WalletUserController, with this fragment registered as its listener, and the result comes back
 * through onComplete or onError. The isForgotPassword flag is set before each request, and onError
 * uses it to decide whether a failure belongs to the login or to the reset flow. A successful
 * login stores the wallet session and may send the push token to the server on a background task.
 * Depending on the "action" and "loggin" arguments, it then navigates away or finishes the
 * activity with RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Receives login, phone-check and reset-OTP results as the request listener of a
 * WalletUserController created on each button click or reset request.
 */
public class FragmentInputPasswordUIV3 extends Fragment implements BaseController.RequestListener {

    private UIV3PasswordInputView uiv3PasswordInputView;
    /**
     * Session store used only for the push-token msisdn, the token and its change flag; login data
     * goes to mSessionManager instead.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    private UIV3TextView textForgetPassword, textWrongPasswordWarning;
    private UIV3Button uiv3Button;
    private UIV3NavigationBar uiv3NavigationBar;
    private int passwordFailCount = 0;
    /**
     * Holds the last token-upload task started after a successful login; a new task replaces it on
     * each qualifying login.
     */
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    private View mView;
    private String mPhoneNumber = "";
    /**
     * Created again on every login or phone-check request, so getOtpDetail and
     * requestOtpForResetPassword in the callbacks use the controller from the latest request.
     */
    private WalletUserController mWalletUserController;
    /**
     * False for a password login, true once a reset phone check starts; onError reads it to pick
     * between inline password errors and the reset codes.
     */
    private boolean isForgotPassword = false;
    private int countOtp = 0;
    private int mErrorType = -1;
    /**
     * Login navigation happens only when this argument equals "LOGIN_V3", compared without regard
     * to case.
     */
    private String action = "";
    private SessionManager mSessionManager;
    private int mInvalidCount;
    /**
     * Compared without regard to case with "true" to choose between returning to the current
     * activity and finishing with RESULT_OK.
     */
    private String loggin = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The inflated view is kept in mView, so setup runs once per fragment instance and a view
        // re-created from the back stack reuses the same widgets and listeners.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_input_password_uiv3, viewGroup, false);
            // Arguments are required here; both optional strings fall back to "" so later
            // equalsIgnoreCase calls never see null.
            action = getArguments().getString("action", "");
            loggin = getArguments().getString("loggin", "");
            session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());
            mSessionManager = SessionManager.getInstance(getContext());
            // Stored without a default, so it may be null; the continue button then returns before
            // any request is sent.
            mPhoneNumber = getArguments().getString("phoneNumber");
            uiv3NavigationBar = mView.findViewById(R.id.navigation);
            uiv3NavigationBar.setTittle("Nhập Mật Khẩu");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            uiv3PasswordInputView = mView.findViewById(R.id.input_password);
            // Strips every space character as the user types or pastes, so the password sent to
            // the server never contains spaces.
            uiv3PasswordInputView.getEditText().setFilters(new InputFilter[]{mPasswordFilter});
            uiv3PasswordInputView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Any edit hides the inline error that onError shows, so an old server message
                    // does not stay under new input.
                    textWrongPasswordWarning.setVisibility(View.GONE);


                    // The button is disabled while the field is empty and enabled in its alternate
                    // style once at least one character is present.
                    if (charSequence.length() < 1) {
                        uiv3Button.setButtonState(false, false);
                    } else {
                        uiv3Button.setButtonStateSuperApp(true, true);
                    }


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            uiv3Button = mView.findViewById(R.id.button_continue);
            // Starts disabled because the field is empty until the user types.
            uiv3Button.setButtonState(false, false);
            uiv3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.hideKeyboard(getContext(), view);
                    // Without a phone number a login cannot be built, so the click does nothing
                    // beyond hiding the keyboard.
                    if (mPhoneNumber == null || mPhoneNumber.equalsIgnoreCase("")) {
                        return;
                    }
                    // A fresh controller is made per click and this fragment is registered as its
                    // listener before the request starts.
                    mWalletUserController = new WalletUserController(getContext());
                    mWalletUserController.setRequestListener(FragmentInputPasswordUIV3.this);

                    if (NetworkUtil.isAvailable(getContext())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        // Reset before the request so that a login failure reaching onError is
                        // shown as a password error, not routed into the reset flow.
                        isForgotPassword = false;
                        mWalletUserController.requestLogin(mPhoneNumber, uiv3PasswordInputView.getText());
                    } else {
                        PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                        // Shown when offline; no request is made and the progress dialog is never
                        // shown on this path.
                        new UIV3AlertDialogOneButton(getContext()).setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.str_network))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                }
            });

            textForgetPassword = mView.findViewById(R.id.text_forget_pass_tittle);
            textForgetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIV3AlertDialogTwoButton dialogTwoButton = new UIV3AlertDialogTwoButton(getContext());
                    dialogTwoButton.setTitle("Quên Mật Khẩu");
                    // The formatted phone number is colored inside the HTML body so the user sees
                    // which number will receive the OTP.
                    dialogTwoButton.setContent(Html.fromHtml("Hệ thống sẽ gửi cho bạn một mã OTP vào số điện thoại <font color = \"#3079FF\">" + Utility.converPhoneToFormat(mPhoneNumber) + "</font>"));
                    dialogTwoButton.setNegativeTitle("Hủy");
                    dialogTwoButton.setPositiveTitle("Nhận OTP");
                    dialogTwoButton.setBackroundNegative();
                    dialogTwoButton.setBackroundPositive(R.drawable.uiv3_button_enable_state_super_app);
                    dialogTwoButton.setPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            // Progress is shown before the check; checkPhoneForgotPassword hides
                            // it itself on each path that sends no request.
                            checkPhoneForgotPassword();
                            Utility.hideKeyboard(getContext(), view);
                        }
                    });
                    dialogTwoButton.setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    dialogTwoButton.show();
                }
            });


            textWrongPasswordWarning = mView.findViewById(R.id.text_wrong_pass_warning);
        }
        return mView;
    }

    /**
     * Starts a password reset by checking the phone number with the server, but only when
     * Util.buildMobileOperator returns a non-null, non-empty value for it. The server's answer
     * arrives in onComplete or onError, where the reset branch acts on codes "138" and "139".
     */
    public void checkPhoneForgotPassword() {
        boolean isPhoneNumber = (
                (Util.buildMobileOperator(mPhoneNumber) != null) &&
                        (!Util.buildMobileOperator(mPhoneNumber).equals("")));
        if (isPhoneNumber) {
            // Set before the request so that onError handles the answer as part of the reset flow
            // rather than as a login failure.
            isForgotPassword = true;
            mWalletUserController = new WalletUserController(getContext());
            mWalletUserController.setRequestListener(this);
            if (NetworkUtil.isAvailable(getContext())) {
                mWalletUserController.checkPhone(mPhoneNumber, WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
            } else {
                ((BaseActivity) getActivity()).showProgressDialog(false);
                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
                // The offline dialog is shown only when Utility.isValid accepts the activity;
                // otherwise the problem is only logged.
                if (Utility.isValid(getActivity())) {

                    new UIV3AlertDialogOneButton(getContext()).setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.str_network))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                } else {
                    PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        } else {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
    }


    /**
     * Hides the progress dialog first, then branches on which request the url identifies. Any
     * exception thrown while reading the response is sent on to onError as INVALID_RESPONSE with a
     * null response, which shows the system-error dialog when the network is up.
     */
    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        Gson gson;
        try {
            if (response != null) {
                // A phone-check response that reaches onComplete takes no action here.
                if (url.equals(WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD)) {
                } else if (url.equals(WalletUser.CREATE_OTP_FOR_RESET_PASSWORD)) {
                    // Code "00" on the reset-OTP request opens ActivityFillOtp with the phone
                    // number, the otpId parsed from the response and the action RESET_PASSWORD.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                        Intent intent = new Intent(getContext(), ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", mPhoneNumber);
                        intent.putExtra("otpId", otpItem.getOtpId());
                        intent.putExtra("action", "RESET_PASSWORD");
                        startActivity(intent);
                    } else {
                        // Any other code on the reset-OTP request shows the server's error
                        // description in a dialog.
                        new UIV3AlertDialogOneButton(getContext()).setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setContent(response.getErrorDescription())
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                } else {
                    // Every other url is treated as the login result, and only the exact code "00"
                    // proceeds.
                    if (response.getErrorCode().equals("00")) {
                        gson = new Gson();
                        if (response.getData() != null) {
                            PLog.d("FENBENO-DEV", PLog.LogCategory.COMMON, " - token = [hidden]");
                            // The response data is parsed from its string form into WalletInfor; a
                            // parse failure ends up in the catch below.
                            WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser mWalletUser = walletInfor.getWalletUser();
                            walletInfor.getWallet();
                            walletInfor.getWalletAccount();
                            // The login session, including the refresh token and the typed
                            // password, is stored only when the parsed wallet user is present.
                            if (mWalletUser != null) {
                                mSessionManager.setVerifyIdNumber(mWalletUser.getVerifyIdNumber());
                                mSessionManager.createLoginSession(mWalletUser, walletInfor, response.getTokenRefresh(),uiv3PasswordInputView.getText());
                            }
                        }

                        // The push token is uploaded unless the stored msisdn already equals this
                        // phone number and the change flag is set. For example, if the stored
                        // msisdn belongs to another number, or none is stored, and a token exists,
                        // an UpdateFireBaseTokenTask runs for the new number.
                        if (mPhoneNumber != null) {
                            if (session.getFireBaseMsisdn() != null) {
                                if (session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber)
                                        && session.isChangeFirebaseNotifi()) {

                                } else {
                                    // An empty or missing token is never uploaded.
                                    if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                        mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber, session.getFireBaseToken());
                                        mUpdateFireBaseTokenTask.execute();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                    mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber, session.getFireBaseToken());
                                    mUpdateFireBaseTokenTask.execute();
                                }
                            }

                        }
                        // Navigation depends only on the action argument; for any other action the
                        // fragment stays on screen after a successful login.
                        if (action.equalsIgnoreCase("LOGIN_V3")) {
                            if (loggin.equalsIgnoreCase("true")) {
                                ManagerClassUtil.goToCurrentActivity(getContext());
                            } else {
                                // When "loggin" is not "true", the activity finishes with
                                // RESULT_OK so that its caller receives the login result.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    }
                }
            } else {
                PLog.d("FENBENO-DEV", PLog.LogCategory.UI, "response = null");
            }

        } catch (Exception ex) {
            // Passing null as the response sends onError to its last branch, or to the offline
            // dialog if the network has dropped.
            onError(requestId, BaseController.Error.INVALID_RESPONSE, null);
        }
    }

    /**
     * Hides progress, then handles three cases in order: no network shows the network dialog, a
     * server response is routed by isForgotPassword and its error code, and a null response shows
     * a generic system-error dialog.
     */
    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        UIV3AlertDialogOneButton dialogOneButton;
        if (!NetworkUtil.isAvailable(getContext())) {
            // No dialog is built once the activity is finishing, because it would have no live
            // window to attach to.
            if (getActivity().isFinishing()) {
                return;
            }
            dialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                    .setContent(getString(R.string.str_network))
                    .setButtonTitle(getString(R.string.dialog_ok_button));
            dialogOneButton.setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        } else if (response != null) {
            if (!isForgotPassword) {
                // On a login failure with data and code "902" or "901", the user goes to the OTP
                // input fragment with the phone number, the typed password and the action
                // argument.
                if (response.getData() != null && (response.getErrorCode().equals("902") || response.getErrorCode().equals("901"))) {
                    String mOtpId = "";
                    // If OTP parsing throws or gives null, mOtpId stays "" and the bundle is sent
                    // without an "otpId" entry.
                    try {
                        OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                        if (otpItem != null) {
                            mOtpId = otpItem.getOtpId();
                        } else {
                            mOtpId = "";
                        }
                    } catch (Exception ex) {
                        PLog.e("FENBENO-DEV", PLog.LogCategory.SNS_AUTH, ex.getMessage());
                    }
                    Fragment fragment = new FragmentInputOtpUIV3();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber);
                    bundle.putString("password", uiv3PasswordInputView.getText());
                    if (!mOtpId.equals("")) {
                        bundle.putString("otpId", mOtpId);
                    }
                    bundle.putString("action", action);
                    fragment.setArguments(bundle);
                    // Added to the back stack so Back returns to this password screen;
                    // commitAllowingStateLoss lets the swap go through even after the activity
                    // state has been saved.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {
                    if (response.getData() != null) {
                        PLog.d("FENBENO-DEV", PLog.LogCategory.UI, " - response = " + response.getData().toString());
                    }
                    // Any other login failure shows the server's description inline; the next edit
                    // of the password hides it again.
                    textWrongPasswordWarning.setText(response.getErrorDescription());
                    textWrongPasswordWarning.setVisibility(View.VISIBLE);
                }

            } else {
                // Code "138" from the phone check opens ActivityFillOtp at once, and otpId is
                // added only if the response could be parsed into an OtpItem.
                if (response.getErrorCode().equals("138")) {
                    OtpItem otpItem = null;
                    try {
                        countOtp++;
                        otpItem = mWalletUserController.getOtpDetail(response);
                    } catch (Exception ex) {
                        Log.d("FENBENO-DEV", "exception = " + ex.getMessage());
                    }
                    Intent intent = new Intent(getContext(), ActivityFillOtp.class);
                    intent.putExtra("phoneNumber", mPhoneNumber);
                    if (otpItem != null) intent.putExtra("otpId", otpItem.getOtpId());
                    intent.putExtra("action", "RESET_PASSWORD");
                    startActivity(intent);
                } else if (response.getErrorCode().equalsIgnoreCase("139")) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // Code "139" requests a new reset OTP with the same controller; its result
                    // comes back through the CREATE_OTP_FOR_RESET_PASSWORD branch of onComplete.
                    mWalletUserController.requestOtpForResetPassword(mPhoneNumber, "1", WalletUser.CREATE_OTP_FOR_RESET_PASSWORD);
                } else {
                    // For other reset errors, an mInvalidCount of exactly 2 shows the
                    // wrong_otp_exceed dialog; any other count shows the server text inline.
                    if (mInvalidCount == 2) {
                        Utility.hideKeyboard(getContext(), getActivity().getCurrentFocus());
                        mErrorType = 1;
                        dialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setContent(getResources().getString(R.string.wrong_otp_exceed))
                                .setButtonTitle(getString(R.string.dialog_ok_button));

                        dialogOneButton.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    } else {
                        textWrongPasswordWarning.setText(response.getErrorDescription());
                        textWrongPasswordWarning.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // A null response while the network is available, including the INVALID_RESPONSE case
            // from onComplete, ends with the system-error dialog.
            dialogOneButton = new UIV3AlertDialogOneButton(getContext()).setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                    .setContent(getString(R.string.text_alert_system_error))
                    .setButtonTitle(getString(R.string.dialog_ok_button));
            dialogOneButton.setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        }
    }

    // Removes space characters from typed or pasted password text.
    private final InputFilter mPasswordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Keeps the allowed characters of the inserted range source[start, end). Returning
            // null accepts the insert unchanged; otherwise the shorter text replaces it. For
            // example, pasting "ab c" gives start 0 and end 4, the space is dropped, and "abc" is
            // inserted.
            StringBuilder filtered = new StringBuilder(end - start);
            boolean allAllowed = true;
            for (int i = start; i < end; i++) {
                char character = source.charAt(i);
                if (!isAllowed(character)) {
                    allAllowed = false;
                } else {
                    filtered.append(character);
                }
            }
            if (allAllowed) {
                return null;
            } else {
                // For styled input, the source's spans are copied onto the filtered text starting
                // at offset 0, so the result is still Spanned.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filtered);
                    TextUtils.copySpansFrom((Spanned) source,
                            start,
                            filtered.length(),
                            null,
                            sp,
                            0);
                    return sp;
                } else {
                    return filtered;
                }
            }
        }

        private boolean isAllowed(final char character) {

            // Character.isSpaceChar matches Unicode space, line and paragraph separators but not
            // tab or newline, so only those separator characters are removed.
            return !(Character.isSpaceChar(character));
        }

    };

    /**
     * Inner (non-static) task, so it can write the push-token result through the fragment's
     * session field. The msisdn and token are fixed in the constructor; execute() is called with
     * no arguments.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn;
        private final String mApp_token;

        UpdateFireBaseTokenTask(String msisdn, String app_token) {
            mMsisdn = msisdn;
            mApp_token = app_token;
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs the NotificationService upload off the main thread; the params array is ignored.
         */
        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationResult notificationResult;
            NotificationService service = new NotificationService();
            notificationResult = service.updateFireBaseToken(mMsisdn, mApp_token);
            return notificationResult;
        }

        @Override
        protected void onPostExecute(NotificationResult notificationResult) {
            // With a null result nothing is recorded, so the stored msisdn and token keep their
            // earlier values and the check in onComplete sees no change.
            if (notificationResult == null) {
                return;
            }
            // Records the number and token that were sent, which is the stored msisdn that
            // onComplete compares on the next successful login.
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {

        }
    }
}
