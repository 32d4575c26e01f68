/*
 * Hosts the card purchase steps in one container and decides where back goes: it pops inner steps
 * first, then either clears the task to go home when opened from a success screen or closes
 * normally.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.content.Intent;
import android.os.Bundle;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Card code purchase: hosts BuyCardFragmentMain in R.id.fragment; the later steps are pushed on the back stack.
 */
public class BuyCardActivity extends BaseActivity {

    /**
     * Read from the FROM_SUCCESS extra; when true, back on the first step restarts the home screen
     * instead of closing.
     */
    private boolean isFromSuccess;
    private BuyCardFragmentMain mFragment;

    private void initFirstStep() {
        mFragment = new BuyCardFragmentMain();
        if (getIntent() != null && getIntent().getExtras() != null) {
            mFragment.setArguments(getIntent().getExtras());
        }
        // The intent extras, if any, become the first fragment's arguments.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Inner steps are popped one at a time before the activity itself is left.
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
        // Constants.goToClass is cleared on every create.
        Constants.goToClass.clear();
        // The first step is added only when the container is empty, so a recreated activity keeps
        // its restored fragment.
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            initFirstStep();
        }
        if (getIntent() != null) {
            isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
        }
    }
}
