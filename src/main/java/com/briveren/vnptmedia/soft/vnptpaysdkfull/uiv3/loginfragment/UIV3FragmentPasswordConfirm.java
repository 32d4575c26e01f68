/*
 * Final step of a sign-up flow: the user retypes the password chosen earlier, and the entry is
 * compared with it on every keystroke. The continue button stays disabled until the two match
 * exactly. Phone, name, id number, password and temporary user id come from the fragment
 * arguments. On continue, a password request is sent through WalletUserController, with this
 * fragment registered as its listener. onComplete stores a login session and either jumps to the
 * current activity or finishes with RESULT_OK, while onError shows the server's message. The
 * inflated view is cached, so setup runs only once per fragment instance.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acting as the controller's RequestListener is what routes the request outcome back into
 * onComplete and onError.
 */
public class UIV3FragmentPasswordConfirm extends Fragment implements BaseController.RequestListener {
    /**
     * Kept across onCreateView calls, so a returning fragment reuses the same view with its typed
     * text, listeners and state intact.
     */
    private View mView;
    private UIV3PasswordInputView uiv3PasswordInputView;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord;

    private String mPhone_number = "";
    private String mFullName = "";
    private String mIdNumber = "";
    /**
     * Password from the earlier step; it is the reference for matching, is sent in the request and
     * is stored in the login session.
     */
    private String mPassword = "";
    private String mOtpId = "";
    private String mUserTempId = "";
    private UIV3Button buttonContinue;
    /**
     * Chooses the step display: 3 steps when true, 4 otherwise.
     */
    private boolean fromEkyc = false;
    /**
     * Replaced on each tap of continue; the retry action in the network dialog reuses the latest
     * instance.
     */
    private WalletUserController mWalletUserController;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private ErrorAlertDialogFragment mErrorFragment;
    private UIV3NavigationBar navigation;
    private SessionManager mSessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced directly for each key below.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_sign_up_password_confirm, container, false);
            // Missing string arguments become "", so the equals check and the request never
            // receive null.
            mPhone_number = getArguments().getString("phoneNumber") == null ? "" : getArguments().getString("phoneNumber");
            mFullName = getArguments().getString("fullName") == null ? "" : getArguments().getString("fullName");
            mIdNumber = getArguments().getString("idNumber") == null ? "" : getArguments().getString("idNumber");
            mPassword = getArguments().getString("password") == null ? "" : getArguments().getString("password");
            // Bundle.getBoolean yields false when the key is absent, which selects the 4-step
            // display.
            fromEkyc = getArguments().getBoolean("fromEkyc");
            mUserTempId = getArguments().getString("userTempId") != null ? getArguments().getString("userTempId") : "";
            mSessionManager = SessionManager.getInstance(getContext());
            navigation = (UIV3NavigationBar) mView.findViewById(R.id.navigation);
            uiv3PasswordInputView = (UIV3PasswordInputView) mView.findViewById(R.id.input_password);
            uiv3TextViewCheckPassWord = (UIV3TextViewCheckPassWord) mView.findViewById(R.id.text_password_check);
            uiv3TextViewCheckPassWord.setText("Khớp với mật khẩu đã tạo.");
            // Starts neutral, with the button disabled, so nothing can be submitted before any
            // text is typed.
            uiv3TextViewCheckPassWord.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue = (UIV3Button) mView.findViewById(R.id.button_continue);
            buttonContinue.setButtonState(false, false);
            navigation.setTittle("Xác Nhận Mật Khẩu");
            navigation.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            uiv3PasswordInputView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    uiv3PasswordInputView.setTextColor(R.color.uiv3_text_main_black);
                    // Rechecks the full current text on each change, so deleting a character can
                    // turn a match back into an error.
                    setTextWraning(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            final ProgressBar progressBar = (ProgressBar) mView.findViewById(R.id.progress);
            UIV3TextView textView = (UIV3TextView) mView.findViewById(R.id.text_step);
            // Progress is always full because this is the last step: eKYC gives max 3 and progress
            // 3 with "Bước 3/3", otherwise max 4 and progress 4 with "Bước 4/4".
            if (fromEkyc) {
                progressBar.setMax(3);
                progressBar.setProgress(3);
                textView.setText("Bước 3/3");
            } else {
                progressBar.setMax(4);
                progressBar.setProgress(4);
                textView.setText("Bước 4/4");
            }

            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mWalletUserController = new WalletUserController(getContext());
                    mWalletUserController.setRequestListener(UIV3FragmentPasswordConfirm.this);

                    if (NetworkUtil.isAvailable(getContext())) {
                        // If the host is not a BaseActivity the cast throws, and the exception is
                        // swallowed so the request is still sent.
                        try {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                        } catch (Exception e) {
                        }

                        // TextUtils.isEmpty is true for both null and "", so the request receives
                        // "" in either case.
                        String tkv = TextUtils.isEmpty(Constants.TKV) == true ? "" : Constants.TKV;
                        mWalletUserController.requestPassword(mFullName, mIdNumber, mPhone_number, mPassword, mUserTempId, tkv);
                    } else {
                        if (Utility.isValid(getActivity())) {
                            // Offline case: a dialog that cannot be cancelled. Negative closes
                            // every activity in the task, while positive resends the same request
                            // directly without checking the network again.
                            mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                                @Override
                                public void onNegativeClick(int requestId, Intent data) {
                                    getActivity().finishAffinity();
                                }

                                @Override
                                public void onPositiveClick(int requestId, Intent data) {
                                    String tkv = TextUtils.isEmpty(Constants.TKV) == true ? "" : Constants.TKV;
                                    mWalletUserController.requestPassword(mFullName, mIdNumber, mPhone_number, mPassword, mUserTempId, tkv);
                                }
                            });
                            mErrorFragment.setCancelable(false);
                            WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
                        }
                    }


                }
            });
        }
        return mView;

    }

    /**
     * Only error code "00" counts as success; a null response or any other code returns silently,
     * after the progress dialog has been hidden.
     */
    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (response == null || !response.getErrorCode().equals("00")) {
            return;
        }

        Gson gson = new Gson();
        if (response.getData() != null) {
            PLog.d("FENBENO-DEV", PLog.LogCategory.COMMON, " - token received");
            // The response data is turned into a string and parsed as JSON into WalletInfor.
            WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);

            WalletUser walletUser = walletInfor.getWalletUser();
            // The session is saved only when a wallet user is present, but the navigation below
            // runs whenever data is non-null.
            if (walletUser != null) {
                mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());

                mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mPassword);
            }


            // The "loggin" extra equal to "true", ignoring case, leads to
            // ManagerClassUtil.goToCurrentActivity. Any other value, or no extra, hides the
            // keyboard and finishes with RESULT_OK for the caller.
            if (getActivity().getIntent().getStringExtra("loggin") != null && getActivity().getIntent().getStringExtra("loggin").equalsIgnoreCase("true")) {
                ManagerClassUtil.goToCurrentActivity(getContext());
            } else {
                Utility.hideKeyboard(getContext(), getActivity().getCurrentFocus());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }


    }

    /**
     * Shows the server's error description in a dialog whose button closure runs nothing extra.
     * Any exception while building or showing it, such as a null errorResponse, is swallowed and
     * no dialog appears.
     */
    @Override
    public void onError(int requestId, BaseController.Error error, Response errorResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            Utility.hideKeyboard(getContext(), ((BaseActivity) getActivity()).getCurrentFocus());
            mAwesomeErrorDialog = new AwesomeErrorDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage(errorResponse.getErrorDescription())
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));
            mAwesomeErrorDialog.show();
        } catch (Exception ignored) {
        }

    }

    /**
     * Uses exact, case-sensitive equality with the stored password. For example, with a stored
     * "abc123", typing "abc12" shows the error state and disables the button, while "abc123"
     * activates both.
     */
    public void setTextWraning(String mpassword) {
        if (mpassword.equals(mPassword)) {
            uiv3TextViewCheckPassWord.setActive();
            buttonContinue.setButtonStateSuperApp(true, true);
        } else {
            uiv3TextViewCheckPassWord.setError();
            buttonContinue.setButtonState(false, false);
        }
    }
}
