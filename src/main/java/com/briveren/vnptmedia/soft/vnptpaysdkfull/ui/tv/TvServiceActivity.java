/*
 * Hosts the TV service screen: the activity sets a layout with a fragment container and places a
 * TvServiceFragment in it once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvServiceActivity extends BaseActivity {

    private TvServiceFragment mTvServiceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_service_activity);

        setTvServiceFragment();
    }

    /* START: region TV FRAGMENT */
    private void initTvServiceFragment() {
        mTvServiceFragment = new TvServiceFragment();

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the change being lost if the activity is later restored.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mTvServiceFragment).commitAllowingStateLoss();
    }

    private boolean isTvServiceFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setTvServiceFragment() {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is created only when the container is empty, avoiding a duplicate.
        if (!isTvServiceFragmentExists()) {
            initTvServiceFragment();
        }
    }
}
