package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Detail of one of the user's vouchers (opened from "my gifts" with the "voucherDetail" extra):
 * hosts UIV3FragmentPromotionDetail in R.id.fragment and gives it the intent's extras as its
 * arguments. Screens the fragment pushes go on the back stack, so back pops them first.
 */
public class UIV3ActivityPromotionDetail extends BaseActivity {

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
        // After recreation the restored fragment is kept.
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            UIV3FragmentPromotionDetail fragment = new UIV3FragmentPromotionDetail();
            fragment.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
