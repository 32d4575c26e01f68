/*
 * Hosts the water-payment flow in R.id.fragment. onCreate reads the FROM_SUCCESS flag, the company
 * and the reminder from the intent. It then adds a WaterFragment, with the intent extras as its
 * arguments, unless the container already holds a fragment. Later screens are pushed onto the back
 * stack, and onBackPressed pops them before leaving the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WaterActivity extends BaseActivity {
    private Fragment mFragment;
    public NotificationRemind notificationRemind;
    private boolean isFromSuccess;
    private WaterCompany mWaterCompany;

    private void setWaterFragment() {
        // After the activity is recreated, the fragment manager has already restored the
        // container's fragment, so a new one is added only when the container is empty.
        if (!isWaterFragmentExist()) {
            initWaterFragment();
        }
    }

    private void initWaterFragment() {
        mFragment = new WaterFragment();
        if (getIntent() != null)
            mFragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();
    }

    private boolean isWaterFragmentExist() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        return fragment != null;
    }

    public NotificationRemind getNotificationRemind() {
        return notificationRemind;
    }

    public WaterCompany getWaterCompany() {
        return mWaterCompany;
    }

    @Override
    public void onBackPressed() {
        if (this.mFragmentManager.getBackStackEntryCount() > 0) {
            this.mFragmentManager.popBackStack();
        } else {
            // When coming from a success screen, back opens ActivityHome in a new task and clears
            // the old one, instead of returning to earlier screens.
            if (isFromSuccess) {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else
                super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Extras are read inside the try, so a failing cast leaves the fields not yet assigned at
        // their defaults, and the fragment is still set up afterwards.
        try {
            if (getIntent() != null) {
                isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                mWaterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                this.notificationRemind = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception e) {
        }
        setWaterFragment();
    }

    /**
     * After this call, getNotificationRemind returns null.
     */
    public void resetNotificationRemind() {
        this.notificationRemind = null;
    }
}
