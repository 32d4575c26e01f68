/*
 * Shows the intro screen in full-screen mode, copying promotion, QR-promotion and reminder extras
 * from the launching Intent into the arguments of an IntroFragment placed in the intro container.
 * It then asks for account and fine-location permissions if they are not yet granted.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.Manifest;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class IntroActivity extends BaseActivity {

    private IntroFragment mIntroFragment;
    private boolean isPromotion = false;
    private boolean isFromRemind = false;
    private boolean isQrPromotion = false;
    private String stepCode = "", url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getIntent() != null) {
                isPromotion = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                isQrPromotion = getIntent().getBooleanExtra("FROM_QR_PROMOTIONS", false);
                // QR data and step code are read only when their flags are set, otherwise they
                // stay empty strings; the fragment gets all five keys either way.
                if (isQrPromotion) {
                    url = getIntent().getStringExtra("DATA_QR_PROMOTIONS");
                }
                if (isPromotion) {
                    stepCode = getIntent().getStringExtra("STEP_CODE");
                }
                isFromRemind = getIntent().getBooleanExtra("FROM_REMINDS", false);
            }
        } catch (Exception ex) {

        }

        Utility.setFullScreenActivityMode(this);
        setContentView(R.layout.intro_activity);
        mIntroFragment = new IntroFragment();
        Bundle intent = new Bundle();
        intent.putBoolean("FROM_PROMOTIONS", isPromotion);
        intent.putBoolean("FROM_QR_PROMOTIONS", isQrPromotion);
        intent.putString("DATA_QR_PROMOTIONS", url);
        intent.putString("STEP_CODE", stepCode);
        intent.putBoolean("FROM_REMINDS", isFromRemind);
        mIntroFragment.setArguments(intent);
        mFragmentManager.beginTransaction().replace(R.id.intro_fragment, mIntroFragment).commitAllowingStateLoss();
        String[] permissionWantAsk = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 1 identifies this permission request in the result callback.
        if (!Utility.checkPermissions(IntroActivity.this, permissionWantAsk))
            Utility.requestPermission(IntroActivity.this, permissionWantAsk, 1);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back exits instead of returning to an earlier screen.
        finishAffinity();
    }
}
