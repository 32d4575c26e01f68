package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Transaction history as a screen of its own (home subgroup "-300" and the "HISTORY" item): hosts
 * the same UIV3FragmentHistory that the home's history tab shows. Its back icon finishes this
 * activity; filter results reach the fragment through the fragment manager.
 */
public class UIV3ActivityHistory extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        // After recreation the restored fragment is kept.
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            mFragmentManager.beginTransaction().replace(R.id.fragment, new UIV3FragmentHistory()).commitAllowingStateLoss();
        }
    }
}
