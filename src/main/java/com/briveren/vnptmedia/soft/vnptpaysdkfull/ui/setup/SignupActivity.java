/*
 * Hosts the signup flow in the R.id.fragment container, starting with either the phone-entry or
 * the OTP-entry step depending on how it was launched. onCreate places that first step only if the
 * container is empty, so a recreated activity keeps its restored fragment, and then registers a
 * back-stack listener that onDestroy removes. When the back stack empties, any fragment tagged
 * SignupFragmentInputPassword.TAG is removed, and permission results for request code 1 are passed
 * to the tracked fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SignupActivity extends BaseActivity {
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity_main);

        setSignupFragmentFirstStep();
        getSupportFragmentManager().addOnBackStackChangedListener
                (backStackChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }

    /**
     * Places the first signup step fragment into the container.
     */
    private void initSignupFragmentFirstStep() {
        boolean phoneNotExisted = false;
        String phoneNumber = null;
        if (getIntent() != null) {
            // True gives SignupFragmentInputPhone; false or a missing extra gives
            // SignupFragmentInputOtp.
            boolean isSignUpNormal = getIntent().getBooleanExtra("signUpNormal", false);
            mFragment = isSignUpNormal ? new SignupFragmentInputPhone() : new SignupFragmentInputOtp();
            phoneNotExisted = getIntent().getBooleanExtra("isPhoneNotExisted", false);
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            // The phone number is forwarded only when isPhoneNotExisted is true; otherwise the
            // fragment gets no arguments.
            if (phoneNotExisted) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPhoneNotExisted", true);
                bundle.putString("phoneNumber", phoneNumber);
                mFragment.setArguments(bundle);
            }
        }
        // commitAllowingStateLoss lets the replace run even after state was saved, at the risk of
        // the transaction being lost on restore.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isSignupFragmentFirstStepExists() {
        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment);
        return fragment != null;
    }

    /**
     * Shows the first signup step if no fragment is in the container yet.
     */
    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        } else {
            // After recreation the manager has already restored the fragment, so mFragment is
            // pointed at it again; without this, permission results would not reach it.
            mFragment = mFragmentManager.findFragmentById(R.id.fragment);
        }
    }

    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Runs on every push and pop; acting only at count zero removes a still-attached
            // password-step fragment once the user is back at the first step.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupFragmentInputPassword.TAG);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    };

    /**
     * Forwards permission results for request code 1 to the current fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are dropped here and not passed to the superclass.
        if (requestCode == 1) {
            if (mFragment != null) {
                mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
