package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Data-package (MyData) screen: hosts UIV3MydataFragmentMain in R.id.fragment. Opened from the
 * home MYDATA tile, promotions and the history detail "buy again" button, with no extras.
 */
public class UIV3MydataActivity extends BaseActivity {

    private UIV3MydataFragmentMain mFragment;

    private void initFragmentFirstStep() {
        mFragment = new UIV3MydataFragmentMain();
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * After recreation the restored fragment is kept, so no duplicate is stacked.
     */
    private void setFragmentFirstStep() {
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            initFragmentFirstStep();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        setFragmentFirstStep();
    }
}
