/*
 * Hosts the cash-in introduction fragment for users who arrive from a notification. Back returns
 * to the caller only when the "CALL_FROM_NOTIFICATION_LIST" extra is true; otherwise it starts
 * ActivityHome as a fresh task and finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CashInIntroduceFromNotificationActivity extends BaseActivity {
    private boolean isCallFromListNotification = false;
    CashInFragmentIntroduce inFragmentIntroduce;

    private void initCashInFragment() {
        // commitAllowingStateLoss lets the replacement go through even after the activity state
        // has been saved.
        inFragmentIntroduce = CashInFragmentIntroduce.getInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, inFragmentIntroduce).commitAllowingStateLoss();
    }

    private boolean isCashInFragmentExist() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null) {
            return true;
        } else {
            return false;
        }
    }

    private void setCashInFragment() {
        // When the system recreates the activity, it restores the fragment already held in
        // R.id.fragment, so no second instance is added.
        if (!isCashInFragmentExist()) {
            initCashInFragment();
        }
    }

    @Override
    public void onBackPressed() {
        if (isCallFromListNotification) {
            super.onBackPressed();
        } else {
            Intent i = new Intent(CashInIntroduceFromNotificationActivity.this, ActivityHome.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getIntent() != null) {
            isCallFromListNotification = getIntent().getBooleanExtra("CALL_FROM_NOTIFICATION_LIST", false);
        }
        setCashInFragment();
    }

    /**
     * Finishes this screen after starting CashInActivity, so pressing back from cash-in does not
     * return here.
     */
    public void openCashin() {
        Intent i = new Intent(CashInIntroduceFromNotificationActivity.this, CashInActivity.class);
        startActivity(i);
        finish();
    }
}
