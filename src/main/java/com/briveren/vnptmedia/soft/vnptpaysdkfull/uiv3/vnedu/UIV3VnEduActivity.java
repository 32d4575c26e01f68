/*
 * Shows the first step of a flow by placing a step-one fragment, given the launching intent's
 * extras, into the layout's fragment container. Back presses unwind that fragment back stack
 * before closing the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VnEduActivity extends BaseActivity {

    private UIV3VnEduFragmentStepOne mFragment;

    private void initFragmentFirstStep() {
        mFragment = new UIV3VnEduFragmentStepOne();
        mFragment.setArguments(getIntent().getExtras());
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Checks only whether the container holds any fragment, not which one.
     */
    private boolean isFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    /**
     * After re-creation the restored fragment is kept rather than replaced by a fresh one with new
     * arguments.
     */
    private void setFragmentFirstStep() {
        if (!isFragmentFirstStepExists()) initFragmentFirstStep();
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Later steps are popped one at a time; the activity itself closes only once the back
        // stack is empty.
        if (mFragmentManager.getBackStackEntryCount() > 0) mFragmentManager.popBackStack();
        else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        setFragmentFirstStep();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's extras do not reach the fragment already shown.
        super.onNewIntent(intent);
    }
}
