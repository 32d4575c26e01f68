/*
 * Hosts the top-up flow in a single container and places a TopupFragmentMain there on creation
 * unless one is already present, so a restored fragment is kept. A back stack listener is
 * registered in onCreate and removed in onDestroy. Once the stack is empty, it drops any fragment
 * tagged as the payment detail. Back presses pop the stack first. With the stack empty, an
 * activity started with the FROM_SUCCESS extra set to true replaces the whole task with the home
 * screen instead of just closing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TopupActivity extends BaseActivity {

    private boolean isFromSuccess;
    private TopupFragmentMain mFragment;
    /**
     * Fires after every back stack change. Only when the last entry is gone does it look up the
     * payment detail by its tag and remove it, so that fragment does not stay attached after the
     * user has backed out of it.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopupFragmentPaymentDetail.TAG);
                if (fragment != null)
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    };

    private void initSignupFragmentFirstStep() {
        mFragment = new TopupFragmentMain();
        // commitAllowingStateLoss lets this transaction run even after state has been saved, at
        // the cost of the change being lost if the activity is later restored.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isSignupFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else if (isFromSuccess) {
            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        Constants.goToClass.clear();
        setSignupFragmentFirstStep();
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);

        if (getIntent() != null) {
            isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }
}
