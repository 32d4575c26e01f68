package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ForgetPasswordInputPhone;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3LoginAgainDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3TouchIdAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.FingerPrintHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Base of the wallet activities: the shared fragment manager, a progress dialog, hiding the
 * keyboard on a tap outside the field being edited, the login prompts, and the promotion the
 * user came from.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * The support fragment manager of this activity, set in onCreate.
     */
    protected FragmentManager mFragmentManager;

    private AwesomeProgressDialog mProgressDialog;
    private boolean mAllowHideKeyboard = true;
    /**
     * The promotion chosen before a login or a service screen, handed on as the "promotion"
     * extra; null when none.
     */
    private VoucherConfigDetail mDetail;
    /**
     * The screens the user has passed through, oldest first, as pushTrashStepAction records
     * them; shared by all wallet activities.
     */
    private static final List<String> sTrashSteps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        if (isSetFlag()) {
            // The uiv3 look: a white status bar with dark icons.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * A logged-in session whose token has expired is ended here (FenbeNoSdkManager clears the
     * login flag), and updateTimeOut lets the screen show the log-in-again state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SessionManager sessionManager = SessionManager.getInstance(this);
        if (sessionManager.isLoggedIn() && FenbeNoSdkManager.getInstance() != null) {
            FenbeNoSdkManager.getInstance().updateLoginByToken();
            if (!sessionManager.isLoggedIn()) {
                updateTimeOut();
            }
        }
    }

    /**
     * True for the uiv3 screens, which get a white status bar with dark icons; the legacy
     * screens keep the theme's.
     */
    public boolean isSetFlag() {
        return false;
    }

    /**
     * Called when the session has timed out while this screen was away; the home overrides it
     * to show the log-in-again panel.
     */
    public void updateTimeOut() {
    }

    /**
     * Called when the user logged in again through showLoginAgain, with the code given to
     * showLogin.
     */
    public void onLoginSucces(int requestCode) {
    }

    /**
     * Ends the wallet session.
     */
    public void logout() {
        SessionManager.getInstance(this).logout();
    }

    /**
     * The forgot-password step of the log-in-again dialog: the reset flow for a phone number.
     */
    public void checkPhoneForgotPassword() {
        startActivity(new Intent(this, ForgetPasswordInputPhone.class));
    }

    /**
     * Hides the soft keyboard, whichever view has it.
     */
    public void forceHideKeyboard(Context context) {
        View view = getCurrentFocus();
        if (view != null) {
            Utility.hideKeyboard(context, view);
        }
    }

    /**
     * Records that a service was paid successfully (service code and name) in the log.
     */
    public void logSuccessServiceLink(String serviceCode, String serviceName) {
        PLog.d(TAG, PLog.LogCategory.UI, "service success: " + serviceCode + " - " + serviceName);
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows (true) or hides (false) the activity's progress dialog. Nothing is shown once the
     * activity is finishing.
     */
    public void showProgressDialog(boolean show) {
        if (show) {
            if (!Utility.isValid(this)) {
                return;
            }
            if (mProgressDialog == null) {
                mProgressDialog = new AwesomeProgressDialog(this);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } else if (mProgressDialog != null) {
            mProgressDialog.hide();
        }
    }

    /**
     * While false, a tap outside the focused field leaves the keyboard open (screens with a
     * suggestion grid above the keyboard turn it off while the keyboard is up).
     */
    public void setAllowHideKeyboard(boolean allowHideKeyboard) {
        mAllowHideKeyboard = allowHideKeyboard;
    }

    /**
     * A touch that starts outside the focused EditText hides the keyboard, when allowed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mAllowHideKeyboard) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    Utility.hideKeyboard(this, v);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Records a screen (by name) in the step trail when it resumes; a screen that resumes again
     * right after itself is recorded once.
     */
    public void pushTrashStepAction(String step) {
        synchronized (sTrashSteps) {
            if (sTrashSteps.isEmpty() || !sTrashSteps.get(sTrashSteps.size() - 1).equals(step)) {
                sTrashSteps.add(step);
            }
        }
        PLog.d(TAG, PLog.LogCategory.UI, "step: " + step);
    }

    public VoucherConfigDetail getDetail() {
        return mDetail;
    }

    public void setDetail(VoucherConfigDetail detail) {
        mDetail = detail;
    }

    /**
     * Asks the user to log in before a service that needs an account. With a phone number
     * already stored, the password (or fingerprint) dialog is shown; otherwise the login
     * screen is opened for a result with the code, after a prompt when showDialog is true.
     * A login through the dialog ends in onLoginSucces(code), one through the login screen in
     * onActivityResult(code, RESULT_OK, ...).
     */
    public void showLogin(final int code, boolean showDialog) {
        showLogin(code, showDialog, false);
    }

    /**
     * As showLogin(code, showDialog); with needKeep the whole login (the OTP step included) stays
     * in the login activity, so its result reaches this screen.
     */
    public void showLogin(final int code, boolean showDialog, final boolean needKeep) {
        if (!TextUtils.isEmpty(SessionManager.getInstance(this).getPhoneNumber())) {
            showLoginAgain(code);
        } else if (showDialog) {
            new UIV3AlertDialogTwoButton(this)
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                    .setNegativeTitle("Bỏ qua")
                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                    .setBackroundNegative()
                    .setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLogin(code, needKeep);
                        }
                    }).show();
        } else {
            openLogin(code, needKeep);
        }
    }

    private void openLogin(int code, boolean needKeep) {
        Intent intent = new Intent(this, LoginInputPhoneWithFragment.class);
        intent.putExtra("action", "LOGIN_V3");
        if (needKeep) {
            intent.putExtra("NEED_KEEP", true);
        }
        startActivityForResult(intent, code);
    }

    /**
     * The fingerprint dialog when fingerprint login is set for the stored number and the device
     * supports it, otherwise the password dialog. Both end in onLoginSucces(code).
     */
    public void showLoginAgain(int code) {
        SessionManager sessionManager = SessionManager.getInstance(this);
        if (sessionManager.isFingerSetWithMobile(sessionManager.getPhoneNumber())
                && FingerPrintHelper.getInstance(this).isSupportFinger(this)) {
            showLoginTouchIdDialog(code);
        } else {
            showLoginInputPasswordDialog(code);
        }
    }

    private void showLoginInputPasswordDialog(int code) {
        UIV3LoginAgainDialog loginDialog = UIV3LoginAgainDialog.getInstance();
        loginDialog.reset(code);
        loginDialog.setLoginListener(new UIV3LoginAgainDialog.UIV3LoginAgainDialogListener() {
            @Override
            public void onLoginPasswordSuccess(int code) {
                onLoginSucces(code);
            }

            @Override
            public void onActionLoginDialog(UIV3LoginAgainDialog.LoginAction loginAction, int code) {
                switch (loginAction) {
                    case FORGET_PASS:
                        checkPhoneForgotPassword();
                        break;
                    case FINGER:
                        showLoginTouchIdDialog(code);
                        break;
                    case QUIT:
                        new UIV3AlertDialogTwoButton(BaseActivity.this)
                                .setTitle("Thoát Tài Khoản")
                                .setContent("Bạn có chắc chắn muốn thoát tài khoản không?")
                                .setNegativeTitle("Hủy")
                                .setPositiveTitle("Thoát Tài Khoản")
                                .setBackroundNegative()
                                .setBackroundPositive(R.drawable.bkg_uiv3_one_button_red)
                                .setPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        logout();
                                    }
                                })
                                .setNegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                        break;
                    default:
                        break;
                }
            }
        });
        loginDialog.show(getSupportFragmentManager(), "login");
    }

    private void showLoginTouchIdDialog(int code) {
        UIV3TouchIdAlertDialogFragment touchIdAlertDialog = new UIV3TouchIdAlertDialogFragment();
        touchIdAlertDialog.setCancelable(false);
        touchIdAlertDialog.setCode(code);
        touchIdAlertDialog.setTouchIdListener(new UIV3TouchIdAlertDialogFragment.TouchIdListener() {
            @Override
            public void onTouchIdPassword(int code) {
                showLoginInputPasswordDialog(code);
            }

            @Override
            public void onTouchIdRequestOnComplete(boolean v, int code) {
                onLoginSucces(code);
            }

            @Override
            public void onTouchIdRequestOnError(Response response) {
                new UIV3AlertDialogOneButton(BaseActivity.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(response.getErrorDescription())
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }

            @Override
            public void onTouchIdRequestOnErrorNetwork() {
                new UIV3AlertDialogOneButton(BaseActivity.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(getString(R.string.str_network))
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });
        touchIdAlertDialog.show(getSupportFragmentManager(), "touch_id");
    }
}
