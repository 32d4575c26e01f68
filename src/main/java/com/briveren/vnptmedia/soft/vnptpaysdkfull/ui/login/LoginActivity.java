/*
 * Hosts the login flow in the R.id.fragment container. onCreate reads the sessionTimeOut extra
 * and, only if the container is empty, places a LoginFragmentInputPhone there carrying that flag.
 * Back presses pop the fragment back stack first and fall back to the default behavior only when
 * nothing is stacked; if that handling throws, the activity finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Bundle;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity";
    private LoginFragmentInputPhone mFragment;
    private boolean mIsChangePhone;
    private boolean sessionTimeout;

    private void initLoginFragment() {
        Bundle args = new Bundle();
        this.mFragment = new LoginFragmentInputPhone();
        args.putBoolean("sessionTimeOut", this.sessionTimeout);
        this.mFragment.setArguments(args);
        // Replacing keeps a single fragment in the container, and allowing state loss lets the
        // commit go through even after state was saved.
        this.mFragmentManager.beginTransaction().replace(R.id.fragment, this.mFragment).commitAllowingStateLoss();
    }

    private boolean isLoginFragmentExists() {
        return this.mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setLoginFragment() {
        // After recreation the restored fragment is still in the container, so a new one is built
        // only when it is empty.
        if (!isLoginFragmentExists()) {
            initLoginFragment();
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent() != null) {
            this.mIsChangePhone = getIntent().getBooleanExtra("changePhone", false);
        }
        try {
            // Each press undoes one stacked step, such as the OTP screen that the password
            // fragment pushes, before the activity itself may close.
            if (this.mFragmentManager.getBackStackEntryCount() > 0) {
                if (!getFragmentManager().isDestroyed()) {
                    if (!this.mFragmentManager.popBackStackImmediate()) {
                        super.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " COMMON " + e.getMessage());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // This is read before setLoginFragment because initLoginFragment copies the field into the
        // fragment's arguments.
        this.sessionTimeout = getIntent().getBooleanExtra("sessionTimeOut", false);
        setLoginFragment();
    }
}
