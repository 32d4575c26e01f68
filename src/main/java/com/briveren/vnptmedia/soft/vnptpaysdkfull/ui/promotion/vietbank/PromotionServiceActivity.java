/*
 * Hosts a PromotionServiceFragment in the R.id.fragment container of the home_activity layout,
 * adding it only when that container is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionServiceActivity extends BaseActivity {

    private Fragment mFragment;

    private void initPromotionServiceFragment() {
        mFragment = new PromotionServiceFragment();
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isPromotionServiceFragmentExist() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment)!=null;
    }


    private void setPromotionServiceFragment() {
        // After recreation the fragment manager restores the previous fragment, so this check
        // keeps it rather than replacing it with a fresh instance.
        if(!isPromotionServiceFragmentExist()) {
            initPromotionServiceFragment();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setPromotionServiceFragment();
    }

}
