/*
 * Login entry screen that picks one first screen from the launching intent and the stored session.
 * onCreate sets up the fingerprint services only on API 23 and above. It then calls
 * setHomeFragment, which runs initLoginFragment only while the container is empty, so a fragment
 * restored after recreation is kept. initLoginFragment places a login or signup fragment in the
 * container, starts ActivityHome, or does nothing. Back presses pop the fragment stack before
 * falling back to default handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.FingerprintUiHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginFragmentInputPassword;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginFragmentInputPhone;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginNoFingerFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginWithFingerFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupFragmentInputPhone;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WelcomeActivity extends BaseActivity implements FingerprintUiHelper.Callback {

    private static final String TAG = WelcomeActivity.class.getName();

    private FingerprintManager mFingerprintManager;
    private FingerprintUiHelper mFingerprintUiHelper;
    private KeyguardManager mKeyguardManager;
    private Fragment mFragment;

    private void initLoginFragment() {
        boolean isPhoneExisted = false;
        String phoneNumber = "";
        String avatarUrl = "";
        String name = "";

        boolean sessionTimeOut = false;
        boolean isLogin = false;
        boolean isPromotion = false;
        boolean loginForView = false;
        // Defaults apply when there is no intent. getStringExtra returns null for a missing key,
        // so the three strings may be null.
        if (getIntent() != null) {
            isPhoneExisted = getIntent().getBooleanExtra("isPhoneExisted", false);
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            avatarUrl = getIntent().getStringExtra("avatarUrl");
            name = getIntent().getStringExtra("name");

            sessionTimeOut = getIntent().getBooleanExtra("sessionTimeOut", false);
            isLogin = getIntent().getBooleanExtra("isLogin", false);
            isPromotion = getIntent().getBooleanExtra("isPromotion", false);
            loginForView = getIntent().getBooleanExtra("loginForView", false);
        }

        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction;
        // An explicit isPhoneExisted flag takes priority: the password fragment gets phone, avatar
        // and name, and only this branch puts its transaction on the back stack.
        if (isPhoneExisted) {
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putString("avatarUrl", avatarUrl);
            bundle.putString("name", name);
            bundle.putBoolean("isPhoneExisted", true);
            mFragment = new LoginFragmentInputPassword();
            mFragment.setArguments(bundle);
            fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null);
        } else {
            // A stored phone leads to the fingerprint login when the session has a fingerprint set
            // and Utility reports support; otherwise it leads to the plain login.
            if (SessionManager.getInstance(this).getPhoneNumber() != null
                    && !SessionManager.getInstance(this).getPhoneNumber().equals("")) {

                if (SessionManager.getInstance(this).isFingerSet()
                        && Utility.isFingerPrintSupport(this, mKeyguardManager, mFingerprintUiHelper)) {
                    mFragment = new LoginWithFingerFragment();
                } else {
                    mFragment = new LoginNoFingerFragment();

                }
                if (getIntent() != null) {
                    bundle.putBoolean("isSignup", getIntent().getBooleanExtra("isSignup", false));
                }
                bundle.putBoolean("sessionTimeOut", sessionTimeOut);
            } else {
                // With no stored phone and isLogin set, this returns without adding a fragment,
                // leaving the container empty.
                if (isLogin) return;

                // isPromotion is checked before loginForView. With neither set, ActivityHome is
                // started with the isSignup flag and this activity is left running.
                if (isPromotion) {
                    mFragment = new SignupFragmentInputPhone();
                    bundle.putBoolean("isPromotion", isPromotion);
                } else if (loginForView) {
                    mFragment = new LoginFragmentInputPhone();
                    bundle.putBoolean("sessionTimeOut", sessionTimeOut);
                } else {
                    Intent intent = new Intent(getBaseContext(), ActivityHome.class);
                    if (getIntent() != null) {
                        intent.putExtra("isSignup", getIntent().getBooleanExtra("isSignup", false));
                    }
                    startActivity(intent);

                    return;
                }
            }
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragment.setArguments(bundle);
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of its being lost if the activity is restored.
        fragmentTransaction.replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();

    }

    private boolean isHomeFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setHomeFragment() {
        if (!isHomeFragmentExists()) {
            initLoginFragment();
        }
    }

    @Override
    public void onAuthenticated() {
    }

    @Override
    public void onBackPressed() {
        try {
            // Pops the fragment back stack first. A true result from popBackStackImmediate
            // consumes the press; otherwise the default back handling runs.
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                }
                if (mFragmentManager.popBackStackImmediate()) {
                    return;
                }
            }
            super.onBackPressed();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            Log.e(TAG, " COMMON " + ignored.getMessage());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // fingerprint APIs need API level 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 these three fields stay null and are passed to Utility that way.
            mFingerprintManager = getSystemService(FingerprintManager.class);
            mFingerprintUiHelper = new FingerprintUiHelper(mFingerprintManager, null, null, this);
            mKeyguardManager = getSystemService(KeyguardManager.class);
        }

        // Runs after the fingerprint fields are set, because initLoginFragment reads them.
        setHomeFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
