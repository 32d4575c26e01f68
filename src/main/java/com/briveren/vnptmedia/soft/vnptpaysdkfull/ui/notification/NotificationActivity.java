/*
 * Hosts the notification list fragment in the layout's fragment container. It also opens the QR
 * promotion screen after a login that the list asked for. The fragment is added only when the
 * container is empty, so a recreated activity keeps the fragment the fragment manager restored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class NotificationActivity extends BaseActivity {
    private ListNotificationFragmentMain mFragment;

    @Override
    public void onLoginSucces(int reqCode) {
        // Opens the QR promotion screen after any successful login, whatever the request code.
        Intent qrPromotionIntent = new Intent(this, QRPromotionActivity.class);
        startActivity(qrPromotionIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code the list fragment passes to showLogin for a QR gift notification.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                Intent qrPromotionIntent = new Intent(this, QRPromotionActivity.class);
                startActivity(qrPromotionIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setCashInFragment();
    }

    private void setCashInFragment() {
        if (!isCashInFragmentExist()) {
            initCashInFragment();
        }
    }

    private void initCashInFragment() {
        mFragment = new ListNotificationFragmentMain();
        // commitAllowingStateLoss lets the commit run even after the activity's state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isCashInFragmentExist() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }
}
