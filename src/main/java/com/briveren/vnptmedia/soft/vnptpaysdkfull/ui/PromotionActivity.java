/*
 * Shows the promotion screen in the container R.id.fragment. onCreate first reads the
 * FROM_PROMOTIONS extra and then places a fragment only if the container is empty. Unless the
 * session manager reports a login, the not-logged-in fragment is used. Otherwise the V2 fragment
 * receives the flag as an argument. The flag must be read before setPromotionFragment runs,
 * because its value is copied into the bundle when the fragment is created.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionFragmentNotLogin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionFragmentV2;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionActivity extends BaseActivity {

    private SessionManager sessionManager;

    private Fragment mFragment;


    private boolean isFromPromotion=false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Khởi tạo fragment cho màn hình khuyến mại
     */
    private void initPromotionFragment() {
        /**
         * Khởi tạo fragment cho khuyến mại
         */
        if ((sessionManager == null) || !sessionManager.isLoggedIn()) {
            // This branch is also taken when sessionManager is null.
            mFragment = new PromotionFragmentNotLogin();
        } else {
            mFragment = new PromotionFragmentV2();
            Bundle theBundle = new Bundle();
            theBundle.putBoolean("FROM_PROMOTIONS", isFromPromotion);
            mFragment.setArguments(theBundle);
        }

        // commitAllowingStateLoss lets the replace go ahead even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();

    }

    private boolean isPromotionFragmentExists() {
        Fragment theFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (theFragment != null) {
            return true;
        }
        return false;
    }

    private void setPromotionFragment() {
        // On recreation the FragmentManager restores the earlier fragment into the container, so
        // this check stops a second fragment from being added on top.
        if (isPromotionFragmentExists() == false) {
            initPromotionFragment();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        sessionManager = SessionManager.getInstance(this);
        // Any exception while reading the extra leaves isFromPromotion at its default false.
        try {
            if (getIntent() != null) {
                isFromPromotion = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
            }
        } catch (Exception ex) {

        }
        setPromotionFragment();
    }
}
