/*
 * Runs the forgotten-password flow inside the login layout. onCreate reads the "isFromLogin" flag
 * and, only when that flag is set, the "phoneNumber" extra. It then places the phone-entry
 * fragment in the R.id.fragment container. Later screens are pushed onto the back stack by the
 * fragments. A back-stack listener is added in onCreate and removed in onDestroy, and it clears a
 * leftover tagged fragment once the stack is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.ForgetPasswordFragmentInputOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupFragmentInputPassword;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ForgetPasswordActivity extends BaseActivity {

    private boolean mIsFromLogin;
    private String mPhoneNumber;

    /**
     * Runs on every back-stack change but acts only when the count reaches 0. It then removes at
     * most one fragment: the one under SignupFragmentInputPassword.TAG if present, otherwise the
     * one under ForgetPasswordFragmentInputOtp.TAG.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupFragmentInputPassword.TAG);
                if (fragment == null)
                    fragment = getSupportFragmentManager().findFragmentByTag(ForgetPasswordFragmentInputOtp.TAG);
                if (fragment != null)
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    };

    private boolean isForgetPasswordFragmentExists() {
        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment);
        if (fragment != null) {
            return true;
        }
        return false;
    }

    /**
     * The phone number is passed on only when it came from login and is not empty. Otherwise the
     * fragment gets no arguments and starts with an empty field. commitAllowingStateLoss lets the
     * replace run even after state has been saved.
     */
    private void initForgetPasswordFragment() {
        if (mIsFromLogin && mPhoneNumber != null &&  !mPhoneNumber.equals("")) {
            mFragment = ForgetPasswordFragmentInputPhone.newInstance(mPhoneNumber, mIsFromLogin);
        } else {
            mFragment = new ForgetPasswordFragmentInputPhone();
        }
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * Checking the container first keeps a fragment that the system restored after recreation,
     * instead of putting a second one on top of it.
     */
    private void setForgetPasswordFragment() {
        if (!isForgetPasswordFragmentExists()) {
            initForgetPasswordFragment();
        }
    }

    private ForgetPasswordFragmentInputPhone mFragment;

    private int countOTP = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        mIsFromLogin = getIntent().getBooleanExtra("isFromLogin", false);

        if (mIsFromLogin) {
            mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        }

        setForgetPasswordFragment();

        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }
}
