/*
 * Hosts SettingFragmentMain in the R.id.fragment container and adds it in onCreate only when none
 * is there. Back navigation changes when the activity is launched with the isForget extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SettingActivity extends BaseActivity {

    /**
     * Set only when this activity creates the fragment itself. After a recreate where the fragment
     * manager restores the fragment, it stays null.
     */
    private SettingFragmentMain mFragment;

    private void initSignupFragmentFirstStep() {

        mFragment = new SettingFragmentMain();
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();

    }

    private boolean isSignupFragmentFirstStepExists() {
        // Checking the container stops a recreated activity from stacking a second fragment on the
        // restored one.
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists())
            initSignupFragmentFirstStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        setSignupFragmentFirstStep();

    }

    @Override
    public void onBackPressed() {
        // The extra defaults to false, so an intent without it keeps the normal back behaviour
        // handled by the superclass.
        boolean isForget = getIntent().getBooleanExtra("isForget", false);
        if (isForget) {
            // Opens home and finishes this activity, so back from home does not return here.
            startActivity(new Intent(this, ActivityHome.class));
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
