/*
 * Hosts a LuckyDrawFragment in the fragment container of the home_activity layout.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LuckyDrawActivity extends BaseActivity {

    private Fragment mFragment;

    private void initLuckyDrawFragment(){
        mFragment = new LuckyDrawFragment();
        // commitAllowingStateLoss lets the transaction run even after state is saved, at the risk
        // of it being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isLuckyDrawFragmentExists(){
        return getSupportFragmentManager().findFragmentById( R.id.fragment) != null;
    }

    private void setLuckyDrawFragment(){
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when the container is empty.
        if(!isLuckyDrawFragmentExists()){
            initLuckyDrawFragment();
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.home_activity);
        setLuckyDrawFragment();
    }
}
