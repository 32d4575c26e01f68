/*
 * Hosts the main trip screen fragment inside the "fragment" container of its layout. The fragment
 * is only created when the container is empty, so a recreated activity keeps the fragment the
 * fragment manager restored instead of stacking a second one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnTripActivity extends BaseActivity {

    private VnTripFragmentMain mVnTripFragmentMain;

    private void initVnTripFragment() {
        mVnTripFragmentMain = new VnTripFragmentMain();
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved, at the cost of the transaction possibly being lost on restore.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mVnTripFragmentMain).commitAllowingStateLoss();
    }

    private boolean isVnTripFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setVnTripFragment() {
        if (!isVnTripFragmentExists()) {
            initVnTripFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_service_activity);
        setVnTripFragment();
    }

}
