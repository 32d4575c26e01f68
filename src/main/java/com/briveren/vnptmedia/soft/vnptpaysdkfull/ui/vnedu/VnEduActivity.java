/*
 * Hosts VnEduFragment in the fragment container of the home_activity layout. onCreate adds it only
 * when the container is empty, so after re-creation the fragment the manager restored is kept
 * rather than replaced.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnEduActivity extends BaseActivity {
    private Fragment mFragment;

    private void initWaterFragment() {
        mFragment = new VnEduFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isWaterFragmentExist() {
        return this.getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    private void setWaterFragment() {
        // After a configuration change the fragment manager has already restored the fragment, and
        // this check keeps a second one from being added.
        if (!isWaterFragmentExist()) {
            initWaterFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setWaterFragment();
    }
}
